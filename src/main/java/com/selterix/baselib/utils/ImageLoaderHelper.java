package com.selterix.baselib.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows local image files through the app's image loader.
 */
public class ImageLoaderHelper {
    private static ImageLoaderHelper instance;

    public static synchronized ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    private ImageLoaderHelper() {
    }

    /**
     * Loads the file at the absolute path into the view; null options take the loader's defaults.
     */
    public void displayImage(String path, ImageView view, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage("file://" + path, view, options);
    }
}
