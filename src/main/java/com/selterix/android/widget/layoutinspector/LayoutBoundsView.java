package com.selterix.android.widget.layoutinspector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.selterix.baselib.bean.DumpBean;
import com.selterix.baselib.bean.Rule;
import com.selterix.baselib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Overlay of the layout inspector: outlines the bounds of every node of the screen and, on a tap,
 * picks the smallest node under the finger, fills it and reports it.
 */
public class LayoutBoundsView extends View {
    private final Paint boundsPaint = new Paint();
    private final Paint selectedPaint = new Paint();
    /** Smallest first, so the first hit of a tap is the innermost node. */
    private final List<DumpBean> nodes = new ArrayList<DumpBean>();
    private final int[] location = new int[2];
    private final Rect drawRect = new Rect();
    private OnDumpBeanSelectedListener listener;
    private DumpBean selected;

    public LayoutBoundsView(Context context) {
        super(context);
        boundsPaint.setStyle(Paint.Style.STROKE);
        boundsPaint.setColor(Color.RED);
        boundsPaint.setStrokeWidth(1);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(0x550000FF);
    }

    public Paint getBoundsPaint() {
        return boundsPaint;
    }

    public void setOnNodeInfoSelectListener(OnDumpBeanSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows these nodes (bounds in screen coordinates) in place of the earlier ones.
     */
    public void setRootNode(List<Rule> rules) {
        nodes.clear();
        selected = null;
        if (rules != null) {
            for (Rule rule : rules) {
                if (rule.getBounds() != null && !rule.getBounds().isEmpty()) {
                    nodes.add(new DumpBean(new Rect(rule.getBounds()), JsonUtils.toJson(rule)));
                }
            }
        }
        Collections.sort(nodes, new AreaComparator(this));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getLocationOnScreen(location);
        for (DumpBean node : nodes) {
            drawRect.set(node.getRect());
            drawRect.offset(-location[0], -location[1]);
            canvas.drawRect(drawRect, node == selected ? selectedPaint : boundsPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            for (DumpBean node : nodes) {
                if (node.getRect().contains(x, y)) {
                    selected = node;
                    invalidate();
                    if (listener != null) {
                        listener.onSelected(node);
                    }
                    break;
                }
            }
        }
        return true;
    }
}
