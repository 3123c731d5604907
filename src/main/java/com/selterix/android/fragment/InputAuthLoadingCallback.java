/*
 * ScriptAuthInputListener attaches this with doOnSubscribe, so the authorizing progress message
 * appears as soon as the request is subscribed.
 */
package com.selterix.android.fragment;

import com.selterix.android.R;
import rx.functions.Action0;

class InputAuthLoadingCallback
  implements Action0
{
  final ScriptAuthInputListener owner;
  
  InputAuthLoadingCallback(ScriptAuthInputListener owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void call()
  {
    owner.fragment.showProgress(owner.fragment.getString(R.string.authorizing));
  }
}
