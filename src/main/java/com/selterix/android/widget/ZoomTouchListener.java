/*
 * Turns touch events into pan and pinch-zoom calls on a ZoomController, which must be set before
 * the first move. One finger pans; when a second pointer first appears its position is only
 * recorded, and later multi-pointer moves compare the distance between the first and last pointers
 * with the previous event's to get a zoom factor. lastX and lastY follow the first pointer after
 * every move.
 */
package com.selterix.android.widget;

import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {
    final ZoomImageView owner;
    private ZoomController controller;
    private float lastX;
    private float lastY;
    private float secondX;
    private float secondY;
    /**
     * 1 while a single pointer is tracked, the pointer count once a second pointer's start has
     * been recorded.
     */
    private int pointerCount;

    ZoomTouchListener(ZoomImageView zoomImageView) {
        this.owner = zoomImageView;
        this.lastX = -1.0F;
        this.lastY = -1.0F;
        this.secondX = -1.0F;
        this.secondY = -1.0F;
        this.pointerCount = 0;
    }

    private double distance(float x1, float y1, float x2, float y2) {
        double deltaX = (double) (x1 - x2);
        double deltaXSquared = Math.pow(deltaX, 2.0D);
        double deltaY = (double) (y1 - y2);
        double deltaYSquared = Math.pow(deltaY, 2.0D);
        return Math.sqrt(deltaXSquared + deltaYSquared);
    }

    public void setController(ZoomController controller) {
        this.controller = controller;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pointerCount = 1;
                this.lastX = event.getX();
                this.lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                int count = event.getPointerCount();
                float value;
                if (1 == count) {
                    this.pointerCount = 1;
                    value = (x - this.lastX) / (float) view.getWidth();
                    float dy = (y - this.lastY) / (float) view.getHeight();
                    // Deltas are view fractions, negated before panning; a 100 px drag to the
                    // right on a 1000 px wide view passes -0.1.
                    this.controller.translateBy(-value, -dy);
                } else if (1 == this.pointerCount) {
                    // This reads the last pointer by its index, as getX expects.
                    this.secondX = event.getX(count - 1);
                    this.secondY = event.getY(count - 1);
                    this.pointerCount = count;
                } else {
                    value = event.getX(count - 1);
                    float otherY = event.getY(count - 1);
                    double previousDistance = this.distance(this.lastX, this.lastY, this.secondX, this.secondY);
                    double currentDistance = this.distance(x, y, value, otherY);
                    // The change in distance over the view width is the exponent of 20: spreading
                    // 100 px further apart on a 1000 px wide view gives 20^0.1, about 1.35, while
                    // pinching in gives a factor below 1.
                    float scaleFactor = (float) ((currentDistance - previousDistance) / (double) ((float) view.getWidth()));
                    scaleFactor = (float) Math.pow(20.0D, (double) scaleFactor);
                    float mid = (x + value) / 2.0F;
                    float size = (float) view.getWidth();
                    // The focus is the pointers' midpoint as a view fraction; x 200 and 600 on a
                    // 1000 px view give 0.4.
                    float focusX = mid / size;
                    mid = (y + otherY) / 2.0F;
                    size = (float) view.getHeight();
                    mid /= size;
                    this.controller.zoomBy(scaleFactor, focusX, mid);
                    this.secondX = value;
                    this.secondY = otherY;
                }

                this.lastX = x;
                this.lastY = y;
        }

        // Returning true consumes every event, so this listener keeps receiving the whole gesture.
        return true;
    }
}
