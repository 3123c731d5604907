/*
 * Sets the ConfigUpdater dialog text on the handler's thread: what 1 shows the unzip string, and
 * any other value, such as the 2 ConfigUpdater sends, shows the download string.
 */
package com.selterix.android.util;

import android.os.Handler;
import android.os.Message;

import com.selterix.android.R;

class UpdateHandlerCallback implements Handler.Callback {
    final ConfigUpdater updater;

    UpdateHandlerCallback(ConfigUpdater updater) {
        this.updater = updater;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                updater.setDialogMessage(updater.activity.getString(R.string.unzip_ing));
                break;
            default:
                updater.setDialogMessage(updater.activity.getString(R.string.download_ing));
        }
        // Returning false lets Handler also run its own handleMessage.
        return false;
    }
}
