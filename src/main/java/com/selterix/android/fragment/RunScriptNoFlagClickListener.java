/*
 * Counterpart of RunScriptClickListener: this dialog button calls
 * ScriptFragment.confirmScriptAction with false for its script, then dismisses the dialog.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.android.bean.Data_AllScriptInfo;

class RunScriptNoFlagClickListener
  implements DialogInterface.OnClickListener
{
  final ScriptFragment fragment;
  final Data_AllScriptInfo info;
  
  RunScriptNoFlagClickListener(ScriptFragment fragment, Data_AllScriptInfo info)
  {
    this.fragment = fragment;
    this.info = info;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    fragment.confirmScriptAction(info, false);
    dialog.dismiss();
  }
}
