/*
 * Drives the comment input on an article screen, and once on the message center, against a
 * BackendServer started before and stopped after each test. Tests open an article as a given user
 * through open, which waits for the article to load and opens the input. They then type, tap or
 * send touches and check what reaches the server's comments and files tables, which toast shows
 * and how the input's panels change. Voice tests put a file of a chosen size where the recorder
 * writes and move the main looper's clock to time the recording.
 */
package com.dormevio.zhiyue.android.view.widget;

import static com.dormevio.zhiyue.android.service.draft.DraftUploadServiceTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The comment input as the article screen hosts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InputPresenterTest {
    private BackendServer server;
    /**
     * Reassigned by each open call, so a test that opens twice works on the second screen.
     */
    private ArticleForumActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the article as the signed-in user (none for "") and its comment input. */
    private void open(String userId, String articleId, boolean blockComment) throws Exception {
        // Sign-in happens before the activity is built, so the screen loads as that user.
        TestBackend.signIn(userId);
        activity = Robolectric.buildActivity(ArticleForumActivity.class, new Intent()
                .putExtra(ArticleForumActivity.EXTRA_ARTICLE_ID, articleId)
                .putExtra(ArticleForumActivity.EXTRA_BLOCK_COMMENT, blockComment)).setup().get();
        // The header progress going away marks the article as loaded.
        TestBackend.waitFor(() -> view(R.id.header_progress).getVisibility() == View.GONE);
        // Tapping the start button opens the input panel that the tests work in.
        click(R.id.start_comment);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    private TextView text(int id) {
        return (TextView) view(id);
    }

    private void type(String text) {
        // Sets the text directly, without key events.
        text(R.id.text).setText(text);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x is fixed at 10; only y matters to the tests, e.g. for the slide-up that cancels a
        // recording.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    private ListView list() {
        return ((LoadMoreListView) view(R.id.forum_list)).getRefreshableView();
    }

    /** The number of comment rows under the article's header. */
    private int rows() {
        // Total minus headers and footers; with one header and one footer, 3 - 1 - 1 = 1 after one
        // comment.
        return list().getAdapter().getCount() - list().getHeaderViewsCount() - list().getFooterViewsCount();
    }

    private String row(int index, int field) {
        // The row view is built straight from the adapter with no recycled view, so the row
        // needn't be on screen.
        View row = list().getAdapter().getView(index + list().getHeaderViewsCount(), null, list());
        return ((TextView) row.findViewById(field)).getText().toString();
    }

    /** Puts a recording of that size where the recorder writes (the shadowed recorder writes nothing). */
    private static void recording(Activity screen, int size) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(screen.getCacheDir(), "voice_comment.amr"));
        // All-zero bytes; only the length matters, and it comes back as the comment's audioSize.
        out.write(new byte[size]);
        out.close();
    }

    private Map<String, Object> comment(String text) throws Exception {
        // The comment row is waited for before it is read.
        TestBackend.waitFor(() -> server.find("comments", "text", text) != null);
        return server.find("comments", "text", text);
    }

    @Test
    public void aTextCommentReachesTheBackendAndShowsInTheRows() throws Exception {
        open("1001", "501", false);
        // with nothing typed the button cancels: the bar comes back
        assertEquals(View.GONE, view(R.id.btn_send_comment).getVisibility());
        click(R.id.btn_cancel_comment);
        assertEquals(View.GONE, view(R.id.input_panel).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bottom_bar).getVisibility());

        click(R.id.start_comment);
        type("骑行算我一个");
        click(R.id.btn_send_comment);
        // One comment row appears once the post comes back.
        TestBackend.waitFor(() -> rows() == 1);
        Map<String, Object> comment = comment("骑行算我一个");
        assertEquals("501", comment.get("articleId"));
        assertEquals("9001", comment.get("itemId"));
        // commentId is 0 for a comment on the article itself; a reply carries the id of the
        // comment it answers.
        assertEquals("0", comment.get("commentId"));
        assertEquals("1001", comment.get("userId"));
        assertEquals("林晓", row(0, R.id.username));
        assertEquals("骑行算我一个", row(0, R.id.comment_field));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // After success the text is cleared and the input closes back to the bottom bar.
        assertEquals("", text(R.id.text).getText().toString());
        assertEquals(View.GONE, view(R.id.input_panel).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bottom_bar).getVisibility());
    }

    @Test
    public void theKeyboardsSendGoesThroughTheDraftUploadButNotBlank() throws Exception {
        open("1001", "501", false);
        // Whitespace only counts as blank: a toast shows and no service starts.
        type("  ");
        text(R.id.text).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        type("周六几点集合？");
        text(R.id.text).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A keyboard send doesn't post directly; it starts a service, whose intent is read back
        // from the application.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is created and run with that intent, no flags and startId 1, and only then
        // does the comment reach the backend.
        Robolectric.buildService(DraftUploadService.class, started).create().startCommand(0, 1);
        assertEquals("9001", comment("周六几点集合？").get("itemId"));
    }

    @Test
    public void aBlockedUserOrClosedCommentsSendNothing() throws Exception {
        // User 1002 is refused: the toast shows for both the keyboard send and the button, and a
        // press on record starts nothing.
        open("1002", "501", false);
        type("我来说两句");
        text(R.id.text).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("你已被禁言，暂时不能发布", ShadowToast.getTextOfLatestToast());
        // Reset so the next check proves that the button produced its own toast.
        ShadowToast.reset();
        click(R.id.btn_send_comment);
        assertEquals("你已被禁言，暂时不能发布", ShadowToast.getTextOfLatestToast());
        touch(view(R.id.btn_record), MotionEvent.ACTION_DOWN, 50);
        assertEquals(View.GONE, view(R.id.voice_recording).getVisibility());

        // Article 502 is opened with comments blocked: every send path does nothing and the typed
        // text stays.
        open("1001", "502", true);
        type("我来说两句");
        text(R.id.text).onEditorAction(EditorInfo.IME_ACTION_SEND);
        click(R.id.btn_send_comment);
        touch(view(R.id.btn_record), MotionEvent.ACTION_DOWN, 50);
        assertEquals(View.GONE, view(R.id.voice_recording).getVisibility());
        assertEquals("我来说两句", text(R.id.text).getText().toString());
        // Nothing left the screen: no service started and the comments table is still empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(server.table("comments").isEmpty());
    }

    @Test
    public void aRefusedCommentKeepsTheInputWithTheServersReason() throws Exception {
        // Opened with no user, so the server refuses the post.
        open("", "501", false);
        type("没登录也想说");
        click(R.id.btn_send_comment);
        // The send button is disabled while the request is in flight and enabled again when the
        // refusal arrives.
        assertFalse(view(R.id.btn_send_comment).isEnabled());
        TestBackend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(view(R.id.btn_send_comment).isEnabled());
        assertEquals(View.INVISIBLE, view(R.id.comment_progress).getVisibility());
        // A refused post keeps the text and the open panel so it can be sent again.
        assertEquals("没登录也想说", text(R.id.text).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.input_panel).getVisibility());
    }

    @Test
    public void aPictureGoesUpWithTheCommentAndThePickerEmpties() throws Exception {
        open("1001", "501", false);
        click(R.id.btn_image);
        GridView grid = (GridView) view(R.id.image_panel);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Item 0 of the picture grid starts the gallery for a result.
        grid.performItemClick(null, 0, 0);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picked image comes back as the result's data URI, the way a gallery returns it.
        Uri picked = Uri.fromFile(new File(picture("c.png", 30, 20)));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // With one picked picture the count reads 1, and send shows although no text is typed.
        assertEquals("1", text(R.id.image_count).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.btn_send_comment).getVisibility());

        // closed and opened again, the input shows the pictures once a panel gives way to the keyboard
        view(R.id.text).dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        click(R.id.start_comment);
        // Reopened, the input starts with no panel; the picture grid returns once the emoticon
        // panel closes.
        assertEquals(View.GONE, grid.getVisibility());
        click(R.id.btn_emoticon);
        assertEquals(View.VISIBLE, view(R.id.emoticon_panel).getVisibility());
        click(R.id.btn_emoticon);
        assertEquals(View.GONE, view(R.id.emoticon_panel).getVisibility());
        assertTrue(view(R.id.emoticon_icon).isSelected());
        assertEquals(View.VISIBLE, grid.getVisibility());
        // touching the text box closes an open panel
        click(R.id.btn_voice);
        // y = 5 lands inside the text box, and the touch closes the voice panel.
        touch(view(R.id.text), MotionEvent.ACTION_DOWN, 5);
        assertEquals(View.GONE, view(R.id.voice_panel).getVisibility());

        type("集合点的照片");
        click(R.id.btn_send_comment);
        Map<String, Object> comment = comment("集合点的照片");
        // The comment's imageIds is the key of the first stored file, the picture just uploaded.
        assertEquals(server.table("files").get(0).get("key"), comment.get("imageIds"));
        // After sending, the count hides and the picked pictures are cleared.
        TestBackend.waitFor(() -> view(R.id.image_count).getVisibility() == View.GONE);
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void onAFloorGrabTheCommentTakesTheNextFloor() throws Exception {
        // Article 503 runs a floor grab, and the first comment is told it took floor 1.
        open("1001", "503", false);
        type("沙发");
        click(R.id.btn_send_comment);
        TestBackend.waitFor(() -> "抢到第1楼".equals(ShadowToast.getTextOfLatestToast()));
        // The backend stores the floor as a long, hence 1L.
        assertEquals(1L, comment("沙发").get("floor"));
        assertEquals("", text(R.id.text).getText().toString());
    }

    @Test
    public void aHeldRecordingGoesUpAsAVoiceComment() throws Exception {
        open("1001", "501", false);
        click(R.id.btn_voice);
        assertEquals(View.VISIBLE, view(R.id.voice_panel).getVisibility());
        // The voice button stays selected while its panel shows.
        assertTrue(view(R.id.btn_voice).isSelected());
        // Text typed before recording goes up with the voice comment.
        type("听我说");
        View record = view(R.id.btn_record);
        touch(record, MotionEvent.ACTION_DOWN, 50);
        assertEquals(View.VISIBLE, view(R.id.voice_recording).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.record_indicator).getVisibility());
        // Three one-second steps of the main looper's clock move the indicator to 3 seconds.
        for (int second = 0; second < 3; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals("正在录音 3″，上滑取消", text(R.id.record_indicator).getText().toString());
        // The file is written before release, since the release sends the recording; its 200 bytes
        // come back as audioSize 200.
        recording(activity, 200);
        touch(record, MotionEvent.ACTION_UP, 50);
        assertEquals(View.GONE, view(R.id.voice_recording).getVisibility());
        TestBackend.waitFor(() -> rows() == 1);
        Map<String, Object> comment = server.table("comments").get(0);
        assertEquals(200L, comment.get("audioSize"));
        assertEquals("3", comment.get("duration"));
        // The row shows the voice tag with its duration ahead of the typed text.
        assertEquals("[语音 3″] 听我说", row(0, R.id.comment_field));
    }

    /** Lets the lock after a release (800 ms of the wall clock) run out. */
    private static void unlock() throws InterruptedException {
        // 900 ms of real sleep clears the 800 ms lock with 100 ms to spare; the looper step then
        // runs anything posted meanwhile.
        Thread.sleep(900);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aRecordingMovedAwayOrTooShortIsDroppedAndTheMinuteEndsIt() throws Exception {
        open("1001", "501", false);
        click(R.id.btn_voice);
        type("留着");
        View record = view(R.id.btn_record);
        // A press at y = 200 followed by a move to y = 100, 100 px up, switches to the cancel
        // indicator.
        touch(record, MotionEvent.ACTION_DOWN, 200);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        touch(record, MotionEvent.ACTION_MOVE, 100);
        assertEquals(View.VISIBLE, view(R.id.cancel_indicator).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.record_indicator).getVisibility());
        // Released while cancelling, so nothing is sent.
        touch(record, MotionEvent.ACTION_UP, 100);
        // a press right after a release is not taken; a moment later it is, and a short one is dropped
        touch(record, MotionEvent.ACTION_DOWN, 200);
        // This press came within the lock, so no recording view shows.
        assertEquals(View.GONE, view(R.id.voice_recording).getVisibility());
        touch(record, MotionEvent.ACTION_UP, 200);
        unlock();
        touch(record, MotionEvent.ACTION_DOWN, 200);
        // After the lock a press starts recording; the release right after it is too short, so the
        // recording is dropped and the text stays.
        assertEquals(View.VISIBLE, view(R.id.voice_recording).getVisibility());
        touch(record, MotionEvent.ACTION_UP, 200);
        assertEquals("留着", text(R.id.text).getText().toString());

        unlock();
        // Written before the press this time, because the end of the minute sends the recording
        // without a release.
        recording(activity, 100);
        touch(record, MotionEvent.ACTION_DOWN, 200);
        // Sixty seconds of looper time pass while the finger is held.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // The recorder's end-of-duration callback is fired by hand through the listener the view
        // holds; the MediaRecorder argument is null here.
        VoiceTouchListener listener = (VoiceTouchListener) shadowOf(record).getOnTouchListener();
        listener.recorder.recorder.onInfo(null, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        assertEquals("达到最大录音长度60s", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.text).getText().toString());
        // The sent comment records the full 60 seconds.
        assertEquals("60", comment("留着").get("duration"));
        // the release after the minute sends nothing more
        type("不再发送");
        // The release that follows finds nothing to send and leaves the new text.
        touch(record, MotionEvent.ACTION_UP, 200);
        assertEquals("不再发送", text(R.id.text).getText().toString());
    }

    @Test
    public void aVoiceReplyInTheMessageCenterAnswersTheCommentAndClosesThePanel() throws Exception {
        TestBackend.signIn("1001");
        // The message center hosts the same input, and user 1001's messages load into its list.
        Activity center = Robolectric.buildActivity(VipMessageCenterActivity.class).setup().get();
        ListView messages = ((LoadMoreListView) center.findViewById(R.id.message_list)).getRefreshableView();
        // More than three rows, so the third message, at index 2 after the headers, exists.
        TestBackend.waitFor(() -> messages.getAdapter().getCount() > 3);
        messages.getAdapter().getView(2 + messages.getHeaderViewsCount(), null, messages).performClick();
        // The first item of the message's dialog starts the reply.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        center.findViewById(R.id.btn_voice).performClick();
        View record = center.findViewById(R.id.btn_record);
        touch(record, MotionEvent.ACTION_DOWN, 50);
        // Two seconds of recording pass before a 50-byte file is written and the finger lifts.
        for (int second = 0; second < 2; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        recording(center, 50);
        touch(record, MotionEvent.ACTION_UP, 50);
        assertEquals(View.GONE, center.findViewById(R.id.voice_panel).getVisibility());
        assertFalse(center.findViewById(R.id.btn_voice).isSelected());
        // The start button hides once the reply's round trip ends.
        TestBackend.waitFor(() -> center.findViewById(R.id.start_comment).getVisibility() == View.GONE);
        Map<String, Object> reply = server.table("comments").get(0);
        assertEquals("101", reply.get("articleId"));
        // The reply is tied to comment 3 on article 101, the comment the message is about.
        assertEquals("3", reply.get("commentId"));
        assertEquals(50L, reply.get("audioSize"));
    }

    @Test
    public void theOptionButtonOpensTheArticlesMenu() throws Exception {
        open("1001", "501", false);
        click(R.id.btn_comment_option);
        // The popup menu built on the tap must be showing.
        assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
    }
}
