/*
 * Lets the user pick a run mode for one script and edit its interval and repeat count. onCreate
 * builds the three mode names and reads the script path from the intent, then setupUi loads that
 * script's saved JSON config from ConfigStore, keyed by the path, and fills the fields, wheel
 * position and visible layouts from it. Modes are numbered 1 to 3, matching wheel position plus
 * one and the cases of showLayoutsForMode. saveRunMode writes a config as JSON into every stored
 * schedule whose path ends with the script path.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selterix.android.R;
import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.bean.JsonSetRunMode;
import com.selterix.android.util.ScheduleStore;
import com.selterix.android.widget.WheelView;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.JsonUtils;
import com.selterix.baselib.utils.LogUtils;

import java.util.Arrays;
import java.util.List;

public class Activity_SetRunMode extends Activity_Base {
    private static final String scriptPathExtraKey = "script_path";
    @Bind(R.id.mWheel_set_mode)
    WheelView mWheel_set_mode;
    @Bind(R.id.ll_show_1)
    LinearLayout ll_show_1;
    @Bind(R.id.ll_show_2)
    LinearLayout ll_show_2;
    @Bind(R.id.edit_circulation_interval)
    EditText edit_circulation_interval;
    @Bind(R.id.edit_circulation_num)
    EditText edit_circulation_num;
    /**
     * Mode number 1 to 3; stays 1 when nothing is saved for the script.
     */
    int currentMode = 1;
    String logTag = "Activity_SetRunMode";
    private String[] modeNames;
    /**
     * Starts as a fresh default object and is replaced only when the stored JSON parses.
     */
    private JsonSetRunMode runModeConfig;
    String scriptPath;

    /**
     * The path travels as an intent extra under scriptPathExtraKey and is read back in onCreate.
     */
    public static Intent newIntent(Context context, String scriptPath2) {
        Intent intent = new Intent(context, Activity_SetRunMode.class);
        intent.putExtra(scriptPathExtraKey, scriptPath2);
        return intent;
    }

    private void setupUi() {
        this.titleBar.setTitle(getString(R.string.nowmode));
        this.titleBar.setRightBtnLabel(getString(R.string.complete), new RunModeConfirmListener(this));
        this.edit_circulation_interval.setOnFocusChangeListener(new IntervalFocusListener(this));
        this.edit_circulation_num.setOnFocusChangeListener(new RepeatCountFocusListener(this));
        this.runModeConfig = new JsonSetRunMode();
        // An empty string means no saved config, and the defaults stand.
        String strJson = ConfigStore.getInstance().getString(this.scriptPath, "");
        if (!TextUtils.isEmpty(strJson)) {
            try {
                this.runModeConfig = JsonUtils.fromJson(strJson, JsonSetRunMode.class);
                this.currentMode = this.runModeConfig.getOnClickId();
                this.edit_circulation_num.setText(this.runModeConfig.getMode() + "");
                // Interval is stored in milliseconds and shown in seconds
                this.edit_circulation_interval.setText((this.runModeConfig.getInterval() / 1000) + "");
                LogUtils.debug(this.logTag, "strJson:" + strJson);
                // Wheel positions are zero-based, so saved mode 2 selects position 1.
                this.mWheel_set_mode.setSeletion(this.runModeConfig.getOnClickId() - 1);
                showLayoutsForMode(this.runModeConfig.getOnClickId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not a config loaded; modeNames must already be set, which onCreate does
        // before calling setupUi.
        this.mWheel_set_mode.setOffset(1);
        this.mWheel_set_mode.setItems(Arrays.asList(this.modeNames));
        this.mWheel_set_mode.setOnWheelViewListener(new RunModeSelectListener(this));
    }

    void saveRunMode(JsonSetRunMode runModeConfig2) {
        // Matching is by suffix, so a stored full path counts when scriptPath is its tail; every
        // match gets the same cycle JSON, and the whole list is saved back even if nothing
        // matched.
        List<Bean_SetTimeInfo> list = ScheduleStore.loadSchedules();
        for (Bean_SetTimeInfo info : list) {
            if (info.getPath().endsWith(this.scriptPath)) {
                info.setCycle(JsonUtils.toJson(runModeConfig2));
            }
        }
        ScheduleStore.saveSchedules(list);
    }

    /**
     * Mode 1 hides both extra layouts, 2 shows both, 3 shows only ll_show_1; any other number
     * leaves visibility as it was.
     */
    public void showLayoutsForMode(int mode) {
        switch (mode) {
            case 1:
                this.ll_show_1.setVisibility(View.GONE);
                this.ll_show_2.setVisibility(View.GONE);
                return;
            case 2:
                this.ll_show_1.setVisibility(View.VISIBLE);
                this.ll_show_2.setVisibility(View.VISIBLE);
                return;
            case 3:
                this.ll_show_1.setVisibility(View.VISIBLE);
                this.ll_show_2.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_set_run_mode);
        ButterKnife.bind(this);
        // The order here fixes wheel positions 0 to 2, which stand for modes 1 to 3.
        this.modeNames = new String[]{getString(R.string.once_time), getString(R.string.many_time), getString(R.string.loop)};
        this.scriptPath = getIntent().getStringExtra(scriptPathExtraKey);
        setupUi();
    }
}
