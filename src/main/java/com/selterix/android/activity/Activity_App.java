package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selterix.android.R;
import com.selterix.android.util.ClipboardUtils;
import com.selterix.android.util.ToastUtil;

import java.util.List;

/**
 * 应用包名: the launchable apps with icon, name and package name (AppListLoadTask); tapping one
 * copies its package name, for use in scripts.
 */
public class Activity_App extends Activity_Base implements AdapterView.OnItemClickListener {

    PackageManager packageManager;
    List<ResolveInfo> appList;
    ListView softlist;

    public static Intent createIntent(Context context) {
        return new Intent(context, Activity_App.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_app);
        titleBar.setTitle(getString(R.string.screens_app_title));
        packageManager = getPackageManager();
        softlist = (ListView) findViewById(R.id.list_app_list);
        new AppListLoadTask(this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = appList.get(position).activityInfo.packageName;
        ClipboardUtils.copyToClipboard(packageName);
        ToastUtil.showShortToast(getString(R.string.copy_sucessful) + ": " + packageName);
    }
}
