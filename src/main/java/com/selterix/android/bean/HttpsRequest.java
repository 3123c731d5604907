package com.selterix.android.bean;

import android.os.Build;

import com.selterix.android.ApiConstants;
import com.selterix.android.AppConfig;
import com.selterix.android.util.LoginUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.JsonUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the JSON bodies of the store and authorisation requests. Each body names its request in
 * "method" and carries the app version; the callers serialize it with JsonUtils. A null value is
 * left out of the JSON.
 */
public class HttpsRequest {

    private static Map<String, Object> request(String method) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("method", method);
        body.put("version", AppConfig.VERSION_NAME);
        return body;
    }

    /**
     * The store scripts of one kind (the app list of the find tab); token goes into the body.
     */
    public static Map<String, Object> scriptlist(int type, String token) {
        Map<String, Object> body = request("scriptlist");
        body.put("type", type);
        body.put("token", token);
        return body;
    }

    /**
     * Asks for the authorisation of one store script, with the version id and the code the user
     * entered; android is the caller's flag, passed on unchanged.
     */
    public static Map<String, Object> scriptAuthorization(int scriptId, String accNum, String pwd, boolean android) {
        Map<String, Object> body = request("scriptAuthorization");
        body.put("scriptId", scriptId);
        body.put("accNum", accNum);
        body.put("pwd", pwd);
        body.put("android", android);
        return body;
    }

    /**
     * The packages the store has scripts for.
     */
    public static Map<String, Object> nativeApp(String token) {
        Map<String, Object> body = request("nativeApp");
        body.put("token", token);
        return body;
    }

    /**
     * One page of a store ranking (rankType may be null for the default list).
     */
    public static Map<String, Object> scriptRank(int page, String rankType) {
        Map<String, Object> body = request("scriptRank");
        body.put("page", page);
        body.put("rankType", rankType);
        return body;
    }

    /**
     * One page of the store scripts matching keyword.
     */
    public static Map<String, Object> searchTsp(int page, String keyword) {
        Map<String, Object> body = request("searchTsp");
        body.put("page", page);
        body.put("keyword", keyword);
        return body;
    }

    /**
     * The hot search keywords.
     */
    public static Map<String, Object> queryHotkey(String keyword) {
        Map<String, Object> body = request("queryHotkey");
        body.put("keyword", keyword);
        return body;
    }

    /**
     * The authorisation of every listed store script for the session user.
     */
    public static Map<String, Object> scriptsAuth(List<Integer> scriptIdList) {
        Map<String, Object> body = request("scriptsAuth");
        body.put("scripts", scriptIdList);
        return body;
    }

    public static Map<String, Object> deviceRsakey() {
        return request("deviceRsakey");
    }

    /**
     * The update information of this app.
     */
    public static Map<String, Object> checkUpdate() {
        Map<String, Object> body = request("checkUpdate");
        body.put("os", "android");
        body.put("versionCode", AppConfig.VERSION_CODE);
        return body;
    }

    /**
     * The request goes without headers, so the device id and the session token travel in the body.
     */
    public static Map<String, Object> checkAuthDevice() {
        Map<String, Object> body = request("checkAuthDevice");
        body.put("sysId", ConfigStore.getInstance().getString(ApiConstants.DEVICE_ID_KEY, ApiConstants.DEVICE_SIGNATURE));
        body.put("token", LoginUtils.getToken());
        return body;
    }

    /**
     * The start log: app version and channel, and the device model and Android version. Already
     * JSON, as the log request sends it as it is.
     */
    public static String startLog() {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("version", AppConfig.VERSION_NAME);
        body.put("channel", AppConfig.CHANNEL);
        body.put("brand", Build.BRAND);
        body.put("model", Build.MODEL);
        body.put("sdk", Build.VERSION.SDK_INT);
        return JsonUtils.toJson(body);
    }
}
