/*
 * ListView used inside PullToRefreshListView. It reroutes setEmptyView to the owning wrapper,
 * while attachContentView sets the ListView's own empty view. Calling super there avoids looping
 * back into the wrapper.
 */
package com.selterix.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selterix.android.widget.internal.EmptyViewAware;

class InternalListView extends ListView implements EmptyViewAware {

	final PullToRefreshListView owner;

	public InternalListView(PullToRefreshListView pullToRefreshListView,
			Context context, AttributeSet attrs) {
		super(context, attrs);
		owner = pullToRefreshListView;
	}

	@Override
	public void attachContentView(View content) {
		super.setEmptyView(content);
	}

	/**
	 * Widens the protected View method to public; the result is unchanged.
	 */
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	@Override
	public void setEmptyView(View emptyView) {
		owner.setEmptyView(emptyView);
	}
}
