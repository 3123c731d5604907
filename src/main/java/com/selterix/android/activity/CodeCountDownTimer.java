/*
 * Counts down the wait before another code can be requested in ActivityMoreForgotPassword. Each
 * tick shows the remaining seconds on the code button and keeps it unclickable. When the count
 * ends the button label returns, and the button becomes clickable only if the entered text is a
 * valid email address or phone number.
 */
package com.selterix.android.activity;

import android.os.CountDownTimer;

import com.selterix.android.R;
import com.selterix.android.util.AccountValidator;

class CodeCountDownTimer extends CountDownTimer {
	final ActivityMoreForgotPassword activity;

	public CodeCountDownTimer(ActivityMoreForgotPassword activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	@Override
    public void onFinish() {
        activity.mTvCode.setText(R.string.btn_req_code);
        String numberText = activity.mEtPhoneNum.getText().toString().trim();
        if (AccountValidator.isEmailAddress(numberText)
                || AccountValidator.isPhoneNumber(numberText)) {
            activity.mTvCode.setTextColor(activity.getResources().getColor(R.color.white));
            activity.mTvCode.setClickable(true);
        } else {
            activity.mTvCode.setTextColor(activity.getResources().getColor(R.color.main_color_dark));
            activity.mTvCode.setClickable(false);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 4999 ms left shows as 4.
        int seconds = (int) (millisUntilFinished / 1000);
        activity.mTvCode.setText(seconds + activity.getString(R.string.btn_remain));
        activity.mTvCode.setTextColor(activity.getResources().getColor(R.color.main_color_dark));
        activity.mTvCode.setClickable(false);
    }
}
