/*
 * Shows the cloud script list and starts script downloads. For each row, getView compares the
 * version saved in AppApplication.sharedValues with the entity's custom version and checks for the
 * local .tsp file, which gives one of three states: get, update or run. Get and update rows are
 * wired through bindDownloadButton. startDownload either asks for confirmation or goes straight to
 * downloadScript. downloadScript fetches the download info off the main thread and hands it to
 * DownloadSubscriber. The progress bar's tag holds the URL of the running download, and rows read
 * it to show a busy state.
 */
package com.selterix.android.adapter;

import rx.Subscription;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.activity.Activity_Base;
import com.selterix.android.bean.CloudScriptListBean;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.ThemedDialog;
import com.selterix.baselib.utils.ConfigStore;

import java.io.File;
import java.util.List;

/**
 * 云端脚本列表的适配器
 */
public class CloudScriptAdapter extends BaseAdapter {

    /**
     * Package-visible because the handler classes in this package use it to show toasts and
     * dialogs.
     */
    Context context;
    /**
     * Null until setScripts is called; the accessors check for null rather than assume a list.
     */
    private List<CloudScriptListBean.ScriptsEntity> scripts;
    /**
     * When true, the status column shows the update time instead of the script status.
     */
    private boolean showUpdateTime;


    public CloudScriptAdapter(Context context, boolean showUpdateTime) {
        this.context = context;
        this.showUpdateTime = showUpdateTime;
    }


