/*
 * Dialog button that hides the soft keyboard through ScriptFragment's root view and then dismisses
 * the dialog, the same steps as ScriptLogClickListener.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.baselib.utils.FileUtils;

class ScriptCloseClickListener
  implements DialogInterface.OnClickListener
{
  final ScriptFragment fragment;
  
  ScriptCloseClickListener(ScriptFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    FileUtils.hideSoftInput(fragment.rootView);
    dialog.dismiss();
  }
}
