package com.selterix.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

/**
 * Agreement dialog with agree and disagree buttons. Its listener and the intent of the last link
 * opened are static, so they serve every instance.
 */
public class AgreementDialog extends Dialog {

    static Intent intent;
    static OnAgreementListener listener;

    public AgreementDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setListener(OnAgreementListener listener) {
        AgreementDialog.listener = listener;
    }
}
