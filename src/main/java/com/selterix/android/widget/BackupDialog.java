package com.selterix.android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.bean.BackupData;

/**
 * Shows the cloud backup beside the local files. Confirm runs onConfirm, which subclasses fill in;
 * with allowFallback (opened from "back up now") the confirm button reads "back up now".
 */
public class BackupDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private final TextView messageView;
    private final TextView confirmButton;
    private final TextView cancelButton;

    public BackupDialog(Activity activity, boolean allowFallback) {
        super(activity, R.style.AppTheme_AlertDialogStyle);
        this.activity = activity;
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setTextSize(18);
        title.setTextColor(activity.getResources().getColor(R.color.text));
        title.setText(R.string.cloud_backup);
        layout.addView(title);

        messageView = new TextView(activity);
        messageView.setPadding(0, padding, 0, padding);
        messageView.setTextColor(activity.getResources().getColor(R.color.text));
        layout.addView(messageView);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = button(R.string.cancel, R.color.text_secondary);
        confirmButton = button(allowFallback ? R.string.label_back_up_now : R.string.label_restore_backup, R.color.main_color);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, (int) (48 * activity.getResources().getDisplayMetrics().density), 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, (int) (48 * activity.getResources().getDisplayMetrics().density), 1));
        layout.addView(buttons);

        setContentView(layout, new ViewGroup.LayoutParams((int) (300 * activity.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView button(int textRes, int colorRes) {
        TextView button = new TextView(activity);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setText(textRes);
        button.setTextColor(activity.getResources().getColor(colorRes));
        button.setOnClickListener(this);
        return button;
    }

    public BackupDialog setData(BackupData data) {
        messageView.setText(activity.getString(R.string.cloud_last_backup_time, data.getDate()) + "\n"
                + activity.getString(R.string.backup_dialog_scripts, data.getScript_count(), data.getLocal_script_count()) + "\n"
                + activity.getString(R.string.backup_dialog_configs, data.getConfig_count(), data.getLocal_config_count()));
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == confirmButton) {
            onConfirm();
        }
    }

    /**
     * What confirming does; nothing here.
     */
    public void onConfirm() {
    }
}
