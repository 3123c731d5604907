/*
 * Dialog button that opens Activity_Script_Text_Show for the script's path with false as the
 * intent's third argument, then dismisses the dialog. The activity is started from ScriptFragment
 * with no result expected.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.android.activity.Activity_Script_Text_Show;
import com.selterix.android.bean.Data_AllScriptInfo;

class ShowScriptTextClickListener
  implements DialogInterface.OnClickListener
{
  final ScriptFragment fragment;
  final Data_AllScriptInfo info;
  
  ShowScriptTextClickListener(ScriptFragment fragment, Data_AllScriptInfo info)
  {
    this.fragment = fragment;
    this.info = info;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    fragment.startActivity(Activity_Script_Text_Show.createIntent(fragment.getActivity(), info.getScriptPath(), false));
    dialog.dismiss();
  }
}
