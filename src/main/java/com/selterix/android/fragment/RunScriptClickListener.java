/*
 * Dialog button that passes the script to ScriptFragment.confirmScriptAction with true and
 * dismisses the dialog; RunScriptNoFlagClickListener does the same with false.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.android.bean.Data_AllScriptInfo;

class RunScriptClickListener
  implements DialogInterface.OnClickListener
{
  final ScriptFragment fragment;
  final Data_AllScriptInfo info;
  
  RunScriptClickListener(ScriptFragment fragment, Data_AllScriptInfo info)
  {
    this.fragment = fragment;
    this.info = info;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    fragment.confirmScriptAction(info, true);
    dialog.dismiss();
  }
}
