/*
 * Closes the security screen's dialog when the bound button is pressed; nothing else happens.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

class SecuriteDismissListener implements DialogInterface.OnClickListener {
    final ActivityMoreSecurite securite;

    SecuriteDismissListener(ActivityMoreSecurite securite) {
        this.securite = securite;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
