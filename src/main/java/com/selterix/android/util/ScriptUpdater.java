/*
 * Updates one script or a list of scripts by downloading each new version under a progress dialog.
 * setSingle or setMultiple picks the mode and must precede downloadNext. Each downloadNext takes
 * the next item, derives a target name from its update URL and starts a download.
 * ScriptUpdateCallback then places the file and calls downloadNext again, until nextInfo returns
 * null and FinishCallback fires.
 */
package com.selterix.android.util;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.selterix.android.AppApplication;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.widget.ProgressDialog;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

public class ScriptUpdater {
    private List<Data_AllScriptInfo> entityList;
    private Data_AllScriptInfo currentInfo;
    private int index = 0;
    private int remaining = 0;
    private Activity activity;
    ProgressDialog dialog;
    /**
     * Read by ScriptUpdateCallback, which drives the dialog's progress only while this is false.
     */
    boolean multiMode = false;

    private Data_AllScriptInfo nextInfo() {
        Data_AllScriptInfo entity = null;
        if (!multiMode) {
            // Single mode hands out currentInfo once: index 0 returns it and moves to 1, and the
            // next call returns null; a null currentInfo ends the run at once.
            if (index >= 1 && currentInfo != null) {

            } else {
                if (currentInfo != null) {
                    entity = currentInfo;
                }
                index++;
            }
        } else {
            if (index == -1) return null;
            if (entityList != null && entityList.size() != 0 && index < entityList.size()) {
                entity = entityList.get(index);
                index++;
                remaining--;
            }
        }
        return entity;
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(activity, false);
            dialog.setCancelable(false);
            dialog.setProgress(0);
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setSingle(Activity activity, Data_AllScriptInfo currentInfo) {
        this.multiMode = false;
        this.currentInfo = currentInfo;
        this.activity = activity;
    }

    public void setMultiple(Activity activity, List<Data_AllScriptInfo> entityList) {
        this.multiMode = true;
        this.entityList = entityList;
        // Size plus one keeps 100 / remaining defined: 2 items show 50, then 100.
        remaining = entityList.size() + 1;
        this.activity = activity;
    }


    public void downloadNext(final FinishCallback callback) {
        try {
            final Data_AllScriptInfo entity = nextInfo();
            if (entity == null) {
                dismissDialog();
                callback.onFinish();
            } else {
                showDialog();
                final String fileName = System.currentTimeMillis()+".tsp";
                String urlString = "";
				try {
					String url = entity.getInfo().getUpdate().getUrl();
					String decode = URLDecoder.decode(url, "UTF-8");
					// This local index shadows the field. It takes the decoded text from after ="
					// through the next .tsp, e.g. name="a.tsp" gives a.tsp; any exception leaves
					// urlString empty.
					int index = decode.indexOf("=\"");
					int indexOf = decode.indexOf(".tsp", index);
					if (index >= 0) {
						urlString = decode.substring(index+2, indexOf+4);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
                // ScriptUpdateCallback uses this existing path in preference to the parsed name
                // when both are present.
                final String oldFileName = entity.getScriptPath();
                if(multiMode){
                    dialog.setProgress(100 / remaining);
                }
                final String newFileName = urlString;
                OkGo.<File>get(entity.getInfo().getUpdate().getUrl()).removeHeader("Content-Type").tag(this).execute(new ScriptUpdateCallback(this, AppApplication.getInstance().getCore().getLuaDir(),fileName, oldFileName, newFileName, fileName, callback));
            }
        } catch (Exception e) {
            callback.onFinish();
        }
    }


}
