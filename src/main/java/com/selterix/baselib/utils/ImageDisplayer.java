package com.selterix.baselib.utils;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * The app's image displayer: the loaded image fades in over the given milliseconds (0: at once).
 */
public class ImageDisplayer extends FadeInBitmapDisplayer {

    public ImageDisplayer(int durationMillis) {
        super(durationMillis);
    }
}
