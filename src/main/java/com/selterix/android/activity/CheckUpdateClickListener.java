/*
 * Rx action that casts each emitted value to a View and, on that click, asks ActivityCheckUpdate
 * to run checkUpdate with the flag set to true.
 */
package com.selterix.android.activity;

import android.view.View;

class CheckUpdateClickListener implements rx.functions.Action1 {

    final ActivityCheckUpdate update;

    CheckUpdateClickListener(ActivityCheckUpdate update) {
        this.update = update;
    }

    @Override
    public void call(Object o) {
        onViewClicked((View) o);
    }

    public void onViewClicked(View view) {
        update.checkUpdate(true);
    }
}
