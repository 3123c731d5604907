/*
 * Deletes one plugin file for PluginLocalFragment when the button is pressed. On success it
 * reloads the local plugin list, and either way it shows a queued result toast.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.android.R;
import com.selterix.android.util.ToastUtil;

import java.io.File;

class DeleteFileClickListener
  implements DialogInterface.OnClickListener
{
  final PluginLocalFragment fragment;
  final String filePath;
  
  DeleteFileClickListener(PluginLocalFragment fragment, String filePath)
  {
    this.fragment = fragment;
    this.filePath = filePath;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    File file = new File(filePath);
    // File.delete removes a directory only when it is empty, so a non-empty folder goes to the
    // failure branch.
    if ((file != null) && (file.delete()))
    {
      ToastUtil.showQueuedToast(fragment.getString(R.string.delete_succeeded), 1);
      fragment.loadLocalPlugins();
    }
    else
    {
      ToastUtil.showQueuedToast(fragment.getString(R.string.delete_failed), 1);
    }
    dialog.dismiss();
  }
}
