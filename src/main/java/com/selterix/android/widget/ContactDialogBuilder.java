/*
 * Builds the contact dialog. It inflates the layout and fills three lines with the Android
 * release, the device name and the app version text. It turns fixed character ranges of two string
 * resources into clickable, colored links and wires the close view. One ContactLinkSpan serves
 * both links, and it picks the target from the clicked view's id.
 */
package com.selterix.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.activity.Activity_EquipmentInfo;

public class ContactDialogBuilder {

	Context context;

	public ContactDialogBuilder(Context context) {
		this.context = context;
	}

	public ContactDialog createDialog() {
		LayoutInflater inflater = LayoutInflater.from(context);
		ContactDialog dialog = new ContactDialog(context,
				R.style.AppTheme_AlertDialogStyle);
		View layout = inflater.inflate(R.layout.dialog_contact, null);
		((TextView) layout.findViewById(R.id.ANDROID_VERSION)).setText(context
				.getString(R.string.ANDROID_VERSION)
				+ Build.VERSION.RELEASE);
		((TextView) layout.findViewById(R.id.DEVICE)).setText(context
				.getString(R.string.equipment)
				+ "："
				+ Activity_EquipmentInfo.getDeviceName(context));
		((TextView) layout.findViewById(R.id.VERSION)).setText(context
				.getString(R.string.current_version)
				+ "3.3.1");
		TextView official_website_link = (TextView) layout
				.findViewById(R.id.official_website_link);
		ContactLinkSpan linkSpan = new ContactLinkSpan(this);
		String rawOfficialWebsiteLink = context
				.getString(R.string.official_website_link);
		SpannableString officialWebsiteLink = new SpannableString(
				rawOfficialWebsiteLink);
		// The indices are fixed, so the resource text must be at least 31 chars long or setSpan
		// throws. Chars 18 to 30 become the link, since the end index is exclusive. The color span
		// is needed because ContactLinkSpan's updateDrawState only clears the underline and never
		// applies a link color.
		officialWebsiteLink.setSpan(linkSpan, 18, 31,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		officialWebsiteLink.setSpan(new ForegroundColorSpan(
				Color.parseColor("#00a8e9")), 18, 31,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		official_website_link.setText(officialWebsiteLink);
		// Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, so
		// the links would not react.
		official_website_link.setMovementMethod(LinkMovementMethod
				.getInstance());
		TextView qq = (TextView) layout.findViewById(R.id.QQ);
		String rawQQ = context.getString(R.string.QQ);
		SpannableString qqNumber = new SpannableString(rawQQ);
		// Same rule as above: chars 14 to 20 of the second resource become the link, so that text
		// must be at least 21 chars long.
		qqNumber.setSpan(linkSpan, 14, 21,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		qqNumber.setSpan(new ForegroundColorSpan(Color.parseColor("#00a8e9")),
				14, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		qq.setText(qqNumber);
		qq.setMovementMethod(LinkMovementMethod.getInstance());
		TextView close = (TextView) layout.findViewById(R.id.close);
		close.setOnClickListener(new ContactDialogCloseListener(this, dialog));
		dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return dialog;
	}
}
