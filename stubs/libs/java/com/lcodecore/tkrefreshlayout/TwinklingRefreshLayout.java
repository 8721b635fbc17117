// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), which is not served: only the members the app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * Holds one content child (from XML). Pulling the content down past its top calls onRefresh, pulling it
 * up past its end calls onLoadMore; startRefresh() calls onRefresh too. The header (or the bottom spinner)
 * shows until finishRefreshing() (finishLoadmore()).
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int pullDistance;
    private RefreshListenerAdapter listener;
    private View header;
    private ProgressBar footer;
    private boolean refreshing, loadingMore;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the XML child, so getChildAt(0) stays the content.
        footer = new ProgressBar(getContext());
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** The header shows over the top of the content while a refresh runs. */
    public void setHeaderView(ProgressLayout headerView) {
        if (header != null) removeView(header);
        header = headerView;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** The header always floats over the content here (every caller asks for that). */
    public void setFloatRefresh(boolean floatRefresh) {
    }

    /** This stand-in has no over-scroll bounce (every caller turns it off). */
    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    /** Like the library, the listener is called after the current main-thread work, not inside this call. */
    public void startRefresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    private void refresh() {
        if (refreshing || loadingMore) return;
        refreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh(this);
    }

    private void loadMore() {
        if (refreshing || loadingMore) return;
        loadingMore = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore(this);
    }

    /** +1 for a pull down at the content's top, -1 for a pull up at its end, 0 otherwise. */
    private int pullDirection(float dy) {
        View content = getChildAt(0);
        if (content == null || refreshing || loadingMore) return 0;
        if (dy > touchSlop && !content.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && !content.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            int direction = Math.abs(dy) >= pullDistance ? pullDirection(dy) : 0;
            if (direction > 0) refresh();
            else if (direction < 0) loadMore();
        }
        return true;
    }
}
