/*
 * Import confirm handler. It shows a toast, sets the application's running count to selectedIndex,
 * and starts the import into the path saved under "App_File_Path", or "" if none is saved. Then it
 * finishes the activity.
 */
package com.selterix.android.activity;

import android.view.View;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.util.ToastUtil;
import com.selterix.baselib.utils.ConfigStore;

class TextLeadConfirmListener implements View.OnClickListener {

    final Activity_Text_Lead lead;

    TextLeadConfirmListener(Activity_Text_Lead lead) {
        this.lead = lead;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showShortToast(lead.getString(R.string.has_imported));
        // Each CopyFileTask decrements this same count once its copy returns.
        AppApplication.getInstance().setRunningCount(lead.selectedIndex);
        lead.startImport(ConfigStore.getInstance().getString("App_File_Path", ""));
        lead.finish();
    }
}
