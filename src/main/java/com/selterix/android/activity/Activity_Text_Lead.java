/*
 * Lists files for import and copies chosen ones into a folder. onCreate sets the title, adds a
 * confirm button to the title bar, colors it green and hides it, then initViews finds the list,
 * attaches listeners and starts LoadFilesTask to fill it. startImport runs SelectedFilesRunnable
 * on a new thread, and processItem runs a CopyFileTask for one item.
 */
package com.selterix.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterix.android.R;

import java.util.List;

public class Activity_Text_Lead extends Activity_Base {
    ListView listView;
    RelativeLayout emptyLayout;
    TextView rightActionView;
    String logTag = "Activity_Text_Lead";
    List<FilePathItem> leadItems = null;
    int selectedIndex;
    long startTime;

    public static Intent newIntent(Context context) {
        return new Intent(context, Activity_Text_Lead.class);
    }

    private void initViews() {
        this.listView = (ListView) findViewById(R.id.list_down);
        this.emptyLayout = (RelativeLayout) findViewById(R.id.rl_show_null);
        this.listView.setDividerHeight(0);
        // rightActionView is set in onCreate before initViews runs; calling initViews any earlier
        // would fail here on a null field.
        this.rightActionView.setOnClickListener(new TextLeadConfirmListener(this));
        this.listView.setOnItemClickListener(new TextLeadItemClickListener(this));
        loadItems();
    }

    void startImport(String folder) {
        // Runs off the main thread, so any view update made by the runnable has to be posted back
        // to the main thread.
        new Thread(new SelectedFilesRunnable(this, folder)).start();
    }

    @SuppressLint({"StaticFieldLeak"})
    private void loadItems() {
        new LoadFilesTask(this).execute();
    }

    @SuppressLint({"StaticFieldLeak"})
    public void processItem(FilePathItem item, String folder) {
        new CopyFileTask(this, item, folder).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_text_lead);
        this.titleBar.setTitle(R.string.lead_in_file);
        // The label is set with no listener; initViews attaches one afterwards.
        this.titleBar.setRightBtnLabelRes(R.string.text_confirm, null);
        this.rightActionView = this.titleBar.getRightBtn();
        this.rightActionView.setTextColor(getResources().getColor(R.color.common_green));
        // The confirm button stays hidden until something makes it visible.
        this.rightActionView.setVisibility(View.GONE);
        initViews();
    }
}
