package com.selterix.android.fragment;

/**
 * On a failed authorisation request, passes the scripts through unchanged instead of failing the
 * list load.
 */
class AuthErrorHandler implements a.d.c<Throwable> {
    final a.dh observer;
    final ScriptAuthSubscriber owner;

    AuthErrorHandler(ScriptAuthSubscriber owner, a.dh observer) {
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
