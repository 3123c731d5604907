package com.selterix.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.selterix.android.R;

/**
 * Watches the code field: the next button is enabled only while the code and the account field
 * both hold text (PasswordTextWatcher checks the same pair from the account field).
 */
class CodeTextWatcher implements TextWatcher {
    final ActivityMoreForgotPassword activity;

    CodeTextWatcher(ActivityMoreForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() != 0 && activity.mEtPhoneNum.getText().toString().trim().length() != 0) {
            activity.btn_next.setEnabled(true);
            activity.btn_next.setTextColor(activity.getResources().getColor(R.color.btn_text_enabled));
            activity.btn_next.setBackgroundResource(R.mipmap.btn_bg);
        } else {
            activity.btn_next.setEnabled(false);
            activity.btn_next.setTextColor(activity.getResources().getColor(R.color.main_color));
            activity.btn_next.setBackgroundResource(R.mipmap.btn_bg_disable);
        }
    }
}
