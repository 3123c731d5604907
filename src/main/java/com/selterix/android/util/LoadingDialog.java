package com.selterix.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterix.android.R;

/**
 * Modal spinner with a message, on the same layout, style and animation as
 * MyUtils.createLoadingDialog.
 */
public class LoadingDialog extends Dialog {
    private final TextView tipTextView;

    /**
     * @param canceledOnTouchOutside whether a touch outside the spinner closes it
     */
    public LoadingDialog(Activity activity, boolean canceledOnTouchOutside) {
        super(activity, R.style.loading_dialog_style);
        View view = View.inflate(activity, R.layout.loading, null);
        tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        ((ImageView) view.findViewById(R.id.img)).startAnimation(
                AnimationUtils.loadAnimation(activity, R.anim.loading_animation));
        setContentView(view);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setMessage(String message) {
        tipTextView.setText(message);
    }
}
