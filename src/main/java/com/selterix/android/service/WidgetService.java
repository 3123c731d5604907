package com.selterix.android.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.Toast;

import com.selterix.android.R;
import com.selterix.android.activity.Activity_Login;

import java.util.ArrayList;
import java.util.List;

/**
 * Accessibility service whose live instance is published in a static field for layout inspection.
 */
public class WidgetService extends AccessibilityService {

    public static WidgetService instance = null;

    /**
     * Returns an empty list when the service is not connected. On Lollipop and later it collects
     * window roots without a content description; if none are found, it falls back to the active
     * window's root, which may be null.
     */
    public List<AccessibilityNodeInfo> getRootNodes() {
        List<AccessibilityNodeInfo> retList = new ArrayList<>();
        if (instance != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                List<AccessibilityWindowInfo> windows = instance.getWindows();
                for (AccessibilityWindowInfo window : windows) {
                    AccessibilityNodeInfo root = window.getRoot();
                    if (root != null && root.getContentDescription() == null) {
                        retList.add(root);
                    }
                }
            }
            if (retList.size() == 0) {
                retList.add(instance.getRootInActiveWindow());
            }
        }
        return retList;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT) {
            event.getSource();
        }
    }

    @Override
    public void onInterrupt() {
        // Cleared so callers treat the service as unavailable.
        instance = null;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        Toast.makeText(WidgetService.this, getString(R.string.ui_service_start), Toast.LENGTH_SHORT).show();
        // Published only after the service is connected, so getRootNodes sees it just when window
        // queries are possible.
        instance = WidgetService.this;
        Intent intent = new Intent(this, Activity_Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
