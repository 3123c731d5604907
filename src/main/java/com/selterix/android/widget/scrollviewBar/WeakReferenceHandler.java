/*
 * Handler that holds its owner only weakly and passes messages to onReferentMessage while that
 * owner is still usable. handleMessage looks up the owner through getReferent, which drops
 * messages when the owner was collected and, if checking is enabled, when an activity is finishing
 * or destroyed or a fragment is not added. Subclasses override onReferentMessage, since
 * handleMessage is final.
 */
package com.selterix.android.widget.scrollviewBar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * 如果handler被托管给了对象，则在对象销毁后不再处理handler内的消息
 */
public class WeakReferenceHandler<RefType> extends Handler {
    // 使用弱引用，不会影响对象释放
    private WeakReference<RefType> reference;

    /**
     * 是否检查引用对象（activity/fragment）的存活状态
     */
    private boolean enabled = true;

    public WeakReferenceHandler(RefType ref) {
        reference = new WeakReference<RefType>(ref);
    }

    /**
     * Returns null whenever the message must be dropped, so the caller only checks for null.
     */
    @SuppressLint("NewApi")
    private RefType getReferent(WeakReference<RefType> reference) {
        RefType ref = reference.get();

        // With checking disabled, any owner not yet collected is returned without lifecycle
        // checks.
        if (ref != null && isEnabled()) {
            // 对于activity和fragment来说，如果被销毁或者被移除了的话，就不会执行
            boolean isAvailable = true;
            if (ref instanceof Activity) {
                Activity activity = (Activity) ref;
                isAvailable = !activity.isFinishing() && !activity.isDestroyed();
            }

            // A support fragment must also be added; the previous result is ANDed in so both
            // checks apply.
            if (ref instanceof Fragment) {
                Fragment fragment = (Fragment) ref;
                isAvailable = isAvailable && fragment.isAdded();
            }

            // 系统的fragment
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                // The platform Fragment class is only touched on API 13 and above.
                if (ref instanceof android.app.Fragment) {
                    isAvailable = isAvailable && (((android.app.Fragment) ref).isAdded());
                }
            }

            if (!isAvailable) {
                // 如果不允许处理，直接置空引用
                ref = null;
            }
        }

        return ref;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public final WeakReferenceHandler setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    protected final boolean isEnabled() {
        return enabled;
    }

    /**
     * onReferentMessage
     *
     * @param referent 持有对象
     * @param msg      消息
     * @param what     与handler的what一致
     */
    public void onReferentMessage(RefType referent, Message msg, int what) {
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The owner is looked up on every message, so one that finishes between messages stops
        // receiving them.
        RefType referent = getReferent(reference);
        if (referent != null) {
            onReferentMessage(referent, msg, msg.what);
        }
    }

}
