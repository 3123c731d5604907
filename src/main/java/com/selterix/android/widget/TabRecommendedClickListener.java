/*
 * Handles a click on the recommended tab: the view first switches to that tab, then tells
 * tabSelectListener, if set, with TAB_RECOMMENDED.
 */
package com.selterix.android.widget;

import android.view.View;

class TabRecommendedClickListener implements View.OnClickListener {
   final TabControlView owner;
   TabRecommendedClickListener(TabControlView tabControlView) {
      this.owner = tabControlView;
   }

   public void onClick(View view) {
      this.owner.selectRecommendedTab();
      if (this.owner.tabSelectListener != null) {
         this.owner.tabSelectListener.onTabSelected(TabType.TAB_RECOMMENDED);
      }
   }
}
