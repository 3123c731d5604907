/*
 * Checks for and requests the overlay (floating window) permission through a single shared
 * instance. Both checking and requesting branch first on the SDK version and then on the first
 * RomDetector predicate that matches, then hand off to one of the compat checkers. A request goes
 * from the chosen requestVia or requestByVersion method to requestOverlayPermission, and then to
 * notifyPermissionResult. notifyPermissionResult calls the supplied PermissionCallback with true
 * on the same thread, so the matching checker's applyPermission runs before requestPermission
 * returns. The class holds no state beyond the singleton itself.
 */
package com.selterix.baselib.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.selterix.baselib.R;
import com.selterix.baselib.floatwindow.compat.AppOpsChecker;
import com.selterix.baselib.floatwindow.compat.BackgroundPopupChecker;
import com.selterix.baselib.floatwindow.compat.FloatPermissionChecker;
import com.selterix.baselib.floatwindow.compat.RomDetector;
import com.selterix.baselib.floatwindow.compat.SettingsOverlayChecker;

import java.lang.reflect.Method;

/**
 * 悬浮窗权限管理器
 */
public class FloatWindowManager {

    /**
     * The field is volatile so that a thread which sees a non-null value in the unlocked check
     * also sees a fully constructed object.
     */
    private static volatile FloatWindowManager mInstance;
    private static final String TAG = "FloatWindowManager";

    public static FloatWindowManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (mInstance == null) {
            synchronized (FloatWindowManager.class) {
                if (mInstance == null) {
                    mInstance = new FloatWindowManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 判断是否需要申请权限
     */
    public boolean isPermissionMissing(Context context) {
        // Inverts checkOverlay, so true means a request is needed. For example, below M on a
        // device where no ROM predicate matches, checkOverlayByVersion returns its default true,
        // so this returns false.
        return !checkOverlay(context);
    }

    /**
     * 按系统版本和机型申请悬浮窗权限
     */
    public void requestPermission(Context context) {
        // From P upward, AppOps ROMs use type D and all other ROMs use requestByVersion. From M up
        // to P, every ROM uses requestByVersion. Below M the ROM predicates are tried in order,
        // the first match wins, and if none matches nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //适配Android 9.0
            if (RomDetector.isAppOpsRom()) {
                requestViaTypeD(context);
            } else {
                requestByVersion(context);
            }
        } else{
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (RomDetector.isAppOpsRom()) {
                    requestViaTypeD(context);
                } else if (RomDetector.isFloatPermissionRom()) {
                    requestViaTypeC(context);
                } else if (RomDetector.isSettingsOverlayRom()) {
                    requestViaTypeB(context);
                } else if (RomDetector.isBackgroundPopupRom()) {
                    requestViaTypeA(context);
                }
            } else {
                requestByVersion(context);
            }

        }
    }

    /**
     * 请求悬浮窗权限
     */
    private void requestOverlayPermission(Context context, PermissionCallback callback) {
        // Loads the prompt string from resources and passes it, together with the callback, to
        // notifyPermissionResult.
        notifyPermissionResult(context, context.getString(R.string.please_open_suspension_window_permission), callback);
    }

    /**
     * 不做提示，直接以同意回调
     */
    private void notifyPermissionResult(Context context, String msg, PermissionCallback callback) {
        // The callback runs at once on the calling thread, so the chosen checker's applyPermission
        // runs inside requestPermission.
        callback.onResult(true);
    }

    /**
     * 检查是否已有悬浮窗权限
     */
    private boolean checkOverlay(Context context) {
        // Below M the first matching ROM predicate chooses the checker: AppOps ROMs go to
        // AppOpsChecker, and settings-overlay ROMs go to SettingsOverlayChecker. A device that
        // matches none of them falls through to checkOverlayByVersion.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomDetector.isAppOpsRom()) {
                return checkOverlayByToast(context);
            } else if (RomDetector.isFloatPermissionRom()) {
                return checkOverlayByFloat(context);
            } else if (RomDetector.isSettingsOverlayRom()) {
                return checkOverlayByAppOps(context);
            } else if (RomDetector.isBackgroundPopupRom()) {
                return checkOverlayByPopup(context);
            }
        }
        return checkOverlayByVersion(context);
    }

    private boolean checkOverlayByAppOps(Context context) {
        return SettingsOverlayChecker.hasPermission(context);
    }

    private boolean checkOverlayByToast(Context context) {
        return AppOpsChecker.hasPermission(context);
    }

    private boolean checkOverlayByFloat(Context context) {
        return FloatPermissionChecker.hasPermission(context);
    }

    private boolean checkOverlayByPopup(Context context) {
        return BackgroundPopupChecker.hasPermission(context);
    }

    /**
     * android 6.0 以上通过 Settings.canDrawOverlays 判断，调用失败时视为有权限
     */
    private boolean checkOverlayByVersion(Context context) {
        // Defaults to true. The result stays true below M on ROMs other than the float-permission
        // type, and also when the reflective call throws.
        boolean result = true;
        if (RomDetector.isFloatPermissionRom()) {
            result = checkOverlayByFloat(context);
        } else {
            /*android6.0 以上 使用 Settings.canDrawOverlays() 判断*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    Class clazz = Settings.class;
                    // The lookup is done by reflection. invoke gets a null receiver because
                    // canDrawOverlays is static, and its Boolean result is unboxed into result.
                    Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                    result = (Boolean) canDrawOverlays.invoke(null, context);
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    private void requestViaTypeA(Context context) {
        requestOverlayPermission(context, new PermissionCallbackA(this, context));
    }

    private void requestViaTypeB(Context context) {
        requestOverlayPermission(context, new PermissionCallbackB(this, context));
    }

    private void requestViaTypeC(Context context) {
        requestOverlayPermission(context, new PermissionCallbackC(this, context));
    }

    private void requestViaTypeD(Context context) {
        requestOverlayPermission(context, new PermissionCallbackD(this, context));
    }

    /**
     * 6.0 以上统一方式申请权限
     */
    private void requestByVersion(Context context) {
        // Float-permission ROMs take type C before the version check. Any exception thrown while
        // requesting is caught here, so requestPermission does not throw from this path.
        try {
            if (RomDetector.isFloatPermissionRom()) {
                requestViaTypeC(context);
                return;
            }
            /*android6.0 以上调用统一方式*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestOverlayPermission(context, new PermissionCallbackE(this, context));
            }
        } catch (Exception e) {
        }
    }


    /**
     * 前往应用设置界面
     */
    private void openAppSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI from this app's package name, so the settings screen opens on this
        // app's details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
