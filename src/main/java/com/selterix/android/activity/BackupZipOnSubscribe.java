/*
 * Runs when the zip Observable is subscribed. It saves the downloaded backup listing as JSON, zips
 * the script and config folders into the app directory, and emits one map of upload paths before
 * completing.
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

import rx.Observable;
import rx.Subscriber;

class BackupZipOnSubscribe implements Observable.OnSubscribe<Map<String, String>> {
    final BackupDataMapper mapper;
    /**
     * Raw type; its payload is cast to TSPDownloadBean when saved.
     */
    final BaseData data;

    BackupZipOnSubscribe(BackupDataMapper mapper, BaseData data) {
        this.mapper = mapper;
        this.data = data;
    }

    @Override
    public void call(Subscriber<? super Map<String, String>> subscriber) {
        //记录云端数据
        ConfigStore.getInstance().put("BACKUP_CLOUD_TSP", JsonUtils.toJson((TSPDownloadBean) data.getData()));
        String dstFolder = TouchFileUtils.getSelteRixDir("");
        // 压缩脚本文件
        boolean scriptZip = ZipUtils.zipFolder(true, mapper.activity.scriptPath, dstFolder + "/lua.zip");
        // 压缩配置文件
        boolean configZip = ZipUtils.zipFolder(false, mapper.activity.configPath, dstFolder + "/config.zip");
        Map<String, String> map = new HashMap<>();
        // Both zips must succeed for any path to be added. If either fails the map stays empty,
        // which the upload actions treat as nothing to send.
        if (scriptZip && configZip) {
            map.put("file_script", dstFolder + "/lua.zip");
            map.put("file_config", dstFolder + "/config.zip");
        }
        // Exactly one map is emitted per subscription, empty or full.
        subscriber.onNext(map);
        subscriber.onCompleted();
    }
}
