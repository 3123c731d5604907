/*
 * Toggles the global startup-run setting from ScriptFragment's dialog and then redraws the list.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.baselib.utils.ConfigStore;

class StartupRunToggleListener
  implements DialogInterface.OnClickListener
{
  final ScriptFragment fragment;
  final boolean enabled;
  final String path;
  
  StartupRunToggleListener(ScriptFragment fragment, boolean enabled, String path)
  {
    this.fragment = fragment;
    this.enabled = enabled;
    this.path = path;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Both keys are written together: turning on (enabled false) stores true with the given path,
    // and turning off stores false with an empty path.
    ConfigStore.getInstance().putBoolean("starting_run_on_off", enabled ^ true);
    ConfigStore.getInstance().putString("starting_run_on_off_path", !enabled ? path : "");
    dialog.dismiss();
    if (fragment.adapter != null) {
      fragment.adapter.notifyDataSetChanged();
    }
  }
}
