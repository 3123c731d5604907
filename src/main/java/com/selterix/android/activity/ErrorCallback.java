/*
 * Rx error action: on failure it writes a fixed "0ms" into the shared buffer in place of a
 * measured time.
 */
package com.selterix.android.activity;

class ErrorCallback implements rx.functions.Action1 {
    final Activity_EquipmentInfo activity;
    final StringBuffer buffer;

    ErrorCallback(Activity_EquipmentInfo activity, StringBuffer buffer) {
        this.activity = activity;
        this.buffer = buffer;
    }

    public void onError(Throwable throwable) {
        this.buffer.append("0ms");
    }

    @Override
    public void call(Object o) {
        // The raw Action1 passes Object, so the value is cast to Throwable here.
        onError((Throwable) o);
    }
}
