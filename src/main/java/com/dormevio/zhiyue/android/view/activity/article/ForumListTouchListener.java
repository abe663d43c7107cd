/*
 * Shows the forum activity's bottom bar while the finger drags down the list and hides it while
 * the finger drags up, comparing each move with the last Y stored in the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ForumListTouchListener implements LoadMoreListView.TouchEventListener {
	final ArticleForumActivity activity;

	ForumListTouchListener(ArticleForumActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.lastTouchY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			// A move of zero counts as upward and hides the bar.
			if (y - activity.lastTouchY > 0) {
				activity.bottomBar.setVisibility(View.VISIBLE);
			} else {
				activity.bottomBar.setVisibility(View.GONE);
			}
			activity.lastTouchY = y;
			break;
		}
		// Returning false leaves every event to the list's own handling.
		return false;
	}
}
