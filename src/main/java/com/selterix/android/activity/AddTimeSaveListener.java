/*
 * Saves the time held by Activity_AddTime when clicked, but only after LoginUtils.ensureLogin
 * reports a logged-in user; otherwise the click has no effect here.
 */
package com.selterix.android.activity;

import android.view.View;

import com.selterix.android.util.LoginUtils;

class AddTimeSaveListener implements View.OnClickListener {
    final Activity_AddTime time;

    AddTimeSaveListener(Activity_AddTime time) {
        this.time = time;
    }

    @Override
    public void onClick(View view) {
        boolean loggedIn = LoginUtils.ensureLogin(this.time);
        if (loggedIn) {
            this.time.saveTime();
        }

    }
}
