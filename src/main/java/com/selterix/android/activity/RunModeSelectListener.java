/*
 * Picker callback that stores the chosen index in currentMode and then calls showLayoutsForMode
 * with it. RunModeConfirmListener reads currentMode later to decide what to save.
 */
package com.selterix.android.activity;

import com.selterix.android.widget.OnItemPickedListener;
import com.selterix.baselib.utils.LogUtils;

class RunModeSelectListener extends OnItemPickedListener {

    final Activity_SetRunMode mode;

    RunModeSelectListener(Activity_SetRunMode mode) {
        this.mode = mode;
    }

    @Override
    public void onItemPicked(int index, String content) {
        mode.currentMode = index;
        LogUtils.i(mode.logTag, "当前选中第" + index + "个选项");
        mode.showLayoutsForMode(index);
    }
}
