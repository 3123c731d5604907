package com.selterix.android.fragment;

import android.content.DialogInterface;

/**
 * Closes the dialog without any other effect.
 */
class StartupRunDismissClickListener
  implements DialogInterface.OnClickListener
{
  final ScriptFragment fragment;
  
  StartupRunDismissClickListener(ScriptFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
