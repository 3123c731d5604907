/*
 * Hosts a two-tab plugin screen in which a ViewPager swaps between a local fragment and a download
 * fragment. A cursor image under the tabs is moved by PluginPageChangeListener. onCreate builds
 * the fragment list before the adapter, and it measures the cursor before setupViewPager. That
 * order matters because the listener's constructor reads screenHalfWidth and initialCursorOffset.
 * Tab clicks and page changes share the page indices 0 for local and 1 for download.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.R;
import com.selterix.android.adapter.PluginFragmentAdapter;
import com.selterix.android.fragment.PluginDownloadFragment;
import com.selterix.android.fragment.PluginLocalFragment;

import java.util.ArrayList;
import java.util.List;

public class Activity_Plugin extends Activity_Base {
    private static final String TAG = "Activity_Plugin";
    private FragmentManager fragmentManager;
    private PluginFragmentAdapter pagerAdapter;
    /**
     * Half the display width in pixels; PluginPageChangeListener uses it as the cursor travel
     * distance.
     */
    int screenHalfWidth;
    @Bind(R.id.cursor)
    ImageView mIv_cursor;
    @Bind(R.id.iv_download)
    TextView mTv_download;
    @Bind(R.id.iv_local)
    TextView mTv_local;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Order defines the page indices: index 0 is PluginLocalFragment and index 1 is
     * PluginDownloadFragment.
     */
    private List<Fragment> fragments = new ArrayList();
    int initialCursorOffset = 0;
    /**
     * Updated by PluginPageChangeListener after each selection; it is used to choose the direction
     * of the cursor animation.
     */
    int currentPage = 0;

    public static Intent createIntent(Context context) {
        return new Intent(context, Activity_Plugin.class);
    }

    private void setupViewPager() {
        // The listener is attached before setCurrentItem(0), and the constructor reads the cursor
        // fields, so initCursor must already have run.
        this.mViewPager.addOnPageChangeListener(new PluginPageChangeListener(this));
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.mViewPager.setCurrentItem(0);
    }

    private void initFragments() {
        Fragment localFragment = new PluginLocalFragment();
        Fragment downloadFragment = new PluginDownloadFragment();
        this.fragments.add(localFragment);
        this.fragments.add(downloadFragment);
    }

    private void initCursor() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenHalfWidth = dm.widthPixels / 2;
        // Both terms equal half the width, so the offset is always 0. For a width of 1080, the
        // result is (540 - 540) / 2 = 0, and the matrix below does not move the cursor.
        this.initialCursorOffset = ((dm.widthPixels / 2) - this.screenHalfWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate((float) this.initialCursorOffset, 0.0f);
        this.mIv_cursor.setImageMatrix(matrix);
    }

    @OnClick({R.id.iv_local, R.id.iv_download})
    public void click(View v) {
        // Clicking a tab only selects its page; the recoloring and cursor animation come from the
        // page change listener.
        switch (v.getId()) {
            case R.id.iv_local /*R.id.text_plugin_local*/:
                this.mViewPager.setCurrentItem(0);
                return;
            case R.id.iv_download /*R.id.text_plugin_download*/:
                this.mViewPager.setCurrentItem(1);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_plugin);
        ButterKnife.bind(this);
        this.fragmentManager = getSupportFragmentManager();
        this.titleBar.setTitle(R.string.tsPlugins);
        initFragments();
        this.pagerAdapter = new PluginFragmentAdapter(this.fragmentManager, this.fragments);
        initCursor();
        setupViewPager();
    }
}
