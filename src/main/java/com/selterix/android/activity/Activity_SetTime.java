/*
 * Lists the stored run times of one script and lets the user add, edit or delete them. newIntent
 * keeps the title and script path in static fields, not intent extras, and onCreate and the list
 * code read them back, so newIntent must run before the activity starts. onResume rebuilds the
 * adapter each time, so changes made on another screen show up on return. deleteItem removes
 * matching entries from ScheduleStore and reloads the adapter; editItem opens Activity_AddTime
 * with the chosen entry.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selterix.android.R;
import com.selterix.android.adapter.TimeListAdapter;
import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.ScheduleStore;

import java.util.List;

public class Activity_SetTime extends Activity_Base {
    /**
     * Set to the current instance in onCreate; the adapter and editItem use it as their context.
     */
    static Context activityContext;
    static String scriptPath = "";
    static String title = "";
    private TimeListAdapter adapter;
    @Bind(R.id.mList_set_time)
    ListView mList_set_time;
    @Bind(R.id.mRl_show_null)
    View mRl_show_null;

    public static Intent newIntent(Context context, String titleStr, String scriptPathStr) {
        Intent intent = new Intent(context, Activity_SetTime.class);
        title = titleStr;
        scriptPath = scriptPathStr;
        return intent;
    }

    /**
     * Keeps the part after the last slash: "dir/sub/run.txt" gives "run.txt", and a path with no
     * slash comes back whole.
     */
    private String getFileName(String path) {
        String[] items = path.split("/");
        return items[items.length - 1];
    }

    // Removes stored schedules matching the entry's time, weekdays and script file name
    void deleteItem(int position) {
        Bean_SetTimeInfo deleteInfo = (Bean_SetTimeInfo) this.adapter.getItem(position);
        List<Bean_SetTimeInfo> storedInfos = ScheduleStore.loadSchedules();
        if (!(storedInfos == null || storedInfos.isEmpty())) {
            int i = 0;
            while (i < storedInfos.size()) {
                Bean_SetTimeInfo info = storedInfos.get(i);
                // An entry matches on hour, minute, weekday list and file name alone, so a
                // schedule for a same-named file in another folder matches too.
                if (deleteInfo.getMinute() == info.getMinute() && deleteInfo.getHour() == info.getHour() && MyUtils.isSameList(deleteInfo.getWeek(), info.getWeek()) && getFileName(deleteInfo.getPath()).equals(getFileName(info.getPath()))) {
                    storedInfos.remove(i);
                }
                i++;
            }
        }
        // The list is written back even when nothing was removed, and the adapter then reloads
        // from the store.
        ScheduleStore.saveSchedules(storedInfos);
        this.adapter.loadTimes(scriptPath);
    }

    void editItem(int position) {
        Bean_SetTimeInfo editInfo = (Bean_SetTimeInfo) this.adapter.getItem(position);
        Intent intent = new Intent(activityContext, Activity_AddTime.class);
        // The chosen entry travels under the key "Bean_SetTimeInfo".
        intent.putExtra("Bean_SetTimeInfo", editInfo);
        startActivity(intent);
    }

    private void setupList() {
        // ListView shows this view in place of the list whenever the adapter has no rows.
        this.mList_set_time.setEmptyView(this.mRl_show_null);
        this.adapter = new TimeListAdapter(activityContext);
        this.adapter.loadTimes(scriptPath);
        this.mList_set_time.setAdapter(this.adapter);
        this.mList_set_time.setOnItemLongClickListener(new TimeLongClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_set_time);
        ButterKnife.bind(this);
        activityContext = this;
        this.titleBar.setTitle(title);
        this.titleBar.getRightBtn().setVisibility(View.VISIBLE);
        this.titleBar.setRightBtnIcon(R.drawable.icon_addtime, new SetTimeAddClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupList();
    }
}
