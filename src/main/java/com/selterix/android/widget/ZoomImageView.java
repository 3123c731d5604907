package com.selterix.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Observable;
import java.util.Observer;

/**
 * Image view that pans with one finger and zooms with two. ZoomState keeps the scale and the
 * centre of the shown part as fractions of the bitmap; onDraw copies that part into the view.
 */
public class ZoomImageView extends ImageView implements Observer {
    /** Set once the user has zoomed; until then a new size fits the whole image again. */
    boolean userZoomed = false;
    private final ZoomScaleModel scaleModel = new ZoomScaleModel(this);
    private final ZoomController controller = new ZoomController(this);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect sourceRect = new Rect();
    private final Rect destinationRect = new Rect();
    private Bitmap bitmap;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller.setScaleModel(scaleModel);
        controller.getState().addObserver(this);
        ZoomTouchListener touchListener = new ZoomTouchListener(this);
        touchListener.setController(controller);
        setOnTouchListener(touchListener);
        resetZoom();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        resetZoom();
        updateScaleModel();
    }

    private void resetZoom() {
        ZoomState state = controller.getState();
        state.setScale(1.0F);
        state.setTranslateX(0.5F);
        state.setTranslateY(0.5F);
        userZoomed = false;
        state.notifyObservers();
    }

    private void updateScaleModel() {
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            scaleModel.updateScale(getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight());
            scaleModel.notifyObservers();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!userZoomed) {
            resetZoom();
        }
        updateScaleModel();
    }

    public void update(Observable observable, Object data) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        ZoomState state = controller.getState();
        float aspect = scaleModel.getScale();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // screen pixels per bitmap pixel on each axis
        float zoomX = state.getScaleX(aspect) * viewWidth / bitmapWidth;
        float zoomY = state.getScaleY(aspect) * viewHeight / bitmapHeight;

        sourceRect.left = (int) (state.getTranslateX() * bitmapWidth - viewWidth / (zoomX * 2));
        sourceRect.top = (int) (state.getTranslateY() * bitmapHeight - viewHeight / (zoomY * 2));
        sourceRect.right = (int) (sourceRect.left + viewWidth / zoomX);
        sourceRect.bottom = (int) (sourceRect.top + viewHeight / zoomY);
        destinationRect.set(0, 0, viewWidth, viewHeight);

        // Where the shown part runs past the bitmap, shrink both rectangles so the rest stays
        // empty.
        if (sourceRect.left < 0) {
            destinationRect.left += -sourceRect.left * zoomX;
            sourceRect.left = 0;
        }
        if (sourceRect.right > bitmapWidth) {
            destinationRect.right -= (sourceRect.right - bitmapWidth) * zoomX;
            sourceRect.right = bitmapWidth;
        }
        if (sourceRect.top < 0) {
            destinationRect.top += -sourceRect.top * zoomY;
            sourceRect.top = 0;
        }
        if (sourceRect.bottom > bitmapHeight) {
            destinationRect.bottom -= (sourceRect.bottom - bitmapHeight) * zoomY;
            sourceRect.bottom = bitmapHeight;
        }
        canvas.drawBitmap(bitmap, sourceRect, destinationRect, paint);
    }
}
