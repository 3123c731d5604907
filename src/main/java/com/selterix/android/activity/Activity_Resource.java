/*
 * Browses the resource directory in a pull-to-refresh list, starting at the core's resource path.
 * loadFiles lists one directory, with directories ahead of files and a leading "tessdata" folder
 * kept in first place. The path bar moves up one level and hides itself on reaching the root.
 * Delete dialogs are offered for single entries and for everything, but entries under the tessdata
 * folder of the resource root get no delete dialog. Item and refresh listeners receive this
 * activity and use its files, currentPath and loadFiles.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.adapter.ResourceFileAdapter;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.ThemedDialog;
import com.selterix.baselib.root.RootShell;

import java.io.File;
import java.util.ArrayList;

public class Activity_Resource extends Activity_Base {

    /**
     * Requires at least one character before the dot and matches the whole name: "a.mp3" matches,
     * while ".mp3" and "a.mp3x" do not.
     */
    public static final String AUDIO_FILE_PATTERN = ".+[.](mp3|mp4)";
    public static final String TEXT_FILE_PATTERN = ".+[.](txt|log)";
    public static final String IMAGE_FILE_PATTERN = ".+[.](jpg|jpeg|png|bmp|gif)";

    /**
     * Shared with fileAdapter through setFiles, and indexed by showDeleteFileDialog using list
     * positions.
     */
    ArrayList<File> files;
    @Bind(R.id.resourceListView)
    PullToRefreshListView mListView;

    private View emptyView;
    ResourceFileAdapter fileAdapter;
    String rootPath ;
    @Bind(R.id.rlFilePathShow)
    RelativeLayout rlFilePathShow;
    /**
     * Path of the directory being browsed, compared by string equality with rootPath. It starts
     * empty.
     */
    String currentPath = "";

    public static Intent createIntent(Context context) {
        return new Intent(context, Activity_Resource.class);
    }

    private void initListView() {
        this.fileAdapter = new ResourceFileAdapter(this);
        this.mListView.setAdapter(this.fileAdapter);
        this.mListView.setEmptyView(this.emptyView);
        this.mListView.getRefreshableView().setOnItemLongClickListener(new ResourceItemLongClickListener(this));
        this.mListView.setOnItemClickListener(new ResourceItemClickListener(this));
        this.mListView.setOnRefreshListener(new ResourceRefreshListener(this));
    }

    /**
     * Clears files and rebuilds them from a single directory level. All exceptions are caught, so
     * the list may be left partly filled.
     */
    void loadFiles(String path) {
        try {
            File dir = new File(path);
            this.files.clear();
            if (dir.exists()) {
                for (File tmp : dir.listFiles()) {
                    if (tmp.isDirectory()) {
                        // directories go first, but after a leading tessdata folder
                        if (this.files.isEmpty()) {
                            this.files.add(0, tmp);
                        } else if (this.files.get(0).getName().equals("tessdata")) {
                            this.files.add(1, tmp);
                        } else {
                            this.files.add(0, tmp);
                        }
                    } else {
                        this.files.add(tmp);
                    }
                }
            }
            this.fileAdapter.setFiles(this.files);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs 800 ms later on the calling thread's looper, even when listing failed.
            new Handler().postDelayed(new ResourceRefreshRunnable(this), 800);
        }
    }

    private void showResourceDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setMessage((CharSequence) getString(R.string.delete_res));
        builder.setPositiveButton((CharSequence) getString(R.string.confirm), new ResourceDeleteAllListener(this));
        builder.setNegativeButton((CharSequence) getString(R.string.cancel), new ResourceCancelListener(this));
        ThemedDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    void showDeleteFileDialog(int pos) {
        File file = this.files.get(pos);
        // The check uses contains on the path, so the tessdata folder and everything under it are
        // skipped silently, with no dialog.
        if (!file.getPath().contains(AppApplication.getInstance().getCore().getResourcePath() + "/tessdata")) {
            MessageDialogBuilder builder = new MessageDialogBuilder(this);
            builder.setMessage((CharSequence) getString(R.string.delete_file));
            // The file and its position are captured now, so the listener acts on the entry chosen
            // when the dialog opened.
            builder.setPositiveButton((CharSequence) getString(R.string.confirm), new ResourceDeleteListener(this, file, pos));
            builder.setNegativeButton((CharSequence) getString(R.string.cancel), new ResourceDismissListener(this));
            ThemedDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @OnClick({R.id.rlClearLog, R.id.rlFilePathShow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlFilePathShow:
                // Moves up one level unless already at the root. With root "/r" and current
                // "/r/a/b", one click loads "/r/a" and keeps the bar; the next loads "/r" and
                // hides the bar.
                if(!rootPath.equals(currentPath)){
                    File file = new File(currentPath);
                    File resultFile = file.getParentFile();
                    if(rootPath.equals(resultFile.getPath())){
                        rlFilePathShow.setVisibility(View.GONE);
                    }
                    currentPath = resultFile.getPath();
                    loadFiles(currentPath);
                }
                break;
            case R.id.rlClearLog:
                showResourceDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_resource);
        ButterKnife.bind(this);
        // files must exist before loadFiles clears it, and rootPath is also needed by
        // onViewClicked.
        this.files = new ArrayList();
        rootPath = AppApplication.getInstance().getCore().getResourcePath();
        // Recursively opens permissions on the whole resource tree through the root shell before
        // the first listing.
        RootShell.execute(new String[]{"chmod -R 777 " + rootPath});
        titleBar.setTitle(R.string.res_manager);
        this.emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_file, null);
        initListView();
        loadFiles(rootPath);
    }
}
