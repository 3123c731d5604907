/*
 * Demo screen with one button that starts FloatingWindowService once the app may draw overlays. On
 * Android 6.0 and later, a missing permission sends the user to the system overlay settings, and
 * the check is repeated when that screen returns. Earlier versions start the service directly.
 */
package com.selterix.android.test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.Toast;

import com.selterix.android.R;

/**
 * 测试Demo Activity
 * 用于测试悬浮窗 Service 的功能：
 * - 请求悬浮窗权限
 * - 启动 FloatingWindowService
 */
public class TestActivity extends Activity {

    /**
     * Request code used only to recognise the settings screen's result in onActivityResult.
     */
    private static final int REQUEST_OVERLAY_PERMISSION = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        Button btnStart = (Button) findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new StartButtonClickListener(this));
    }

    /** 请求悬浮窗权限 */
    final void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
            } else {
                startFloatingWindow();
            }
        } else {
            // 6.0以下不需要动态权限
            startFloatingWindow();
        }
    }

    /** 启动悬浮窗服务 */
    private void startFloatingWindow() {
        Intent intent = new Intent(this, FloatingWindowService.class);
        // The toast confirms the start request right after startService, without waiting for the
        // service to run.
        startService(intent);
        Toast.makeText(this, "悬浮窗已启动", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not used. The permission is rechecked with canDrawOverlays, and a
        // toast is shown when it is still missing.
        if (requestCode == REQUEST_OVERLAY_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    startFloatingWindow();
                } else {
                    Toast.makeText(this, "需要悬浮窗权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
