/*
 * Header for pull-to-refresh that switches between pull, release and refreshing states. The
 * constructor inflates the layout, builds two mirrored arrow rotations and shows the stored
 * last-refresh time. The caller drives state by calling the show methods as the gesture
 * progresses, and saveRefreshTime records the moment in ConfigStore under saveTimeKey. The time
 * text is only redrawn by the show methods that call updateLastRefreshTime, so a new save or key
 * appears on the next such call.
 */
package com.selterix.android.widget.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.baselib.utils.ConfigStore;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 刷新时显示的布局。
 */
public class LoadingLayout extends FrameLayout {

    /**
     * 动画时间
     */
    static final int ROTATE_DURATION_MS = 150;
    /**
     * 箭头
     */
    private final ImageView arrowImage;
    /**
     * 加载条
     */
    private final ProgressBar progressBar;
    /**
     * 上次更新时间
     */
    private TextView lastUpdateText;

    /**
     * Rotates the arrow from 0 to -180 degrees when the pull passes the release point;
     * rotateDownAnimation is its exact reverse.
     */
    private final Animation rotateUpAnimation;
    private final Animation rotateDownAnimation;
    /**
     * 标题
     */
    private final TextView titleText;

    /**
     * 释放刷新文字
     */
    private String releaseLabel;
    /**
     * 下拉刷新文字
     */
    private String pullLabel;
    /**
     * 正在刷新文字
     */
    private String refreshingLabel;

    /**
     * 保存刷新时间key，多个同样的LoadingLayout共用一个，则可以显示最新刷新时间
     */
    private String saveTimeKey = "refresh_time";

    /**
     * @param context      上下文
     * @param mode         模式
     * @param releaseLabel 显示“释放刷新”文字
     * @param pullLabel    显示“下拉刷新”文字
     * @param refreshLabel 显示“正在刷新”文字
     */
    public LoadingLayout(Context context, int mode, String releaseLabel, String pullLabel,
                         String refreshLabel) {
        super(context);
        // Inflating into this attaches the header as a child, so the lookups below search the
        // inflated views.
        ViewGroup headerView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.pull_to_refresh_header_horizontal, this);

        titleText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        arrowImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
        lastUpdateText = (TextView) headerView.findViewById(R.id.pull_to_refresh_sub_text);

        LinearInterpolator interpolator = new LinearInterpolator();
        // Type 1 is Animation.RELATIVE_TO_SELF, so both 0.5 values pivot the arrow about its own
        // centre.
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
        rotateUpAnimation.setInterpolator(interpolator);
        rotateUpAnimation.setDuration(ROTATE_DURATION_MS);
        // Fill-after keeps the arrow at its end angle instead of snapping back when the animation
        // stops.
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        rotateDownAnimation.setInterpolator(interpolator);
        rotateDownAnimation.setDuration(ROTATE_DURATION_MS);
        rotateDownAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshLabel;

        // Mode 2 selects the right-pointing arrow; every other mode uses the default arrow.
        switch (mode) {
            case 2:
                arrowImage.setImageResource(R.drawable.default_ptr_flip_right);
                break;
            default:
                arrowImage.setImageResource(R.drawable.default_ptr_flip);
                break;
        }

        // Shows the stored time right away, so the header has its sub text before any show method
        // runs.
        updateLastRefreshTime();
    }

    /**
     * 更新刷新时间
     */
    private void updateLastRefreshTime() {
        // Layouts sharing a key read the same stored value, so each shows the latest refresh saved
        // by any of them.
        long lastRefreshTime = ConfigStore.getInstance().getLong(saveTimeKey, 0L);
        // Zero means nothing was saved under this key, so a placeholder string is shown instead of
        // a date.
        if (lastRefreshTime == 0) {
            lastUpdateText.setText(R.string.last_refresh_time_null);
        } else {
            // Formatted with the device's default locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            date.setTime(lastRefreshTime);
            String dateStr = format.format(date);
            lastUpdateText.setText(dateStr);
        }
    }

    /**
     * 显示下拉刷新
     */
    public void showPullToRefresh() {
        titleText.setText(pullLabel);
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        updateLastRefreshTime();
    }

    /**
     * 显示释放开始刷新
     */
    public void showReleaseToRefresh() {
        // Only the title and arrow change here; the time text and progress bar stay as they were.
        titleText.setText(releaseLabel);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUpAnimation);
    }

    /**
     * 显示刷新中
     */
    public void showRefreshing() {
        titleText.setText(refreshingLabel);
        arrowImage.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's space, so the progress bar appears without
        // the row shifting.
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        updateLastRefreshTime();
    }

    /**
     * 松开后显示下拉刷新
     */
    public void showPullAfterRelease() {
        titleText.setText(pullLabel);
        arrowImage.clearAnimation();
        // Rotates back from the release angle so the arrow points to pull again.
        arrowImage.startAnimation(rotateDownAnimation);
        updateLastRefreshTime();
    }

    /**
     * 保存刷新时间
     */
    public void saveRefreshTime() {
        // Stores the current time but does not touch the text; it shows on the next pull or
        // refreshing call.
        ConfigStore.getInstance().putLong(saveTimeKey, System.currentTimeMillis());
    }

    public String getSaveTimeKey() {
        return saveTimeKey;
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Takes effect on the next time refresh; the text already shown still reflects the old key.
     */
    public void setSaveTimeKey(String saveTimeKey) {
        this.saveTimeKey = saveTimeKey;
    }

    /**
     * Colours the title only; the time text keeps its own colour.
     */
    public void setTextColor(int color) {
        titleText.setTextColor(color);
    }
}
