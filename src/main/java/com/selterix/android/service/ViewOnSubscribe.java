package com.selterix.android.service;

import a.bw;
import a.dh;

import android.view.View;

/**
 * Emits the tapped view once to the subscriber, feeding the click throttle in onTouch.
 */
class ViewOnSubscribe implements bw {
    final SuspensionWindow window;
    final View view;

    ViewOnSubscribe(SuspensionWindow window, View view) {
        this.window = window;
        this.view = view;
    }

    public void emitView(dh<? super View> subscriber) {
        subscriber.onNext(this.view);
    }

    @Override
    public void call(Object o) {
        emitView((dh) o);
    }
}
