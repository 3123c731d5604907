/*
 * Clickable span for the contact dialog's two links. On click it opens one of two fixed web
 * addresses in an ACTION_VIEW intent, chosen by the id of the TextView holding the span. The link
 * is drawn without an underline.
 */
package com.selterix.android.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.selterix.android.R;

class ContactLinkSpan extends ClickableSpan {
	final ContactDialogBuilder owner;

	ContactLinkSpan(ContactDialogBuilder builder) {
		owner = builder;
	}

	/**
	 * A transparent highlight hides the selection color the TextView paints behind a tapped span.
	 * A view with any other id opens nothing.
	 */
	@Override
	public void onClick(View widget) {
		((TextView) widget).setHighlightColor(owner.context.getResources()
				.getColor(android.R.color.transparent));
		switch (widget.getId()) {
		case R.id.official_website_link:
			ContactDialog.intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.appvendor.example/product"));
			owner.context.startActivity(ContactDialog.intent);
			break;
		case R.id.QQ:
			ContactDialog.intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://wpa.qq.com/msgrd?v=3&uin=100000000&site=qq&menu=yes"));
			owner.context.startActivity(ContactDialog.intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void updateDrawState(final TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
