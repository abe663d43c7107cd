/*
 * Runs DraftUploadService end to end against BackendServer. Each test parses a draft from JSON,
 * hands it to DraftUploadService.upload, then builds and starts the service from the intent that
 * call queued. Results are read from the server's tables, from the notification posted with tag
 * "10001" and id 10001, and from DraftManager's kept drafts. Helpers write real PNG and raw files
 * under the app's files directory so the uploads have something to read.
 */
package com.dormevio.zhiyue.android.service.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DraftUploadServiceTest {
    final ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
    BackendServer server;

    @Before
    public void start() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A PNG picture of that size in the app's files. */
    public static String picture(String name, int width, int height) throws Exception {
        // The image is a blank TYPE_INT_RGB buffer, so only its dimensions matter; the first test
        // finds them again in the stored key.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /**
     * Writes size zero bytes, for uploads where only the file's length counts, such as the
     * 300-byte recording.
     */
    public static String file(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file.getPath();
    }

    /** Uploads the draft as the comment input and the draft box do, and runs the service it starts. */
    void upload(String clazz, String json) throws Exception {
        Draft draft = (Draft) JsonParser.parse(json, Class.forName("com.dormevio.zhiyue.android.model.meta.draft." + clazz));
        DraftUploadService.upload(app, draft, false);
        // upload only queues the service intent. startCommand with start id 1 is what actually
        // runs the service.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DraftUploadService.class, started).create().startCommand(0, 1);
    }

    String notificationTitle() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null until the service has posted under this tag and id. Callers wrap the result
        // in String.valueOf so that startsWith never receives null.
        Notification notification = shadowOf(nm).getNotification("10001", 10001);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void articleDraftWithTwoPicturesIsPostedAndLeavesTheDraftBox() throws Exception {
        TestBackend.signIn("1001");
        upload("ArticleDraft", "{post_time: 1, postText: '今天的集市', title: '集市', clipId: 'c1', images: ["
                + "{path: '" + picture("a.png", 40, 30) + "', local: true}, {path: '" + picture("b.png", 30, 40) + "', local: true, rotate: 90}]}");
        TestBackend.waitFor(() -> "文章发布成功".equals(notificationTitle()));

        Map<String, Object> article = server.table("posts").get(0);
        String first = (String) server.table("files").get(0).get("key");
        assertEquals(first, article.get("imageId"));
        // The key's second and third fields are the picture's 40 by 30 size.
        assertTrue(first.startsWith("img0.40.30.1."));
        // the second picture was turned: it is stored again, 40 wide, under a new key
        String turned = (String) server.table("files").get(2).get("key");
        assertTrue(turned.contains(".40.30."));
        // Each picture is appended after the text as an [image=key] marker followed by a newline.
        assertEquals("今天的集市[image=" + first + "]\n[image=" + turned + "]\n", article.get("text"));
        assertEquals("集市", article.get("title"));
        assertTrue(app.getDraftManager().getAllDrafts().isEmpty());
    }

    @Test
    public void withoutNetworkTheDraftStaysInTheDraftBoxWithItsReason() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the service fail before it contacts the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        upload("TextCommentDraft", "{post_time: 2, postText: '好文', articleId: 'a1', commentId: '0'}");
        TestBackend.waitFor(() -> String.valueOf(notificationTitle()).startsWith("评论上传失败"));

        assertEquals("评论上传失败:无法连接到网络，请检查网络配置", notificationTitle());
        assertTrue(server.table("comments").isEmpty());
        // kept in the draft box's files
        assertEquals(3, new DraftManager(app.getZhiyueModel()).getAllDrafts().get(0).getUploadStat());
        assertEquals(1, app.getSharedPreferences("badges", 0).getInt("draft", 0));
    }

    @Test
    public void aRefusedPostIsTriedOnceMoreThenKeptWithTheServersReason() throws Exception {
        // No signIn here, so the server refuses the post. The picture is still stored on both
        // attempts, which is why the files table holds 2 rows while posts stays empty.
        upload("ArticleDraft", "{post_time: 3, postText: '匿名发帖', images: [{path: '" + picture("c.png", 20, 20) + "', local: true}]}");
        TestBackend.waitFor(() -> String.valueOf(notificationTitle()).startsWith("文章上传失败"));

        assertEquals("文章上传失败:请先登录", notificationTitle());
        assertEquals(2, server.table("files").size());
        assertTrue(server.table("posts").isEmpty());
        // The server's message becomes both the text after the colon in the notification and the
        // draft's stored reason.
        assertEquals("请先登录", app.getDraftManager().getAllDrafts().get(0).getReason());
    }

    @Test
    public void voiceCommentGoesUpWithItsRecording() throws Exception {
        TestBackend.signIn("1001");
        upload("AudioCommentDraft", "{post_time: 4, postText: '', articleId: 'a1', commentId: '0', duration: 7, audioFile: '"
                + file("voice.amr", 300) + "'}");
        TestBackend.waitFor(() -> "语音评论发布成功".equals(notificationTitle()));

        Map<String, Object> comment = server.table("comments").get(0);
        // The server records the recording's byte length as a long and the duration as text, so 7
        // becomes "7".
        assertEquals(300L, comment.get("audioSize"));
        assertEquals("7", comment.get("duration"));
    }

    @Test
    public void aBlockedUsersVoiceCommentFails() throws Exception {
        // User 1002 has blockComment 1 in the backend, so the voice comment is refused with a
        // generic message.
        TestBackend.signIn("1002");
        upload("AudioCommentDraft", "{post_time: 5, articleId: 'a1', audioFile: '" + file("v.amr", 10) + "'}");
        TestBackend.waitFor(() -> String.valueOf(notificationTitle()).startsWith("语音评论上传失败"));

        assertEquals("语音评论上传失败:上传失败", notificationTitle());
        assertTrue(server.table("comments").isEmpty());
    }

    @Test
    public void theDraftBoxListsKeptDraftsNewestFirst() throws Exception {
        DraftManager drafts = app.getDraftManager();
        // Drafts saved out of time order (10, 50, 20 days) must come back as 50, 20, 10. Each is
        // marked status 3, so getUploadingCount counts all 3.
        long day = 24L * 3600 * 1000;
        for (long time : new long[]{10 * day, 50 * day, 20 * day}) {
            Draft draft = JsonParser.parse("{post_time: " + time + "}", TougaoDraft.class);
            drafts.saveDraft(draft);
            drafts.updateUploadStatus(draft, 3);
        }
        List<Draft> reloaded = new DraftManager(app.getZhiyueModel()).getAllDrafts();
        assertEquals(50 * day, reloaded.get(0).getPost_time());
        assertEquals(20 * day, reloaded.get(1).getPost_time());
        assertEquals(10 * day, reloaded.get(2).getPost_time());
        assertEquals(3, new DraftManager(app.getZhiyueModel()).getUploadingCount());
    }

    @Test
    public void aUserDeletesOnlyTheirOwnContribution() throws Exception {
        TestBackend.signIn("1001");
        // Two posts are seeded straight into the server table, one owned by the signed-in user
        // 1001 and one by 1002.
        for (String[] row : new String[][]{{"posts-8", "1001"}, {"posts-9", "1002"}}) {
            Map<String, Object> article = new HashMap<>();
            article.put("id", row[0]);
            article.put("userId", row[1]);
            server.table("posts").add(article);
        }
        List<ActionMessage> answers = new ArrayList<>();
        new DestroyContribTask(app.getZhiyueModel()).setCallback(answers::add).execute("posts-8");
        // Each task is awaited before the next starts, so answers keeps their order: code 0 for
        // the user's own post, -1 with the server's message for the other, and only posts-9
        // remains.
        TestBackend.waitFor(() -> answers.size() == 1);
        new DestroyContribTask(app.getZhiyueModel()).setCallback(answers::add).execute("posts-9");
        TestBackend.waitFor(() -> answers.size() == 2);

        assertEquals(0, answers.get(0).getCode());
        assertEquals(-1, answers.get(1).getCode());
        assertEquals("只能修改自己的内容", answers.get(1).getMessage());
        assertEquals(1, server.table("posts").size());
        assertEquals("posts-9", server.table("posts").get(0).get("id"));
    }
}
