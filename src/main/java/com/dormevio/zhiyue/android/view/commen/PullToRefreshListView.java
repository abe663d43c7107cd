package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;

/** The pull-to-refresh list, which a finished refresh rolls back (closes) once its rows are shown. */
public class PullToRefreshListView extends com.handmark.pulltorefresh.library.PullToRefreshListView {
    /** Ends the list's refreshes: done() posts a RefreshTask, so the refreshed rows show first. */
    public static class RefreshRunner {
        final PullToRefreshListView listView;

        public RefreshRunner(PullToRefreshListView listView) {
            this.listView = listView;
        }

        public void done() {
            // Posting queues the task on the main thread behind work already queued, such as the
            // layout from notifyDataSetChanged.
            listView.post(new RefreshTask(this));
        }
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Closes the refresh. */
    public void rollBack() {
        // The library call that ends the refreshing state and hides the pull header.
        onRefreshComplete();
    }
}
