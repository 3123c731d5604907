/*
 * Runnable that walks leadItems in list order and calls processItem with the target path for each
 * checked item, skipping the unchecked ones.
 */
package com.selterix.android.activity;

class SelectedFilesRunnable implements Runnable {

    final Activity_Text_Lead lead;
    final String path;

    SelectedFilesRunnable(Activity_Text_Lead lead, String path) {
        this.lead = lead;
        this.path = path;
    }

    @Override
    public void run() {
        for (FilePathItem item : lead.leadItems) {
            if (item.isChecked()) {
                lead.processItem(item, path);
            }
        }
    }


}
