package com.selterix.android.widget.camera;

import android.graphics.Point;

/**
 * Gives the size of the camera's preview frames, width and height as the camera delivers them.
 */
public interface ResolutionProvider {
    Point getResolution();
}
