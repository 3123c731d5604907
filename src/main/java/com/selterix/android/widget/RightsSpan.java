/*
 * Clickable span for agreement text that checks the network on every click. Offline it shows a
 * short error toast; online it opens a fixed address in Activity_WebView.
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

class RightsSpan extends ClickableSpan {

	final AgreementDialogBuilder owner;

	RightsSpan(AgreementDialogBuilder builder) {
		owner = builder;
	}

	@Override
	public void onClick(View widget) {
		((TextView) widget).setHighlightColor(owner.context.getResources()
				.getColor(android.R.color.transparent));
		if (!NetworkUtils.isNetworkAvailable(owner.context)) {
			ToastUtil.showShortToast(owner.context.getResources().getString(
					R.string.network_status_error));
		} else {
			AgreementDialog.intent = Activity_WebView.createIntent(owner.context,
					"http://service.partner.example/page/rights");
			owner.context.startActivity(AgreementDialog.intent);
		}
	}

	/**
	 * Skipping super keeps ClickableSpan's default link color and underline from being applied;
	 * only the underline is switched off here.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
