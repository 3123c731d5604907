package com.selterix.android.activity;

/**
 * Calls onRefreshComplete on the resource list if the list view exists.
 */
class ResourceRefreshRunnable implements Runnable {
    final Activity_Resource resource;

    ResourceRefreshRunnable(Activity_Resource resource) {
        this.resource = resource;
    }

    @Override
    public void run() {
        if (resource.mListView != null) {
            resource.mListView.onRefreshComplete();
        }
    }
}
