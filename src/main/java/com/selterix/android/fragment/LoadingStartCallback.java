package com.selterix.android.fragment;

import a.d.b;

/**
 * Shows the loading progress when the authorization request is subscribed.
 */
class LoadingStartCallback
  implements b
{
  final ScriptFragment fragment;
  
  LoadingStartCallback(ScriptFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void call()
  {
    fragment.showProgress(fragment.getString(2131296365));
  }
}
