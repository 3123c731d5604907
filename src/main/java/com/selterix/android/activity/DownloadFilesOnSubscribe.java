/*
 * Subscribe step of the backup flow: it saves the response payload as JSON, zips the script and
 * config folders into the app directory, and emits one map of archive paths. The work runs
 * synchronously on whichever thread subscribes.
 */
package com.selterix.android.activity;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.TSPDownloadBean;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.util.ZipUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

class DownloadFilesOnSubscribe implements rx.Observable.OnSubscribe {
    final DownloadFileMapper parent;
    final BaseData data;

    DownloadFilesOnSubscribe(DownloadFileMapper parent, BaseData data) {
        this.parent = parent;
        this.data = data;
    }

    public void downloadFiles(rx.Subscriber<? super Map<String, String>> subscriber) {
        String tspJson = JsonUtils.toJson((TSPDownloadBean) this.data.getData());
        // The payload JSON is stored before zipping, so it is saved even if both archives fail.
        ConfigStore.getInstance().put("BACKUP_CLOUD_TSP", tspJson);
        String dir = TouchFileUtils.getSelteRixDir("");
        boolean luaZipped = ZipUtils.zipFolder(true, this.parent.luaUrl, dir + "/lua.zip");
        boolean configZipped = ZipUtils.zipFolder(false, this.parent.configUrl, dir + "/config.zip");
        Map<String, String> files = new HashMap<>();
        // Only when both archives were written are their paths emitted
        if (luaZipped && configZipped) {
            files.put("file_script", dir + "/lua.zip");
            files.put("file_config", dir + "/config.zip");
        }
        // One map is emitted and then completion follows; on partial failure the map is empty,
        // e.g. lua.zip written but config.zip not gives {}.
        subscriber.onNext(files);
        subscriber.onCompleted();
    }

    @Override
    public void call(Object value) {
        this.downloadFiles((rx.Subscriber<? super Map<String, String>>) value);
    }
}
