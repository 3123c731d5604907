/*
 * Subscribes the source on a newly created thread and moves both emissions and unsubscription to
 * the Android main thread; call casts its argument to Observable and delegates to transform.
 */
package com.selterix.android.util;

final class ComputationMainTransformer implements rx.Observable.Transformer {

    public rx.Observable transform(rx.Observable observables) {
        return observables.subscribeOn(rx.schedulers.Schedulers.newThread())
            .unsubscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Object call(Object o) {
        return transform((rx.Observable) o);
    }
}
