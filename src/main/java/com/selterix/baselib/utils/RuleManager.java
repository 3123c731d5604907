package com.selterix.baselib.utils;

import android.accessibilityservice.AccessibilityService;
import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import com.selterix.baselib.bean.Rule;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the active window's accessibility tree into {@link Rule}s for the layout inspector.
 */
public class RuleManager {
    private static RuleManager instance;

    public static synchronized RuleManager getInstance() {
        if (instance == null) {
            instance = new RuleManager();
        }
        return instance;
    }

    private RuleManager() {
    }

    /**
     * Every node of the active window, parents before children; empty when the service is not
     * connected or there is no window.
     */
    public List<Rule> getNodes(AccessibilityService service) {
        List<Rule> rules = new ArrayList<Rule>();
        if (service == null) {
            return rules;
        }
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        if (root != null) {
            collect(root, rules);
        }
        return rules;
    }

    private void collect(AccessibilityNodeInfo node, List<Rule> rules) {
        Rect bounds = new Rect();
        node.getBoundsInScreen(bounds);
        rules.add(new Rule(text(node.getViewIdResourceName()), text(node.getText()),
                text(node.getContentDescription()), text(node.getClassName()), node.isClickable(), bounds));
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) {
                collect(child, rules);
            }
        }
    }

    private static String text(CharSequence value) {
        return value == null ? "" : value.toString();
    }
}
