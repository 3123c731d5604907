// Replacement for the unserved com.library.pulltorefresh library, written from the app's callers.
package com.library.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A container around one content view (its first child). Pulling down past the top of the
 * content refreshes, pulling up past its end loads more; a header and a footer show while either
 * runs, until finishRefresh / loadMoreFinish. It can show a state view instead of the content:
 * 0 content, 2 empty, 3 error, 4 info with a text and a button. Several names of a method are
 * aliases of one body.
 */
public class PullToRefreshLayout extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_INFO = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, View> stateViews = new HashMap<>();
    private final int touchSlop;
    private final int pullDistance;
    private View content;
    private TextView refreshingView;
    private TextView loadingMoreView;
    private TextView infoText;
    private Button infoButton;
    private BaseRefreshListener listener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean dragging;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        refreshingView = indicator(context, "Refreshing…", Gravity.TOP);
        loadingMoreView = indicator(context, "Loading…", Gravity.BOTTOM);
    }

    private TextView indicator(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setVisibility(GONE);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachIndicators();
    }

    private void attachIndicators() {
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
        if (refreshingView.getParent() == null) {
            addView(refreshingView);
            addView(loadingMoreView);
        }
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshListener(final OnRefreshListener listener) {
        setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                listener.onRefresh();
            }

            @Override
            public void loadMore() {
                listener.onLoadMore();
            }
        });
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Refreshes as a pull down would, on the next main-thread turn, so a listener set just after
     * this call is the one told.
     */
    public void autoRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    public void startRefresh() {
        autoRefresh();
    }

    private void refresh() {
        attachIndicators();
        refreshing = true;
        refreshingView.setVisibility(VISIBLE);
        refreshingView.bringToFront();
        if (listener != null) {
            listener.refresh();
        }
    }

    private void loadMore() {
        attachIndicators();
        loadingMore = true;
        loadingMoreView.setVisibility(VISIBLE);
        loadingMoreView.bringToFront();
        if (listener != null) {
            listener.loadMore();
        }
    }

    public void finishRefresh() {
        refreshing = false;
        refreshingView.setVisibility(GONE);
    }

    public void refreshFinish() {
        finishRefresh();
    }

    public void refreshComplete() {
        finishRefresh();
    }

    public void loadMoreFinish() {
        loadingMore = false;
        loadingMoreView.setVisibility(GONE);
    }

    /** Shows the content (0) or the state view of the code, hiding the others. */
    public void showState(int state) {
        attachIndicators();
        if (content != null) {
            content.setVisibility(state == STATE_CONTENT ? VISIBLE : INVISIBLE);
        }
        if (state != STATE_CONTENT) {
            getStateView(state);
        }
        for (Map.Entry<Integer, View> entry : stateViews.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == state ? VISIBLE : GONE);
        }
    }

    public void setState(int state) {
        showState(state);
    }

    public void showStateView(int state) {
        showState(state);
    }

    public void showStatus(int state) {
        showState(state);
    }

    public void showView(int state) {
        showState(state);
    }

    /** The state view of the code, made on first use (hidden until shown). */
    public View getStateView(int state) {
        View view = stateViews.get(state);
        if (view == null) {
            view = createStateView(state);
            view.setVisibility(GONE);
            stateViews.put(state, view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public View getStatusView(int state) {
        return getStateView(state);
    }

    public View getView(int state) {
        return getStateView(state);
    }

    /** The text of the info state (4). */
    public TextView getTextView() {
        getStateView(STATE_INFO);
        return infoText;
    }

    /** The button of the info state (4). */
    public View getBtnView() {
        getStateView(STATE_INFO);
        return infoButton;
    }

    private View createStateView(int state) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        view.addView(text);
        if (state == STATE_INFO) {
            infoText = text;
            infoButton = new Button(getContext());
            infoButton.setText("Learn more");
            view.addView(infoButton);
        } else if (state == STATE_ERROR) {
            text.setText("Loading failed, tap to retry");
        } else {
            text.setText("Nothing here yet");
        }
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!refreshing && !loadingMore && Math.abs(dy) > touchSlop) {
                    dragging = dy > 0 ? canRefresh && !canContentScroll(-1) : canLoadMore && !canContentScroll(1);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                dragging = false;
                if (!refreshing && !loadingMore) {
                    if (dy > pullDistance && canRefresh && !canContentScroll(-1)) {
                        refresh();
                    } else if (dy < -pullDistance && canLoadMore && !canContentScroll(1)) {
                        loadMore();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean canContentScroll(int direction) {
        return content != null && content.getVisibility() == VISIBLE && content.canScrollVertically(direction);
    }
}
