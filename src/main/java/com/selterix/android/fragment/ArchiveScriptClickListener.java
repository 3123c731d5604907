/*
 * Dialog button handler that archives one script by calling ScriptFragment.deleteScript with the
 * archive string resource, then dismissing the dialog.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;

class ArchiveScriptClickListener
  implements DialogInterface.OnClickListener
{
  final ScriptFragment fragment;
  final Data_AllScriptInfo info;
  final int position;
  
  ArchiveScriptClickListener(ScriptFragment fragment, Data_AllScriptInfo info, int position)
  {
    this.fragment = fragment;
    this.info = info;
    this.position = position;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Differs from DeleteScriptClickListener only in the string resource handed to deleteScript.
    fragment.deleteScript(info, position, R.string.archive_script);
    dialog.dismiss();
  }
}
