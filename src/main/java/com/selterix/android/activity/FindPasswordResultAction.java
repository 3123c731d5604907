/*
 * Handles the find-password response. After hiding the loading indicator it shows the server
 * message in either case. Only on success does it post LoginState.CLOSE on the default EventBus
 * and finish the activity.
 */
package com.selterix.android.activity;

import com.selterix.android.bean.BaseData;
import com.selterix.android.util.LoginState;

import rx.functions.Action1;

class FindPasswordResultAction implements Action1 {
	final ActivityMoreFindPassword activity;

	FindPasswordResultAction(ActivityMoreFindPassword activity) {
		this.activity = activity;
	}
	public void onResult(BaseData baseData) {
        activity.hideLoading();
        if (baseData.getISOK()) {
            activity.showToast(baseData.getMSG());
            org.greenrobot.eventbus.EventBus.getDefault().post(LoginState.CLOSE);
            activity.finish();
        } else {
            activity.showToast(baseData.getMSG());
        }
    }

    @Override
    public void call(Object o) {
        onResult((BaseData) o);
    }
}
