package com.selterix.android.widget;

/**
 * The user's answer in the privacy management dialog.
 */
public interface PrivacyManagementListener {
    void onAllow();

    void onDeny();
}
