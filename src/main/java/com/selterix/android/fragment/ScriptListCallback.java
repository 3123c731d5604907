/*
 * Handles the script list loaded for ScriptFragment. Each script of type 256 has its version
 * recorded in AppApplication.sharedValues under its id. Those flagged for update whose per-script
 * ConfigStore key is true are handed to a ScriptUpdater through setMultiple and downloadNext. The
 * list then goes to the fragment; an empty list instead clears the adapter and switches the
 * refresh layout to state 2. Either way, an adapter-refresh event and the end of the refresh
 * animation follow 800 ms later.
 */
package com.selterix.android.fragment;

import android.os.Handler;

import com.selterix.android.AppApplication;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.util.ScriptUpdater;
import com.selterix.baselib.utils.ConfigStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

class ScriptListCallback
  implements Action1
{
  final ScriptFragment fragment;
  
  ScriptListCallback(ScriptFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void handleScripts(List<Data_AllScriptInfo> scripts)
  {
    try
    {
      List<Data_AllScriptInfo> updatable = new ArrayList<>();
      Iterator<Data_AllScriptInfo> iterator = scripts.iterator();
      while (iterator.hasNext())
      {
        Data_AllScriptInfo script = iterator.next();
        if (script.getScriptType() == 256)
        {
          AppApplication.sharedValues.put(String.valueOf(script.getScriptId()), script.getScriptVersion());
          if ((script.getUpdate()) && (ConfigStore.getInstance().getBoolean(script.getScriptPath() + script.getFileName(), false))) {
            updatable.add(script);
          }
        }
      }
      if (!updatable.isEmpty())
      {
        ScriptUpdater updater = new ScriptUpdater();
        updater.setMultiple(fragment.getActivity(), updatable);
        updater.downloadNext(new ScriptUpdateFinishListener(this));
      }
      if (scripts.isEmpty())
      {
        if (fragment.adapter != null) {
          fragment.adapter.clear();
        }
        fragment.refreshLayout.setState(2);
        fragment.refreshLayout.getStateView(2).setOnClickListener(new EmptyListRetryClickListener(this));
      }
      else
      {
        fragment.refreshLayout.setState(0);
        fragment.updateScriptList(scripts);
      }
      new Handler().postDelayed(new DelayedListRefreshRunnable(this), 800L);
      fragment.hideProgress();
      return;
    }
    catch (Exception e)
    {
      // Exceptions are only printed, and any steps after the one that failed, including
      // hideProgress, do not run.
      e.printStackTrace();
    }
  }
  
  @Override
  public void call(Object result)
  {
    handleScripts((List)result);
  }
}
