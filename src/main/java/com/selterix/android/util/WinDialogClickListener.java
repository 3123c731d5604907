/*
 * Handles the overlay's ok button by reading the shared dialogType at click time and launching a
 * matching screen from the shared application context. Login-related types open the login
 * activity. The connection-error type opens a fixed settings activity of another package. The VIP
 * and trial types open a purchase page in a web view. Every click, including for types with no
 * action, ends by dismissing the overlay.
 */
package com.selterix.android.util;

import static com.selterix.android.util.AccountHelper.appContext;
import static com.selterix.android.util.AccountHelper.dialogType;
import static com.selterix.android.util.AccountHelper.dismiss;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.activity.ActivityMoreLogin;
import com.selterix.android.activity.Activity_WebView;

import java.util.Locale;

final class WinDialogClickListener implements View.OnClickListener {
    /**
     * Context passed to buildView, used here only to look up a label string.
     */
    final Context context;

    WinDialogClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (dialogType == WarningType.WD_LOGINOUT || dialogType == WarningType.WD_NOT_LOGIN_TIME
                || dialogType == WarningType.WD_NOT_LOGIN_IMGORPLUGIN || dialogType == WarningType.WD_ID_LOGOUT
                || dialogType == WarningType.WD_NOT_LOGIN || dialogType == WarningType.WD_NOT_LOGIN_THREAD) {
            Intent intent = new Intent(appContext, ActivityMoreLogin.class);
            // FLAG_ACTIVITY_NEW_TASK is required because appContext is not an activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
        if (dialogType == WarningType.WD_TSVPN_CONNECT_ERROR) {
            try {
                // The target activity may not exist on the device. Any exception is swallowed so
                // that dismiss below still runs.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
                intent.putExtra("package_name", "com.tsvpn.android");
                intent.putExtra("package_label", context.getString(R.string.tsvpn_alias));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            } catch (Exception e) {

            }
        }
        if (dialogType == WarningType.WD_NOT_VIP_TIME || dialogType == WarningType.WD_NOT_VIP_IMGORPLUGIN || dialogType == WarningType.WD_NOT_VIP_THREAD
                || dialogType == WarningType.WD_NOT_VIP_TRIAL || dialogType == WarningType.WD_NOT_VIP_EXPIRE_TRIAL) {
            // The token is read when ok is clicked, so the page receives the token that is current
            // at that moment.
            String url = String.format(Locale.getDefault(), "https://shop.example/android-auth/buy-vip?token=%s&ping_type=2", LoginUtils.getToken());
            Intent intent = Activity_WebView.createIntent(appContext, url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
        // Runs after whichever branch matched, or when none matched.
        dismiss();
    }
}
