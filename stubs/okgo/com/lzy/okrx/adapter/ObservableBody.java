// Replacement for the unserved okrx library (OkGo for RxJava 1), written from the app's callers.
package com.lzy.okrx.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * A cold Observable of the converted body: each subscription sends the request on the
 * subscribing thread, then emits the body and completes, or fails with the request's exception
 * (an HttpException for a non-2xx status).
 */
public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {
    @Override
    public Observable<T> adapt(final Call<T> call) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                Response<T> response = call.execute();
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    subscriber.onError(response.getException());
                    return;
                }
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            }
        });
    }
}
