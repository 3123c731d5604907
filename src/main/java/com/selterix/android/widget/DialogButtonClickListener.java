/*
 * Forwards a click on the simple dialog's action button to the builder's listener, passing 1 as
 * the button value; it does not dismiss the dialog itself.
 */
package com.selterix.android.widget;

import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
   final SimpleDialogBuilder builder;
   final ActivityDialog dialog;

   DialogButtonClickListener(SimpleDialogBuilder builder, ActivityDialog dialog) {
      this.builder = builder;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      if(this.builder.listener != null) {
         this.builder.listener.onClick(this.dialog, 1);
      }

   }
}
