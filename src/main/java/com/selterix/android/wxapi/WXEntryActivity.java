package com.selterix.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.b.b.h.i;
import com.tencent.b.b.h.n;
import com.tencent.b.b.j.a_2;
import com.tencent.b.b.j.b;
import com.tencent.b.b.j.e;
import com.selterix.android.bean.SendMsgEvent;
import com.selterix.baselib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Responses arrive through the two a overloads of b. Every response path ends in cancel, which
 * closes this activity.
 */
public class WXEntryActivity extends Activity implements b {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private a_2 wxApi;
    private String logTag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = e.a(this, APP_ID, false);
        wxApi.a(APP_ID);
        // The launching intent is handed over here, and onNewIntent hands over each later intent
        // the same way.
        wxApi.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Calling setIntent makes getIntent return the newest intent rather than the one from
        // onCreate.
        setIntent(intent);
        wxApi.a(intent, this);
    }

    @Override
    public void a(com.tencent.b.b.f.a_2 baseReq) {
        LogUtils.e(logTag, "微信登录 从微信返回 : " + baseReq.a());
        // Only types 3 and 4 are acted on. Type 4 is cast to n, so any other class with that type
        // throws ClassCastException.
        switch (baseReq.a()) {
            case 3:
                onRequestDone();
                break;

            case 4:
                handleAuthResponse((n) baseReq);
                break;

            default:
                break;
        }
        LogUtils.e(logTag, "onReq ");
    }

    private void handleAuthResponse(n req) {

    }

    private void onRequestDone() {

    }

    @Override
    public void a(com.tencent.b.b.f.b baseResp) {
        // 结果对应的字符串资源 id，仅用于日志输出
        int result = 0;
        LogUtils.e(logTag, "微信登录 WeChar onResp code = " + baseResp.a + " str = " + baseResp.b_3);
        // Each code logs its own resource id and then closes the activity. Only code 0 posts the
        // returned code to EventBus, as a SendMsgEvent of type 1.
        switch (baseResp.a) {
            case -4:
                result = 2131296468;
                LogUtils.e(logTag, "微信登录 result = " + result);
                cancel(null);
                break;
            case 0:
                i resp = (i) baseResp;
                if (resp != null) {
                    result = 2131296469;
                    String code = resp.e;
                    LogUtils.e(logTag, "微信登录 code = " + code);
                    LogUtils.e(logTag, "微信登录 result = " + result);
                    EventBus.a().d(new SendMsgEvent(1, code));
                    cancel(null);
                }
                break;
            case -2:
                result = 2131296467;
                LogUtils.e(logTag, "微信登录 result = " + result);
                cancel(null);
                break;
            default:
                result = 2131296470;
                LogUtils.e(logTag, "微信登录 result = " + result);
                cancel(null);
                break;
        }
    }

    /**
     * v is never read, so callers pass null.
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
        // Passing 0, 0 removes the exit animation, and it must come right after super.finish() to
        // apply to this close.
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.overridePendingTransition(0, 0);
    }
}
