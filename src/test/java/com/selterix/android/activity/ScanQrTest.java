package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selterix.android.R;
import com.selterix.android.widget.scan.ScanCamera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** The QR scanner: a code read from a picked picture or from the camera preview opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQrTest {
    private static final String PAGE = "https://storeauth.vendor.example/api/qrcode?action=download&id=42";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void qrInAPickedPictureOpensItsPage() throws Exception {
        Activity_ZXing activity = Robolectric.buildActivity(Activity_ZXing.class).setup().get();
        // a picked file that is no picture is passed over, and the scanner stays usable
        activity.findViewById(R.id.ll_album).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tmp.newFile("notes.txt"))));

        File picture = tmp.newFile("qr.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qrBitmap(PAGE, 400).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(png.toByteArray());
        }

        activity.findViewById(R.id.ll_album).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertOpened(activity, PAGE);
    }

    @Test
    public void qrInTheCameraPreviewOpensItsPage() throws Exception {
        Activity_ZXing activity = Robolectric.buildActivity(Activity_ZXing.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the device makes the preview surface
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }

        // the camera delivers a landscape NV21 frame of the code, as the phone is held upright
        ScanCamera scanCamera = activity.getCamera();
        int width = scanCamera.getResolution().x;
        int height = scanCamera.getResolution().y;
        Bitmap upright = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        upright.eraseColor(Color.WHITE);
        Bitmap code = qrBitmap(PAGE, 200);
        new Canvas(upright).drawBitmap(code, (height - 200) / 2F, (width - 200) / 2F, null);
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                frame[x + y * width] = (byte) Color.red(upright.getPixel(height - 1 - y, x));
            }
        }
        Field field = ScanCamera.class.getDeclaredField("camera");
        field.setAccessible(true);
        ShadowCamera camera = shadowOf((Camera) field.get(scanCamera));
        camera.invokePreviewCallback(frame);

        assertOpened(activity, PAGE);
    }

    private static Bitmap qrBitmap(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** Waits for the decoding (the camera's runs on its own thread) and checks the page opened. */
    private static void assertOpened(Activity activity, String url) throws InterruptedException {
        Intent page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                if (started.getComponent() != null
                        && Activity_WebView.class.getName().equals(started.getComponent().getClassName())) {
                    page = started;
                }
            }
            if (page == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("no page opened", page);
        assertEquals(url, page.getStringExtra("url_key"));
    }
}
