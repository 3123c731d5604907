// Replacement for the unserved OkGo library, written from the app's callers.
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

/**
 * The body as a string, decoded with the response's charset (UTF-8 when none is given).
 */
public class StringConvert implements Converter<String> {
    public StringConvert() {
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
