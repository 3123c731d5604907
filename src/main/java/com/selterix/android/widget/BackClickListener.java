/*
 * Handles clicks on the title bar's back control by hiding the keyboard, pressing back and sliding
 * the screen out to the right.
 */
package com.selterix.android.widget;

import android.app.Activity;
import android.view.View;

import com.selterix.android.R;
import com.selterix.baselib.utils.FileUtils;

class BackClickListener implements View.OnClickListener {
   final ActionTitleBar owner;
   BackClickListener(ActionTitleBar titleBar) {
      this.owner = titleBar;
   }

   public void onClick(View view) {
      // Any non-Activity context makes the click do nothing.
      if (this.owner.getContext() instanceof Activity) {
         FileUtils.hideKeyboard(this.owner.getContext(), view);
         ((Activity) this.owner.getContext()).onBackPressed();
         ((Activity) this.owner.getContext()).overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
      }
   }
}
