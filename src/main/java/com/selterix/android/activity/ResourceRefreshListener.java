/*
 * Hands the resource browser's current folder to loadFiles when the list is pulled down.
 */
package com.selterix.android.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener; only pulling down reloads the current folder, and pulling up does nothing.
 */
class ResourceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final Activity_Resource resource;

    ResourceRefreshListener(Activity_Resource resource) {
        this.resource = resource;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String currentPath = this.resource.currentPath;
        // An empty currentPath is replaced with rootPath, so "" reloads the root folder; a
        // subfolder path, such as one set by ResourceItemClickListener, is reloaded as is.
        if ("".equals(currentPath) || this.resource.rootPath.equals(currentPath)) {
            currentPath = this.resource.rootPath;
        }

        this.resource.loadFiles(currentPath);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
