/*
 * Keeps the commit button on ActivityMoreUpdatePassword in step with its fields as the user types.
 * After each edit the button is enabled, with the enabled text colour and background, only when
 * the edited text is non-empty and the trimmed password and nickName fields are both non-empty;
 * any other case disables it with the disabled style.
 */
package com.selterix.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import com.selterix.android.R;

class UpdatePasswordPasswordWatcher implements TextWatcher {
    final ActivityMoreUpdatePassword password;

    UpdatePasswordPasswordWatcher(ActivityMoreUpdatePassword password) {
        this.password = password;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        int length = text.length();
        int colorRes;
        int color;
        // The edited text is checked untrimmed, so spaces alone pass this first test but fail the
        // trimmed field checks that follow.
        if (length != 0) {
            text = this.password.password.getText().toString().trim();
            length = text.length();
            if (length != 0) {
                text = this.password.nickName.getText().toString().trim();
                length = text.length();
                if (length != 0) {
                    this.password.btn_commit.setEnabled(true);
                    colorRes = R.color.btn_text_enabled;
                    color = this.password.getResources().getColor(colorRes);
                    this.password.btn_commit.setTextColor(color);
                    this.password.btn_commit.setBackgroundResource(R.drawable.btn_commit_enabled);
                    // Returning here skips the disabling block, so the button keeps the enabled
                    // style.
                    return;
                }
            }
        }

        // Reached when any check fails, e.g. password "abc" with nickName "  ", which trims to
        // empty, leaves the button disabled.
        this.password.btn_commit.setEnabled(false);
        colorRes = R.color.btn_text_disabled;
        color = this.password.getResources().getColor(colorRes);
        this.password.btn_commit.setTextColor(color);
        this.password.btn_commit.setBackgroundResource(R.drawable.btn_commit_disabled);
    }

    /**
     * Only the final text matters, so the other TextWatcher callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
