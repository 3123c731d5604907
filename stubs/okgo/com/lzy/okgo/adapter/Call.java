// Replacement for the unserved OkGo library, written from the app's callers.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

/**
 * A prepared request. Each execute sends it anew, on the calling thread.
 */
public interface Call<T> {
    Response<T> execute();
}
