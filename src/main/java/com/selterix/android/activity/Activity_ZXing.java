/*
 * Reads QR codes from the live camera or from a picked gallery image, and opens accepted results
 * in Activity_WebView. onResume creates the camera, which is opened once the preview surface
 * exists, either at once or from surfaceCreated; calculateScanRect then maps the on-screen crop
 * box into camera coordinates. onPause quits the handler and closes the camera, so each resume
 * starts again. Camera decodes arrive in handleDecode, and picked images go through
 * onActivityResult and decodeQRCode. Both paths end in handleScanText, which accepts only http or
 * https links on the two fixed domains and always finishes the activity.
 */
package com.selterix.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.selterix.android.R;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.StatusBarUtils;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.widget.Zxing.camera.CameraConfig;
import com.selterix.baselib.qrcode.BitmapLuminanceSource;
import com.selterix.android.widget.Zxing.decode.UriPathUtils;
import com.selterix.android.widget.scan.IdleTimer;
import com.selterix.android.widget.scan.ScanCamera;
import com.selterix.android.widget.scan.ScanFeedback;
import com.selterix.android.widget.scan.ScanResultHandler;
import com.selterix.baselib.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Hashtable;

/**
 * Scans QR codes with the camera, or decodes a picture picked from the gallery.
 */
