/*
 * Makes the Back key close the privacy dialog and consume the event, while every other key is left
 * unhandled.
 */
package com.selterix.android.util;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
  @Override public boolean onKey(View v, int keyCode, KeyEvent event) {

    boolean ret = false;
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        //拦截BACK键
        PrivacyDialog.dismiss();
        ret = true;
        break;
    }

    return ret;
  }
}
