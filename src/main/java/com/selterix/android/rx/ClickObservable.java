/*
 * Turns clicks on one view into an RxJava stream: the constructor installs a ClickForwarder at
 * once, and each subscription replaces the single stored subscriber.
 */
package com.selterix.android.rx;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import android.view.View;

public class ClickObservable implements OnSubscribe<View> {

  Subscriber<? super View> subscriber;

  public ClickObservable(View view){
    view.setOnClickListener(new ClickForwarder(this));
  }

  public void setSubscriber(Subscriber<? super View> subscriber) {
    this.subscriber = subscriber;
  }

  @Override public void call(Subscriber<? super View> subscriber) {
    setSubscriber(subscriber);
  }
}
