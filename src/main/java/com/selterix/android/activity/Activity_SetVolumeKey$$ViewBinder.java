/*
 * Binds the views of Activity_SetVolumeKey and wires its click handling. bind stores seven text
 * and layout views in the target's fields, then looks up five more views and gives each a listener
 * object built from this binder and the target; a missing id or wrong view type makes bind throw.
 * unbind nulls the seven fields only.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selterix.android.R;

public class Activity_SetVolumeKey$$ViewBinder<T extends Activity_SetVolumeKey> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.addTvHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.addTvHint, "field 'addTvHint'"), R.id.addTvHint, "field 'addTvHint'");
        target.subtractTvHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subtractTvHint, "field 'subtractTvHint'"), R.id.subtractTvHint, "field 'subtractTvHint'");
        target.bottomAllLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottomAllLayout, "field 'bottomAllLayout'"), R.id.bottomAllLayout, "field 'bottomAllLayout'");
        target.tvQuickControlStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvQuickControlStatus, "field 'tvQuickControlStatus'"), R.id.tvQuickControlStatus, "field 'tvQuickControlStatus'");
        target.tvRecordHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRecordHint, "field 'tvRecordHint'"), R.id.tvRecordHint, "field 'tvRecordHint'");
        target.tvRunHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRunHint, "field 'tvRunHint'"), R.id.tvRunHint, "field 'tvRunHint'");
        target.llBottomListenAllLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llBottomListenAllLayout, "field 'llBottomListenAllLayout'"), R.id.llBottomListenAllLayout, "field 'llBottomListenAllLayout'");
        // These five ids carry the description "method 'click'" and are not kept in fields; they
        // are the same ids listed in the activity's @OnClick, and each gets its own listener
        // class.
        View view = (View) finder.findRequiredView(source, R.id.subtractTvHintRelativeLayout, "method 'click'");
        view.setOnClickListener(new VolumeKeyClickOne(this, target));
        ((View) finder.findRequiredView(source, R.id.addRelativeLayout, "method 'click'")).setOnClickListener(new VolumeKeyClickTwo(this, target));
        ((View) finder.findRequiredView(source, R.id.tvLeftQuickKey, "method 'click'")).setOnClickListener(new VolumeKeyClickThree(this, target));
        ((View) finder.findRequiredView(source, R.id.relativeListenRecordLay, "method 'click'")).setOnClickListener(new VolumeKeyClickFour(this, target));
        ((View) finder.findRequiredView(source, R.id.relativeListenRunLay, "method 'click'")).setOnClickListener(new VolumeKeyClickFive(this, target));
    }

    /**
     * The click listeners stay attached to their views; only the field references are cleared.
     */
    @Override
    public void unbind(T target) {
        target.addTvHint = null;
        target.subtractTvHint = null;
        target.bottomAllLayout = null;
        target.tvQuickControlStatus = null;
        target.tvRecordHint = null;
        target.tvRunHint = null;
        target.llBottomListenAllLayout = null;
    }
}