    /**
     * Sets the action button of a get or update row. If the progress bar's tag matches this
     * entity's URL, the row shows the busy state and the button ignores clicks. Otherwise the bar
     * is hidden and a click listener for this entity is attached. getView passes the same holder
     * in both holder parameters.
     */
    private void bindDownloadButton(CloudItemHolder holder, CloudScriptListBean.ScriptsEntity entity, CloudItemHolder itemHolder) {
        String progressTag = (String) holder.progressBar.getTag();
        // Example: a bar tagged with the URL of a script still downloading shows busy. An empty
        // tag (as reset after a download ends) or another script's URL falls to the else branch.
        if (!TextUtils.isEmpty(progressTag) && progressTag.equals(entity.getUrl())) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.iconView.setBackgroundResource(R.drawable.ts_btn_stop_down_n);
            holder.iconWord.setText(R.string.label_busy);
            //正在下载的View 点击不起作用
            holder.iconView.setOnClickListener(null);
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
            CloudDownloadClickListener clickListener = new CloudDownloadClickListener(this, entity, itemHolder);
            holder.iconView.setOnClickListener(clickListener);
        }
    }


    /**
     * With the download-window preference on (the default when it is unset), shows a
     * non-cancelable confirm dialog with a checkbox, whose confirm button is given this bar and
     * entity. Otherwise it marks the bar busy and downloads at once.
     */
    final void startDownload(CloudScriptListBean.ScriptsEntity entity, ProgressBar bar) {
        boolean showWindow = ConfigStore.getInstance().getBoolean("PREFERENCES_DOWNLOAD_WINDOW", true);
        if (showWindow) {
            MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(context);
            String confirmStr = context.getString(R.string.confirm_download_dialog_message);
            String confirmMessage = context.getString(R.string.download);
            dialogBuilder.setShowCheckBox(true);
            dialogBuilder.setSubtitle(confirmMessage);
            dialogBuilder.setMessage(confirmStr);
            dialogBuilder.setConfirmButton(context.getString(R.string.confirm), new CloudDownloadConfirmListener(this, bar, entity));
            dialogBuilder.setCancelButton(context.getString(R.string.cancel), new DialogDismissListener(this));
            ThemedDialog themedDialog = dialogBuilder.create();
            themedDialog.setCancelable(false);
            themedDialog.show();
        } else {
            bar.setVisibility(View.VISIBLE);
            // Tagging the bar with the URL is what keeps the row in the busy state when getView
            // rebinds it.
            bar.setTag(entity.getUrl());
            downloadScript(entity, bar);
        }
    }


    final void downloadScript(final CloudScriptListBean.ScriptsEntity entity, final ProgressBar bar) {
        // With no network, the bar's busy mark is cleared before any request. An alert is shown
        // only when the context is an Activity_Base.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            bar.setVisibility(View.INVISIBLE);
            bar.setTag(null);
            if (context instanceof Activity_Base) {
                ((Activity_Base) context).showAlertDialog(context.getString(R.string.download), context.getString(R.string.network_not_available));
            }
        } else {
            // The temp file is named after the current time in milliseconds;
            // ScriptDownloadCallback later renames it to the script's id with a .tsp suffix.
            final String tempFileName = System.currentTimeMillis() + ".temp_file";
            // The download-info request runs on a new thread and its results arrive on the main
            // thread, so DownloadSubscriber and DownloadErrorHandler can touch views and show
            // toasts.
            Subscription subscription = AccountApi.getInstance().getScriptDownload(entity.getUrl()).subscribeOn(rx.schedulers.Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DownloadSubscriber(this, tempFileName, bar, entity), new DownloadErrorHandler(this));
            rx.subscriptions.CompositeSubscription composite = new rx.subscriptions.CompositeSubscription();
            composite.add(subscription);
        }
    }

    /**
     * Returns null when no list is set; a position outside a set list still throws from List.get.
     */
    public CloudScriptListBean.ScriptsEntity getScript(int position) {
        return scripts != null ? scripts.get(position) : null;
    }


    /**
     * Replaces the list and redraws; passing null leaves the list empty.
     */
    public void setScripts(List<CloudScriptListBean.ScriptsEntity> scripts) {
        this.scripts = scripts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return scripts != null ? scripts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getScript(position);
    }

    @Override
    public long getItemId(int position) {
        return scripts != null ? position : 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CloudItemHolder holder;
        if (null == convertView) {
            // Inflated against the parent without attaching, so the row takes the ListView's
            // layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_script_cloud, parent, false);
            //添加数据到holder里
            holder = new CloudItemHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.list_item_file_name);
            holder.divider = convertView.findViewById(R.id.list_item_divider);
            holder.statusView = (TextView) convertView.findViewById(R.id.list_item_status);
            holder.versionView = (TextView) convertView.findViewById(R.id.list_item_version);
            holder.iconView = (ImageView) convertView.findViewById(R.id.list_item_download);
            holder.iconWord = (TextView) convertView.findViewById(R.id.list_item_download_word);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.list_item_progress);
            convertView.setTag(holder);
        } else {
            holder = (CloudItemHolder) convertView.getTag();
        }
        //对view进行赋值
        if (scripts != null) {
            CloudScriptListBean.ScriptsEntity entity = scripts.get(position);
            if (null != entity) {
                holder.nameView.setText(entity.getName());
                // Shows getUpdated_at when showUpdateTime was passed as true, and getScript_status
                // otherwise.
                holder.statusView.setText(showUpdateTime ? entity.getUpdated_at() : entity.getScript_status());
                holder.versionView.setText(entity.getVersion());
                // The local copy is expected at the script directory plus the id and .tsp; for
                // example, id 42 gives 42.tsp.
                String sdcardPath = AppApplication.getInstance().getCore().getScriptDir() + "/" + entity.getId() + ".tsp";
                File file = new File(sdcardPath);
                // A script counts as downloaded only when a saved version exists for its id and
                // the file is present. A missing entry or a missing file gives the get state.
                if (AppApplication.sharedValues != null && !TextUtils.isEmpty(AppApplication.sharedValues.get(entity.getId())) && file.exists()) {
                    // Example: a saved version "2" with custom version "3" shows update; equal
                    // versions show run.
                    if (!AppApplication.sharedValues.get(entity.getId()).equals(entity.getCustom_version())) {
                        holder.iconView.setBackgroundResource(R.drawable.ic_update_cloud);
                        holder.iconWord.setText(R.string.label_update);
                        bindDownloadButton(holder, entity, holder);
                    } else {
                        holder.iconView.setBackgroundResource(R.drawable.ic_uploaded_cloud);
                        holder.iconWord.setText(R.string.label_run);
                        // A run row gets a SelectCloudScriptListener instead of the download flow.
                        holder.iconView.setOnClickListener(new SelectCloudScriptListener(this, entity));
                    }
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.ic_upload_cloud);
                    holder.iconWord.setText(R.string.label_get);
                    bindDownloadButton(holder, entity, holder);
                }
            }

            // The last row hides its divider. It is set both ways because rows are recycled.
            if (position == scripts.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }
}
