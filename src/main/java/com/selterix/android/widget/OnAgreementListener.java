/*
 * Callback with one method for agreeing and one for disagreeing.
 */
package com.selterix.android.widget;

public interface OnAgreementListener {

	public void onAgree();

	public void onDisagree();
}
