/*
 * Dialog button handler that first closes the dialog, then opens one of two screens chosen by the
 * flag given at construction: the login screen, or a web view on the VIP purchase page.
 */
package com.selterix.android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.selterix.android.activity.ActivityMoreLogin;
import com.selterix.android.activity.Activity_WebView;

import java.util.Locale;

final class BuyVipClickListener implements DialogInterface.OnClickListener {
  final boolean showLoginPage;
  final Context context;

  BuyVipClickListener(boolean showLoginPage, Context context) {this.showLoginPage = showLoginPage;
    this.context = context;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();

    if (showLoginPage) {
      Intent intent = new Intent(context, ActivityMoreLogin.class);
      // The context may not be an Activity, and starting an activity from a non-Activity context
      // needs FLAG_ACTIVITY_NEW_TASK.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } else {
      // The token is read from LoginUtils when the button is pressed, so the URL reflects the
      // login state at that moment and not when the listener was built.
      String url =
          String.format(Locale.getDefault(),
              "https://pay.example/pay/android-auth/buy-vip?token=%s&ping_type=2",
              LoginUtils.getToken());
      Intent intent = Activity_WebView.createIntent(context, url);
      context.startActivity(intent);
    }
  }
}
