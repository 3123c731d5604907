/*
 * States that RecordControlWindow.show lays out panels for and that its buttons report; STOP and
 * CLOSE_SERVICE are only ever reported.
 */
package com.selterix.android.util;

public enum ControlState {
    RECORD, RUNNING, PAUSE, REPLY_PAUSE, STOP, CLOSE_SERVICE,
}
