/*
 * Called by ShakeDetector each time a sample's scaled acceleration change reaches its threshold.
 */
package com.selterix.android.util;

public interface OnShakeListener {
    void onShake();
}
