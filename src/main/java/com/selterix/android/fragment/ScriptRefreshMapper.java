/*
 * Mapping function that turns a loaded script list into an observable which adds auth data through
 * ScriptAuthSubscriber. Each call builds a new source around the given list and composes it with
 * SchedulerTransformers.ioMain, so the auth step follows the local listing.
 */
package com.selterix.android.fragment;

import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.util.SchedulerTransformers;

import java.util.List;

class ScriptRefreshMapper implements rx.functions.Func1<List<Data_AllScriptInfo>, rx.Observable<List<Data_AllScriptInfo>>> {
    final ScriptFragment fragment;

    ScriptRefreshMapper(ScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public rx.Observable<List<Data_AllScriptInfo>> call(List<Data_AllScriptInfo> data_allScriptInfos) {
        return fetchScripts(data_allScriptInfos);
    }

    public  rx.Observable<List<Data_AllScriptInfo>> fetchScripts(final List<Data_AllScriptInfo> scripts) {
        return  rx.Observable.create(new ScriptAuthSubscriber(this,scripts)).compose(SchedulerTransformers.<List<Data_AllScriptInfo>>ioMain());
    }

}
