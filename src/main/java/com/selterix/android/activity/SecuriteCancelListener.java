/*
 * Closes the security screen's dialog when its cancel button is pressed, with no other effect.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

class SecuriteCancelListener implements DialogInterface.OnClickListener {
    final ActivityMoreSecurite securite;

    SecuriteCancelListener(ActivityMoreSecurite securite) {
        this.securite = securite;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
