/*
 * Exposes navigation to page JavaScript through @JavascriptInterface. A numeric code picks which
 * screen Activity_WebView starts.
 */
package com.selterix.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

public class JsNavigationBridge {
    final Activity_WebView activity;

    public JsNavigationBridge(Activity_WebView activity) {
        this.activity = activity;
    }


    @JavascriptInterface
    public void navigate(int i) {
        // Delegates with an empty URL, so only codes 1 to 3 are meaningful through this entry.
        navigateWithUrl(i, "");

    }

    @JavascriptInterface
    public void navigateWithUrl(int i, String s) {
        // Code 1 starts the intent from Activity_App.createIntent and code 2 the one from
        // Activity_EquipmentInfo.createIntent. Code 3 opens ActivityMoreSecurite, and code 4 sends
        // ACTION_VIEW for s. Any other code does nothing.
        switch (i) {
            default:
                break;
            case 1:
                Intent pick = Activity_App.createIntent(activity);
                activity.startActivity(pick);
                break;
            case 2:
                Intent pickequ = Activity_EquipmentInfo.createIntent(activity);
                activity.startActivity(pickequ);
                break;
            case 3:
                Intent intent = new Intent(activity, ActivityMoreSecurite.class);
                activity.startActivity(intent);
                break;
            case 4:
                Intent to = new Intent();
                to.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(s);
                to.setData(uri);
                activity.startActivity(to);
                break;
        }
    }
}
