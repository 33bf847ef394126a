// Stand-in for com.spi.library's pull-to-refresh base: a frame around one refreshable view; the
// pulls are fired by pullDown()/pullUp() instead of a drag gesture.
package com.spi.library.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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
