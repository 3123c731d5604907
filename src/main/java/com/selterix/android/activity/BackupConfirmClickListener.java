/*
 * Handles the confirm button of a CloudBackupActivity dialog: it closes the dialog and asks
 * AccountApi to delete the backup data, with the request on the io scheduler and the results
 * delivered on the main thread.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

import com.selterix.android.util.AccountApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class BackupConfirmClickListener implements DialogInterface.OnClickListener {
    final CloudBackupActivity activity;

    BackupConfirmClickListener(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // BackupStartAction sits below subscribeOn, so showLoading runs on the thread that calls
        // subscribe, which is the click thread here, not io.
        AccountApi.getInstance().deleteBackupData()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new BackupStartAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BackupSuccessAction(this), new BackupErrorAction(this));
    }
}
