/*
 * Draws the wheel's two divider lines at the top and bottom borders of the selected area, using
 * the owner's linePaint.
 */
package com.selterix.android.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class WheelDividerDrawable extends Drawable {

   final WheelView owner;

   WheelDividerDrawable(WheelView wheelView) {
      this.owner = wheelView;
   }

   public void draw(Canvas canvas) {
      // Each line spans the middle two thirds; with viewWidth 600 it runs from x 100 to x 500, the
      // integer division done before the cast.
      canvas.drawLine((float)(1 * this.owner.viewWidth / 6), this.owner.selectedAreaBorder()[0], (float)(5 * this.owner.viewWidth / 6), this.owner.selectedAreaBorder()[0], this.owner.linePaint);
      canvas.drawLine((float)(1 * this.owner.viewWidth / 6), this.owner.selectedAreaBorder()[1], (float)(5 * this.owner.viewWidth / 6), this.owner.selectedAreaBorder()[1], this.owner.linePaint);
   }

   public int getOpacity() {
      return 0;
   }

   public void setAlpha(int alpha) {
   }

   public void setColorFilter(ColorFilter colorFilter) {
   }
}
