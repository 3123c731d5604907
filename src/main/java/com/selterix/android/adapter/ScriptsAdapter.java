/*
 * Lists store scripts and chooses, per row, whether the action button offers Get, Update or Run. A
 * script counts as installed only when the shared version map holds a non-empty version for its id
 * and a file named id plus .tsp exists in the script directory. An installed script whose stored
 * version differs from the listed one shows Update. Downloads run startDownload, then an optional
 * confirm dialog, then downloadScript, then an RxJava info request, then an OkGo file fetch whose
 * callbacks drive the row's progress bar. The progress bar's tag holds the URL being fetched,
 * which is how a redrawn or recycled row knows it is busy.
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
import com.selterix.android.bean.ScriptsBean;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.ThemedDialog;
import com.selterix.baselib.utils.ConfigStore;

import java.io.File;
import java.util.List;

public class ScriptsAdapter extends BaseAdapter {
    Context context;
    private List<ScriptsBean> scripts;


    public ScriptsAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Returns null when no list is set; an out-of-range position still throws.
     */
    public ScriptsBean getScript(int position) {
        return scripts != null ? scripts.get(position) : null;
    }

    public void setScripts(List<ScriptsBean> data) {
        this.scripts = data;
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
        // The position is the id, or 0 when no list is set.
        return scripts == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScriptViewHolder holder;
        if (convertView == null) {
            // Inflated against parent without attaching, so the row keeps the layout params from
            // its root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_script_store, parent, false);
            holder = new ScriptViewHolder(this);
            holder.typeLabel = (TextView) convertView.findViewById(R.id.label_type);
            holder.nameView = (TextView) convertView.findViewById(R.id.app_name_text_view);
            holder.iconView = (TextView) convertView.findViewById(R.id.iv_icon);
            holder.authorView = (TextView) convertView.findViewById(R.id.author_type_text_view);
            holder.updateTimeView = (TextView) convertView.findViewById(R.id.date_text_view);
            holder.versionView = (TextView) convertView.findViewById(R.id.tv_script_version);
            holder.actionButton = (ImageView) convertView.findViewById(R.id.iv_action);
            holder.actionWord = (TextView) convertView.findViewById(R.id.tv_action_word);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar_down);
            convertView.setTag(holder);
        } else {
            holder = (ScriptViewHolder) convertView.getTag();
        }
        if (scripts != null) {
            ScriptsBean script = scripts.get(position);
            if (script != null) {
                holder.nameView.setText(script.getName());
                // The letter icon is the name cut from 0 to 1 by MyUtils.substringByCodePoints.
                holder.iconView.setText(MyUtils.substringByCodePoints(script.getName(), 0, 1));
                holder.authorView.setText(script.getAuthor());
                holder.updateTimeView.setText(script.getUpdate_time());
                // Shown with a v prefix, e.g. 1.2 becomes v1.2.
                holder.versionView.setText("v" + script.getVersion());
                // Types 0, 1 and 2 each get their own colours and label; any other value falls to
                // the generic one.
                switch (script.getType()) {
                    case 0:
                        holder.iconView.setBackgroundResource(R.drawable.letter_bg_pp);
                        holder.typeLabel.setBackgroundResource(R.drawable.back_type_label_pp);
                        holder.typeLabel.setText(R.string.type_tictok_fw);
                        break;
                    case 1:
                        holder.iconView.setBackgroundResource(R.drawable.letter_bg_kuaishou);
                        holder.typeLabel.setBackgroundResource(R.drawable.back_type_label_kuaishou);
                        holder.typeLabel.setText(R.string.type_kuai_fw);
                        break;
                    case 2:
                        holder.typeLabel.setText(R.string.type_weishi);
                        holder.iconView.setBackgroundResource(R.drawable.letter_bg_weishi);
                        holder.typeLabel.setBackgroundResource(R.drawable.back_type_label_weishi);
                        break;
                    default:
                        holder.typeLabel.setText(R.string.type_qt_fw);
                        holder.iconView.setBackgroundResource(R.drawable.letter_bg_other);
                        holder.typeLabel.setBackgroundResource(R.drawable.back_type_label_qita);
                        break;
                }
                String directoryPath = AppApplication.getInstance().getCore().getScriptDir();
                // The installed file path, e.g. id 12 gives scriptDir/12.tsp.
                String path = directoryPath + "/" + script.getId() + ".tsp";
                boolean fileExists = false;
                // Both a recorded version and the file on disk are needed; either one alone leaves
                // the row on Get.
                if (AppApplication.sharedValues != null) {
                    if (!TextUtils.isEmpty(AppApplication.sharedValues.get(script.getId()))) {
                        File file = new File(path);
                        if (file.exists()) {
                            fileExists = true;
                        }
                    }
                }
                if (!fileExists) {
                    holder.actionButton.setBackgroundResource(R.drawable.script_action_download);
                    holder.actionWord.setText(R.string.label_get);
                    bindActionButton(holder, script, holder);
                } else {
                    // fileExists is true only when sharedValues and this id's entry are non-null,
                    // so this get and equals cannot hit null. For example, stored 1.0 with listed
                    // 1.1 shows Update.
                    if (!AppApplication.sharedValues.get(script.getId()).equals(script.getVersion())) {
                        holder.actionButton.setBackgroundResource(R.drawable.script_action_update);
                        holder.actionWord.setText(R.string.label_update);
                        bindActionButton(holder, script, holder);
                    } else {
                        holder.actionButton.setBackgroundResource(R.drawable.script_action_run);
                        holder.actionWord.setText(R.string.label_run);
                        // Installed and current, so tapping runs the script through
                        // SelectScriptListener.
                        holder.actionButton.setOnClickListener(new SelectScriptListener(this, script));
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Every call in this class passes the same holder twice.
     */
    private void bindActionButton(ScriptViewHolder holder, ScriptsBean scriptsBean, ScriptViewHolder holder1) {
        String tag = (String) holder.progressBar.getTag();
        // A matching URL means this script is mid-download. The row shows busy and its button
        // listener is removed, so a second tap cannot start a second fetch.
        if (!TextUtils.isEmpty(tag) && tag.equals(scriptsBean.getUrl())) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.actionButton.setBackgroundResource(R.drawable.script_action_downloading);
            holder.actionWord.setText(R.string.label_busy);
            holder.actionButton.setOnClickListener(null);
        } else {
            // Hides a bar left visible on a recycled row that belonged to another script.
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.actionButton.setOnClickListener(new DownloadClickListener(this, scriptsBean, holder1));
        }
    }

    final void startDownload(ScriptsBean script, ProgressBar barProgress) {
        // Defaults to true, so the dialog appears until DownloadConfirmListener turns the setting
        // off.
        boolean isDownloadShow = ConfigStore.getInstance().getBoolean("PREFERENCES_DOWNLOAD_WINDOW", true);
        if (isDownloadShow) {
            MessageDialogBuilder builder = new MessageDialogBuilder(context);
            String downloadMsg = context.getString(R.string.download_tip_message);
            String downloadDialogTitle = context.getString(R.string.download_dialog_title);
            // The checkbox is shown; DownloadConfirmListener clears the setting when called with
            // which equal to 1.
            builder.setShowCheckBox(true);
            builder.setSubtitle(downloadDialogTitle);
            builder.setMessage(downloadMsg);
            builder.setConfirmButton(context.getString(R.string.dialog_download), new DownloadConfirmListener(this, barProgress, script));
            builder.setCancelButton(context.getString(R.string.cancel), new DownloadCancelListener(this));

            ThemedDialog dialog = builder.create();
            // Not cancelable, so only the two buttons close it.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // Same steps DownloadConfirmListener runs, so both paths tag the bar with the URL
            // before downloadScript.
            barProgress.setVisibility(View.VISIBLE);
            barProgress.setTag(script.getUrl());
            downloadScript(script, barProgress);
        }
    }

    final void downloadScript(ScriptsBean script, ProgressBar barProgress) {
        boolean netWorkState = NetworkUtils.isNetworkAvailable(context);
        // Without network the tag is cleared, so the row offers download again on its next redraw.
        // The error dialog appears only when the context is an Activity_Base.
        if (!netWorkState) {
            barProgress.setVisibility(View.INVISIBLE);
            barProgress.setTag(null);
            if (context instanceof Activity_Base) {
                ((Activity_Base) context).showMessageDialog(context.getString(R.string.download_dialog_title), context.getString(R.string.download_state_error_message));
            }
        } else {
            // Temporary name from the current time in milliseconds, e.g. 123456.temp_file.
            // FileDownloadCallback later renames it to id.tsp.
            String fileName = System.currentTimeMillis() + ".temp_file";
            // The info request runs on a new thread and delivers on the main thread.
            // DownloadStartCallback then starts the file fetch, and DownloadErrorCallback toasts
            // on failure.
            Subscription subscription = AccountApi.getInstance().getScriptDownload(script.getUrl()).subscribeOn(rx.schedulers.Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DownloadStartCallback(this, fileName, barProgress, script),
                    new DownloadErrorCallback(this));
            rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();
            compositeSubscription.add(subscription);
        }
    }
}
