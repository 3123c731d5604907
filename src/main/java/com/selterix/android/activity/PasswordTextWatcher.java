/*
 * Watches a text field of ActivityMoreForgotPassword and, after each change, updates the next
 * button and the code button. The next button is enabled with its active colours only while both
 * this text and the trimmed code field are non-empty. Otherwise the next button and the code
 * button are both disabled. Text that passes the phone or email check then re-enables the code
 * button.
 */
package com.selterix.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.selterix.android.R;
import com.selterix.android.util.AccountValidator;

class PasswordTextWatcher implements TextWatcher {
	final ActivityMoreForgotPassword activity;

	PasswordTextWatcher(ActivityMoreForgotPassword activity) {
		this.activity = activity;
	}
	@Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String psd = s.toString();
        // Only length is checked for this field, so a lone space counts as non-empty here, whereas
        // the code field is trimmed first.
        if (psd.length() != 0 && activity.mEtCode.getText().toString().trim().length() != 0) {
            activity.btn_next.setEnabled(true);
            activity.btn_next.setTextColor(activity.getResources().getColor(R.color.btn_text_enabled));
            activity.btn_next.setBackgroundResource(R.mipmap.btn_bg);
        } else {
            activity.btn_next.setEnabled(false);
            activity.btn_next.setTextColor(activity.getResources().getColor(R.color.main_color));
            activity.btn_next.setBackgroundResource(R.mipmap.btn_bg_disable);
            activity.mTvCode.setEnabled(false);
            activity.mTvCode.setTextColor(activity.getResources().getColor(R.color.main_color_gray));
        }

        // This runs after the branch above, so valid text re-enables the code button even when the
        // next button was just disabled, e.g. when the code field is empty.
        if (AccountValidator.isPhoneNumber(psd) ||
                AccountValidator.isEmailAddress(psd)) {
            activity.mTvCode.setClickable(true);
            activity.mTvCode.setEnabled(true);
            activity.mTvCode.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }
}
