/*
 * Lists the log files from the core's log directory in a pull-to-refresh list and offers dialogs
 * to delete one file or clear them all. onCreate resolves the directory, creates the backing list,
 * inflates the empty view and wires the adapter and listeners, then loads the files. loadLogFiles
 * fills the shared logFiles list and hands it to the adapter, and it can be run again when the
 * list is refreshed. The dialog button listeners and item listeners receive this activity and act
 * on its state.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.adapter.FileListAdapter;
import com.selterix.android.util.FileUtils;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.ThemedDialog;

import java.io.File;
import java.util.ArrayList;

public class Activity_Log extends Activity_Base {

    /**
     * Injected by ButterKnife.bind in onCreate; it is null until then and after unbind.
     */
    @Bind(R.id.listView)
    PullToRefreshListView mListView;

    private View emptyView;
    /**
     * Backed by logFiles itself, so clearing that list also changes what the adapter holds until
     * setFiles is called again.
     */
    FileListAdapter logAdapter;
    String logDir;
    ArrayList<File> logFiles;

    public static Intent createIntent(Context context) {
        return new Intent(context, Activity_Log.class);
    }

    /**
     * Needs emptyView to be inflated first, so it can be set as the list's empty view.
     */
    private void initListView() {
        this.logAdapter = new FileListAdapter(this);
        this.mListView.setAdapter(this.logAdapter);
        this.mListView.setEmptyView(this.emptyView);
        this.mListView.getRefreshableView().setOnItemLongClickListener(new LogItemLongClickListener(this));
        this.mListView.setOnItemClickListener(new LogItemClickListener(this));
        this.mListView.setOnRefreshListener(new LogRefreshListener(this));
    }

    /**
     * Cancelable is false, so the dialog closes only through its confirm or cancel button.
     */
    private void showClearLogDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setMessage((CharSequence) getString(R.string.clear_log));
        builder.setPositiveButton((CharSequence) getString(R.string.confirm), new ClearLogListener(this));
        builder.setNegativeButton((CharSequence) getString(R.string.cancel), new LogDialogDismissListener(this));
        ThemedDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Called with the list position of the item. That position goes to DeleteFileListener, which
     * uses it to find the file.
     */
    void showDeleteLogDialog(int position) {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setMessage((CharSequence) getString(R.string.delete_file));
        builder.setPositiveButton((CharSequence) getString(R.string.confirm), new DeleteFileListener(this, position));
        builder.setNegativeButton((CharSequence) getString(R.string.cancel), new LogDismissListener(this));
        ThemedDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @OnClick({R.id.rlClearLog})
    public void onViewClicked() {
        showClearLogDialog();
    }

    /**
     * Lists only the top level of logDir and keeps regular files whose extension is exactly "log",
     * with no subdirectories. If the directory does not exist, the list is emptied and the adapter
     * gets an empty list.
     */
    final void loadLogFiles() {
        try {
            File dir = new File(this.logDir);
            this.logFiles.clear();
            if (dir.exists()) {
                for (File tmp : dir.listFiles()) {
                    if (tmp != null && tmp.isFile() && "log".equals(FileUtils.getExtension(tmp.getName()))) {
                        this.logFiles.add(tmp);
                    }
                }
            }
            // The adapter receives the same list instance that this method just rebuilt.
            this.logAdapter.setFiles(this.logFiles);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posted on a Handler tied to the calling thread's looper. It runs 800 ms later
            // whether the load succeeded or threw.
            new Handler().postDelayed(new LogRefreshRunnable(this), 800);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_log);
        ButterKnife.bind(this);
        // logDir and logFiles have to be set before loadLogFiles runs, because that method reads
        // both.
        this.logDir = AppApplication.getInstance().getCore().getLogPath();
        this.logFiles = new ArrayList();
        this.titleBar.setTitle(R.string.log);
        this.emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_file, null);
        initListView();
        loadLogFiles();
    }
}
