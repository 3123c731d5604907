package com.selterix.android.widget.Zxing.camera;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Camera settings for the QR scanner, made once from the screen size by init: the preview size
 * nearest the screen's shape and size, continuous focus where the camera has it, and the portrait
 * orientation of the preview.
 */
public final class CameraConfig {
    private static CameraConfig instance;
    private final Point screenResolution;

    private CameraConfig(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static void init(Application application) {
        if (instance == null) {
            instance = new CameraConfig(application);
        }
    }

    public static CameraConfig get() {
        return instance;
    }

    /**
     * Applies the settings to an opened camera and returns the preview size chosen (as the camera
     * delivers it, landscape).
     */
    public Point configure(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = findBestPreviewSize(parameters);
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new Point(size.width, size.height);
    }

    /**
     * The supported size whose landscape shape is closest to the screen's, the largest of those.
     */
    private Camera.Size findBestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        float screenRatio = Math.max(screenResolution.x, screenResolution.y)
                / (float) Math.min(screenResolution.x, screenResolution.y);
        Camera.Size best = null;
        float bestDifference = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float difference = Math.abs(size.width / (float) size.height - screenRatio);
            boolean sameShape = Math.abs(difference - bestDifference) < 0.01F;
            if (best == null || (!sameShape && difference < bestDifference)
                    || (sameShape && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDifference = difference;
            }
        }
        return best;
    }
}
