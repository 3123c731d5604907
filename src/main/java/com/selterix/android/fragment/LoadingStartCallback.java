/*
 * An Action0 that shows ScriptFragment's progress indicator with the authorizing text, the same
 * message InputAuthLoadingCallback shows.
 */
package com.selterix.android.fragment;

import com.selterix.android.R;
import rx.functions.Action0;

class LoadingStartCallback
  implements Action0
{
  final ScriptFragment fragment;
  
  LoadingStartCallback(ScriptFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void call()
  {
    fragment.showProgress(fragment.getString(R.string.authorizing));
  }
}
