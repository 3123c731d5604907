package com.selterix.android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selterix.android.R;

/**
 * Download progress: a bar with its percentage, and an optional button that appears once the
 * download is complete (for example "install" after an update).
 */
public class ProgressDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView percentView;
    private final TextView button;
    private boolean hasButton = false;

    /**
     * @param canceledOnTouchOutside whether a touch outside the dialog closes it
     */
    public ProgressDialog(Activity activity, boolean canceledOnTouchOutside) {
        super(activity, R.style.AppTheme_AlertDialogStyle);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setTextColor(activity.getResources().getColor(R.color.text));
        title.setText(R.string.downloading);
        layout.addView(title);

        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        percentView = new TextView(activity);
        percentView.setGravity(Gravity.RIGHT);
        percentView.setTextColor(activity.getResources().getColor(R.color.text_secondary));
        layout.addView(percentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        button = new TextView(activity);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding, 0, 0);
        button.setTextColor(activity.getResources().getColor(R.color.main_color));
        button.setVisibility(View.GONE);
        layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout, new ViewGroup.LayoutParams((int) (280 * activity.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * @param progress 0 to 100; at 100 the button, if one was set, appears
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        percentView.setText(progress + "%");
        if (hasButton && progress >= 100) {
            button.setVisibility(View.VISIBLE);
        }
    }

    public void setButton(int textRes, View.OnClickListener listener) {
        hasButton = true;
        button.setText(textRes);
        button.setOnClickListener(listener);
    }
}
