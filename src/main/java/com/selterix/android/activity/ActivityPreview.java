/*
 * Previews one local file whose path and display name arrive as intent extras set by start.
 * onCreate picks a viewer by matching the lowercased path against the extension patterns. Audio
 * and video play in the VideoView and images go to the image loader. Anything else is read as text
 * into the editor view, with the seek bar bound to its scroll view.
 */
package com.selterix.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.selterix.android.R;
import com.selterix.android.util.MyUtils;
import com.selterix.android.widget.EditorControl;
import com.selterix.android.widget.scrollviewBar.ScrollBindHelper;
import com.selterix.baselib.utils.ImageLoaderHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * 预览界面
 */

public class ActivityPreview extends Activity_Base {

    private static final String RES_PATH_KEY = "res_path";
    private static final String RES_NAME_KEY = "res_name";

    private String resPath;

    private String resName;

    /**
     * Each pattern needs at least one character before the dot and the extension at the very end,
     * so "clip.mp4" matches video, while ".mp4" and "clip.mp4.bak" match nothing and are shown as
     * text.
     */
    public final static String AUDIO_PATTERN = ".+[.](wav|wma|ogg|ape|acc|m4a)";
    public final static String VIDEO_PATTERN = ".+[.](mp4|rmvb|flv|mpeg|avi)";
    public final static String IMAGE_PATTERN = ".+[.](jpg|jpeg|gif|png|bmp)";
    public final static String TEXT_PATTERN = ".+[.](txt|log)";

    private ImageView previewImage;
    private VideoView videoView;

    private EditorControl editorControl;
    private NestedScrollView scrollView;

    private SeekBar seekBar;

    public static void start(Activity activity, String path, String name) {
        Intent intent = new Intent(activity, ActivityPreview.class);
        intent.putExtra(RES_PATH_KEY, path);
        intent.putExtra(RES_NAME_KEY, name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.y_activity_preview);

        resPath = getIntent().getStringExtra(RES_PATH_KEY);
        resName = getIntent().getStringExtra(RES_NAME_KEY);
        toolbar.setTitle(resName);

        editorControl = (EditorControl) findViewById(R.id.editor_control);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        // The thumb may be absent, so only its tint is guarded; thumb and progress get the same
        // blue with SRC_ATOP.
        if (seekBar.getThumb() != null) {
            seekBar.getThumb().setColorFilter(getResources().getColor(R.color.slider_blue), PorterDuff.Mode.SRC_ATOP);
        }
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.slider_blue), PorterDuff.Mode.SRC_ATOP);

        previewImage = (ImageView) findViewById(R.id.im_preview);
        videoView = (VideoView) findViewById(R.id.video_view);

        // Matching runs on a lowercased copy, so "Clip.MP4" counts as video, while resPath keeps
        // its case for opening the file.
        String lowerPath = resPath.toLowerCase(Locale.getDefault());
        // The path is shown first. In the text branch it is replaced by the file contents only if
        // reading succeeds, so a read failure leaves the path on screen.
        editorControl.getEditorTextView().setText(resPath);

        videoView.setVisibility(View.GONE);
        if (lowerPath.matches(AUDIO_PATTERN) || lowerPath.matches(VIDEO_PATTERN)) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(new File(resPath).getAbsolutePath());
            videoView.start();
            // Audio reuses the VideoView for playback but shrinks it to 1 by 1 pixel, so nothing
            // visible is drawn.
            if (lowerPath.matches(AUDIO_PATTERN)) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                lp.height = 1;
                lp.width = 1;
                videoView.setLayoutParams(lp);
            }
        } else if (lowerPath.matches(IMAGE_PATTERN)) {
            ImageLoaderHelper.getInstance().displayImage(new File(resPath).getAbsolutePath(), previewImage, null);
        } else {
            editorControl.setVisibility(View.VISIBLE);
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(resPath)));
                String readLine;
                StringBuilder stringBuilder = new StringBuilder();
                while ((readLine = bufferedReader.readLine()) != null) {
                    // readLine strips line endings, so one separator is appended after each line,
                    // including the last.
                    stringBuilder.append(readLine).append(MyUtils.LINE_SEPARATOR);
                }
                bufferedReader.close();

                editorControl.getEditorTextView().setText(stringBuilder.toString());
                // The seek bar is bound only after the text is in place, and not at all when
                // reading fails.
                ScrollBindHelper.bind(seekBar, scrollView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
