/*
 * A Dialog created with a given theme style resource and nothing else.
 */
package com.selterix.android.widget;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {
   public ThemedDialog(Context context, int theme) {
      super(context, theme);
   }
}
