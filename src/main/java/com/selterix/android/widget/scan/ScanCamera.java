package com.selterix.android.widget.scan;

import android.app.Application;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.selterix.android.rx.LifecycleCallbacks;
import com.selterix.android.widget.Zxing.camera.CameraConfig;
import com.selterix.android.widget.camera.PreviewFrameHandler;
import com.selterix.android.widget.camera.ResolutionProvider;

import java.io.IOException;
import java.util.List;

/**
 * The device's back camera for the QR scanner: opens it onto the preview surface, runs the
 * preview, hands single preview frames to a handler and switches the torch.
 */
public final class ScanCamera implements ResolutionProvider {
    private final Application application;
    private final PreviewFrameHandler previewFrameHandler = new PreviewFrameHandler(this);
    private Camera camera;
    private Point resolution;
    private boolean previewing;

    public ScanCamera(Application application) {
        this.application = application;
    }

    /**
     * Opens the camera onto holder's surface; throws when it cannot. Should the camera fail later,
     * errorCallback.onReset is called.
     */
    public synchronized void open(SurfaceHolder holder, final LifecycleCallbacks errorCallback) throws IOException {
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new IOException("No back camera");
        }
        camera = theCamera;
        try {
            camera.setPreviewDisplay(holder);
            CameraConfig.init(application);
            resolution = CameraConfig.get().configure(camera);
        } catch (IOException | RuntimeException e) {
            close();
            throw e;
        }
        camera.setErrorCallback(new Camera.ErrorCallback() {
            @Override
            public void onError(int error, Camera failed) {
                errorCallback.onReset();
            }
        });
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void close() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public synchronized Point getResolution() {
        return resolution;
    }

    synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        previewFrameHandler.requestFrame(null, 0);
    }

    /**
     * The next preview frame goes to handler as message what, with the frame's width and height
     * in arg1 and arg2.
     */
    synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewFrameHandler.requestFrame(handler, what);
            camera.setOneShotPreviewCallback(previewFrameHandler);
        }
    }

    /**
     * Turns the torch on; errorCallback.onShow is told if the camera refuses.
     */
    public synchronized void turnFlashOn(LifecycleCallbacks errorCallback) {
        if (!setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)) {
            errorCallback.onShow();
        }
    }

    /**
     * Turns the torch off; errorCallback.onHide is told if the camera refuses.
     */
    public synchronized void turnFlashOff(LifecycleCallbacks errorCallback) {
        if (!setFlashMode(Camera.Parameters.FLASH_MODE_OFF)) {
            errorCallback.onHide();
        }
    }

    private boolean setFlashMode(String mode) {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
