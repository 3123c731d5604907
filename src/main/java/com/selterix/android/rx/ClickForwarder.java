/*
 * Passes each clicked view to the owning ClickObservable's current subscriber, which call must
 * have set first.
 */
package com.selterix.android.rx;

import android.view.View;

class ClickForwarder implements View.OnClickListener {

  final ClickObservable owner;

  ClickForwarder(ClickObservable owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.subscriber.onNext(v);
  }
}
