/*
 * One Robolectric test that sends a real touch-down and touch-up pair to the text of the eighth
 * message-center row. It checks that ArticleForumActivity is started for article 101. The row is
 * measured and laid out at 480 px wide first, so the TextView has a text layout that can map the
 * touch point to a character offset.
 */
package com.dormevio.zhiyue.android.view.commen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The link in a red-packet message of the message center opens its article on a tap. */
@RunWith(RobolectricTestRunner.class)
public class ClickableSpanMovementMethodTest {
    /**
     * Assigned inside the test itself; tearDown stops it, so it relies on the test having started
     * it.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; the point (5, 5) is near the text's
        // top-left corner, and meta state 0 means no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    @Test
    public void aTapOnTheLinkOpensItsArticle() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn("1001");
        Activity activity = Robolectric.buildActivity(VipMessageCenterActivity.class).setup().get();
        ListView list = ((LoadMoreListView) activity.findViewById(R.id.message_list)).getRefreshableView();
        // The list's adapter count includes header views, so the wait is for more entries than the
        // eighth message needs.
        TestBackend.waitFor(() -> list.getAdapter().getCount() > 8);
        // Position 7 is the eighth message; the list's header count is added because the
        // ListView's adapter counts headers before the messages.
        View row = list.getAdapter().getView(7 + list.getHeaderViewsCount(), null, list);
        // Width exactly 480, height unconstrained, so the row takes the height its content needs.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, 480, row.getMeasuredHeight());
        TextView text = (TextView) row.findViewById(R.id.message_text);

        touch(text, MotionEvent.ACTION_DOWN);
        touch(text, MotionEvent.ACTION_UP);
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("101", next[0].getStringExtra(ArticleForumActivity.EXTRA_ARTICLE_ID));
    }
}
