/*
 * Smoothly scrolls the wheel to y = position times itemHeight; position 3 with itemHeight 40 gives
 * 120.
 */
package com.selterix.android.widget;

class WheelScrollToRunnable implements Runnable {

   final WheelView owner;
   final int position;
   WheelScrollToRunnable(WheelView wheelView, int position) {
      this.owner = wheelView;
      this.position = position;
   }

   public void run() {
      this.owner.smoothScrollTo(0, this.position * this.owner.itemHeight);
   }
}
