/*
 * Binds the plugin screen's two tab labels, the cursor image and the pager by id. Each tab label
 * gets its own click listener, and unbind clears all four references.
 */
package com.selterix.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selterix.android.R;

public class Activity_Plugin$$ViewBinder<T extends Activity_Plugin> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // A single lookup serves both the field and the click listener, so the description string
        // names both.
        View view = (View) finder.findRequiredView(source, R.id.iv_local, "field 'mTv_local' and method 'click'");
        target.mTv_local = (TextView) finder.castView(view, R.id.iv_local, "field 'mTv_local'");
        // The two tabs use different listener classes, PluginClickListener here and
        // PluginButtonClickListener below.
        view.setOnClickListener(new PluginClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.iv_download, "field 'mTv_download' and method 'click'");
        target.mTv_download = (TextView) finder.castView(view, R.id.iv_download, "field 'mTv_download'");
        view.setOnClickListener(new PluginButtonClickListener(this, target));
        // The cursor and pager are bound as fields only, with no listener.
        target.mIv_cursor = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.cursor, "field 'mIv_cursor'"), R.id.cursor, "field 'mIv_cursor'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTv_local = null;
        target.mTv_download = null;
        target.mIv_cursor = null;
        target.mViewPager = null;
    }
}
