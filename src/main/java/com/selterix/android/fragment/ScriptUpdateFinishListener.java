/*
 * Finish callback that ScriptListCallback hands to ScriptUpdater.downloadNext; onFinish shows the
 * update-finished toast on the owner's fragment and posts a file-change event on EventBus.
 */
package com.selterix.android.fragment;

import com.selterix.android.R;
import com.selterix.android.util.FileEvent;
import com.selterix.android.util.FinishCallback;

import org.greenrobot.eventbus.EventBus;

class ScriptUpdateFinishListener
  implements FinishCallback
{
  final ScriptListCallback owner;
  
  ScriptUpdateFinishListener(ScriptListCallback owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onFinish()
  {
    owner.fragment.showToastRes(R.string.script_update_finished);
    EventBus.getDefault().post(FileEvent.FILE_CHANGE);
  }
}
