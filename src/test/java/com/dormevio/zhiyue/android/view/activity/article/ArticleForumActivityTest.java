/*
 * Drives ArticleForumActivity under Robolectric against a BackendServer that each test starts
 * itself. It checks the bottom bar's share, like and more buttons, the list's show and hide
 * gesture, the back key in the comment input and touches on the topic title. open builds the
 * activity for an article id and blocks until its isLoading flag clears. A later call of open
 * replaces the activity field, so the helpers below always act on the newest screen. Asynchronous
 * results are awaited through TestBackend.waitFor on a condition.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleForumActivityTest {
    /**
     * Assigned inside each test rather than in a setup method; tearDown stops whichever server the
     * test started.
     */
    private BackendServer server;
    private ArticleForumActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() creates, starts and resumes the activity with the article id extra; the wait on
     * isLoading makes sure assertions see the loaded article.
     */
    private void open(String articleId) throws Exception {
        activity = Robolectric.buildActivity(ArticleForumActivity.class,
                new Intent().putExtra(ArticleForumActivity.EXTRA_ARTICLE_ID, articleId)).setup().get();
        TestBackend.waitFor(() -> !activity.isLoading);
    }

    @Test
    public void untilTheArticleLoadsTheBarOnlyAsksToWait() throws Exception {
        server = TestBackend.start();
        // Stopping the server straight after starting it leaves the activity with no backend, so
        // the article load fails and the bar stays in its not-loaded state.
        server.stop();
        activity = Robolectric.buildActivity(ArticleForumActivity.class,
                new Intent().putExtra(ArticleForumActivity.EXTRA_ARTICLE_ID, "501")).setup().get();
        // The header progress hiding marks the end of the failed load attempt.
        TestBackend.waitFor(() -> activity.findViewById(R.id.header_progress).getVisibility() == View.GONE);
        // Each bar button must only toast the wait message. The toast is reset before each click
        // so a toast from an earlier button cannot satisfy the assertion.
        for (int id : new int[] {R.id.btn_share, R.id.btn_like, R.id.btn_more}) {
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals("正在获取文章请稍后", ShadowToast.getTextOfLatestToast());
        }
        // The more button must not have created any popup menu while the article is missing.
        assertEquals(null, ShadowPopupMenu.getLatestPopupMenu());
    }

    @Test
    public void shareOffersTheScoredPageWhenTheArticleHasOneAndTheDialogCloses() throws Exception {
        server = TestBackend.start();
        open("501");
        // Article 501 has a scored page, so its shared text carries the score query; article 502
        // below has none.
        assertEquals("周末去湖边骑行 http://portal.example/article/501?score=1", sharedText());
        open("502");
        Dialog dialog = shareDialog();
        // Cancelling closes this dialog; the following sharedText call opens a fresh one.
        dialog.findViewById(R.id.btn_share_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("小区停车位求租 http://portal.example/article/502", sharedText());
    }

    /**
     * Clicking share adds a DialogFragment tagged "share"; idling the main looper lets the
     * fragment transaction run so that findFragmentByTag can find it.
     */
    private Dialog shareDialog() {
        activity.findViewById(R.id.btn_share).performClick();
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share")).getDialog();
    }

    /**
     * The send button starts a chooser, and the text sits in the Intent wrapped in the chooser's
     * EXTRA_INTENT, not in the chooser itself.
     */
    private String sharedText() {
        Dialog dialog = shareDialog();
        dialog.findViewById(R.id.btn_share_send).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void moreCopiesTheArticleLink() throws Exception {
        server = TestBackend.start();
        open("501");
        activity.findViewById(R.id.btn_more).performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        assertTrue(popup.isShowing());
        // The popup's listener is called directly with the menu's first item, the copy action,
        // instead of simulating a tap.
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://portal.example/article/501", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aLikeIsCountedOncePerUser() throws Exception {
        server = TestBackend.start();
        // Signing in as user 1001 gives the like a user to count against; article 501 starts at 5
        // likes.
        TestBackend.signIn("1001");
        open("501");
        assertEquals("赞 5", activity.likeButton.getText().toString());
        activity.likeButton.performClick();
        TestBackend.waitFor(() -> "赞 6".equals(activity.likeButton.getText().toString()));
        // The stored count on the server must also rise, read back as a Long.
        assertEquals(6L, server.find("articles", "id", "501").get("likeCount"));

        // A second like by the same user is refused with a toast, and the label stays at 6.
        activity.likeButton.performClick();
        TestBackend.waitFor(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("赞 6", activity.likeButton.getText().toString());
    }

    @Test
    public void movingTheListDownShowsTheBarAndUpHidesIt() throws Exception {
        server = TestBackend.start();
        open("501");
        View list = activity.findViewById(R.id.forum_list);
        // A down at y=100 followed by a move to y=80 (the finger going up by 20) hides the bar; a
        // move to y=120 shows it again.
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 80);
        assertEquals(View.GONE, activity.bottomBar.getVisibility());
        touch(list, MotionEvent.ACTION_MOVE, 120);
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
    }

    /**
     * Builds a single-pointer event at x=10 with the given y, using the current uptime as both
     * down time and event time.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void backInTheCommentInputClosesTheEmoticonsAndTheInput() throws Exception {
        server = TestBackend.start();
        open("501");
        // Starting a comment shows the input panel; the emoticon panel is then forced open so that
        // the back key has both panels to close.
        activity.findViewById(R.id.start_comment).performClick();
        assertEquals(View.VISIBLE, activity.inputPanel.getVisibility());
        activity.emoticonPanel.setShown(true);
        View text = activity.findViewById(R.id.text);
        // The back key goes through dispatchKeyEventPreIme, the path a key takes before the input
        // method sees it.
        text.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, activity.emoticonPanel.getVisibility());
        assertEquals(View.GONE, activity.inputPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        // After the panels close, the text field also stops being focusable.
        assertFalse(text.isFocusable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTouchOnTheTopicTitleOpensTheTopicList() throws Exception {
        server = TestBackend.start();
        open("501");
        // A touch at y=1 lands on the first line of article 501's topic title, which opens the
        // topic list for subject 61 and clip 31.
        touch(activity.subjectTitleView, MotionEvent.ACTION_DOWN, 1);
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("61", topic.getStringExtra(TopicListActivity.EXTRA_SUBJECT_ID));
        assertEquals("31", topic.getStringExtra(TopicListActivity.EXTRA_CLIP_ID));

        // A title of two lines: a touch at the start of the second line opens the topic's own clip.
        open("502");
        Rect bounds = new Rect();
        String title = activity.subjectInfo.getTitle();
        activity.subjectTitleView.getPaint().getTextBounds(title, 0, title.length(), bounds);
        // bounds.height() is the height of one line of text, so 3/2 of it falls in the middle of
        // the second line. For example, a height of 20 gives y=30.
        touch(activity.subjectTitleView, MotionEvent.ACTION_DOWN, bounds.height() * 3 / 2);
        topic = shadowOf(activity).getNextStartedActivity();
        // On article 502 that touch opens subject 62 with clip 35 instead.
        assertEquals("62", topic.getStringExtra(TopicListActivity.EXTRA_SUBJECT_ID));
        assertEquals("35", topic.getStringExtra(TopicListActivity.EXTRA_CLIP_ID));
    }
}
