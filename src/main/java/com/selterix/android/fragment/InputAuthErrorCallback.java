/*
 * Error path for the typed-code authorization request: it hides the owner fragment's progress
 * indicator, passes the throwable to MyUtils.handleException and logs its message.
 */
package com.selterix.android.fragment;

import com.selterix.android.util.MyUtils;
import com.selterix.baselib.utils.LogUtils;

import rx.functions.Action1;

class InputAuthErrorCallback
  implements Action1
{
  final ScriptAuthInputListener owner;
  
  InputAuthErrorCallback(ScriptAuthInputListener owner)
  {
    this.owner = owner;
  }
  
  public void handleError(Throwable error)
  {
    owner.fragment.hideProgress();
    MyUtils.handleException(error, owner.fragment.getActivity());
    LogUtils.e(owner.fragment.className, "scriptinguthority " + error.getMessage());
  }
  
  @Override
  public void call(Object result)
  {
    // The throwable arrives as an Object through the raw Action1 and is cast here.
    handleError((Throwable)result);
  }
}
