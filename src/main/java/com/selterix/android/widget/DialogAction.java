/*
 * Actions SpeedTestDialog reports to its item click listener on button presses.
 */
package com.selterix.android.widget;

public enum DialogAction {
	START, STOP, RECORD, SNAPSHOT, CLOSE_SERVICE, HIDE, SUSPENDED
}
