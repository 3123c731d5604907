/*
 * Maps a downloaded backup listing response to an Observable that zips the activity's script and
 * config folders and emits their paths, the function shape that flatMap takes.
 */
package com.selterix.android.activity;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.TSPDownloadBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

class BackupDataMapper implements Func1<BaseData<TSPDownloadBean>, Observable<Map<String, String>>> {
    final CloudBackupActivity activity;

    BackupDataMapper(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Map<String, String>> call(BaseData<TSPDownloadBean> data) {
        // Nothing is saved or zipped until the returned Observable is subscribed, because the work
        // lives in BackupZipOnSubscribe.
        return Observable.create(new BackupZipOnSubscribe(this, data));
    }
}
