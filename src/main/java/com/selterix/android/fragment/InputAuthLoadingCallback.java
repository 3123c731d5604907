package com.selterix.android.fragment;

import rx.functions.Action0;

/**
 * Shows the loading progress when the typed-code request starts.
 */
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
    owner.fragment.showProgress(owner.fragment.getString(2131296365));
  }
}
