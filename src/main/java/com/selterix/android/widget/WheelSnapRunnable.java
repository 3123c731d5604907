/*
 * Polls the wheel's scroll position until it stops, then snaps to the nearest item boundary and
 * reports the selection.
 */
package com.selterix.android.widget;

class WheelSnapRunnable implements Runnable {
   final WheelView owner;
   WheelSnapRunnable(WheelView wheelView) {
      this.owner = wheelView;
   }

   public void run() {
      int scrollY = this.owner.getScrollY();
      // An unchanged position since the last check means scrolling has stopped.
      if (this.owner.initialY - scrollY == 0) {
         int remainder = this.owner.initialY % this.owner.itemHeight;
         int index = this.owner.initialY / this.owner.itemHeight;
         if (remainder != 0) {
            // Past half an item snaps forward, exactly half or less snaps back; initialY 130 with
            // itemHeight 40 gives remainder 10 and index 3, so it scrolls back to 120.
            if (remainder > this.owner.itemHeight / 2) {
               this.owner.post(new WheelSnapForwardRunnable(this, remainder, index));
            } else {
               this.owner.post(new WheelSnapBackRunnable(this, remainder, index));
            }
         } else {
            this.owner.selectedIndex = index + this.owner.offset;
            this.owner.notifySelected();
         }
      } else {
         // still scrolling: remember the position and check again later
         this.owner.initialY = this.owner.getScrollY();
         this.owner.postDelayed(this.owner.scrollerTask, this.owner.checkDelay);
      }
   }
}
