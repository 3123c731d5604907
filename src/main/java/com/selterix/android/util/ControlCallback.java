/*
 * Receives the ControlState chosen by a RecordControlWindow button; some buttons call it before
 * dismissing, others after.
 */
package com.selterix.android.util;

public interface ControlCallback {
    void onStateChanged(ControlState state);
}
