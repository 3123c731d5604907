/*
 * Success half of the heartbeat subscription. It turns the time elapsed since the request started
 * into text such as "730 ms", with an icon chosen by latency band.
 */
package com.selterix.android.widget;

import android.graphics.drawable.Drawable;

import com.selterix.android.R;
import rx.functions.Action1;

class SpeedTestSuccessCallback implements Action1 {

	final SpeedTestDialog owner;
	final long startTime;
	final StringBuffer buffer;

	SpeedTestSuccessCallback(SpeedTestDialog speedTestDialog, long startTime,
			StringBuffer buffer) {
		owner = speedTestDialog;
		this.startTime = startTime;
		this.buffer = buffer;
	}

	public void showSpeed(String string) {
		long speed = System.currentTimeMillis() - startTime;
		buffer.append(speed);
		buffer.append(" ms");
		Drawable speedDrawable;
		// Bands: 1200 ms or more is slow, 500 to 1199 is normal, and below 500 is good. For
		// example, 730 ms picks normal_signal.
		if (speed >= 1200) {
			speedDrawable = owner.context.getResources().getDrawable(
					R.drawable.slow_signal);
		} else if (speed >= 500 && speed < 1200) {
			speedDrawable = owner.context.getResources().getDrawable(
					R.drawable.normal_signal);
		} else {
			speedDrawable = owner.context.getResources().getDrawable(
					R.drawable.good_signal);
		}
		speedDrawable.setBounds(0, 0, speedDrawable.getMinimumWidth(),
				speedDrawable.getMinimumHeight());
		owner.speedView.setCompoundDrawables(speedDrawable,
				null, null, null);
		owner.speedView.setText(buffer.toString());
	}

	@Override
	public void call(Object o) {
		// The emitted item must be a String; its value is not used, only its arrival time.
		showSpeed((String) o);
	}

}
