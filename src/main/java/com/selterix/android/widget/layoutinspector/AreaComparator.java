/*
 * Orders DumpBean objects by the area of their rectangles, smallest first. The raw compare casts
 * both arguments, so anything other than a DumpBean throws ClassCastException.
 */
package com.selterix.android.widget.layoutinspector;

import com.selterix.baselib.bean.DumpBean;

import java.util.Comparator;

class AreaComparator implements Comparator {
   final LayoutBoundsView view;

   AreaComparator(LayoutBoundsView view) {
      this.view = view;
   }

   public int compareArea(DumpBean first, DumpBean second) {
      // Width times height difference: a 10x20 rect (200) against 5x30 (150) gives 50, so the
      // first sorts after the second.
      return first.getRect().width() * first.getRect().height() - second.getRect().width() * second.getRect().height();
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareArea((DumpBean)first, (DumpBean)second);
   }
}
