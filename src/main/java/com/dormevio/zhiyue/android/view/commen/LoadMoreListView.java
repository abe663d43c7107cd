package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


/**
 * A pull-to-refresh list that loads its next page when it is scrolled to the end, or when its
 * footer is tapped. The host says after each load whether there is more (setMore) or not
 * (setNoMoreData).
 */
public class LoadMoreListView extends PullToRefreshListView {
    public interface LoadMoreCallback {
        /** Starts loading the next page; false when it can't start now. */
        boolean loadMore();
    }

    public interface ScrollStateListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    public interface TouchEventListener {
        boolean onTouchEvent(MotionEvent event);
    }

    private final TextView footer;
    private LoadMoreCallback loadMoreCallback;
    private ScrollStateListener scrollStateListener;
    private TouchEventListener touchEventListener;
    private boolean loadingMore;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setPadding(0, 24, 0, 24);
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        ListView listView = getRefreshableView();
        // Added in the constructor, before any setAdapter, and not selectable, so it takes no item
        // clicks or selection.
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollStateListener != null) {
                    scrollStateListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // Loads only when the list overflows the screen and its last row, footer included,
                // is visible; e.g. 20 rows with 8 visible from 12 loads. A short list waits for a
                // footer tap.
                if (totalItemCount > visibleItemCount && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    startLoadMore();
                }
            }
        });
        // No next page until the host calls setMore.
        setNoMoreData();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(ScrollStateListener listener) {
        scrollStateListener = listener;
    }

    public void setOnTouchEventListener(TouchEventListener listener) {
        touchEventListener = listener;
    }

    /** The touch listener sees every touch, the rows' included, before the list gets it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchEventListener != null) {
            // The listener's result is ignored; the list always gets the event too.
            touchEventListener.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /** There is a next page: the end of the list, or a tap on the footer, loads it. */
    public void setMore(LoadMoreCallback callback) {
        loadMoreCallback = callback;
        // Clearing loadingMore here and in setNoMoreData is what lets the next load start; until
        // one of them runs, no further load starts.
        loadingMore = false;
        footer.setText("点击加载更多");
    }

    public void setNoMoreData() {
        loadMoreCallback = null;
        loadingMore = false;
        footer.setText("没有更多了");
    }

    public void setLoadingData() {
        loadingMore = true;
        footer.setText("正在加载…");
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    void startLoadMore() {
        // The footer shows loading only if the callback took the request; a refused start leaves
        // it tappable.
        if (loadMoreCallback != null && !loadingMore && !isRefreshing() && loadMoreCallback.loadMore()) {
            setLoadingData();
        }
    }
}
