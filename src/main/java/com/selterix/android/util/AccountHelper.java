/*
 * Shows a single full-screen warning overlay through WindowManager, with its state kept in static
 * fields that the listener classes in this package share. show records the warning type and an
 * optional message. If no overlay is up, it inflates the layout through buildView, adds it to the
 * window manager and sets isShowing. If an overlay is already up, show only updates the stored
 * type and message and does not rebuild the view. dismiss removes the view and clears the flag.
 * The ok, cancel and back-key listeners all call dismiss, and the ok listener reads dialogType and
 * appContext to choose what to launch.
 */
package com.selterix.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.baselib.utils.ShowHud;

public class AccountHelper {
    private static final String TAG = "WinDialogUtils";
    /**
     * Text passed to the most recent show call that supplied one. It is kept across calls and is
     * displayed only when the current type has no text of its own.
     */
    private static String message;
    /**
     * The overlay view that was last added. dismiss reuses it to remove the window, and it is
     * replaced only when show builds a new overlay.
     */
    private static View view = null;
    private static WindowManager windowManager = null;
    /**
     * Application context taken when an overlay is first added. The ok listener starts activities
     * from it.
     */
    static Context appContext = null;
    /**
     * Guards against adding a second overlay. It is a boxed Boolean that is auto-unboxed in the
     * conditions.
     */
    public static Boolean isShowing = false;
    /**
     * Type from the latest show call. buildView reads it once, and the ok listener reads it at
     * click time, so a show call made while the overlay is up changes what ok does but not the
     * text already on screen.
     */
    static WarningType dialogType = null;

