/*
 * Assigns and clears, by layout id, the list and refresh-layout fields that
 * CloudShareScriptFragment gets through ButterKnife.
 */
package com.selterix.android.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.library.pulltorefresh.PullToRefreshLayout;
import com.selterix.android.R;

/**
 *
 * ButterKnife 绑定
 *
 */
public class CloudShareScriptFragment$$ViewBinder<T extends CloudShareScriptFragment> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		// If either id is missing from source, findRequiredView fails and names the field in the
		// message.
		target.lvContent = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
		target.refreshLayout = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
	}

	@Override public void unbind(T target) {
		// Nulling the fields drops the fragment's references to the destroyed view tree.
		target.lvContent = null;
		target.refreshLayout = null;
	}
}
