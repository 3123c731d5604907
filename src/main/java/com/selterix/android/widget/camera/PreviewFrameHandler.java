/*
 * Delivers at most one camera preview frame per request to a caller's Handler. A caller arms it
 * with requestFrame, the camera then calls onPreviewFrame, which posts the frame bytes with the
 * current resolution and disarms itself, so later frames are only logged until the next request.
 */
package com.selterix.android.widget.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.selterix.baselib.utils.LogUtils;

/**
 * 预览帧捕获。
 */
public class PreviewFrameHandler implements Camera.PreviewCallback {

    /**
     * Log tag used when a frame arrives while no request is pending or no resolution is known.
     */
    private static final String TAG = PreviewFrameHandler.class.getSimpleName();
    private final ResolutionProvider resolutionProvider;
    /**
     * Target of the pending request; null means no frame is wanted.
     */
    private Handler handler;
    private int messageWhat;

    public PreviewFrameHandler(ResolutionProvider resolutionProvider) {
        this.resolutionProvider = resolutionProvider;
    }

    /**
     * 请求单帧预览
     * @param handler    用于接收截取到的预览帧的handler
     * @param message    发送给handler的消息what
     */
    public void requestFrame(Handler handler, int message) {
        // Arms the next preview callback; a second call before a frame arrives replaces the
        // earlier handler and what.
        this.handler = handler;
        this.messageWhat = message;
    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point size = resolutionProvider.getResolution();
        // Read once into a local so the null check and the send use the same handler.
        Handler theHandler = handler;
        if (size != null && theHandler != null) {
            // The message carries width in arg1, height in arg2 and the raw preview bytes as obj,
            // passed without copying.
            Message message = theHandler.obtainMessage(messageWhat, size.x, size.y, data);
            message.sendToTarget();
            // Clearing the handler makes the request one-shot.
            handler = null;
        } else {
            LogUtils.log(TAG, "Got preview callback, but no handler or resolution available");
        }
    }

}
