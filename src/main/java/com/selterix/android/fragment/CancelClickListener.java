/*
 * Dialog button for PluginLocalFragment that only dismisses the dialog; onClick never reads the
 * stored fragment reference.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final PluginLocalFragment fragment;
  
  CancelClickListener(PluginLocalFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
