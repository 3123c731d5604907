/*
 * Base callback for request outcomes. Subclasses must implement onError and onCompleted, while
 * every other hook, including onWXLogin with its LoginWXBean, is an empty default to override only
 * when needed.
 */
package com.selterix.android.rx;

import com.selterix.android.bean.LoginWXBean;

public abstract class ResultCallback {


    public void onStart() {

    }

    public void onFinish() {

    }

    public void onWarning(String msg) {

    }

    public void onSuccess(String msg) {

    }

    public void onMessage(String msg) {

    }

    public abstract void onError(Throwable throwable);

    public abstract void onCompleted();

    public void onWXLogin(LoginWXBean loginWXBean) {

    }

    public void onClose() {

    }

    public void onReset() {

    }

    public void onTimeout() {

    }

    public void onCancel() {

    }

    public void onNotify(String msg) {

    }

    public void onPreExecute() {

    }

    public void onStatus(String msg) {

    }

}
