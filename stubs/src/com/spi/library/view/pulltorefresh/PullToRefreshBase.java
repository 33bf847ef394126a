// Stand-in for com.spi.library's pull-to-refresh base: a frame around one refreshable view; a drag
// past its top or end fires the pull (no pull animation).
package com.spi.library.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode { DISABLED, BOTH }

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private final T refreshableView;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context);
        addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    /** Takes over a drag that the view can't scroll any further: down at its top, up at its end. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isDrag(dy)) {
            return !refreshableView.canScrollVertically(dy > 0 ? -1 : 1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isDrag(dy)) {
            pull(dy > 0);
        }
        return true;
    }

    private boolean isDrag(float dy) {
        return Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /** What a pull down does: asks the listener to reload (nothing when DISABLED). */
    public void pullDown() {
        pull(true);
    }

    /** What a pull up at the end of the list does: asks the listener for more. */
    public void pullUp() {
        pull(false);
    }

    private void pull(boolean down) {
        if (mode == Mode.DISABLED || listener == null) {
            return;
        }
        refreshing = true;
        if (down) {
            listener.onPullDownToRefresh();
        } else {
            listener.onPullUpToRefresh();
        }
    }
}
