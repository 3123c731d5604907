/*
 * Animates a PullToRefreshBase header from startY to endY over 190 ms, easing with an
 * accelerate-decelerate curve. It reposts itself on the Handler about every 16 ms. The first run
 * only records the start time, and stop() ends the animation early.
 */
package com.selterix.android.widget;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollRunnable implements Runnable {

	static final int ANIMATION_DURATION = 190;
	static final int FRAME_DELAY_MS = 16;

	final PullToRefreshBase target;

	private boolean running;
	private final Handler handler;
	private final int startY;
	private final int endY;
	private long startTime;
	private int currentY;

	private final Interpolator interpolator;

	public HeaderScrollRunnable(PullToRefreshBase target, Handler handler,int startY,int endY) {
		this.target = target;
		running = true;
		startTime = -1;
		currentY = -1;
		this.handler = handler;
		this.startY = startY;
		this.endY = endY;
		interpolator = new AccelerateDecelerateInterpolator();
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		} else {
			final long oneSecond = 1000;
			// Progress is scaled to 0..1000 and clamped. For example, 95 ms after start gives
			// 1000*95/190 = 500 and the curve returns 0.5, so for startY 0 and endY -100 the
			// header moves to -50.
			long normalizedTime = (oneSecond * (System.currentTimeMillis() - startTime))
					/ ANIMATION_DURATION;
			normalizedTime = Math.max(Math.min(normalizedTime, oneSecond), 0);
			final int deltaY = Math.round((startY - endY)
					* interpolator.getInterpolation(normalizedTime / 1000f));
			currentY = startY - deltaY;
			target.setHeaderScroll(currentY);
		}

		// Reposting ends once the eased position equals endY, which happens when progress reaches
		// 1000.
		if (running && endY != currentY) {
			handler.postDelayed(this, FRAME_DELAY_MS);
		}
	}

}
