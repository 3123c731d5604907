package com.selterix.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.selterix.android.R;

/**
 * Enables the finish button only while both password fields hold text.
 */
class FindPasswordConfirmWatcher implements TextWatcher {
    final ActivityMoreFindPassword activity;

    FindPasswordConfirmWatcher(ActivityMoreFindPassword activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // The edited field is checked untrimmed but the other field trimmed, so spaces alone here
        // still count as input.
        if (arg0.toString().length() != 0 && activity.mEtPassword.getText().toString().trim().length() != 0) {
            activity.mBtn_finish.setEnabled(true);
            activity.mBtn_finish.setTextColor(activity.getResources().getColor(R.color.theme_blue_normal1));
            activity.mBtn_finish.setBackgroundResource(R.drawable.rg_btn_find_blue);
        } else {
            // Every other case restores the disabled look, matching the enabled flag.
            activity.mBtn_finish.setEnabled(false);
            activity.mBtn_finish.setTextColor(activity.getResources().getColor(R.color.color_rg_btn_text));
            activity.mBtn_finish.setBackgroundResource(R.drawable.rg_btn_find);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                              int arg3) {

    }
}
