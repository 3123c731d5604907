package com.selterix.android.rx;

import a.bw;
import a.dh;

import android.view.View;

/**
 * Turns clicks on one view into a stream: the listener is installed in the constructor, and the
 * subscriber is only stored when call runs.
 */
public class ClickObservable implements bw<View> {

  /**
   * Only the latest subscriber is kept; a second call replaces the first.
   */
  dh<? super View> subscriber;

  public ClickObservable(View view){
    view.setOnClickListener(new ClickForwarder(this));
  }

  public void setSubscriber(dh<? super View> subscriber) {
    this.subscriber = subscriber;
  }

  @Override public void call(dh<? super View> subscriber) {
    setSubscriber(subscriber);
  }
}
