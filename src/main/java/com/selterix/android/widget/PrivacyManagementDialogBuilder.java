package com.selterix.android.widget;

import android.app.Activity;

/**
 * Builds the privacy management dialog on the agreement dialog's layout.
 */
public class PrivacyManagementDialogBuilder extends AgreementDialogBuilder {

    public PrivacyManagementDialogBuilder(Activity activity) {
        super(activity);
    }

    public PrivacyManagementDialog create() {
        return build(new PrivacyManagementDialog(context));
    }
}
