package com.selterix.android.fragment;

import android.view.View;

/**
 * The title bar's download button: opens the dialog that downloads a script by its code.
 */
class BaseRefreshClickListener
  implements View.OnClickListener
{
  final BaseFragment fragment;
  
  BaseRefreshClickListener(BaseFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    fragment.showInputCodeDialog();
  }
}
