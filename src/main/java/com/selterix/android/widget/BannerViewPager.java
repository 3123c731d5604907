/*
 * A looping banner pager. setRootView supplies the indicator row and the container whose height
 * applyVisibility controls. setPagerAdapter installs a BannerViewPagerAdapter over the given data
 * source, adds one indicator dot per banner and starts a timer that runs BannerAutoScrollTask
 * every five seconds, but only when there is more than one banner. The timer is cancelled on
 * detach, when the pager is made GONE and before a new source is set, and it is recreated on
 * reattach. The adapter reads dataSource, indicatorLayout and handler directly.
 */
package com.selterix.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selterix.android.R;

import java.util.Timer;

public class BannerViewPager extends ViewPager {
	private RelativeLayout container;
	LinearLayout indicatorLayout;
	BannerDataSource dataSource;
	private BannerViewPagerAdapter adapter;
	@SuppressLint("HandlerLeak")
	Handler handler = new BannerPagerHandler(this);
	private final int maxIndicatorCount = 3;
	private final int minIndicatorCount = 2;
	private Timer scrollTimer;

	public BannerViewPager(Context context) {
		super(context);
	}

	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void cancelAutoScroll() {
		if(scrollTimer != null) {
			scrollTimer.cancel();
			scrollTimer = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new timer is created only if none is running; both delay and period are 5*1000 ms.
		if(scrollTimer == null && dataSource != null && dataSource.getBannerCount() > 1 && getVisibility() != View.GONE) {
			scrollTimer = new Timer();
			scrollTimer.schedule(new BannerAutoScrollTask(this), 5*1000, 5*1000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		cancelAutoScroll();
		super.onDetachedFromWindow();
	}

	public void applyVisibility(int visibility, int height) {
		if(visibility == View.GONE) {
			if(scrollTimer != null) {
				scrollTimer.cancel();
				scrollTimer = null;
			}
			// A GONE banner collapses its container to zero height whatever height was passed.
			height = 0;
		}
		// container comes from setRootView, which must have run before this.
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.height = height == 0 ? 0 : height;
		container.setLayoutParams(params);
		super.setVisibility(visibility);
	}

	public void setPagerAdapter(BannerDataSource dataSource) {
		// Stops any earlier timer first, so a second call never leaves two timers running.
		cancelAutoScroll();
		this.dataSource = dataSource;

		if(this.dataSource != null) {
			adapter = new BannerViewPagerAdapter(this);
			super.setAdapter(adapter);
			super.setOnPageChangeListener(adapter);

			int maxCount = dataSource.getBannerCount();
			if(maxCount > 1) {
				this.indicatorLayout.setVisibility(View.VISIBLE);
				this.indicatorLayout.removeAllViews();
				for(int i=0;i<maxCount;i++) {
					ImageView tempImageView = new ImageView(this.getContext());
					LinearLayout.LayoutParams layoutPagerParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutPagerParams.leftMargin = 5;
					this.indicatorLayout.addView(tempImageView,layoutPagerParams);
				}

				// Item 1 is the first real banner, because the adapter puts a copy of the last
				// banner at position 0.
				this.setCurrentItem(1);
				scrollTimer = new Timer();
				scrollTimer.schedule(new BannerAutoScrollTask(this), 5*1000, 5*1000);
			} else {
				this.indicatorLayout.setVisibility(View.GONE);
			}
		}
	}

	public void setRootView(View root) {
		this.indicatorLayout = (LinearLayout)root.findViewById(R.id.indicators);
		container = (RelativeLayout)root.findViewById(R.id.bannerPager);
	}
}
