/*
 * Converts an Android Bitmap into the one-byte-per-pixel grey matrix that ZXing's LuminanceSource
 * expects. The whole conversion happens once, in the constructor. After that, getMatrix and getRow
 * only read from the stored array. The path constructor decodes the file first and reports a
 * failed decode as FileNotFoundException.
 */
package com.selterix.baselib.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.LuminanceSource;

import java.io.FileNotFoundException;

/**
 * 将 Bitmap 转换为灰度数据，供 ZXing 解码使用
 */
public final class BitmapLuminanceSource extends LuminanceSource {

    /**
     * Rows are stored one after another, with pixel (x, y) at y * width + x. Each value from 0 to
     * 255 is kept in a signed byte, so values above 127 read back as negative unless masked with
     * 0xff.
     */
    private final byte[] luminanceData;

    public BitmapLuminanceSource(Bitmap bitmap){
        super(bitmap.getWidth(), bitmap.getHeight());

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Using width as the stride packs the rows with no gap, which matches the indexing used in
        // the loop below.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Convert the entire ARGB image to a greyscale array up front.
        luminanceData = new byte[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixel = pixels[offset + x];
                // Pulls the red, green and blue channels out of the packed ARGB int; the alpha
                // byte is ignored.
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = (pixel) & 0xff;
                if (r == g && g == b) {
                    // Image is already greyscale, so pick any channel.
                    luminanceData[offset + x] = (byte) r;
                } else {
                    // Calculate luminance cheaply, favoring green.
                    luminanceData[offset + x] = (byte) ((r + g + g + b) >> 2);
                }
            }
        }
    }

    public BitmapLuminanceSource(String bitmapPath) throws FileNotFoundException {
        this(BitmapLuminanceSource.loadBitmap(bitmapPath));
    }

    private static Bitmap loadBitmap(String uri) throws FileNotFoundException {
        Bitmap bitmap;
        // BitmapFactory.decodeFile returns null when the file cannot be opened or decoded, which
        // is why the null check follows.
        bitmap = BitmapFactory.decodeFile(uri);

        if (bitmap == null) {
            throw new FileNotFoundException("Couldn't open " + uri);
        }
        return bitmap;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so any writes by a caller change what later getRow
        // calls return.
        return luminanceData;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A caller's array is reused when it is long enough. Only its first width bytes are
        // overwritten.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // For example, with width 4 and y = 2, this copies matrix bytes 8 to 11 into row[0..3].
        System.arraycopy(luminanceData, y * width, row, 0, width);
        return row;
    }
}
