/*
 * Shows a privacy consent view as an overlay window, using static state shared with its listeners.
 * show inflates the view, wires the agree, refuse and Back handlers and adds the view to the
 * WindowManager, and dismiss removes it. The isShowing flag turns a repeated show into a no-op and
 * makes dismiss do nothing when no view is on screen. The listeners read the stored context, so
 * show must run before they fire.
 */
package com.selterix.android.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.baselib.utils.ShowHud;

public class PrivacyDialog {
  private static final String TAG = "WinDialogUtils";
  /**
   * Holds the last overlay view that was added. It stays set after dismiss, so only isShowing
   * tells whether the view is on screen.
   */
  private static View dialogView = null;
  private static WindowManager windowManager = null;
  /**
   * Application context from the last show call. It is package-private so that the agree and
   * refuse listeners can pass it to AppUtils.
   */
  static Context context = null;
  public static Boolean isShowing = false;

  public static void dismiss() {
    if (isShowing && dialogView != null) {
      windowManager.removeView(dialogView);
      isShowing = false;
    }
  }

  public static void show(Context ctx) {
    if (!isShowing) {
      // The flag is set after addView, so if addView throws, a later call to show tries again.
      // The application context is kept to avoid holding an Activity, but the view is still
      // inflated from ctx.
      context = ctx.getApplicationContext();
      windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      dialogView = createView(ctx);
      WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
      layoutParams.type = ShowHud.overlayType(WindowManager.LayoutParams.TYPE_PRIORITY_PHONE);
      // FLAG_NOT_FOCUSABLE is left unset, so the window can take focus and its view can receive
      // the Back key events that BackKeyListener handles. FLAG_ALT_FOCUSABLE_IM keeps the
      // focusable window from interacting with the input method.
      layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
      layoutParams.format = PixelFormat.TRANSLUCENT;
      layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.gravity = Gravity.CENTER;
      windowManager.addView(dialogView, layoutParams);
      isShowing = true;
    }
  }

  private static View createView(Context dialogContext) {

    // Because the root is null, layout params declared on the XML root are ignored, and the
    // WindowManager params set in show size the window instead.
    View dv = LayoutInflater.from(dialogContext).inflate(R.layout.privacy_dialog, null);

    TextView tv_not_agree = (TextView) dv.findViewById(R.id.tv_not_agree);
    TextView tv_agree = (TextView) dv.findViewById(R.id.tv_agree);
    TextView tl_privacy = (TextView) dv.findViewById(R.id.tl_privacy);
    tl_privacy.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

    tv_agree.setOnClickListener(new PrivacyAgreeClickListener());
    tv_not_agree.setOnClickListener(new PrivacyRefuseClickListener());
    dv.setOnKeyListener(new BackKeyListener());
    return dv;
  }
}
