/*
 * Declares a single no-argument callback method with no result.
 */
package com.selterix.android.widget;

public interface ActionCallback {
	void onCallback();
}
