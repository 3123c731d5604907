// Replacement for the unserved OkGo library, written from the app's callers.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * A request being built: URL, headers (starting from OkGo's common headers), parameters, tag and
 * converter. R is the concrete request type, so each setter chains.
 *
 * When the system property server.url is set (for example http://127.0.0.1:8765), the request is
 * sent to that base URL with its own path and query; otherwise to the URL it was made with.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
        headers.putAll(OkGo.getInstance().getCommonHeaders().headersMap);
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R removeHeader(String key) {
        headers.remove(key);
        return (R) this;
    }

    public R removeAllHeaders() {
        headers.clear();
        return (R) this;
    }

    /** A null value is left out. */
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** The request as the adapter's type; ObservableBody gives an rx.Observable of the body. */
    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new Call<T>() {
            @Override
            public Response<T> execute() {
                return send(converter);
            }
        });
    }

    /**
     * Sends the request off the main thread. The callback converts the body there and hears of
     * the outcome on the main thread.
     */
    public void execute(final Callback<T> callback) {
        OkGo.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = send(callback);
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                        callback.onFinish();
                    }
                });
            }
        });
    }

    /**
     * Sends the request on this thread, retrying I/O failures OkGo's retry count times, and
     * converts a 2xx body. A non-2xx status ends in an HttpException.
     */
    protected Response<T> send(Converter<T> converter) {
        okhttp3.Response raw = null;
        try {
            for (int attempt = 0; raw == null; attempt++) {
                try {
                    raw = getRawCall().execute();
                } catch (IOException e) {
                    if (attempt >= OkGo.getInstance().getRetryCount()) {
                        throw e;
                    }
                }
            }
            if (!raw.isSuccessful()) {
                throw new HttpException(raw.code(), raw.message());
            }
            return Response.success(converter.convertResponse(raw));
        } catch (Throwable e) {
            return Response.error(e);
        } finally {
            if (raw != null) {
                raw.close();
            }
        }
    }

    /** A new OkHttp call for this request, through OkGo's client. */
    public okhttp3.Call getRawCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(builder, targetUrl()));
    }

    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder, HttpUrl url);

    private HttpUrl targetUrl() {
        HttpUrl target = HttpUrl.get(url);
        String base = System.getProperty("server.url");
        if (base != null && !base.isEmpty()) {
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            String query = target.encodedQuery();
            target = HttpUrl.get(base + target.encodedPath() + (query == null ? "" : "?" + query));
        }
        return target;
    }
}
