/*
 * Error path for loading ScriptFragment's scripts: the throwable goes to MyUtils.handleException,
 * the refresh animation is stopped 800 ms later through DelayedRefreshStopRunnable, and the
 * progress indicator is hidden.
 */
package com.selterix.android.fragment;

import android.os.Handler;

import com.selterix.android.util.MyUtils;

import rx.functions.Action1;

class ScriptLoadErrorCallback
  implements Action1
{
  final ScriptFragment fragment;
  
  ScriptLoadErrorCallback(ScriptFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void handleError(Throwable error)
  {
    try
    {
      MyUtils.handleException(error, fragment.getActivity());
      new Handler().postDelayed(new DelayedRefreshStopRunnable(this), 800L);
      fragment.hideProgress();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void call(Object result)
  {
    handleError((Throwable)result);
  }
}
