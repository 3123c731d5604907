package com.selterix.android.widget.scan;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.selterix.android.activity.Activity_ZXing;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the scan: starts the preview, has each requested preview frame decoded on a background
 * thread, asks for the next frame while nothing is found, and hands a decoded code to the
 * activity on the main thread.
 */
public final class ScanResultHandler extends Handler {
    /** Decode mode bit: one-dimensional barcodes. */
    public static final int BARCODE_MODE = 0x100;
    /** Decode mode bit: QR codes. */
    public static final int QRCODE_MODE = 0x200;

    static final int MSG_DECODE = 1;
    static final int MSG_DECODE_SUCCEEDED = 2;
    static final int MSG_DECODE_FAILED = 3;

    private final Activity_ZXing activity;
    private final ScanCamera camera;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running = true;

    /**
     * @param decodeMode BARCODE_MODE and/or QRCODE_MODE
     */
    public ScanResultHandler(Activity_ZXing activity, ScanCamera camera, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.camera = camera;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new FrameDecoder(decodeThread.getLooper(), this, activity, decodeMode);
        camera.startPreview();
        camera.requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case MSG_DECODE_SUCCEEDED:
                running = false;
                activity.handleDecode((Result) message.obj, message.getData());
                break;
            case MSG_DECODE_FAILED:
                camera.requestPreviewFrame(decodeHandler, MSG_DECODE);
                break;
            default:
                break;
        }
    }

    /**
     * Stops the preview and the decoding; no result is delivered afterwards.
     */
    public void quit() {
        running = false;
        camera.stopPreview();
        decodeThread.quit();
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
    }

    /**
     * Decodes preview frames on the decode thread and reports each outcome to the result handler.
     */
    static final class FrameDecoder extends Handler {
        private final Handler resultHandler;
        private final Activity_ZXing activity;
        private final MultiFormatReader reader = new MultiFormatReader();

        FrameDecoder(Looper looper, Handler resultHandler, Activity_ZXing activity, int decodeMode) {
            super(looper);
            this.resultHandler = resultHandler;
            this.activity = activity;
            List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
            if ((decodeMode & BARCODE_MODE) != 0) {
                formats.add(BarcodeFormat.UPC_A);
                formats.add(BarcodeFormat.UPC_E);
                formats.add(BarcodeFormat.EAN_13);
                formats.add(BarcodeFormat.EAN_8);
                formats.add(BarcodeFormat.CODE_39);
                formats.add(BarcodeFormat.CODE_93);
                formats.add(BarcodeFormat.CODE_128);
                formats.add(BarcodeFormat.ITF);
                formats.add(BarcodeFormat.CODABAR);
            }
            if ((decodeMode & QRCODE_MODE) != 0) {
                formats.add(BarcodeFormat.QR_CODE);
            }
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == MSG_DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        }

        /**
         * The frame comes landscape; it is turned a quarter clockwise to match the portrait screen
         * and cut to the activity's scan rectangle (in those portrait frame coordinates) if it has
         * one.
         */
        private void decode(byte[] data, int width, int height) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            int rotatedWidth = height;
            int rotatedHeight = width;
            Rect scanRect = activity.getScanRect();
            Rect area = new Rect(0, 0, rotatedWidth, rotatedHeight);
            if (scanRect != null && !scanRect.isEmpty() && area.contains(scanRect)) {
                area = scanRect;
            }
            Result result = null;
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, rotatedWidth, rotatedHeight,
                        area.left, area.top, area.width(), area.height(), false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // nothing found in this frame
            } finally {
                reader.reset();
            }
            if (result != null) {
                Message message = Message.obtain(resultHandler, MSG_DECODE_SUCCEEDED, result);
                message.setData(new Bundle());
                message.sendToTarget();
            } else {
                Message.obtain(resultHandler, MSG_DECODE_FAILED).sendToTarget();
            }
        }
    }
}
