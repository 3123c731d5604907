/*
 * Handles a click on the new tab: the view first switches to that tab, then tells
 * tabSelectListener, if set, with TAB_NEW.
 */
package com.selterix.android.widget;

import android.view.View;

class TabNewClickListener implements View.OnClickListener {
   final TabControlView owner;
   TabNewClickListener(TabControlView tabControlView) {
      this.owner = tabControlView;
   }

   public void onClick(View view) {
      this.owner.selectNewTab();
      if (this.owner.tabSelectListener != null) {
         this.owner.tabSelectListener.onTabSelected(TabType.TAB_NEW);
      }
   }
}
