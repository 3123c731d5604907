/*
 * Checks the app version as an AsyncTask: a toast announces the check, the background step reads
 * the saved response under checkVersion from ConfigStore, and the UI-thread step writes it back
 * and parses it into a JsonAppUPBean. When the parsed status is 200 and the version equals the
 * literal 3.3.1, a toast reports that the app is up to date.
 */
package com.selterix.android.util;

import android.app.Activity;
import android.os.AsyncTask;

import com.selterix.android.R;
import com.selterix.android.bean.JsonAppUPBean;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.JsonUtils;

public class CheckVersionTask extends AsyncTask<String, Integer, String> {
    Activity activity;

    /**
     * The activity is kept for string lookups in the toast callbacks, which run on the UI thread.
     */
    CheckVersionTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return ConfigStore.getInstance().getString("checkVersion", "");
    }

    @Override
    protected void onPostExecute(String result) {
        ConfigStore.getInstance().putString("checkVersion", result);
        JsonAppUPBean jsonObject = new JsonAppUPBean();
        // Only a non-empty response is parsed; otherwise the default bean built above is what gets
        // checked.
        if (!(result == null) & (!result.equals(""))) {
            jsonObject = JsonUtils.fromJson(result, JsonAppUPBean.class);
        }
        if (jsonObject.getStatus() == 200) {
            if (jsonObject.getVersion().equals("3.3.1")) {
                ToastUtil.showQueuedToast(this.activity.getString(R.string.is_up_to_date), 1);
            } else {
                jsonObject.getUrl();
                jsonObject.getFilename();
                jsonObject.getFilename();
                ConfigStore.getInstance().getString("mImage_update_on_off", "");
                if (!jsonObject.getCanrun().contains("3.3.1") || !jsonObject.getCanrun().contains("3.3.1")) {
                }
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs on the UI thread before doInBackground, so this toast appears before
        // the lookup.
        ToastUtil.showQueuedToast(this.activity.getString(R.string.check_version), 1);
    }
}
