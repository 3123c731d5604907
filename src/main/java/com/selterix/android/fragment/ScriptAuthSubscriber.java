/*
 * Observable source that attaches online authorisation data to a script list. If any script has
 * type 256 and the network is up, it asks AccountApi for an auth check and lets the response or
 * error handler emit the list. Otherwise it emits the list as it is and completes right away.
 */
package com.selterix.android.fragment;

import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.NetworkUtils;

import java.util.List;

class ScriptAuthSubscriber implements rx.Observable.OnSubscribe {
    final ScriptRefreshMapper owner;
    final List scripts;

    ScriptAuthSubscriber(ScriptRefreshMapper scriptRefreshMapper, List list) {
        owner = scriptRefreshMapper;
        scripts = list;
    }

    @Override
    public void call(Object obj) {
        subscribe((rx.Subscriber) obj);
    }

    public void subscribe(rx.Subscriber observer) {
        // Only scripts of type 256 need an online authorisation check
        boolean isAuth = false;
        for (Data_AllScriptInfo script : (List<Data_AllScriptInfo>) scripts) {
            if (script.getScriptType() == 256) {
                isAuth = true;
                break;
            }
        }
        if (!isAuth || !NetworkUtils.isNetworkAvailable(owner.fragment.getActivity())) {
            observer.onNext(scripts);
            observer.onCompleted();
            return;
        }
        // Both handlers read scripts from this object, so the list they emit is the one given to
        // the constructor.
        AccountApi.getInstance().checkScriptsAuth(scripts).observeOn(rx.schedulers.Schedulers.io())
                .subscribe(
                        new AuthResponseHandler(this,observer),
                        new AuthErrorHandler(this,observer)
                );
    }

}
