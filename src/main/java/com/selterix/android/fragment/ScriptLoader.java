/*
 * Observable source that lists the scripts in the fragment's current luaDir, filtered by
 * filterType, and emits them once before completing. The middle argument is true whenever luaDir
 * is not the top-level lua directory.
 */
package com.selterix.android.fragment;

import com.selterix.android.util.TouchFileUtils;

import java.util.List;

class ScriptLoader implements rx.Observable.OnSubscribe {
    final ScriptFragment fragment;

    ScriptLoader(ScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object obj) {
        subscribe((rx.Subscriber) obj);
    }

    public void subscribe( rx.Subscriber subscriber) {
        List scripts = TouchFileUtils.listScriptsOfType(fragment.luaDir,
                !TouchFileUtils.getSelteRixDir("lua").equals(fragment.luaDir.getPath()), fragment.filterType);
        subscriber.onNext(scripts);
        subscriber.onCompleted();
    }
}
