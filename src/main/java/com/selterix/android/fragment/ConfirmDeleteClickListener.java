/*
 * Confirms deletion of a script from ScriptFragment's list. The script's path is deleted
 * recursively, and only on success is the row removed, the script id dropped from
 * AppApplication.sharedValues and file-change and adapter-refresh events posted on EventBus.
 * Either outcome shows a toast and dismisses the dialog.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.util.FileEvent;
import com.selterix.android.util.RefreshType;
import com.selterix.android.util.TouchFileUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

class ConfirmDeleteClickListener
  implements DialogInterface.OnClickListener
{
  final ScriptFragment fragment;
  final Data_AllScriptInfo info;
  final int position;
  
  ConfirmDeleteClickListener(ScriptFragment fragment, Data_AllScriptInfo info, int position)
  {
    this.fragment = fragment;
    this.info = info;
    this.position = position;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (TouchFileUtils.deleteRecursively(new File(info.getScriptPath())))
    {
      fragment.showToastRes(R.string.delete_succeeded);
      // removeAt uses the position captured when the dialog was built, so it must still be the row
      // of this script.
      fragment.adapter.removeAt(position);
      AppApplication.sharedValues.remove(String.valueOf(info.getScriptId()));
      EventBus.getDefault().post(FileEvent.FILE_CHANGE);
      EventBus.getDefault().post(RefreshType.REFRESH_ADAPTER);
    }
    else
    {
      fragment.showToastRes(R.string.delete_failed);
    }
    dialog.dismiss();
  }
}
