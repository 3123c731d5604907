/*
 * Finishes a snap by scrolling on to the next item boundary and selecting the following item;
 * initialY 150, itemHeight 40 and offset 30 scroll to 160.
 */
package com.selterix.android.widget;

class WheelSnapForwardRunnable implements Runnable {
   final WheelSnapRunnable parent;
   final int offset;
   final int item;

   WheelSnapForwardRunnable(WheelSnapRunnable parent, int offset, int item) {
      this.parent = parent;
      this.offset = offset;
      this.item = item;
   }

   public void run() {
      this.parent.owner.smoothScrollTo(0, this.parent.owner.initialY - this.offset + this.parent.owner.itemHeight);
      this.parent.owner.selectedIndex = 1 + this.item + this.parent.owner.offset;
      this.parent.owner.notifySelected();
   }
}
