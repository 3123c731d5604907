/*
 * Clickable span for agreement dialog text. When a network is available it opens a fixed page in
 * Activity_WebView; otherwise it shows a short network-error toast.
 */
package com.selterix.android.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.activity.Activity_WebView;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.ToastUtil;

class EulaSpan extends ClickableSpan {

	final AgreementDialogBuilder owner;

	EulaSpan(AgreementDialogBuilder builder) {
		owner = builder;
	}

	/**
	 * The highlight is made transparent so a tap leaves no colored background behind the span
	 * text.
	 */
	@Override
	public void onClick(View widget) {
		((TextView) widget).setHighlightColor(owner.context.getResources()
				.getColor(android.R.color.transparent));
		if (!NetworkUtils.isNetworkAvailable(owner.context)) {
			ToastUtil.showShortToast(owner.context.getResources().getString(
					R.string.network_status_error));
		} else {
			// The intent is stored in the static AgreementDialog.intent, so the latest span click
			// overwrites it for every dialog.
			AgreementDialog.intent = Activity_WebView.createIntent(owner.context,
					"http://www.appvendor.example/eula.html");
			owner.context.startActivity(AgreementDialog.intent);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
