/*
 * Dispatches each item from the script page's stream by its type. Banner beans go to the banner
 * view, and match beans with a true status go to the local app match list. Strings are verified
 * through LicenseCrypto, parsed as JSON into a StoreScriptBean, and their scripts are handed to
 * the adapter. Only the string branch shows the content and ends the loading and refresh state.
 */
package com.selterix.android.fragment;

import android.text.TextUtils;
import android.view.View;

import rx.functions.Action1;

import com.selterix.android.bean.LocalAppMatchBean;
import com.selterix.android.bean.ScriptBannerBean;
import com.selterix.android.bean.StoreScriptBean;
import com.selterix.android.util.LicenseCrypto;
import com.selterix.baselib.utils.JsonUtils;

class ScriptDataHandler implements Action1 {

    final FindScriptFragment fragment;

    ScriptDataHandler(FindScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        // These are separate ifs, and each one tests its own type.
        if (o instanceof ScriptBannerBean) {
            fragment.showBanner(((ScriptBannerBean) o).getDATA());
        }
        if (o instanceof LocalAppMatchBean) {
            if (((LocalAppMatchBean) o).getStatus()) {
                fragment.showLocalAppMatches(((LocalAppMatchBean) o).getData());
            }
        }
        if (o instanceof String) {
            // An empty string is skipped, which leaves progress showing.
            if (!TextUtils.isEmpty(o.toString())) {
                try {
                    LicenseCrypto crypto = new LicenseCrypto();
                    String dec = crypto.verifyLicense(o.toString());
                    fragment.storeScriptBean = JsonUtils.fromJson(dec, StoreScriptBean.class);
                    fragment.localAppAdapter.setScripts(fragment.storeScriptBean.getScripts());
                    fragment.llAllview.setVisibility(View.VISIBLE);
                    fragment.hideProgress();
                    fragment.refreshLayout.finishRefresh();
                    fragment.refreshLayout.showState(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
