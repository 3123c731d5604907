/*
 * Flips a per-script boolean in ConfigStore and redraws ScriptFragment's list so the new value
 * shows.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.baselib.utils.ConfigStore;

class ScriptEnableToggleListener
  implements DialogInterface.OnClickListener
{
  final ScriptFragment fragment;
  final Data_AllScriptInfo info;
  final boolean enabled;
  
  ScriptEnableToggleListener(ScriptFragment fragment, Data_AllScriptInfo info, boolean enabled)
  {
    this.fragment = fragment;
    this.info = info;
    this.enabled = enabled;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The key is the script path joined directly to its file name, and the value stored is the
    // inverse of enabled (enabled true stores false). ScriptListCallback reads this key, with
    // default false, when choosing scripts to update.
    ConfigStore.getInstance().putBoolean(info.getScriptPath() + info.getFileName(), enabled ^ true);
    if (fragment.adapter != null) {
      fragment.adapter.notifyDataSetChanged();
    }
    dialog.dismiss();
  }
}
