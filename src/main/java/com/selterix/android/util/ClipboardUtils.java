/*
 * Copies text to the system clipboard through the application-wide context, so callers need no
 * activity.
 */
package com.selterix.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;

import com.selterix.android.AppApplication;

public class ClipboardUtils {
    public static void copyToClipboard(String texto) {
        ClipboardManager clipboard;
        if (Build.VERSION.SDK_INT >= 11) {
            clipboard = (ClipboardManager) AppApplication.getInstance().getSystemService("clipboard");
        } else {
            clipboard = (ClipboardManager) AppApplication.getInstance().getSystemService("clipboard");
        }
        // From API 11 the text goes in as a ClipData with the fixed label "label"; older releases
        // use setText.
        if (Build.VERSION.SDK_INT >= 11) {
            clipboard.setPrimaryClip(ClipData.newPlainText("label", texto));
        } else {
            clipboard.setText(texto);
        }
    }
}
