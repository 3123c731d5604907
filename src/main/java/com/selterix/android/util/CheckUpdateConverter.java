package com.selterix.android.util;

import com.lzy.okgo.convert.Converter;
import com.selterix.android.bean.JsonVerifyInquire;
import com.selterix.baselib.utils.JsonUtils;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the update-check reply, the encrypted envelope that the callers decrypt with the device
 * id. An empty body gives null.
 */
final class CheckUpdateConverter implements Converter<JsonVerifyInquire> {
    final AccountApi api;

    CheckUpdateConverter(AccountApi api) {
        this.api = api;
    }

    @Override
    public JsonVerifyInquire convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return JsonUtils.fromJson(body.string(), JsonVerifyInquire.class);
        } finally {
            response.close();
        }
    }
}
