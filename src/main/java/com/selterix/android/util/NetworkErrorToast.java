/*
 * Turns a request failure into a short toast chosen by exception type; a null context, or any type
 * not listed, shows nothing.
 */
package com.selterix.android.util;

import android.content.Context;
import android.widget.Toast;

import com.selterix.android.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NetworkErrorToast {
    public static void showNetworkError(Throwable throwable, Context context) {
        if (context != null) {
            // An unknown host and a refused connection share one message.
            if ((throwable instanceof UnknownHostException) || (throwable instanceof ConnectException)) {
                Toast.makeText(context, R.string.network_can_not_used, Toast.LENGTH_SHORT).show();
            } else if (throwable instanceof SocketTimeoutException) {
                Toast.makeText(context, R.string.connection_timeout, Toast.LENGTH_SHORT).show();
            } else if (throwable instanceof com.lzy.okgo.exception.HttpException) {
                // OkGo's HttpException and StorageException each map to their own resource string.
                Toast.makeText(context, R.string.load_cache_not_found, Toast.LENGTH_SHORT).show();
            } else if (throwable instanceof com.lzy.okgo.exception.StorageException) {
                Toast.makeText(context, R.string.load_cache_has_changed, Toast.LENGTH_SHORT).show();
            } else if (throwable instanceof IllegalStateException) {
                // This is the only branch that shows the exception's raw message, prefixed with
                // "error :".
                Toast.makeText(context, "error :" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
