/*
 * Rx mapping step that turns a backup response into an Observable of archive paths, and carries
 * the two source folder paths into the subscribe step.
 */
package com.selterix.android.activity;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.TSPDownloadBean;

import java.util.Map;

class DownloadFileMapper implements rx.functions.Func1 {
    final MainActivity activity;
    /**
     * luaUrl and configUrl are the folders that the subscribe step zips; it reads them through its
     * parent field.
     */
    final String luaUrl;
    final String configUrl;

    DownloadFileMapper(MainActivity activity, String luaUrl, String configUrl) {
        this.activity = activity;
        this.luaUrl = luaUrl;
        this.configUrl = configUrl;
    }

    public rx.Observable<Map<String, String>> mapToDownloadFiles(BaseData<TSPDownloadBean> data) {
        return rx.Observable.create(new DownloadFilesOnSubscribe(this, data));
    }

    @Override
    public Object call(Object value) {
        // The Func1 signature is raw, so the input must be a BaseData<TSPDownloadBean> or the cast
        // fails.
        return this.mapToDownloadFiles((BaseData<TSPDownloadBean>) value);
    }
}
