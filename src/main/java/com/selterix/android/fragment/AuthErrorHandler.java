/*
 * Error branch of the script authorisation request: whatever failed, it passes the caller's script
 * list on unchanged and completes, so loading still finishes.
 */
package com.selterix.android.fragment;

class AuthErrorHandler implements rx.functions.Action1<Throwable> {
    final rx.Subscriber observer;
    final ScriptAuthSubscriber owner;

    AuthErrorHandler(ScriptAuthSubscriber owner, rx.Subscriber observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void call(Throwable o) {
        onError(o);
    }

    public void onError(Throwable error) {
        observer.onNext(owner.scripts);
        observer.onCompleted();
    }
}
