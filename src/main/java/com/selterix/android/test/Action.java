/*
 * A deferred no-argument callback; closeEditor calls receive one of these or null.
 */
package com.selterix.android.test;

/** 延迟执行的回调接口 */
public interface Action {
    void run();
}
