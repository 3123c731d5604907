package com.selterix.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the zoom helpers (ZoomController, ZoomState, ZoomScaleModel,
 * ZoomTouchListener); ZoomController marks a zoom by the user in userZoomed. No screen of the app
 * shows one.
 */
public class ZoomImageView extends ImageView {
    boolean userZoomed = false;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
