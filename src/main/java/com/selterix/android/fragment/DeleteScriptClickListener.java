/*
 * Dialog button handler that deletes one script by calling ScriptFragment.deleteScript with the
 * delete string resource, then dismisses the dialog. It mirrors ArchiveScriptClickListener apart
 * from that resource.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;

class DeleteScriptClickListener
  implements DialogInterface.OnClickListener
{
  final ScriptFragment fragment;
  final Data_AllScriptInfo info;
  final int position;
  
  DeleteScriptClickListener(ScriptFragment fragment, Data_AllScriptInfo info, int position)
  {
    this.fragment = fragment;
    this.info = info;
    this.position = position;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    fragment.deleteScript(info, position, R.string.delete_script);
    dialog.dismiss();
  }
}
