/*
 * Builds the app's HTTP calls to several back-end services through OkGo, and each method returns
 * an RxJava 1 Observable made by the ObservableBody adapter. Most calls attach the device id from
 * ConfigStore as a sysId header and the login token from LoginUtils. Both values are read when the
 * method is called, not when the Observable is subscribed to. Typed replies go through
 * TypedJsonConverter, which is given either a bean class or a Type from a helper class, while the
 * encrypt=true auth calls use StringConvert and return the raw body text. No state is kept between
 * calls, and callers reach the shared instance through getInstance.
 */
package com.selterix.android.util;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.adapter.ObservableBody;
import com.selterix.android.ApiConstants;
import com.selterix.android.AppApplication;
import com.selterix.android.bean.AppScriptInfoBean;
import com.selterix.android.bean.BackupData;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.CloudScriptListBean;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.bean.HttpsRequest;
import com.selterix.android.bean.JsonScriptDownBean;
import com.selterix.android.bean.JsonVerifyInquire;
import com.selterix.android.bean.KeyBinding;
import com.selterix.android.bean.LocalAppMatchBean;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.bean.PluginInfoBean;
import com.selterix.android.bean.ScriptBannerBean;
import com.selterix.android.bean.SendCodeBean;
import com.selterix.android.bean.ShareManageListBean;
import com.selterix.android.bean.TSPDownloadBean;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields, and each method builds a fresh request, so one instance can serve every caller.
 */
public class AccountApi {

    /**
     * Returns the instance held in AccountApiHolder.INSTANCE. The constructor is package-private,
     * so code in this package can still create its own instances.
     */
    public static AccountApi getInstance() {
        return AccountApiHolder.INSTANCE;
    }

    AccountApi() {
    }

    /**
     * Posts a JSON body built by HttpsRequest.scriptlist from type and token to the unencrypted
     * auth endpoint. The token argument goes into the body while the header takes
     * LoginUtils.getToken(), so the two differ if the caller passes another token. The reply is
     * parsed straight into AppScriptInfoBean.
     */
    public rx.Observable<AppScriptInfoBean> getScriptList(int type, String token) {
        String json = JsonUtils.toJson(HttpsRequest.scriptlist(type, token));
        return OkGo.<AppScriptInfoBean>post("https://storeauth.scriptstore.example/api/auth?encrypt=false")
                .headers("token", LoginUtils.getToken())
                .upJson(json)
                .converter(new TypedJsonConverter<>(AppScriptInfoBean.class))
                        .adapt(new ObservableBody<>());
    }

