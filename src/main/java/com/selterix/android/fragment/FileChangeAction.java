/*
 * Rx action that posts FILE_CHANGE on the default EventBus for each Long it receives. The value
 * itself is ignored, so every emission counts as one change notification.
 */
package com.selterix.android.fragment;

import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;

import com.selterix.android.util.FileEvent;

class FileChangeAction implements Action1 {

    final MoreFragment fragment;

    FileChangeAction(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onFileChanged((Long) o);
    }

    public void onFileChanged(Long it) {
        EventBus.getDefault().post(FileEvent.FILE_CHANGE);
    }
}
