// Replacement for the unserved OkGo library, written from the app's callers.
package com.lzy.okgo.adapter;

/**
 * Turns a prepared request into another form, such as an rx.Observable.
 */
public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
