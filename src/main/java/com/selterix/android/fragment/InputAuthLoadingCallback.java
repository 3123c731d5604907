package com.selterix.android.fragment;

import a.d.b;

/**
 * Shows the loading progress when the typed-code request starts.
 */
class InputAuthLoadingCallback
  implements b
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
