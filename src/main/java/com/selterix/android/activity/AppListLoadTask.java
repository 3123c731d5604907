/*
 * Loads the launcher-visible activities off the UI thread and fills Activity_App's list with them.
 * onPreExecute shows loading, doInBackground queries the PackageManager held by the activity, and
 * onPostExecute stores the result, wires the list and hides loading. The activity's packageManager
 * must be set before execute is called.
 */
package com.selterix.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.List;

class AppListLoadTask extends AsyncTask<Void, Void, List<ResolveInfo>> {
    final Activity_App app;

    AppListLoadTask(Activity_App app) {
        this.app = app;
    }

    @Override
    protected List<ResolveInfo> doInBackground(Void... params) {
        return this.queryLauncherApps(params);
    }

    protected List<ResolveInfo> queryLauncherApps(Void... params) {
        // A MAIN action with the LAUNCHER category matches the entries a home screen shows; flags
        // 0 asks for no extra filtering.
        Intent intent = new Intent("android.intent.action.MAIN", (Uri) null);
        intent.addCategory("android.intent.category.LAUNCHER");
        PackageManager packageManager = this.app.packageManager;
        return packageManager.queryIntentActivities(intent, 0);
    }

    @Override
    protected void onPostExecute(List<ResolveInfo> apps) {
        this.updateAppList(apps);
    }

    protected void updateAppList(List<ResolveInfo> apps) {
        // appList and the adapter hold the same list object, so positions reported to the
        // activity's item click handler line up with appList.
        this.app.appList = apps;
        this.app.softlist.setAdapter(new AppListAdapter(this.app, this.app, apps));
        this.app.softlist.setOnItemClickListener(this.app);
        this.app.dismissLoading();
    }

    @Override
    protected void onPreExecute() {
        this.app.showLoading();
    }
}
