/*
 * Background task that fills the Activity_Text_Lead list. It shows a loading message first, then
 * gathers every script path from TouchFileUtils on a worker thread and wraps each one in a
 * FilePathItem. Back on the main thread it stores the list on the activity and attaches an
 * adapter. The activity's leadItems field becomes the list that the click, confirm and copy steps
 * read later.
 */
package com.selterix.android.activity;

import android.os.AsyncTask;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.adapter.GenericArrayAdapter;
import com.selterix.android.util.TouchFileUtils;

import java.util.ArrayList;
import java.util.List;

class LoadFilesTask extends AsyncTask<Void, Object, List<FilePathItem>> {

    final Activity_Text_Lead lead;

    LoadFilesTask(Activity_Text_Lead lead) {
        this.lead = lead;
    }


    protected List<FilePathItem> loadInBackground(Void... strArr) {
        List<String> listFileExportPath = TouchFileUtils.listAllScriptPaths();
        List<FilePathItem> arrayList = new ArrayList<>();
        for (String str : listFileExportPath) {
            arrayList.add(new FilePathItem(lead, str));//路径
        }
        return arrayList;
    }

    protected void showLoadedFiles(List<FilePathItem> files) {
        super.onPostExecute(files);
        // Assigned before the adapter is built, so handlers that read leadItems see the items the
        // list shows.
        lead.leadItems = files;
        // The three keys map by position onto the three view ids: name to filename, simplePath to
        // filepath, selected to selected.
        GenericArrayAdapter genericAdapter = new GenericArrayAdapter<>(lead, R.layout.activity_main_list_item, files, new String[]{"name", "simplePath", "selected"}, new int[]{R.id.filename, R.id.filepath, R.id.selected});
        genericAdapter.setViewBinder(new CheckedItemViewBinder(this));
        try {
            // A failure while hiding the loader is only printed, so the empty view and adapter are
            // still set.
            lead.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty layout shows for a null or empty list and is hidden otherwise.
        if (lead.leadItems == null || lead.leadItems.isEmpty()) {
            lead.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            lead.emptyLayout.setVisibility(View.GONE);
        }
        lead.listView.setAdapter(genericAdapter);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        lead.showLoading(lead.getString(R.string.loading_files));
    }

    @Override
    protected List<FilePathItem> doInBackground(Void... voids) {
        return this.loadInBackground(voids);
    }

    @Override
    protected void onPostExecute(List<FilePathItem> result) {
        this.showLoadedFiles(result);
    }

}
