/*
 * Receives the privacy alert choice, onAgree or onDisagree, after the dialog is dismissed.
 */
package com.selterix.android.widget;

public interface PrivacyAlertListener {
	public void onAgree();

	public void onDisagree();
}