    private static View buildView(final Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.win_dialog, null);
        Button okBtn = (Button) view.findViewById(R.id.btn_ok);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        View left = view.findViewById(R.id.left);
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) view.findViewById(R.id.dialog_message);
        okBtn.setText(R.string.g_hg_i_know);
        cancelBtn.setVisibility(View.GONE);
        left.setVisibility(View.GONE);
        dialogTitle.setVisibility(View.VISIBLE);
        dialogTitle.setText(context.getString(R.string.win_dialog_title));
        String msg = message;
        // The first three branches keep the one-button layout; every later branch shows the cancel
        // button and the left view.
        if (dialogType == WarningType.WD_LOGINOUT) {
            msg = context.getString(R.string.win_dialog_loginout_warning);
        } else if (dialogType == WarningType.WD_LOGINOUT_ERROR) {
            msg = context.getString(R.string.win_dialog_loginout_error_warning);
        } else if (dialogType == WarningType.WD_TSVPN_CONNECT_ERROR) {
            msg = context.getString(R.string.win_dialog_tsvpn_connect_error_warning);
        } else if (dialogType == WarningType.WD_NOT_LOGIN_TIME) {
            // Branches like this one label ok for login, and the click listener opens the login
            // screen for the same types.
            msg = context.getString(R.string.contact_you_swap_account_to_steady_time);
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(R.string.skre_cancel);
            okBtn.setText(R.string.js_login_btn_login);
            left.setVisibility(View.VISIBLE);
        } else if (dialogType == WarningType.WD_NOT_VIP_TIME) {
            // Branches like this one label ok for recharge, and the click listener opens the
            // purchase page for these types.
            msg = context.getString(R.string.contact_you_vip_to_steady_time);
            cancelBtn.setVisibility(View.VISIBLE);
            okBtn.setText(R.string.to_recharge);
            cancelBtn.setText(R.string.skre_cancel);
            left.setVisibility(View.VISIBLE);
        }else if (dialogType == WarningType.WD_NOT_LOGIN_THREAD){
            msg = context.getString(R.string.contact_you_swap_account_to_steady_code);
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(R.string.skre_cancel);
            okBtn.setText(R.string.js_login_btn_login);
            left.setVisibility(View.VISIBLE);
        }else if (dialogType == WarningType.WD_NOT_VIP_THREAD){
            msg = context.getString(R.string.contact_you_to_recharge_vip_to_steady_code);
            cancelBtn.setVisibility(View.VISIBLE);
            okBtn.setText(R.string.to_recharge);
            cancelBtn.setText(R.string.skre_cancel);
            left.setVisibility(View.VISIBLE);
        }else if (dialogType == WarningType.WD_NOT_VIP_IMGORPLUGIN) {
            msg = context.getString(R.string.contact_you_to_recharge_vip_to_use_img_function);
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(R.string.skre_cancel);
            okBtn.setText(R.string.to_recharge);
            left.setVisibility(View.VISIBLE);
        } else if (dialogType == WarningType.WD_NOT_LOGIN_IMGORPLUGIN) {
            msg = context.getString(R.string.contact_you_swap_account_to_use_img_function);
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(R.string.skre_cancel);
            okBtn.setText(R.string.js_login_btn_login);
            left.setVisibility(View.VISIBLE);
        } else if (dialogType == WarningType.WD_ID_LOGOUT) {
            msg = context.getString(R.string.same_user_login_tip);
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(R.string.skre_cancel);
            okBtn.setText(R.string.ok);
            left.setVisibility(View.VISIBLE);
        } else if (dialogType == WarningType.WD_NOT_LOGIN) {
            msg = context.getString(R.string.contact_you_swap_account_to_use_this_func);
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(R.string.skre_cancel);
            okBtn.setText(R.string.js_login_btn_login);
            left.setVisibility(View.VISIBLE);
        } else if (dialogType == WarningType.WD_NOT_VIP_TRIAL) {
            msg = context.getString(R.string.invalid_trial_prompt);
            cancelBtn.setVisibility(View.VISIBLE);
            okBtn.setText(R.string.g_hg_i_know);
            cancelBtn.setText(R.string.skre_cancel);
            left.setVisibility(View.VISIBLE);
        } else if (dialogType == WarningType.WD_NOT_VIP_EXPIRE_TRIAL) {
            msg = context.getString(R.string.invalid_trial_expire_vip_prompt);
            cancelBtn.setVisibility(View.VISIBLE);
            okBtn.setText(R.string.g_hg_i_know);
            cancelBtn.setText(R.string.skre_cancel);
            left.setVisibility(View.VISIBLE);
        } else if (dialogType == WarningType.WD_NETWORK_LOGOUT) {
            msg = context.getString(R.string.win_dialog_network_loginout_warning);
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(R.string.skre_cancel);
            okBtn.setText(R.string.ok);
            left.setVisibility(View.VISIBLE);
        }
        dialogMessage.setText(msg);
        // New listener objects are created on every build. The ok listener keeps the given context
        // for its string lookup.
        okBtn.setOnClickListener(new WinDialogClickListener(context));
        cancelBtn.setOnClickListener(new WinDialogDismissListener());
        view.setOnKeyListener(new WinDialogKeyListener());
        return view;
    }

    /**
     * Does nothing when no overlay is up, so it is harmless when called repeatedly or by several
     * listeners. The view reference stays, but with isShowing false the next show builds a fresh
     * one.
     */
    public static void dismiss() {
        if (isShowing && view != null) {
            windowManager.removeView(view);
            isShowing = false;
        }
    }

    /**
     * The warning of a check that failed (not logged in, not VIP, trial over).
     */
    public static void showWarning(Context context, WarningType type) {
        show(context, type);
    }

    /**
     * The notice that the session was ended (expired, changed account, lost network, trial over).
     */
    public static void showLogoutDialog(Context context, WarningType type) {
        show(context, type);
    }

    @SuppressLint("WrongConstant")
    public static void show(final Context context, WarningType type, String... message) {
        // Only the first extra argument is used. With none, the previous message stays in place.
        if (message.length > 0) {
            AccountHelper.message = message[0];
        }
        AccountHelper.dialogType = type;
        // While an overlay is showing, the method ends after updating the type and message, and
        // the displayed text is not rebuilt.
        if (!isShowing) {
            appContext = context.getApplicationContext();
            // The window manager comes from the application context, while the layout is inflated
            // with the caller's context inside buildView.
            windowManager = (WindowManager) appContext.getSystemService("window");
            view = buildView(context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // A system alert window can appear above other apps, which needs the overlay
            // permission; without it addView throws before isShowing is set, so a later show
            // call tries again.
            params.type = ShowHud.overlayType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            // The translucent pixel format together with the full-screen size lets transparent
            // parts of the layout show the screen underneath while the window covers all of it.
            params.format = PixelFormat.TRANSLUCENT;

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;

            windowManager.addView(view, params);
            isShowing = true;
        }
    }
}
