/*
 * Error half of SpeedTestDialog's heartbeat subscription. It ignores the Throwable's details and
 * shows "-- ms" with the safe_signal icon in the speed view.
 */
package com.selterix.android.widget;

import android.graphics.drawable.Drawable;

import com.selterix.android.R;
import rx.functions.Action1;

class SpeedTestErrorCallback implements Action1 {

	final StringBuffer buffer;
	final SpeedTestDialog owner;

	SpeedTestErrorCallback(SpeedTestDialog speedTestDialog, StringBuffer buffer) {
		owner = speedTestDialog;
		this.buffer = buffer;
	}

	public void showError(Throwable e) {
		Drawable speedDrawable = owner.context.getResources().getDrawable(
				R.drawable.safe_signal);
		buffer.append("-- ms");
		// setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
		// size first.
		speedDrawable.setBounds(0, 0,
				speedDrawable.getMinimumWidth(),
				speedDrawable.getMinimumHeight());
		owner.speedView.setCompoundDrawables(speedDrawable, null,
				null, null);
		owner.speedView.setText(buffer.toString());
	}

	@Override
	public void call(Object o) {
		showError((Throwable) o);
	}

}
