package com.selterix.android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selterix.android.R;
import com.selterix.android.util.LoadingDialog;
import com.selterix.android.widget.ActionTitleBar;
import com.selterix.android.widget.MessageDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's pages: it wraps the page layout in a frame with the shared title bar, owns the
 * loading dialog, toasts and message dialogs, keeps the Rx subscriptions that end with the page,
 * requests the runtime permissions and reports the root check.
 */
public class Activity_Base extends FragmentActivity {
    protected static final String TAG = "Activity_Base";
    private static final int REQUEST_CODE_PERMISSIONS = 0x101;
    /** 启动时申请的权限 */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    protected String logTag = getClass().getSimpleName();
    /**
     * The title bar of the page frame. titleBar, toolbar and actionBar are the same bar; pages
     * built with setContentLayout use titleBar, those built with setLayout toolbar, the web page
     * actionBar.
     */
    protected ActionTitleBar titleBar;
    protected ActionTitleBar toolbar;
    protected ActionTitleBar actionBar;
    /** Subscriptions that end with the page; mSubscriptions is the same holder. */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    protected CompositeSubscription mSubscriptions = subscriptions;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hook for pages that may be closed by a swipe; MainActivity turns it off.
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 设置带标题栏的页面内容
     */
    public void setContentLayout(@LayoutRes int layoutResID) {
        setContentView(R.layout.activity_base);
        ViewGroup container = (ViewGroup) findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(layoutResID, container, true);
        titleBar = (ActionTitleBar) findViewById(R.id.base_title_bar);
        toolbar = titleBar;
        actionBar = titleBar;
    }

    /**
     * Same frame as setContentLayout, for the pages that address the bar as toolbar.
     */
    public void setLayout(@LayoutRes int layoutResID) {
        setContentLayout(layoutResID);
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void showLoading() {
        showLoading(getString(R.string.loading));
    }

    public void showLoading(String msg) {
        // One dialog is created and reused, so repeated calls only change its message.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, false);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoadingMessage(String msg) {
        showLoading(msg);
    }

    public void showProgress(String msg) {
        showLoading(msg);
    }

    /**
     * Shows the loading dialog while a request is being (re)sent.
     */
    public void reload() {
        showLoading();
    }

    public void hideLoading() {
        // Safe to call when no dialog was ever shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    /**
     * Closes what showProgress opened.
     */
    public void resetState() {
        hideLoading();
    }

    public void showToast(int resId) {
        // Posted to the main looper, so it may be called from any thread.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, resId));
    }

    public void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Activity_Base.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    public void showMessage(int resId) {
        showToast(resId);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showSuccess(int resId) {
        showToast(resId);
    }

    public void showTip(int resId) {
        showToast(resId);
    }

    /**
     * A message dialog with one button that only closes it.
     */
    public void showMessageDialog(String title, String msg) {
        if (isFinishing()) {
            return;
        }
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setSubtitle(title);
        builder.setMessage(msg);
        // A lone button goes in the option slot.
        builder.setOptionButton(getString(R.string.confirm), new BaseDismissListener(this));
        builder.create().show();
    }

    public void showAlertDialog(String title, String msg) {
        showMessageDialog(title, msg);
    }

    public void showAlert(String title, String msg) {
        showMessageDialog(title, msg);
    }

    /**
     * A message dialog whose confirm button opens the given page; cancel only closes it.
     */
    public void showIntentDialog(String title, String msg, Intent intent) {
        if (isFinishing()) {
            return;
        }
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setSubtitle(title);
        builder.setMessage(msg);
        builder.setConfirmButton(getString(R.string.confirm), new StartIntentListener(this, intent));
        builder.setCancelButton(getString(R.string.cancel), new BaseDismissListener(this));
        builder.create().show();
    }

    /**
     * Opens the page whose class name is tag, passing data along; without a tag, data is only
     * shown as a message.
     */
    public void navigate(String tag, @Nullable String data) {
        if (TextUtils.isEmpty(tag)) {
            showToast(data);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, tag);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    public void navigateForResult(String tag, @Nullable String data, Intent target) {
        if (target == null) {
            navigate(tag, data);
            return;
        }
        target.putExtra("tag", tag);
        target.putExtra("data", data);
        startActivityForResult(target, REQUEST_CODE_PERMISSIONS + 1);
    }

    /**
     * Ends the start-up work: asks for the permissions that are not granted yet and reports the
     * outcome through onPermissionGranted, onPermissionDenied or onPermissionDeniedForever.
     */
    protected void finishInit() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionGranted();
            return;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), REQUEST_CODE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }
        boolean granted = true;
        boolean forever = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // Without a rationale to show, the user chose "don't ask again".
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    forever = true;
                }
            }
        }
        if (granted) {
            onPermissionGranted();
        } else if (forever) {
            onPermissionDeniedForever();
        } else {
            onPermissionDenied();
        }
    }

    protected void onPermissionGranted() {
    }

    protected void onPermissionDenied() {
    }

    protected void onPermissionDeniedForever() {
    }

    protected void onRootGranted() {
    }

    protected void onRootDenied() {
    }

    protected void onRootCheckFailed() {
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        // Requests still running for this page are dropped with it.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
