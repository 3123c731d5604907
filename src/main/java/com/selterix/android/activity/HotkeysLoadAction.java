/*
 * Receives the hot-keyword response for ScriptSearchActivity. It turns the response into JSON
 * through LicenseCrypto.verifyLicense, parses that into the activity's rootBean, and adds its
 * hotkeys to the screen.
 */
package com.selterix.android.activity;

import android.text.TextUtils;

import com.selterix.android.bean.JsonRootBean;
import com.selterix.android.util.LicenseCrypto;
import com.selterix.baselib.utils.JsonUtils;

import rx.functions.Action1;

class HotkeysLoadAction implements Action1 {
	final ScriptSearchActivity activity;

	HotkeysLoadAction(ScriptSearchActivity activity) {
		this.activity = activity;
	}
	public void onHotkeysLoaded(String response){
        // A null or empty response is ignored, leaving any earlier rootBean in place.
        if (!TextUtils.isEmpty(response)){
            try {
                LicenseCrypto crypto=new LicenseCrypto();
                String json=crypto.verifyLicense(response);
                activity.rootBean= JsonUtils.fromJson(json,JsonRootBean.class);
                activity.addHotKeywords(activity.rootBean.getHotkeys());
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void call(Object o) {
        onHotkeysLoaded((String) o);
    }
}
