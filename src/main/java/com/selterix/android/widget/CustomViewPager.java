/*
 * A ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch methods
 * return false without running the pager's own handling, so drags neither take touches from
 * children nor change pages. setCurrentItem from code still works.
 */
package com.selterix.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 可禁止左右滑动的ViewPager */
public class CustomViewPager extends ViewPager
{
	private boolean pagingEnabled = true;
	
	public CustomViewPager(Context context)
	{
		super(context);
	}
	
	public CustomViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public boolean isPagingEnabled()
	{
		return pagingEnabled;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return pagingEnabled && super.onTouchEvent(event);
	}
	
	public void setPagingEnabled(boolean enabled)
	{
		this.pagingEnabled = enabled;
	}
}
