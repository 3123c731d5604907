// Replacement for the unserved FlycoRoundView library, written from the app's callers.
package com.flyco.roundview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A LinearLayout; the callers use only LinearLayout's own API.
 */
public class RoundLinearLayout extends LinearLayout {
    public RoundLinearLayout(Context context) {
        super(context);
    }
}
