/*
 * Closes the overlay when the back key is pressed and reports that key as handled. Any other key
 * returns false and gets the default handling.
 */
package com.selterix.android.util;

import static com.selterix.android.util.AccountHelper.dismiss;

import android.view.KeyEvent;
import android.view.View;

final class WinDialogKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                flag = true;
                // Both the down and up events of one back press reach this line. The second call
                // finds isShowing false and does nothing.
                dismiss();
                break;
        }
        return flag;
    }
}
