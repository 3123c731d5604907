/*
 * Clickable span that opens a fixed page in Activity_WebView when a network is available, and
 * otherwise shows a short network-error toast. It is drawn without an underline.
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

class PrivacyPolicySpan extends ClickableSpan {

	final AgreementDialogBuilder owner;

	PrivacyPolicySpan(AgreementDialogBuilder builder) {
		owner = builder;
	}

	/**
	 * Making the highlight transparent keeps a tap from painting a colored background behind the
	 * span text.
	 */
	@Override
	public void onClick(View widget) {
		((TextView) widget).setHighlightColor(owner.context.getResources()
				.getColor(android.R.color.transparent));
		if (!NetworkUtils.isNetworkAvailable(owner.context)) {
			ToastUtil.showShortToast(owner.context.getResources().getString(
					R.string.network_status_error));
		} else {
			// The intent is stored in the static AgreementDialog.intent before starting, replacing
			// whatever an earlier span click left there.
			AgreementDialog.intent = Activity_WebView.createIntent(owner.context,
					"https://dev.appvendor.example/about/yszc");
			owner.context.startActivity(AgreementDialog.intent);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
