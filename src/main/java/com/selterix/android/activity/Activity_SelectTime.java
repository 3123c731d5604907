/*
 * Shows seven weekday check boxes for a script and hands the checked days back to the caller.
 * onCreate titles the screen with the script name from the intent, collects the boxes into an
 * array in day order, pre-checks the days given in the "week" extra, and attaches listeners to the
 * back button and to each day's row. Pressing the hardware back key returns the current selection
 * through returnSelectedWeekdays, which sets result code 200 with an integer list under
 * weekdaysExtraKey and finishes.
 */
package com.selterix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selterix.android.R;

import java.util.ArrayList;

public class Activity_SelectTime extends Activity_Base {
    public static final String scriptNameExtraKey = "Activity_SelectTime_script_name";
    public static final String weekdaysExtraKey = "Activity_SelectTime_weekdays";
    @Bind(R.id.week1)
    CheckBox week1;
    @Bind(R.id.week_c_1)
    RelativeLayout week_c_1;
    @Bind(R.id.week2)
    CheckBox week2;
    @Bind(R.id.week_c_2)
    RelativeLayout week_c_2;
    @Bind(R.id.week3)
    CheckBox week3;
    @Bind(R.id.week_c_3)
    RelativeLayout week_c_3;
    @Bind(R.id.week4)
    CheckBox week4;
    @Bind(R.id.week_c_4)
    RelativeLayout week_c_4;
    @Bind(R.id.week5)
    CheckBox week5;
    @Bind(R.id.week_c_5)
    RelativeLayout week_c_5;
    @Bind(R.id.week6)
    CheckBox week6;
    @Bind(R.id.week_c_6)
    RelativeLayout week_c_6;
    @Bind(R.id.week7)
    CheckBox week7;
    @Bind(R.id.week_c_7)
    RelativeLayout week_c_7;
    /**
     * Boxes in day order: index i holds day i + 1, a mapping both onCreate and
     * returnSelectedWeekdays rely on.
     */
    private CheckBox[] weeks;

    // Weekdays are returned as 1-based indexes of the checked boxes
    final void returnSelectedWeekdays() {
        ArrayList<Integer> weekList = new ArrayList<>();
        // For example, with boxes 2 and 5 checked the list becomes [2, 5]; with none checked an
        // empty list is still returned.
        for (int i = 0; i < this.weeks.length; i++) {
            if (this.weeks[i].isChecked()) {
                weekList.add(Integer.valueOf(i + 1));
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(weekdaysExtraKey, weekList);
        intent.putExtras(bundle);
        // The caller must test for code 200 rather than RESULT_OK; setResult comes before finish
        // so the data reaches the caller.
        setResult(200, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_time);
        ButterKnife.bind(this);
        String scriptDisplayName = getIntent().getStringExtra(scriptNameExtraKey);
        this.titleBar.setTitle(scriptDisplayName);
        // Built only after ButterKnife.bind has filled the fields, otherwise the array would hold
        // nulls.
        this.weeks = new CheckBox[]{this.week1, this.week2, this.week3, this.week4, this.week5, this.week6, this.week7};
        // The caller must supply this list, and each value must be 1 to 7: a stored 3 checks week3
        // at index 2, while a 0 or 8 would throw an index exception.
        ArrayList<Integer> savedWeeks = getIntent().getIntegerArrayListExtra("week");
        for (int i = 0; i < savedWeeks.size(); i++) {
            this.weeks[savedWeeks.get(i).intValue() - 1].setChecked(true);
        }
        // Each row gets its own listener object, all holding this activity.
        this.titleBar.getBackBtn().setOnClickListener(new TimeClickListener(this));
        this.week_c_1.setOnClickListener(new Week1ToggleListener(this));
        this.week_c_2.setOnClickListener(new Week2ToggleListener(this));
        this.week_c_3.setOnClickListener(new Week3ToggleListener(this));
        this.week_c_4.setOnClickListener(new Week4ToggleListener(this));
        this.week_c_5.setOnClickListener(new Week5ToggleListener(this));
        this.week_c_6.setOnClickListener(new Week6ToggleListener(this));
        this.week_c_7.setOnClickListener(new Week7ToggleListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key hands the selection back to the caller
        if (keyCode == 4) {
            returnSelectedWeekdays();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
