/*
 * Receives the code typed into a script's authorization dialog. The keyboard is hidden and the
 * dialog closed before the input is checked. A code of exactly 16 letters, digits or underscores
 * is sent to AccountApi with the script id, version id and reauthorize flag, using the three
 * Input* callbacks for start, reply and error. Any other input only shows a queued invalid-code
 * toast.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.android.R;
import com.selterix.android.activity.Activity_Base;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.widget.DialogCallback;
import com.selterix.baselib.utils.FileUtils;

import rx.Subscription;

class ScriptAuthInputListener
  implements DialogCallback
{
  final ScriptFragment fragment;
  final Data_AllScriptInfo info;
  final boolean reauthorize;
  
  ScriptAuthInputListener(ScriptFragment fragment, Data_AllScriptInfo info, boolean reauthorize)
  {
    this.fragment = fragment;
    this.info = info;
    this.reauthorize = reauthorize;
  }
  
  @Override
  public void onConfirm(DialogInterface dialog, String input)
  {
    FileUtils.hideSoftInput(fragment.rootView);
    dialog.dismiss();
    if (input.matches("[a-zA-Z0-9_]{16}"))
    {
      Subscription subscription = AccountApi.getInstance().getScriptAuthorization(info.getScriptId(), info.getScriptVerid(), input, reauthorize).doOnSubscribe(new InputAuthLoadingCallback(this)).subscribe(new InputAuthCallback(this), new InputAuthErrorCallback(this));
      ((Activity_Base)fragment.getActivity()).addSubscription(subscription);
    }
    else
    {
      ToastUtil.showQueuedToast(fragment.getString(R.string.invalid_auth_code), 1);
    }
  }
}
