/*
 * Contract for views that show a separate view when their content view has nothing to display.
 */
package com.selterix.android.widget.internal;

import android.view.View;

/**
 * 支持空布局页面
 */
public interface EmptyViewAware {
    void attachContentView(View contentView);

    void setEmptyView(View emptyView);
}
