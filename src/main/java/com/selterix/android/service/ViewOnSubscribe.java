package com.selterix.android.service;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import android.view.View;

/**
 * Emits the tapped view once to the subscriber, feeding the click throttle in onTouch.
 */
class ViewOnSubscribe implements OnSubscribe {
    final SuspensionWindow window;
    final View view;

    ViewOnSubscribe(SuspensionWindow window, View view) {
        this.window = window;
        this.view = view;
    }

    public void emitView(Subscriber<? super View> subscriber) {
        subscriber.onNext(this.view);
    }

    @Override
    public void call(Object o) {
        emitView((Subscriber) o);
    }
}
