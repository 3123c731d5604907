/*
 * Applies the account state reported by the core's queryAccountState to SpeedTestDialog's start
 * and record buttons. It enables, disables and fades them according to the bean's width code.
 */
package com.selterix.android.widget;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.selterix.android.R;
import com.selterix.baselib.bean.JavaData;

class NetworkStatusHandler implements Handler.Callback {

	final SpeedTestDialog owner;

	NetworkStatusHandler(SpeedTestDialog speedTestDialog) {
		owner = speedTestDialog;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.obj must be a JavaData.Bean. A null width, or any code other than 1 to 3, falls to
		// the last branch, which enables both buttons at full opacity.
		JavaData.Bean javaData = ((JavaData.Bean) msg.obj);
		// width carries the state code that decides which buttons stay usable
		if (javaData.width != null && javaData.width == 1) {
			// Code 1: the start button gets the account error icon and the change-account label
			// and is not disabled here. Only the record button is disabled and faded to 0.3.
			Drawable accountErrorDrawable = owner.context.getResources()
					.getDrawable(R.drawable.account_error_img);
			accountErrorDrawable.setBounds(0, 0,
					accountErrorDrawable.getMinimumWidth(),
					accountErrorDrawable.getMinimumHeight());
			owner.startButton
					.setCompoundDrawables(null, accountErrorDrawable,
							null, null);
			owner.recordButton.setEnabled(false);
			owner.startButton
					.setText(owner.context.getString(R.string.change_account));
			owner.fadeViews(owner.recordButton,
					null, 1.0f, 0.3f);
		} else if (javaData.width != null && javaData.width == 2) {
			// Code 2 disables and dims both buttons. Code 3 keeps start usable and dims only
			// record.
			owner.startButton.setEnabled(false);
			owner.recordButton.setEnabled(false);
			owner.fadeViews(owner.startButton,
					owner.recordButton, 1.0f, 0.3f);
		} else if (javaData.width != null && javaData.width == 3) {
			owner.recordButton.setEnabled(false);
			owner.startButton.setEnabled(true);
			owner.fadeViews(owner.recordButton,
					null, 1.0f, 0.3f);
		} else {
			owner.recordButton.setEnabled(true);
			owner.startButton.setEnabled(true);
			owner.fadeViews(owner.startButton,
					owner.recordButton, 1.0f, 1.0f);
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
