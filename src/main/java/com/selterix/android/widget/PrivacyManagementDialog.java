package com.selterix.android.widget;

import android.content.Context;

import com.selterix.android.R;

/**
 * The agreement dialog asking for the privacy rights: agree allows, disagree denies.
 */
public class PrivacyManagementDialog extends AgreementDialog {

    public PrivacyManagementDialog(Context context) {
        super(context, R.style.AppTheme_AlertDialogStyle);
    }

    public void setCallback(final PrivacyManagementListener callback) {
        setListener(new OnAgreementListener() {
            @Override
            public void onAgree() {
                callback.onAllow();
            }

            @Override
            public void onDisagree() {
                callback.onDeny();
            }
        });
    }
}
