/*
 * Renames a script file or folder from ScriptFragment's rename dialog. An empty name is rejected
 * with a toast chosen by isFolder, and the dialog stays open. Otherwise the new path is built
 * beside the old one and the move is made through TouchFileUtils.moveFile. On success,
 * ScheduleStore.renameScheduledPath gets the old and new files, the in-memory name is updated, the
 * adapter is redrawn and a file-change event is posted. After either move outcome, the keyboard is
 * hidden and the dialog dismissed.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.util.FileEvent;
import com.selterix.android.util.ScheduleStore;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.widget.DialogCallback;
import com.selterix.baselib.utils.FileUtils;
import com.selterix.baselib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

class RenameScriptListener
  implements DialogCallback
{
  final ScriptFragment fragment;
  final boolean isFolder;
  final Data_AllScriptInfo info;
  
  RenameScriptListener(ScriptFragment fragment, boolean isFolder, Data_AllScriptInfo info)
  {
    this.fragment = fragment;
    this.isFolder = isFolder;
    this.info = info;
  }
  
  @Override
  public void onConfirm(DialogInterface dialog, String name)
  {
    if ((TextUtils.isEmpty(name)) && (!isFolder))
    {
      fragment.showToastRes(R.string.rename_file_name_empty);
      return;
    }
    if ((TextUtils.isEmpty(name)) && (isFolder))
    {
      fragment.showToastRes(R.string.rename_folder_name_empty);
      return;
    }
    String newName = name;
    // Files take a dot before their extension
    if (!isFolder) {
      newName = name + ".";
    }
    File oldFile = new File(info.getScriptPath());
    // Example: for a file named abc, if getExt returned lua, the target would be abc.lua in the
    // old file's directory. For a folder, getExt's result is appended with no dot.
    File newFile = new File(oldFile.getParent(), newName + Data_AllScriptInfo.getExt(info.getScriptType()));
    LogUtils.e(fragment.className, "rename file = " + oldFile.getAbsolutePath() + " file2 = " + newFile.getAbsolutePath());
    if (TouchFileUtils.moveFile(oldFile, newFile, oldFile.isDirectory()))
    {
      ScheduleStore.renameScheduledPath(oldFile, newFile);
      info.setScriptName(newName);
      if (fragment.adapter != null) {
        fragment.adapter.notifyDataSetChanged();
      }
      EventBus.getDefault().post(FileEvent.FILE_CHANGE);
      fragment.showToastRes(R.string.rename_succeeded);
    }
    else
    {
      fragment.showToastRes(R.string.rename_failed);
    }
    FileUtils.hideSoftInput(fragment.rootView);
    dialog.dismiss();
  }
}
