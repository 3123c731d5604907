/*
 * Holds the content's aspect ratio divided by the view's; content 2000 by 1000 in a 1000 by 1000
 * view gives 2. Updates only mark it changed, so observers hear nothing until notifyObservers is
 * called.
 */
package com.selterix.android.widget;

import java.util.Observable;

class ZoomScaleModel extends Observable {
   final ZoomImageView owner;

   private float scale;

   ZoomScaleModel(ZoomImageView zoomImageView) {
      this.owner = zoomImageView;
   }

   public float getScale() {
      return this.scale;
   }

   public void updateScale(float viewWidth, float viewHeight, float contentWidth, float contentHeight) {
      float quotient = contentWidth / contentHeight / (viewWidth / viewHeight);
      if(quotient != this.scale) {
         this.scale = quotient;
         this.setChanged();
      }

   }
}
