/*
 * Error handler for the script-info request: it casts the error and moves on to the next entity,
 * so one failure never stops the run.
 */
package com.selterix.android.util;

import rx.functions.Action1;

class ScriptErrorAction implements Action1 {
    final ScriptDownloader owner;
    final DoneCallback callback;

    ScriptErrorAction(ScriptDownloader owner, DoneCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onError(Throwable throwable) {
        owner.downloadNext(callback);
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }
}
