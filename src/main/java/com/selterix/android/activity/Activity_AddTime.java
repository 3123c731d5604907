package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.R;
import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.ScheduleStore;
import com.selterix.baselib.utils.ConfigStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加定时: the time of day and the weekdays (Activity_SelectTime) of one scheduled run of a
 * script; newIntent adds one, a "Bean_SetTimeInfo" extra edits that entry. Saving needs a login
 * (AddTimeSaveListener) and hands the schedules to the engine (ScheduleStore).
 */
public class Activity_AddTime extends Activity_Base {
    private static final String TITLE_KEY = "Activity_AddTime_title";
    private static final String SCRIPT_PATH_KEY = "Activity_AddTime_script_path";
    private static final int REQUEST_WEEKDAYS = 100;

    @Bind(R.id.timepicker)
    TimePicker timepicker;
    @Bind(R.id.text_time_week)
    TextView textTimeWeek;

    /** The entry being edited or added. */
    Bean_SetTimeInfo timeBean;
    /** The stored entry an edit replaces; null when adding. */
    private Bean_SetTimeInfo editedBean;
    private String title;

    public static Intent newIntent(Context context, String title, String scriptPath) {
        Intent intent = new Intent(context, Activity_AddTime.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(SCRIPT_PATH_KEY, scriptPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_time);
        ButterKnife.bind(this);

        editedBean = (Bean_SetTimeInfo) getIntent().getSerializableExtra("Bean_SetTimeInfo");
        timeBean = new Bean_SetTimeInfo();
        if (editedBean != null) {
            timeBean.setHour(editedBean.getHour());
            timeBean.setMinute(editedBean.getMinute());
            timeBean.setWeek(new ArrayList<Integer>(editedBean.getWeek()));
            timeBean.setPath(editedBean.getPath());
            timeBean.setButtonstatus(editedBean.isButtonstatus());
            timeBean.setCycle(editedBean.getCycle());
            title = fileName(editedBean.getPath());
        } else {
            Calendar now = Calendar.getInstance();
            timeBean.setHour(now.get(Calendar.HOUR_OF_DAY));
            timeBean.setMinute(now.get(Calendar.MINUTE));
            timeBean.setPath(getIntent().getStringExtra(SCRIPT_PATH_KEY));
            timeBean.setButtonstatus(true);
            // A new entry runs in the script's stored run mode (Activity_SetRunMode).
            String cycle = ConfigStore.getInstance().getString(timeBean.getPath(), "");
            if (!TextUtils.isEmpty(cycle)) {
                timeBean.setCycle(cycle);
            }
            title = getIntent().getStringExtra(TITLE_KEY);
        }

        titleBar.setTitle(TextUtils.isEmpty(title) ? getString(R.string.screens_add_time_title) : title);
        titleBar.setRightBtnLabel(getString(R.string.save), new AddTimeSaveListener(this));

        timepicker.setIs24HourView(true);
        if (Build.VERSION.SDK_INT >= 23) {
            timepicker.setHour(timeBean.getHour());
            timepicker.setMinute(timeBean.getMinute());
        } else {
            timepicker.setCurrentHour(timeBean.getHour());
            timepicker.setCurrentMinute(timeBean.getMinute());
        }
        timepicker.setOnTimeChangedListener(new AddTimeChangeListener(this));
        showWeekdays();
    }

    private static String fileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String[] parts = path.split("/");
        return parts[parts.length - 1];
    }

    @OnClick({R.id.select_time})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.select_time:
                Intent intent = new Intent(this, Activity_SelectTime.class);
                intent.putExtra(Activity_SelectTime.scriptNameExtraKey, title);
                intent.putIntegerArrayListExtra("week", timeBean.getWeek());
                startActivityForResult(intent, REQUEST_WEEKDAYS);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity_SelectTime answers 200 with the 1-based weekdays.
        if (requestCode == REQUEST_WEEKDAYS && resultCode == 200 && data != null) {
            ArrayList<Integer> weeks = data.getIntegerArrayListExtra(Activity_SelectTime.weekdaysExtraKey);
            timeBean.setWeek(weeks == null ? new ArrayList<Integer>() : weeks);
            showWeekdays();
        }
    }

    private void showWeekdays() {
        ArrayList<Integer> weeks = timeBean.getWeek();
        if (weeks == null || weeks.isEmpty()) {
            textTimeWeek.setText(R.string.one_off);
            return;
        }
        if (weeks.size() == 7) {
            textTimeWeek.setText(R.string.every_day);
            return;
        }
        String[] names = getResources().getStringArray(R.array.list_shezhi_array);
        StringBuilder text = new StringBuilder();
        for (Integer week : weeks) {
            text.append(names[week - 1]);
        }
        textTimeWeek.setText(text.toString());
    }

    /**
     * Stores the entry (replacing the edited one) and closes; a time that this script already has
     * is refused.
     */
    void saveTime() {
        List<Bean_SetTimeInfo> schedules = ScheduleStore.loadSchedules();
        if (editedBean != null) {
            for (int i = 0; i < schedules.size(); i++) {
                if (sameEntry(schedules.get(i), editedBean)) {
                    schedules.remove(i);
                    break;
                }
            }
        }
        List<Bean_SetTimeInfo> forScript = new ArrayList<>();
        for (Bean_SetTimeInfo info : schedules) {
            if (fileName(info.getPath()).equals(fileName(timeBean.getPath()))) {
                forScript.add(info);
            }
        }
        if (MyUtils.containsTimeInfo(forScript, timeBean)) {
            showToast(R.string.screens_add_time_exists);
            return;
        }
        schedules.add(timeBean);
        ScheduleStore.saveSchedules(schedules);
        finish();
    }

    private static boolean sameEntry(Bean_SetTimeInfo a, Bean_SetTimeInfo b) {
        return a.getHour() == b.getHour() && a.getMinute() == b.getMinute()
                && MyUtils.isSameList(a.getWeek(), b.getWeek())
                && fileName(a.getPath()).equals(fileName(b.getPath()));
    }
}
