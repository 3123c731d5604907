package com.selterix.android.activity;

import android.view.View;

import com.selterix.android.util.LoginUtils;

class SetTimeAddClickListener implements View.OnClickListener {

    final Activity_SetTime time;

    SetTimeAddClickListener(Activity_SetTime time) {
        super();
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        if (LoginUtils.checkLogin(Activity_SetTime.activityContext)) {
            time.startActivity(Activity_AddTime.newIntent(Activity_SetTime.activityContext, Activity_SetTime.title, Activity_SetTime.scriptPath));
        }
    }
}
