/*
 * Handles callbacks from the WeChat Open SDK. onCreate and onNewIntent both pass the current
 * intent to IWXAPI.handleIntent with this activity as the handler, so the SDK calls back into
 * onReq or onResp. In onResp, the error code picks a string resource id that is only logged. On
 * success, the authorization code is first posted on the default EventBus as a SendMsgEvent, and
 * then cancel makes the window transparent and finishes with no transition animation.
 */
package com.selterix.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selterix.android.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selterix.android.bean.SendMsgEvent;
import com.selterix.baselib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Responses arrive through onReq and onResp of IWXAPIEventHandler. Every response path ends in cancel, which
 * closes this activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Assigned in onCreate. onNewIntent can only reach an instance that was already created, so it
     * reads this field without a null check.
     */
    private IWXAPI wxApi;
    private String logTag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is registered right after the API object is built, so the SDK has it before
        // handleIntent dispatches the launching intent.
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        wxApi.registerApp(APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls return this intent rather
        // than the one that first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        LogUtils.e(logTag, "微信登录 从微信返回 : " + baseReq.getType());
        // Only types 3 and 4 are acted on. Type 4 is cast to ShowMessageFromWX.Req, so any other class with that type
        // throws ClassCastException.
        switch (baseReq.getType()) {
            case 3:
                onRequestDone();
                break;

            case 4:
                handleAuthResponse((ShowMessageFromWX.Req) baseReq);
                break;

            default:
                break;
        }
        LogUtils.e(logTag, "onReq ");
    }

    private void handleAuthResponse(ShowMessageFromWX.Req req) {

    }

    private void onRequestDone() {

    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        // 结果对应的字符串资源 id，仅用于日志输出
        int result = 0;
        LogUtils.e(logTag, "微信登录 WeChar onResp code = " + baseResp.errCode + " str = " + baseResp.errStr);
        // Error code 0 is the success path. The codes -4 and -2 select the denied and cancelled
        // resources, and any other value falls to the unknown resource; for example, -2 logs the
        // id of wx_result_cancelled and then closes.
        switch (baseResp.errCode) {
            case -4:
                result = R.string.wx_result_denied;
                LogUtils.e(logTag, "微信登录 result = " + result);
                cancel(null);
                break;
            case 0:
                // If a success response is not a SendAuth.Resp, this cast throws
                // ClassCastException, so the event is not posted and cancel is not reached.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                if (resp != null) {
                    result = R.string.wx_result_success;
                    String code = resp.code;
                    LogUtils.e(logTag, "微信登录 code = " + code);
                    LogUtils.e(logTag, "微信登录 result = " + result);
                    // The event is posted before cancel so that subscribers receive the code while
                    // this activity is still alive; the first argument, 1, is passed as it stands.
                    EventBus.getDefault().post(new SendMsgEvent(1, code));
                    cancel(null);
                }
                break;
            case -2:
                result = R.string.wx_result_cancelled;
                LogUtils.e(logTag, "微信登录 result = " + result);
                cancel(null);
                break;
            default:
                result = R.string.wx_result_unknown;
                LogUtils.e(logTag, "微信登录 result = " + result);
                cancel(null);
                break;
        }
    }

    /**
     * The View argument is never read, and every call in onResp passes null.
     */
    public void cancel(View v) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 替换窗口标志并将窗口设为完全透明后关闭
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.alpha = 0.0f;
        window.setAttributes(params);
        LogUtils.e(logTag, "微信登录 退出微信activity 419");
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 to overridePendingTransition right after super.finish suppresses the exit
        // animation, which keeps the transparent window from flashing as it closes.
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Suppresses the transition a second time in case the activity is destroyed without going
        // through finish.
        this.overridePendingTransition(0, 0);
    }
}
