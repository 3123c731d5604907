/*
 * Success branch of the script authorisation request. It turns the raw response into JSON with
 * verifyLicense and parses it. On status 200 it attaches each returned ScriptInfo to the script in
 * the owner's list that has the same id. Statuses 411 and 415 log the user out with a reason
 * message and show a logout warning. Every time, the same list object, updated or not, is then
 * emitted to the subscriber, followed by completion.
 */
package com.selterix.android.fragment;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.bean.JsonVerityInouireAgreement;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.util.LicenseCrypto;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.WarningType;
import com.selterix.android.util.AccountHelper;
import com.selterix.baselib.utils.JsonUtils;
import com.selterix.baselib.utils.LogUtils;

import java.util.List;

class AuthResponseHandler implements rx.functions.Action1<String> {
    final ScriptAuthSubscriber owner;
    final rx.Subscriber observer;

    AuthResponseHandler(ScriptAuthSubscriber owner,rx.Subscriber observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void call(String o) {
        onResponse(o);
     }

    public void onResponse(String response) {
        LogUtils.e(owner.owner.fragment.className,"call "+response);
        String myJson = new LicenseCrypto().verifyLicense(response);
        LogUtils.e(owner.owner.fragment.className,"myJson "+myJson);
        JsonVerityInouireAgreement result = JsonUtils.fromJson(myJson, JsonVerityInouireAgreement.class);
        // If parsing yields null, every status branch is skipped and the list is emitted as it
        // came in.
        if (result != null && result.getStatus() == 200) {
            // For each local script the first info with a matching script id wins and the inner
            // loop stops; scripts with no match are not touched by setData.
            for (Data_AllScriptInfo sc : (List<Data_AllScriptInfo>) owner.scripts) {
                for (JsonVerityInouireAgreement.ScriptInfo scrInfo : result.getInfos()) {
                    if (scrInfo.getScript() == sc.getScriptId()) {
                        if (scrInfo.getAuth() != null) {
                            // Copies the response's top-level time into the auth record before the
                            // info is attached to the script.
                            scrInfo.getAuth().setTime(result.getTime());
                        }
                        sc.setData(scrInfo);
                        break;
                    }
                }
            }
        }

        if (result != null && result.getStatus() == 411) {
            LogInfo info = new LogInfo();
            info.setErrorInfo(AppApplication.getInstance().getString(R.string.alter_password));
            LoginUtils.performLogout(info);
            AccountHelper.show(AppApplication.getInstance(), WarningType.WD_LOGINOUT);
        }
        if (result != null && result.getStatus() == 415) {
            LogInfo info = new LogInfo();
            info.setErrorInfo(AppApplication.getInstance().getString(R.string.invalid_apikey));
            LoginUtils.performLogout(info);
            AccountHelper.show(AppApplication.getInstance(), WarningType.WD_LOGINOUT);
        }
        observer.onNext(owner.scripts);
        observer.onCompleted();
    }


}
