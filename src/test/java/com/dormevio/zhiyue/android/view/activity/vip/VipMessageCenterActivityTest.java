/*
 * Robolectric tests for VipMessageCenterActivity, signed in as user 1001 against a stub backend
 * seeded with 11 messages. Helpers build a row directly from the adapter, tap a child view of it,
 * poll for the next started activity and read one extra, or poll the backend's stats table for a
 * recorded event. The tests cover what each message kind opens when its text, source, name, avatar
 * or whole row is tapped. They also cover the reply panel opened from a row's menu, the type
 * filters, and the error shown without a signed-in user.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VipMessageCenterActivityTest {
    private BackendServer server;
    private VipMessageCenterActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn("1001");
        activity = Robolectric.buildActivity(VipMessageCenterActivity.class).setup().get();
        // The list loads asynchronously; waiting for all 11 seeded messages fixes the positions
        // the row helper relies on.
        TestBackend.waitFor(() -> activity.adapter.getCount() == 11);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The row of the message with the seeded id (1 to 11, in list order). */
    private View row(int id) {
        // A null convertView makes the adapter inflate a new row on each call, so two calls for
        // the same id yield separate views.
        return activity.adapter.getView(id - 1, null, activity.messageList.getRefreshableView());
    }

    private void click(int id, int viewId) {
        row(id).findViewById(viewId).performClick();
    }

    private Intent started() throws Exception {
        Intent[] next = new Intent[1];
        // The one-element array lets the polling lambda keep the intent it took;
        // getNextStartedActivity removes it from the queue, so it cannot be fetched a second time.
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private String started(Class<?> screen, String extra) throws Exception {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // String.valueOf turns numeric and string extras alike into text, and an absent extra into
        // "null".
        return String.valueOf(intent.getExtras().get(extra));
    }

    private Map<String, Object> stat(String event) throws Exception {
        TestBackend.waitFor(() -> server.find("stats", "event", event) != null);
        // The poll only stops once the row exists, so the second find returns it.
        return server.find("stats", "event", event);
    }

    @Test
    public void articleMessageOpensTheLoadedArticleAndRecordsTheLink() throws Exception {
        click(1, R.id.message_text);
        // Message 1's text opens the article it refers to, and the tap is logged as a "link" stat
        // with item, source and center.
        assertEquals("101", started(ArticleForumActivity.class, ArticleForumActivity.EXTRA_ARTICLE_ID));
        Map<String, Object> link = stat("link");
        assertEquals("101", link.get("itemId"));
        assertEquals("MESSAGE_NOTICE", link.get("source"));
        assertEquals("user_center_system", link.get("center"));
    }

    @Test
    public void sourcesOpenTheContribOrTheTabloidArticle() throws Exception {
        click(4, R.id.message_text);
        assertEquals("201", started(ArticleForumActivity.class, ArticleForumActivity.EXTRA_ARTICLE_ID));
        click(5, R.id.message_source);
        // Message 5's source opens a tabloid item by its item id rather than an article id.
        assertEquals("7", started(ArticleForumActivity.class, ArticleForumActivity.EXTRA_TABLOID_ITEM_ID));
    }

    @Test
    public void anArticleTheBackendLacksShowsItsError() throws Exception {
        // Emptying the stub's articles table makes the article fetch behind the message fail.
        server.table("articles").clear();
        click(1, R.id.message_text);
        TestBackend.waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On that failure only the backend's error toast appears and no screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void redPacketTextLinksToTheArticle() throws Exception {
        TextView text = (TextView) row(8).findViewById(R.id.message_text);
        Spanned spanned = (Spanned) text.getText();
        // Calls the first ClickableSpan in the red-packet text directly, without any touch
        // handling.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        assertEquals("101", started(ArticleForumActivity.class, ArticleForumActivity.EXTRA_ARTICLE_ID));
    }

    @Test
    public void userNamesOpenProfilesUnlessTheMessageHidesTheAuthor() throws Exception {
        click(5, R.id.message_avatar);
        click(1, R.id.message_name);
        assertEquals("1002", started(com.dormevio.zhiyue.android.view.activity.common.UserProfileActivity.class, "userId"));
        // The avatar tap on message 5 came first; since the only started screen is message 1's
        // profile, the avatar tap started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void orderMessageOpensTheOrder() throws Exception {
        click(7, R.id.message_text);
        Intent intent = started();
        assertEquals("401", intent.getStringExtra("orderId"));
        // The default 0 tells an absent "type" extra apart from the expected 1.
        assertEquals(1, intent.getIntExtra("type", 0));
    }

    @Test
    public void productMessageOpensTheProductAndRecordsIt() throws Exception {
        click(6, R.id.message_text);
        assertEquals("301", started().getStringExtra("productId"));
        // The product tap is logged with linkType PRODUCT.
        assertEquals("PRODUCT", stat("link").get("linkType"));
    }

    @Test
    public void redPacketSourceOpensTheReceiveDetail() throws Exception {
        click(8, R.id.message_source);
        assertEquals("501", started().getStringExtra("redPacketId"));
    }

    @Test
    public void friendUpdateOpensTheDaysPostsOfTheSignedInUser() throws Exception {
        row(9).performClick();
        Intent intent = started();
        // The posts shown are those of the signed-in user 1001, for the day the message carries.
        assertEquals("1001", intent.getStringExtra("userId"));
        assertEquals("2024-05-01", intent.getStringExtra("date"));
    }

    @Test
    public void hotRecommendLooksTheUserUpAndOpensTheChat() throws Exception {
        row(10).performClick();
        Intent intent = started();
        assertEquals("王磊", intent.getStringExtra("name"));
        assertEquals("1002", intent.getStringExtra("userId"));
        // Opening the chat also records a privateChat stat tagged as coming from the message
        // notice.
        assertEquals("msgNotice", stat("privateChat").get("from"));
    }

    @Test
    public void replyFromTheMenuReachesTheBackendAndHidesThePanel() throws Exception {
        row(3).performClick();
        // Tapping row 3 shows a menu in an AlertDialog; its first item starts a reply.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        View panel = activity.findViewById(R.id.start_comment);
        TextView input = (TextView) activity.findViewById(R.id.text);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The input hint names the author of the comment being answered.
        assertEquals("回复 王磊：", input.getHint().toString());
        input.setText("谢谢支持");
        activity.findViewById(R.id.btn_send_comment).performClick();
        // The panel hides only after the send has finished, so polling its visibility also waits
        // for the request.
        TestBackend.waitFor(() -> panel.getVisibility() == View.GONE);
        Map<String, Object> comment = server.find("comments", "text", "谢谢支持");
        assertEquals("101", comment.get("articleId"));
        // The reply is stored against message 3's article, the comment id 3 and the signed-in
        // user.
        assertEquals("3", comment.get("commentId"));
        assertEquals("1001", comment.get("userId"));
    }

    @Test
    public void rowTapLeavesTheReplyAndSelectsTheRow() throws Exception {
        row(3).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // A tap on the row's text while a reply is open cancels it: the panel hides, the reply
        // target is cleared and the row is marked selected.
        row(3).findViewById(R.id.message_text).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.start_comment).getVisibility());
        assertNull(activity.replyHelper.getCommentId());
        assertTrue(activity.adapter.selectedItems.contains("3"));
    }

    @Test
    public void backInTheInputHidesTheCommentBar() throws Exception {
        row(3).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TextView input = (TextView) activity.findViewById(R.id.text);
        input.setText("草稿");
        // The back key goes through dispatchKeyEventPreIme, which receives it before an input
        // method would.
        input.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, activity.findViewById(R.id.start_comment).getVisibility());
        // Backing out also discards the typed draft.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void filtersShowOneTypeOrAll() throws Exception {
        activity.findViewById(R.id.filter_comment).performClick();
        // Each filter reloads the list; the comment filter leaves only message 3.
        TestBackend.waitFor(() -> activity.adapter.getCount() == 1);
        assertEquals("3", activity.adapter.getItem(0).getId());
        activity.findViewById(R.id.filter_recommend).performClick();
        // The count alone cannot tell the recommend result apart from the comment one, so the id
        // is checked too.
        TestBackend.waitFor(() -> activity.adapter.getCount() == 1 && "10".equals(activity.adapter.getItem(0).getId()));
        activity.findViewById(R.id.filter_all).performClick();
        // "All" brings back the 11 seeded messages.
        TestBackend.waitFor(() -> activity.adapter.getCount() == 11);
    }

    @Test
    public void withoutASignedInUserTheListShowsTheRefusal() throws Exception {
        // Signing in with an empty id leaves no user, so a second screen built now gets the
        // backend's refusal as a toast.
        TestBackend.signIn("");
        Robolectric.buildActivity(VipMessageCenterActivity.class).setup();
        TestBackend.waitFor(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
