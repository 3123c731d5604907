/*
 * Butter Knife view binder for MainTopRightDialog. bind looks up four required views by resource
 * id in the source and casts each one into its matching field, and unbind clears those same fields
 * again.
 */
package com.selterix.android.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MainTopRightDialog$$ViewBinder<T extends MainTopRightDialog> implements ViewBinder<T>
{

    @Override
    public void bind(final Finder finder, final T target, Object source)
    {
        // findRequiredView throws an exception naming the field when the view is missing from the
        // layout.
        target.mText_script = finder.castView((android.view.View)finder.findRequiredView(source,
            2131755258, "field 'mText_script'"), 2131755258, "field 'mText_script'");
        target.mText_folder = finder.castView((android.view.View)finder.findRequiredView(source,
            2131755259, "field 'mText_folder'"), 2131755259, "field 'mText_folder'");
        target.mText_lead = finder.castView((android.view.View)finder.findRequiredView(source,
            2131755260, "field 'mText_lead'"), 2131755260, "field 'mText_lead'");
        target.mText_wifi_transmit =
            finder.castView((android.view.View)finder.findRequiredView(source, 2131755261,
                "field 'mText_wifi_transmit'"), 2131755261, "field 'mText_wifi_transmit'");
    }

    @Override
    public void unbind(T target)
    {
        // Nulling the fields drops the target's references to its views once binding ends.
        target.mText_script = null;
        target.mText_folder = null;
        target.mText_lead = null;
        target.mText_wifi_transmit = null;
    }

}
