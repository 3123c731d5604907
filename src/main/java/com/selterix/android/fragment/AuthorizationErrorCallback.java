/*
 * Error path for ScriptFragment's script-authorization request: it hides the progress indicator,
 * hands the throwable and the fragment's activity to MyUtils.handleException, and logs the error
 * message.
 */
package com.selterix.android.fragment;

import com.selterix.android.util.MyUtils;
import com.selterix.baselib.utils.LogUtils;

import rx.functions.Action1;

class AuthorizationErrorCallback
  implements Action1
{
  final ScriptFragment fragment;
  
  AuthorizationErrorCallback(ScriptFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void handleError(Throwable error)
  {
    fragment.hideProgress();
    MyUtils.handleException(error, fragment.getActivity());
    LogUtils.e(fragment.className, "scriptinguthority " + error.getMessage());
  }
  
  @Override
  public void call(Object result)
  {
    handleError((Throwable)result);
  }
}
