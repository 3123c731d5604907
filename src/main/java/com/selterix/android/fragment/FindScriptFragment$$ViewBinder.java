/*
 * Binds the find-script fragment's layout views into its fields and releases them again. bind
 * looks up each view by resource id in the given source with findRequiredView, casts it to the
 * field's declared type with castView and stores it on the target; unbind sets the same fourteen
 * fields to null. bind must run before the fragment touches any of these fields, and after unbind
 * each of them is null.
 */
package com.selterix.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selterix.android.R;

public class FindScriptFragment$$ViewBinder<T extends FindScriptFragment> implements ViewBinder<T> {
  /**
   * Each lookup is required: when an id is absent from the source, findRequiredView throws and
   * names the field from the quoted description, so a layout missing any of these ids fails at
   * bind time instead of leaving a null field to be hit later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llhead'");
    target.llhead = finder.castView(view, R.id.ll_head, "field 'llhead'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.bannerViewPager, "field 'bannerViewPager'");
    target.bannerViewPager = finder.castView(view, R.id.bannerViewPager, "field 'bannerViewPager'");
    view = finder.findRequiredView(source, R.id.rl_banner_inner, "field 'rlBannerInner'");
    target.rlBannerInner = finder.castView(view, R.id.rl_banner_inner, "field 'rlBannerInner'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_allview, "field 'llAllview'");
    target.llAllview = finder.castView(view, R.id.ll_allview, "field 'llAllview'");
    view = finder.findRequiredView(source, R.id.hsl_content, "field 'hslContent'");
    target.hslContent = finder.castView(view, R.id.hsl_content, "field 'hslContent'");
    view = finder.findRequiredView(source, R.id.local_app_empty, "field 'localAppEmpty'");
    // No cast here because the target field is declared as a plain View.
    target.localAppEmpty = view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.rl_local_app_match, "field 'rllocalappmatch'");
    target.rllocalappmatch = finder.castView(view, R.id.rl_local_app_match, "field 'rllocalappmatch'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.rl_hot_script, "field 'rlHotscript'");
    target.rlHotscript = finder.castView(view, R.id.rl_hot_script, "field 'rlHotscript'");
    view = finder.findRequiredView(source, R.id.rl_lookmore, "field 'rlLookmore'");
    target.rlLookmore = finder.castView(view, R.id.rl_lookmore, "field 'rlLookmore'");
  }

  @Override public void unbind(T target) {
    // Clearing every reference lets the destroyed view hierarchy be collected while the fragment
    // instance itself lives on.
    target.llContainer = null;
    target.llhead = null;
    target.lvContent = null;
    target.bannerViewPager = null;
    target.rlBannerInner = null;
    target.refreshLayout = null;
    target.llAllview = null;
    target.hslContent = null;
    target.localAppEmpty = null;
    target.ivMore = null;
    target.rllocalappmatch = null;
    target.llSearch = null;
    target.rlHotscript = null;
    target.rlLookmore = null;
  }
}
