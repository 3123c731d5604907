package com.selterix.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

class UpdatePasswordConfirmWatcher implements TextWatcher {
    final ActivityMoreUpdatePassword password;

    UpdatePasswordConfirmWatcher(ActivityMoreUpdatePassword password) {
        this.password = password;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        int length = text.length();
        int colorRes;
        int color;
        if (length != 0) {
            text = this.password.password.getText().toString().trim();
            length = text.length();
            if (length != 0) {
                text = this.password.confirmPassword.getText().toString().trim();
                length = text.length();
                if (length != 0) {
                    this.password.btn_commit.setEnabled(true);
                    colorRes = 2131624096;
                    color = this.password.getResources().getColor(colorRes);
                    this.password.btn_commit.setTextColor(color);
                    this.password.btn_commit.setBackgroundResource(2130837620);
                    return;
                }
            }
        }

        this.password.btn_commit.setEnabled(false);
        colorRes = 2131624093;
        color = this.password.getResources().getColor(colorRes);
        this.password.btn_commit.setTextColor(color);
        this.password.btn_commit.setBackgroundResource(2130837718);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
