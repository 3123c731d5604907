package com.selterix.android.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.s;

/**
 * Pull-to-refresh listener; only a reloads the current folder, and b does nothing.
 */
class ResourceRefreshListener implements s<ListView> {
    final Activity_Resource resource;

    ResourceRefreshListener(Activity_Resource resource) {
        this.resource = resource;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        String currentPath = this.resource.currentPath;
        // An empty path or the root itself reloads the root; any other path is reloaded as it is.
        if ("".equals(currentPath) || this.resource.rootPath.equals(currentPath)) {
            currentPath = this.resource.rootPath;
        }

        this.resource.loadFiles(currentPath);
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {

    }
}
