/*
 * Feeds a list of resolved apps into a ListView, one row per ResolveInfo. The constructor stores
 * the list on the Activity_App instance, so getCount and getView read the activity's appList field
 * each time, and a later reassignment there changes what the adapter shows. Each row's icon and
 * label are loaded through the activity's packageManager.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selterix.android.R;

import java.util.List;

class AppListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private ResolveInfo currentApp;
    final Activity_App app;

    public AppListAdapter(Activity_App app, Context context, List<ResolveInfo> allAppList) {
        this.app = app;

        // The caller's list is shared by reference, so edits made to it through the activity are
        // seen here.
        this.app.appList = allAppList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.app.appList.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the ResolveInfo, so callers wanting the app must
        // read appList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView = null;
        AppViewHolder viewCache;
        // A new row is inflated once and its holder is kept in the view tag, so recycled rows skip
        // the findViewById lookups.
        if (convertView == null) {
            resultView = inflater.inflate(R.layout.list_autorun_app, null);
            viewCache = new AppViewHolder(app, resultView);
            resultView.setTag(viewCache);
        } else {
            resultView = convertView;
            viewCache = (AppViewHolder) resultView.getTag();
        }

        // currentApp is overwritten on every call and only serves this method.
        currentApp = app.appList.get(position);
        viewCache.icon.setImageDrawable(currentApp.loadIcon(app.packageManager));
        viewCache.label.setText(currentApp.loadLabel(app.packageManager).toString());
        viewCache.packageName.setText(currentApp.activityInfo.packageName);
        return resultView;
    }
}
