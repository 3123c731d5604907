package com.selterix.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import com.selterix.android.R;

/**
 * Toggle switch with a round thumb in a rounded track. A tap slides the thumb to the other side;
 * the thumb can also be dragged, and where it stops decides the state. Every change of the
 * checked state, except through setCheckedNoEvent, is reported to the listeners.
 */
public class SwitchButton extends CompoundButton {
    /** Frames of the slide come this often, in milliseconds. */
    private static final int FRAME_DELAY = 10;

    Rect thumbRect = new Rect();
    Rect trackRect = new Rect();
    boolean animating = false;
    private boolean banSliding = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawRect = new RectF();
    private final SwitchAnimator animator = new SwitchButtonAnimationListener(this);
    private final int touchSlop;
    private int velocity;
    private float downX;
    private int downThumbLeft;
    private boolean dragging;
    private CompoundButton.OnCheckedChangeListener compoundListener;
    private OnCheckedChangeListener switchListener;

    private final Runnable animationFrame = new Runnable() {
        @Override
        public void run() {
            animator.onAnimationStep(thumbRect.left + velocity);
            if (animator.isThumbInside()) {
                postDelayed(this, FRAME_DELAY);
            } else {
                animator.onAnimationEnd();
            }
        }
    };

    /**
     * Told of each change of the checked state.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        compoundListener = listener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        switchListener = listener;
    }

    /**
     * Sets the state at once and reports it if it changed.
     */
    @Override
    public void setChecked(boolean checked) {
        if (thumbRect == null) {
            // called from the CompoundButton constructor, before this class's fields exist
            super.setChecked(checked);
            return;
        }
        removeCallbacks(animationFrame);
        animating = false;
        setCheckedInClass(checked);
    }

    public void setSwitchState(boolean checked) {
        setChecked(checked);
    }

    /**
     * Sets the state at once without telling the listeners.
     */
    public void setCheckedNoEvent(boolean checked) {
        removeCallbacks(animationFrame);
        animating = false;
        super.setChecked(checked);
        placeThumb();
    }

    /**
     * Slides the thumb to the side of the new state; the state changes, and is reported, when the
     * thumb gets there.
     */
    public void setCheckedAnimated(boolean checked) {
        if (trackRect.isEmpty()) {
            setChecked(checked);
            return;
        }
        removeCallbacks(animationFrame);
        velocity = (checked ? 1 : -1) * Math.max(1, trackRect.width() / 15);
        animator.onAnimationStart();
        post(animationFrame);
    }

    /**
     * While sliding is banned the switch ignores touches, so only code (for example a click on
     * its row) changes it.
     */
    public void setBanSliding(boolean banSliding) {
        this.banSliding = banSliding;
    }

    void setCheckedInClass(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        placeThumb();
        if (changed) {
            if (compoundListener != null) {
                compoundListener.onCheckedChanged(this, checked);
            }
            if (switchListener != null) {
                switchListener.onCheckedChanged(this, checked);
            }
        }
    }

    /**
     * Moves the thumb's left edge to position, kept inside the track.
     */
    void setThumbPosition(int position) {
        int left = Math.max(trackRect.left, Math.min(position, trackRect.right - thumbRect.width()));
        thumbRect.offsetTo(left, thumbRect.top);
    }

    /**
     * On when the thumb's centre is past the track's centre.
     */
    boolean getStatusBasedOnPos() {
        return thumbRect.centerX() > trackRect.centerX();
    }

    private void placeThumb() {
        setThumbPosition(isChecked() ? trackRect.right : trackRect.left);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        trackRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        thumbRect.set(trackRect.left, trackRect.top, trackRect.left + trackRect.height(), trackRect.bottom);
        placeThumb();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = trackRect.height() / 2F;
        paint.setColor(getResources().getColor(isChecked() ? R.color.main_color : R.color.main_color_gray));
        drawRect.set(trackRect);
        canvas.drawRoundRect(drawRect, radius, radius, paint);
        int inset = Math.max(1, trackRect.height() / 12);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbRect.exactCenterX(), thumbRect.exactCenterY(), radius - inset, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (banSliding || !isEnabled() || animating || trackRect.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downThumbLeft = thumbRect.left;
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    setThumbPosition(downThumbLeft + (int) (event.getX() - downX));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // slide on to the nearer side
                    setCheckedAnimated(getStatusBasedOnPos());
                } else {
                    setCheckedAnimated(!isChecked());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                placeThumb();
                return true;
            default:
                return true;
        }
    }
}
