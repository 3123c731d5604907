/*
 * Finishes a snap by scrolling back up by the leftover offset to the item boundary, then records
 * item plus the owner's offset as selected and notifies.
 */
package com.selterix.android.widget;

class WheelSnapBackRunnable implements Runnable {
   final WheelSnapRunnable parent;
   final int offset;
   final int item;

   WheelSnapBackRunnable(WheelSnapRunnable parent, int offset, int item) {
      this.parent = parent;
      this.offset = offset;
      this.item = item;
   }

   public void run() {
      this.parent.owner.smoothScrollTo(0, this.parent.owner.initialY - this.offset);
      this.parent.owner.selectedIndex = this.item + this.parent.owner.offset;
      this.parent.owner.notifySelected();
   }
}