public final class Activity_ZXing extends Activity implements
        SurfaceHolder.Callback {

    private static final String TAG = Activity_ZXing.class.getSimpleName();

    /**
     * Created anew in every onResume and closed in every onPause.
     */
    private ScanCamera camera;
    /**
     * Built in initCamera after the camera opens and cleared in onPause; getHandler returns null
     * outside that window.
     */
    private ScanResultHandler captureHandler;
    ImageView lightIcon;
    private IdleTimer inactivityTimer;
    private ScanFeedback beepManager;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onResume uses it to decide whether
     * the camera can be opened immediately.
     */
    private boolean surfaceReady = false;
    private ImageView scanLine;
    private RelativeLayout rootLayout;
    private RelativeLayout previewArea;
    private SurfaceView surfaceView = null;
    /**
     * true means the flash is off. toggleFlash flips it before touching the camera, so the flag
     * changes even when camera is null.
     */
    boolean flashOff = true;
    private LinearLayout lightButton;
    private LinearLayout albumButton;

    public static Intent createIntent(Context context) {
        return new Intent(context, Activity_ZXing.class);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_zxing);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setColor(this, getResources().getColor(R.color.status_bar_color), 0);
        }
        // Initialised with the application context before onResume builds any ScanCamera.
        CameraConfig.init(Activity_ZXing.this.getApplication());
        findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
        albumButton = (LinearLayout) findViewById(R.id.ll_album);
        lightButton = (LinearLayout) findViewById(R.id.ll_light);
        lightIcon = (ImageView) findViewById(R.id.iv_light_icon);
        albumButton.setOnClickListener(new ScanClickListener(this));
        lightButton.setOnClickListener(new FlashToggleListener(this));

        surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        rootLayout = (RelativeLayout) findViewById(R.id.capture_container);
        previewArea = (RelativeLayout) findViewById(R.id.capture_crop_layout);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        inactivityTimer = new IdleTimer(this);
        beepManager = new ScanFeedback(this);

        TranslateAnimation mAnimation;
        // Slides the scan line from the top of its parent to 90% of the parent's height over 4.5
        // seconds, restarting endlessly (repeat count -1).
        mAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(4500);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(mAnimation);

    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    boolean resumed = false;

    @Override
    protected void onPause() {
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        inactivityTimer.pause();
        beepManager.close();
        camera.close();
        // The callback is still registered if the surface never appeared, so it is removed here;
        // onResume adds it again.
        if (!surfaceReady) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = new ScanCamera(getApplication());
        // Cleared so that initCamera builds a fresh handler for the new camera.
        captureHandler = null;
        if (surfaceReady) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }
        inactivityTimer.resume();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Both onResume and surfaceCreated can reach this point, so an already open camera is left
        // as it is.
        if (camera.isOpen()) {
            return;
        }
        try {
            camera.open(surfaceHolder, new ZxingPauseHandler(this));
            if (captureHandler == null) {
                captureHandler = new ScanResultHandler(this, camera, 768);
            }
            // Needs the camera resolution, so it must run after open.
            calculateScanRect();
        } catch (Throwable e) {
            showCameraError();
        }
    }


    /**
     * 乱码编码显示问题
     */
    private String fixEncoding(String str) {
        try {
            // A string whose characters all fit ISO-8859-1 is taken as mis-decoded bytes and
            // reinterpreted as GB2312; a plain ASCII URL comes back unchanged because those bytes
            // map to the same characters. Any other string is returned as it is, and "" is
            // returned only when a charset is unsupported.
            if (Charset.forName("ISO-8859-1").newEncoder().canEncode(str)) {
                String fix = new String(str.getBytes("ISO-8859-1"), "GB2312");
                LogUtils.debug("1234      ISO8859-1", fix);
                return fix;
            } else {

                LogUtils.debug("1234      stringExtra", str);
                return str;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Accepted links open in Activity_WebView when the device is online; otherwise a toast is
     * shown. Either way the scanner finishes, so one result ends the session.
     */
    private void handleScanText(String text) {
        if (!TextUtils.isEmpty(text) && isVendorUrl(text)) {

            if (!NetworkUtils.isConnected(Activity_ZXing.this.getApplicationContext())) {
                ToastUtil.showShortToast(getString(R.string.no_net));
            } else {
                Activity_ZXing.this.startActivity(
                        Activity_WebView.createIntent(
                                Activity_ZXing.this.getApplicationContext(),
                                text
                        )
                );
            }
        } else {
            ToastUtil.showToast(getString(R.string.invalid_qr_code), Toast.LENGTH_LONG);
        }
        finish();
    }

    private static final String DOMAIN_COM = "vendor.example";
    private static final String DOMAIN_NET = "vendor-alt.example";

    /**
     * Text containing a backslash is refused outright. After that the scheme must be http or https
     * in any case, and the host must equal a domain or end with a dot plus that domain. So
     * "a.vendor.example" passes but "xvendor.example" fails, because the dot is required.
     */
    private static boolean isVendorUrl(String text) {
        if (text.indexOf('\\') >= 0) {
            return false;
        }
        Uri uri = Uri.parse(text);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals(DOMAIN_COM) || host.endsWith("." + DOMAIN_COM)
                || host.equals(DOMAIN_NET) || host.endsWith("." + DOMAIN_NET);
    }

    /**
     * Matched against requestCode in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK = 0xea;

    //fix KITKAT
    final void openImagePicker() {
        Intent intent = new Intent();
        // ACTION_GET_CONTENT is used below API 19 and ACTION_OPEN_DOCUMENT from API 19 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.setType("image/*");
        Activity_ZXing.this.startActivityForResult(
                Intent.createChooser(intent, Activity_ZXing.this.getString(R.string.tips_select_picture)),
                REQUEST_CODE_PICK
        );
    }

    final void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_ZXing.this);
        builder.setTitle(Activity_ZXing.this.getString(R.string.alert));
        builder.setMessage(R.string.msg_camera_framework_bug);
        builder.setPositiveButton(Activity_ZXing.this.getString(R.string.positive_button), new DialogFinishListener(this));
        builder.setOnCancelListener(new DialogCancelListener(this));
        builder.show();
    }

    private void calculateScanRect() {
        Point cameraPoint = camera.getResolution();
        // x and y are swapped, treating the camera resolution as landscape against a portrait
        // layout.
        int cameraWidth = cameraPoint.y;
        int cameraHeight = cameraPoint.x;
        int[] location = new int[2];
        previewArea.getLocationInWindow(location);

        int previewAreaLeft = location[0];
        // Window coordinates include the status bar, so its height is subtracted.
        int previewAreaTop = location[1] - getStatusBarHeight();

        int previewAreaWidiet = previewArea.getWidth();
        int previewAreaHeight = previewArea.getHeight();

        int rootLayoutWidth = rootLayout.getWidth();
        int rootLayoutHeight = rootLayout.getHeight();

        // Each value is scaled by camera size over root size. For example, resolution (1920,1080)
        // gives cameraWidth 1080; with a 720-wide root, a crop at left 120 and width 480 maps to
        // left 180 and width 720. Multiplying before dividing keeps integer precision.
        int left = previewAreaLeft * cameraWidth / rootLayoutWidth;
        int top = previewAreaTop * cameraHeight / rootLayoutHeight;
        int width = previewAreaWidiet * cameraWidth / rootLayoutWidth;
        int height = previewAreaHeight * cameraHeight / rootLayoutHeight;

        scanRect = new Rect(left, top, left + width, top + height);
    }

    /**
     * Looks up the internal dimen id through reflection; any failure returns 0, which leaves the
     * top offset unadjusted.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    private Bitmap bitmap;
    private String photoPath;

    /**
     * Returns null for an empty path, an image that cannot be decoded, or an image with no
     * readable QR code.
     */
    protected Result decodeQRCode(String path) {
        if (TextUtils.isEmpty(path)) {
            LogUtils.debug("Exception : ", "1");
            return null;
        } else {
            Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills in only the dimensions; no pixels are decoded.
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            LogUtils.debug("Exception : ", "2");
            // The truncated height over 200, with a minimum of 1. A 1000-pixel-high image gives 5,
            // or about 200 pixels after sampling, and a 150-pixel image gives 0, which becomes 1.
            int sampleSize = (int) (options.outHeight / (float) 200);
            if (sampleSize <= 0) sampleSize = 1;
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return null;
            }
            BitmapLuminanceSource source = new BitmapLuminanceSource(
                    bitmap);
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            Result result = null;
            QRCodeReader reader = new QRCodeReader();
            LogUtils.debug("Exception : ", "3");
            try {
                LogUtils.debug("Exception : ", "啦啦啦");
                // Not-found, checksum and format errors are logged and leave result null.
                result = reader.decode(bitmap1, hints);
            } catch (NotFoundException e) {
                LogUtils.debug("Exception : ", e.toString());
                e.printStackTrace();
            } catch (ChecksumException e) {
                LogUtils.debug("Exception : ", e.toString());
                e.printStackTrace();
            } catch (FormatException e) {
                LogUtils.debug("Exception : ", e.toString());
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Resets the idle timer and beeps, then writes the scan-rect size and the text into the given
     * bundle. scanRect must already be set by calculateScanRect and bundle must be non-null.
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();

        beepManager.play();

        bundle.putInt("width", scanRect.width());
        bundle.putInt("height", scanRect.height());
        bundle.putString("result", rawResult.getText());
        LogUtils.error(TAG, "rawResult : " + rawResult);

        handleScanText(rawResult.getText());

    }

    public ScanCamera getCamera() {
        return camera;
    }

    protected void toggleFlash() {
        if (flashOff) {
            flashOff = false;
            LogUtils.debug("wmm", "open");
            if (camera != null) {
                camera.turnFlashOn(new ZxingStartHandler(this));
            }
        } else {
            flashOff = true;
            LogUtils.debug("wmm", "close");
            if (camera != null) {
                camera.turnFlashOff(new ZxingStopHandler(this));
            }
        }
    }

    private Rect scanRect = null;

    public Rect getScanRect() {
        return scanRect;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK:
                    Uri originalUri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // The media store DATA column is tried first; when the cursor is null or the
                    // column is null, UriPathUtils resolves the path from the URI.
                    Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            photoPath = cursor.getString(column_index);
                            LogUtils.error(TAG, "photo_path 1 : " + photoPath);
                            if (photoPath == null) {
                                photoPath = UriPathUtils.getPath(getApplicationContext(), originalUri);
                                LogUtils.error(TAG, "uri : " + originalUri);
                            }
                        }
                        cursor.close();
                    } else {
                        photoPath = UriPathUtils.getPath(getApplicationContext(), originalUri);
                    }
                    LogUtils.error(TAG, "photo_path 2 : " + photoPath);
                    Result scanResult = decodeQRCode(photoPath);
                    if (null == scanResult) {
                        ToastUtil.showShortToast(getString(R.string.tips_no_qr_code));
                    } else {
                        // 解析二维码／条码
                        String recode = fixEncoding(scanResult.toString());
                        LogUtils.error("Activity_ZXing", "recode : " + recode);
                        handleScanText(recode);
                    }
                    break;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // A missing surface shows the camera error; otherwise size changes need no work here.
        if (holder.getSurface() == null) {
            LogUtils.error("CameraManager", "surfaceChanged: ");
            showCameraError();
            return;
        }


    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation opens the camera; surfaceDestroyed clears the flag, so the next
        // surface opens it again.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

}