    /**
     * Sends the script id, account number, password and android flag as JSON built by
     * HttpsRequest.scriptAuthorization to the ad-auth endpoint with encrypt=true in its query.
     * StringConvert hands the body back unparsed, so the caller has to decode it.
     */
    public rx.Observable<String> getScriptAuthorization(int scriptId, String accNum, String pwd, boolean android) {

        return OkGo.<String>post("https://storeauth.scriptstore.example/api/ad-auth?encrypt=true")
                .headers("sysId", ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .headers("token", LoginUtils.getToken())
                .upJson(JsonUtils.toJson(HttpsRequest.scriptAuthorization(scriptId, accNum, pwd, android)))
                .converter(new StringConvert())
                .adapt(new ObservableBody<>());

    }

    /**
     * Uses the same endpoint and headers as getScriptList, but the body comes from
     * HttpsRequest.nativeApp and the reply parses into LocalAppMatchBean.
     */
    public rx.Observable<LocalAppMatchBean> getNativeAppMatch(String token) {
        String json = JsonUtils.toJson(HttpsRequest.nativeApp(token));
        return OkGo.<LocalAppMatchBean>post("https://storeauth.scriptstore.example/api/auth?encrypt=false")
                .headers("token", LoginUtils.getToken())
                .upJson(json)
                .converter(new TypedJsonConverter<>(LocalAppMatchBean.class))
                .adapt(new ObservableBody<>());
    }

    /**
     * Generic entry for the pay auth endpoint, where the caller supplies both the finished JSON
     * string and the converter, so T is whatever that converter yields. Only the sysId header is
     * sent, with no token.
     */
    public <T>  rx.Observable<T> requestAuth(String data, TypedJsonConverter<T> typedJsonConverter) {
        return OkGo.<T>post("https://pay.scriptstore.example/pay/api/a-auth")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .upJson(data)
                .converter(typedJsonConverter)
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends id and mid as form parameters with the sysId and token headers. The converter gets its
     * Type from ExitMarketsType, and the method returns raw BaseData, so callers get no
     * compile-time payload type.
     */
    public rx.Observable<BaseData> getExitMarkets(String id, String mid) {
        return OkGo.<BaseData>post("https://client-account.scriptstore.example/client-api/exit-markets")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .headers("token", LoginUtils.getToken())
                .params("id", id)
                .params("mid", mid)
                .converter(new TypedJsonConverter<>(new ExitMarketsType(this).getType()))
                .adapt(new ObservableBody<>());
    }


    /**
     * Requests a verification code for accNum in the given scenes. The device id goes out twice,
     * as the sysId header and as a sysId form field, and the token comes from the argument rather
     * than LoginUtils.
     */
    public rx.Observable<BaseData<SendCodeBean>> sendCode(String token, String scenes, String accNum) {
        String sysId = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);
        return OkGo.<BaseData<SendCodeBean>>post("https://client-account.scriptstore.example/client-api/send-code")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("sysId", sysId)
                .params("token", token)
                .params("scenes", scenes)
                .params("accNum", accNum)
                .converter(new TypedJsonConverter<>(new SendCodeType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends the new password, its confirmation, the account number and the code, with sysId as
     * both a header and a field. No token is attached.
     */
    public rx.Observable<BaseData<SendCodeBean>> forgotPassword(String accNum, String pwd, String confPwd, String code) {
        String sysId = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);
        return OkGo.<BaseData<SendCodeBean>>post("https://client-account.scriptstore.example/client-api/forgot-pwd")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("sysId", sysId)
                .params("pwd", pwd)
                .params("confirmPwd", confPwd)
                .params("accNum", accNum)
                .params("code", code)
                .converter(new TypedJsonConverter<>(new ForgotPwdType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Device, os and resource go as headers, while the LoginUtils token, phone, wxid and isfirst
     * go as form fields next to sysId. isFirst is a String here and is passed through exactly as
     * given.
     */
    public rx.Observable<BaseData<LoginWXBean>> bindPhone(String device, String os, String resource, String wxid, String isFirst, String phone) {
        String sysId = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);
        return OkGo.<BaseData<LoginWXBean>>post("https://client-account.scriptstore.example/client-api/user-bind-phone")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .headers("device", device)
                .headers("os", os)
                .headers("resource", resource)
                .params("token", LoginUtils.getToken())
                .params("sysId", sysId)
                .params("phone", phone)
                .params("wxid", wxid)
                .params("isfirst",isFirst)
                .converter(new TypedJsonConverter<>(new BindPhoneType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Both branches post to the same login endpoint and carry sysId, pwd, accNum and ismerge. The
     * plain branch adds isEmpty, while the other adds wxid, accesstoken and isfirst and drops
     * isEmpty. For example, wxid "w1" with isFirst "" still takes the plain branch, because either
     * value being null or empty is enough, and accessToken is then not sent.
     */
    public rx.Observable<BaseData<LoginWXBean>> login(String accNum, String pwd, String wxid, String isFirst, boolean isEmpty, String accessToken, boolean isMerge) {
        String sysId = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);

        // Without a WeChat id the plain account login is sent; otherwise the WeChat data goes along
        if (TextUtils.isEmpty(wxid) || TextUtils.isEmpty(isFirst)) {
            // Parsed with the Type from LoginEmptyType, while the other branch uses
            // LoginAccountType, though both declare BaseData<LoginWXBean>.
            return OkGo.<BaseData<LoginWXBean>>post("https://client-account.scriptstore.example/client-api/login")
                    .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                    .params("sysId", sysId)
                    .params("pwd", pwd)
                    .params("isEmpty", isEmpty)
                    .params("ismerge", isMerge)
                    .params("accNum", accNum)
                    .converter(new TypedJsonConverter<>(new LoginEmptyType(this).getType()))
                    .adapt(new ObservableBody<>());

        } else {
            return OkGo.<BaseData<LoginWXBean>>post("https://client-account.scriptstore.example/client-api/login")
                    .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                    .params("sysId", sysId)
                    .params("pwd", pwd)
                    .params("accNum", accNum)
                    .params("ismerge", isMerge)
                    .params("wxid", wxid)
                    .params("accesstoken", accessToken)
                    .params("isfirst",isFirst)
                    .converter(new TypedJsonConverter<>(new LoginAccountType(this).getType()))
                    .adapt(new ObservableBody<>());
        }
    }

    /**
     * A GET with os fixed at 10 in the query and only the sysId header attached. No token is sent.
     */
    public rx.Observable<ScriptBannerBean> getScrollBanners() {
        return OkGo.<ScriptBannerBean>get("https://storeauth.scriptstore.example/api/scroll-charts?os=10")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .converter(new TypedJsonConverter<>(ScriptBannerBean.class))
                .adapt(new ObservableBody<>());
    }

    /**
     * Fetches from a URL supplied by the caller and adds the LoginUtils token as a request
     * parameter, which OkGo puts into the query string for a GET. The reply is parsed into
     * JsonScriptDownBean.
     */
    public rx.Observable<JsonScriptDownBean> getScriptDownload(String url) {
        return OkGo.<JsonScriptDownBean>get(url)
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("token", LoginUtils.getToken())
                .converter(new TypedJsonConverter<>(JsonScriptDownBean.class))
                .adapt(new ObservableBody<>());
    }

    /**
     * Lists cloud entries page by page, with the sysId and token headers attached.
     */
    public rx.Observable<BaseData<CloudScriptListBean>> getCloudScripts(boolean isScript, int pageNum) {
        // isScript selects type 0, otherwise type 1, and pageNum fills page. For example, isScript
        // false and pageNum 2 give type=1&page=2 in the query.
        return OkGo.<BaseData<CloudScriptListBean>>get(String.format(Locale.getDefault(), "https://client-account.scriptstore.example/client-api/scripts?type=%s&page=%d", isScript ? "0" : "1", pageNum))
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .headers("token", LoginUtils.getToken())
                .converter(new TypedJsonConverter<>(new CloudScriptsType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Fetches the markets list with the sysId and token headers and no parameters. The reply is
     * parsed through the MarketsType Type into BaseData<ShareManageListBean>.
     */
    public rx.Observable<BaseData<ShareManageListBean>> getMarkets() {

        return OkGo.<BaseData<ShareManageListBean>>get("https://client-account.scriptstore.example/client-api/markets")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .headers("token", LoginUtils.getToken())
                .converter(new TypedJsonConverter<>(new MarketsType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * This uses the token argument, not LoginUtils, for both the header and the parameter.
     * That lets a freshly issued token be checked before it is stored.
     */
    public rx.Observable<BaseData<LoginWXBean>> getUserInfo(String token) {

        // Parsed into the same BaseData<LoginWXBean> shape the login calls return, through the
        // Type from UserInfoType.
        return OkGo.<BaseData<LoginWXBean>>post("https://client-account.scriptstore.example/client-api/get-user-info")
                .headers("token", token)
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("token", token)
                .converter(new TypedJsonConverter<>(new UserInfoType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * The result of HttpsRequest.startLog() is passed straight to upJson without the
     * JsonUtils.toJson step the other calls use, so it is sent as the body just as it is. The
     * reply comes back as plain text.
     */
    public rx.Observable<String> uploadStartLog() {
        return OkGo.<String>post("https://log.scriptstore.example/client_start/start.php")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .upJson(HttpsRequest.startLog())
                .converter(new StringConvert())
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends the password and the LoginUtils token as form fields. The result is raw BaseData,
     * parsed through ResetAccType.
     */
    public rx.Observable<BaseData> resetAccount(String pwd) {

        return OkGo.<BaseData>post("https://client-account.scriptstore.example/client-api/reset-acc")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("pwd",pwd)
                .params("token", LoginUtils.getToken())
                .converter(new TypedJsonConverter<>(new ResetAccType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Posts with no body and only the sysId header, and returns the reply text unchanged.
     */
    public rx.Observable<String> heartbeat() {

        return OkGo.<String>post("https://storeauth.scriptstore.example/api/heartbeat")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .converter(new StringConvert())
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends only the code as a form field beside the sysId header, and parses the reply into
     * BaseData<LoginWXBean>.
     */
    public rx.Observable<BaseData<LoginWXBean>>checkWxAccountNum(String code) {

        return OkGo.<BaseData<LoginWXBean>>post("https://client-account.scriptstore.example/client-api/wx-check-acc-num")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("code",code)
                .converter(new TypedJsonConverter<>(new WxCheckAccNumType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends accNum and pwd as form fields. Unlike login, no sysId form field is added, only the
     * header.
     */
    public rx.Observable<BaseData<LoginWXBean>>checkAccountNum(String accNum,String pwd) {
        return OkGo.<BaseData<LoginWXBean>>post("https://client-account.scriptstore.example/client-api/check-acc-num")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("pwd",pwd)
                .params("accNum",accNum)
                .converter(new TypedJsonConverter<>(new CheckAccNumType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Checks a code for accNum and scenes, taking the token from LoginUtils rather than from an
     * argument. sysId is sent both as a header and as a field.
     */
    public rx.Observable<BaseData>verifyCode(String accNum,String scenes,String code) {
        String sysId = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);
        return OkGo.<BaseData>post("https://client-account.scriptstore.example/client-api/verify-code")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("sysId",sysId)
                .params("code",code)
                .params("token", LoginUtils.getToken())
                .params("scenes",scenes)
                .params("accNum",accNum)
                .converter(new TypedJsonConverter<>(new VerifyCodeType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends the old, confirmed and new passwords with the caller's token as form fields, plus
     * sysId as both a header and a field.
     */
    public rx.Observable<BaseData<SendCodeBean>>updatePassword(String token, String oldPwd, String confirmPwd, String newPwd) {
        String sysId = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);

        return OkGo.<BaseData<SendCodeBean>>post("https://client-account.scriptstore.example/client-api/update-pwd")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("sysId",sysId)
                .params("oldPwd",oldPwd)
                .params("confirmPwd",confirmPwd)
                .params("newPwd",newPwd)
                .params("token", token)
                .converter(new TypedJsonConverter<>(new UpdatePwdType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Posts the JSON from HttpsRequest.deviceRsakey() to the encrypted ad-auth endpoint. This call
     * sets the token header but no sysId header, and it returns the reply text unparsed.
     */
    public rx.Observable<String> getDeviceRsaKey() {

        String json = JsonUtils.toJson(HttpsRequest.deviceRsakey());
        return OkGo.<String>post("https://storeauth.scriptstore.example/api/ad-auth?encrypt=true")
                .headers("token", LoginUtils.getToken())
                .upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableBody<>());


    }
    /**
     * Posts JSON the caller has already built, with the sysId and token headers, to the encrypted
     * auth endpoint and returns the raw text. uploadAuthData builds the identical request.
     */
    public rx.Observable<String> postDeviceAuth(String json) {

        return OkGo.<String>post("https://storeauth.scriptstore.example/api/auth?encrypt=true")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .headers("token", LoginUtils.getToken())
                .upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableBody<>());


    }

    /**
     * Sends code and usertoken along with the device id. Here, as in unbindWechat and wechatLogin,
     * the form key is the lowercase sysid, while the header stays sysId.
     */
    public rx.Observable<BaseData<LoginWXBean>> bindWechat(String code, String usertoken) {
        String sysId = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);

        return OkGo.<BaseData<LoginWXBean>>post("https://client-account.scriptstore.example/client-api/user-bind-wechat")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("sysid", sysId)
                .params("code", code)
                .params("usertoken", usertoken)
                .converter(new TypedJsonConverter<>(new UserBindWechatType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends wxid and usertoken, with usertoken taken from the caller rather than from LoginUtils.
     */
    public rx.Observable<BaseData<LoginWXBean>> unbindWechat(String wxid, String usertoken) {
        String sysId = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);

        return OkGo.<BaseData<LoginWXBean>>post("https://client-account.scriptstore.example/client-api/unbind-wechat")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("sysid", sysId)
                .params("wxid", wxid)
                .params("usertoken", usertoken)
                .converter(new TypedJsonConverter<>(new UnbindWechatType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * isEmpty and ismerge are passed to OkGo as boolean form values. The token field is spelled
     * accessToken here, while login sends accesstoken.
     */
    public rx.Observable<BaseData<LoginWXBean>> wechatLogin(boolean isEmpty, String wxid, String accessToken, boolean isMerge) {
        String sysId = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);

        return OkGo.<BaseData<LoginWXBean>>post("https://client-account.scriptstore.example/client-api/wechat-login")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("sysid", sysId)
                .params("isEmpty", isEmpty)
                .params("wxid", wxid)
                .params("accessToken", accessToken)
                .params("ismerge", isMerge)
                .converter(new TypedJsonConverter<>(new WechatLoginType(this).getType()))
                .adapt(new ObservableBody<>());
    }



    /**
     * Identical to postDeviceAuth in endpoint, headers and body handling.
     */
    public rx.Observable<String> uploadAuthData(String json) {

        return OkGo.<String>post("https://storeauth.scriptstore.example/api/auth?encrypt=true")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .headers("token", LoginUtils.getToken())
                .upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableBody<>());
    }

    /**
     * Collects the script ids from infoList, skipping any equal to -1, and posts them in a body
     * built by HttpsRequest.scriptsAuth. For ids 5, -1 and 9 the list sent is [5, 9]. An empty or
     * all -1 input still sends a request with an empty list, and a null infoList throws
     * NullPointerException in the loop.
     */
    public rx.Observable<String> checkScriptsAuth(List<Data_AllScriptInfo> infoList) {
        List<Integer> scriptIdList = new ArrayList<>();
        for (Data_AllScriptInfo info: infoList){
            if(info.getScriptId() != -1){
                scriptIdList.add(info.getScriptId());
            }
        }
        String json = JsonUtils.toJson(HttpsRequest.scriptsAuth(scriptIdList));
        // The reply is returned as raw text, like the other encrypt=true calls.
        return OkGo.<String>post("https://storeauth.scriptstore.example/api/ad-auth?encrypt=true")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .headers("token", LoginUtils.getToken())
                .upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableBody<>());
    }

    /**
     * Posts the JSON from HttpsRequest.checkUpdate with only sysId and no token. The reply is
     * parsed into JsonVerifyInquire through CheckUpdateConverter, which receives this instance.
     */
    public rx.Observable<JsonVerifyInquire> checkUpdate() {
        String json = JsonUtils.toJson(HttpsRequest.checkUpdate());

        return OkGo.<JsonVerifyInquire>post("https://storeauth.scriptstore.example/api/auth?encrypt=true")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .upJson(json)
                .converter(new CheckUpdateConverter(this))
                .adapt(new ObservableBody<>());
    }

    /**
     * A GET with os fixed at 10. The Type from UpgradeSoType lets the converter build a BaseData
     * holding a List of PluginInfoBean.
     */
    public rx.Observable<BaseData<List<PluginInfoBean>>> getPluginList() {
        return OkGo.<BaseData<List<PluginInfoBean>>>get("https://upgrade.scriptstore.example/upgrade/so?os=10")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .converter(new TypedJsonConverter<>(new UpgradeSoType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * removeAllHeaders clears the headers already on the request, so no sysId or token header is
     * sent. The token, the key and the device id travel as form fields instead, with the device id
     * under the name device.
     */
    public rx.Observable<BaseData<KeyBinding>> getKeyBinding(String key) {

        return OkGo.<BaseData<KeyBinding>>post("https://pay.scriptstore.example/pay/android-auth/key-binding")
                .removeAllHeaders()
                .params("token", LoginUtils.getToken())
                .params("key", key)
                .params("device", ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .converter(new TypedJsonConverter<>(new KeyBindingType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends the LoginUtils token as a form field and parses the reply into BaseData<BackupData>.
     */
    public rx.Observable<BaseData<BackupData>>getBackupData() {

        return OkGo.<BaseData<BackupData>>post("https://client-account.scriptstore.example/client-api/get-backup-data")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("token", LoginUtils.getToken())
                .converter(new TypedJsonConverter<>(new BackupDataType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Same request shape as getBackupData but sent to the delete endpoint, and it returns raw
     * BaseData.
     */
    public rx.Observable<BaseData>deleteBackupData() {

        return OkGo.<BaseData>post("https://client-account.scriptstore.example/client-api/del-backup-data")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("token", LoginUtils.getToken())
                .converter(new TypedJsonConverter<>(new DelBackupType(this).getType()))
                .adapt(new ObservableBody<>());
    }


    /**
     * Serialises AppApplication.sharedValues to JSON when the method is called and sends that
     * string as the data form field, so later changes to sharedValues need a new call.
     */
    public rx.Observable<BaseData<TSPDownloadBean>> getDownloadUrl() {
        String data = JsonUtils.toJson(AppApplication.sharedValues);

        return OkGo.<BaseData<TSPDownloadBean>>post("https://client-account.scriptstore.example/client-api/get-download-url")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("token", LoginUtils.getToken())
                .params("data", data)
                .converter(new TypedJsonConverter<>(new DownloadUrlType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends the token and the device id both as headers and as form fields, each read again from
     * LoginUtils and ConfigStore.
     */
    public rx.Observable<BaseData<LoginWXBean>> loginVipCheck() {

        return OkGo.<BaseData<LoginWXBean>>post("https://client-account.scriptstore.example/client-api/login-vip-check")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .headers("token", LoginUtils.getToken())
                .params("token", LoginUtils.getToken())
                .params("sysId", ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .converter(new TypedJsonConverter<>(new LoginVipCheckType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends only the LoginUtils token as a form field beside the sysId header.
     */
    public rx.Observable<BaseData<LoginWXBean>> checkDevice() {

        return OkGo.<BaseData<LoginWXBean>>post("https://client-account.scriptstore.example/client-api/check-device")
                .headers("sysId",ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE))
                .params("token", LoginUtils.getToken())
                .converter(new TypedJsonConverter<>(new CheckDeviceType(this).getType()))
                .adapt(new ObservableBody<>());
    }

    /**
     * Posts the JSON from HttpsRequest.checkAuthDevice to auth3 after removeAllHeaders, so neither
     * sysId nor token is attached. The result is raw BaseData parsed through TsAuthType.
     */
    public rx.Observable<BaseData> checkAuthDevice() {
        String json = JsonUtils.toJson(HttpsRequest.checkAuthDevice());
        return OkGo.<BaseData>post("https://storeauth.scriptstore.example/api/auth3")
                .removeAllHeaders()
                .upJson(json)
                .converter(new TypedJsonConverter<>(new TsAuthType(this).getType()))
                .adapt(new ObservableBody<>());
    }

}
