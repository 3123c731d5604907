/*
 * Base for show, hide and reset hooks, each an empty default for subclasses to override.
 */
package com.selterix.android.rx;

public abstract class LifecycleCallbacks {

  public void onShow() {

  }

  public void onHide() {

  }

  public void onReset() {

  }
}
