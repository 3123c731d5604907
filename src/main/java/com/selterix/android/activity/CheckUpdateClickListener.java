package com.selterix.android.activity;

import android.view.View;

class CheckUpdateClickListener implements a.d.c {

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
