/*
 * Inflates the privacy alert layout into a new PrivacyAlertDialog and sets the policy text's
 * typeface. It attaches a PrivacyAlertClickListener to both the agree and disagree views; those
 * listeners dismiss the dialog and report the choice.
 */
package com.selterix.android.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selterix.android.R;

public class PrivacyAlertDialogBuilder {
	private Context context;

	public PrivacyAlertDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Call setListener on the returned dialog before it can be clicked, because the click
	 * listeners call the static listener directly.
	 */
	public PrivacyAlertDialog createDialog() {
		LayoutInflater inflater = LayoutInflater.from(context);
		final PrivacyAlertDialog dialog = new PrivacyAlertDialog(context,
				R.style.AppTheme_AlertDialogStyle);
		View layout = inflater.inflate(R.layout.dialog_privacy_alert, null);
		TextView agree = (TextView) layout.findViewById(R.id.agree);
		TextView disagree = (TextView) layout.findViewById(R.id.disagree);
		TextView privacyPolicy_tv = (TextView) layout
				.findViewById(R.id.auth_content_1_tv);
		privacyPolicy_tv
				.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
		agree.setOnClickListener(new PrivacyAlertClickListener(dialog));
		disagree.setOnClickListener(new PrivacyAlertClickListener(dialog));
		// The layout is inflated with no parent, so full-size layout params are passed here.
		dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return dialog;
	}
}
