/*
 * Confirm handler that turns the mode held in currentMode into a JsonSetRunMode. It saves the JSON
 * in ConfigStore under the script path as key, passes it to saveRunMode, hides the keyboard and
 * finishes the activity. Mode 1 uses fixed values, mode 2 reads a count and an interval, and mode
 * 3 reads only an interval. Any other currentMode value does nothing and leaves the screen open.
 */
package com.selterix.android.activity;

import android.text.TextUtils;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.bean.JsonSetRunMode;
import com.selterix.android.util.ToastUtil;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.FileUtils;
import com.selterix.baselib.utils.JsonUtils;
import com.selterix.baselib.utils.LogUtils;

class RunModeConfirmListener implements View.OnClickListener {

    final Activity_SetRunMode mode;

    RunModeConfirmListener(Activity_SetRunMode mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        JsonSetRunMode runMode = new JsonSetRunMode();
        switch (mode.currentMode) {
            case 1:
                // Case 1 needs no input: interval 0, mode 1, onClickId 1.
                runMode.setInterval(0);
                runMode.setMode(1);
                runMode.setOnClickId(1);
                ConfigStore.getInstance().putString(mode.scriptPath, JsonUtils.toJson(runMode));
                LogUtils.i(mode.logTag, "是:" + mode.scriptPath + "======" + JsonUtils.toJson(runMode));
                mode.saveRunMode(runMode);
                FileUtils.hideKeyboard(mode, v);
                mode.finish();
                break;
            case 2:
                String edit_circulation_num = mode.edit_circulation_num.getText().toString();
                String edit_circulation_interval2 = mode.edit_circulation_interval.getText().toString();
                // If either field is empty, a toast is shown and the method stops without saving
                // or closing.
                if (TextUtils.isEmpty(edit_circulation_num) || TextUtils.isEmpty(edit_circulation_interval2)) {
                    ToastUtil.showQueuedToast(mode.getString(R.string.text_input_date), 1);
                    break;
                }
                // Both fields must hold int text here; the focus listeners reset bad text to "0"
                // when a field loses focus. A count of 0 or less is saved as 1, so "0" gives mode
                // 1 and "5" gives mode 5.
                runMode.setMode(Integer.parseInt(edit_circulation_num) > 0 ? Integer.parseInt(edit_circulation_num) : 1);
                // Seconds become milliseconds: an interval of "3" is stored as 3000.
                runMode.setInterval(Integer.parseInt(mode.edit_circulation_interval.getText().toString()) * 1000);
                runMode.setOnClickId(2);
                ConfigStore.getInstance().putString(mode.scriptPath, JsonUtils.toJson(runMode));
                LogUtils.i(mode.logTag, "是:" + mode.scriptPath + "======" + JsonUtils.toJson(runMode));
                mode.saveRunMode(runMode);
                FileUtils.hideKeyboard(mode, v);
                mode.finish();
                break;
            case 3:
                String edit_circulation_interval = mode.edit_circulation_interval.getText().toString();
                // This case checks only the interval; the count field is neither checked nor read.
                if (edit_circulation_interval == null || edit_circulation_interval.equals("")) {
                    ToastUtil.showQueuedToast(mode.getString(R.string.text_input_date), 1);
                    break;
                }
                // Mode 0 together with onClickId 3 marks this choice in the saved JSON.
                runMode.setMode(0);
                runMode.setInterval(Integer.parseInt(mode.edit_circulation_interval.getText().toString()) * 1000);
                runMode.setOnClickId(3);
                ConfigStore.getInstance().putString(mode.scriptPath, JsonUtils.toJson(runMode));
                // Here saveRunMode runs before the log line, unlike cases 1 and 2; the stored JSON
                // is the same either way.
                mode.saveRunMode(runMode);
                LogUtils.i(mode.logTag, "是:" + mode.scriptPath + "======" + JsonUtils.toJson(runMode));
                FileUtils.hideKeyboard(mode, v);
                mode.finish();
                break;
            default:
                break;
        }
    }
}
