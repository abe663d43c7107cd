/*
 * Runs VideoDraftUploadService against BackendServer for the draft types the post screens send.
 * startUpload fills an intent from name and value pairs, passes it with the draft to
 * VideoDraftUploadService.startUpload, then builds and starts the queued service. Most tests wait
 * until rows appear in the server's tables and the static isUploading flag is false. Outcomes are
 * read from those tables, toasts, ACTION_RESULT broadcasts, ClipDraftDb and preferences.
 */
package com.dormevio.zhiyue.android.service.draft;

import static com.dormevio.zhiyue.android.service.draft.DraftUploadServiceTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;

import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.dao.ClipDraftDb;
import com.dormevio.zhiyue.android.database.model.ClipDraftRecord;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.broadcast.ArticleBroadcastIntents;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoDraftUploadServiceTest {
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

    /** Starts the upload as the post screens do, with the intent's extras, and runs the service it starts. */
    void startUpload(TougaoDraft draft, String... extras) {
        Intent intent = new Intent();
        // Extras come in key, value pairs, so "type", "SecondHand" puts SecondHand under type.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        VideoDraftUploadService.startUpload(app, draft, intent, true);
        Robolectric.buildService(VideoDraftUploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    static <T> T draft(Class<T> type, String json) throws Exception {
        return JsonParser.parse(json, type);
    }

    @Test
    public void secondHandSaleIsPostedWithItsPriceAndPlace() throws Exception {
        TestBackend.signIn("1001");
        startUpload(draft(SecondHandTougaoDraft.class, "{title: '旧书桌', postText: '搬家出', typeId: '999999', salePrice: '80', "
                + "images: [{path: '" + picture("d.png", 10, 10) + "', local: true, type: 'IMAGE'}]}"), "type", "SecondHand", "lbs", "31.2,121.4", "address", "老街");
        // Waiting for the row and for isUploading to be false together means the service has
        // finished after posting.
        TestBackend.waitFor(() -> !server.table("second_hand").isEmpty() && !VideoDraftUploadService.isUploading);

        Map<String, Object> post = server.table("second_hand").get(0);
        assertEquals("旧书桌", post.get("title"));
        assertEquals("80", post.get("salePrice"));
        // tradeType comes back as "0" although the draft set none. The price comes from the draft,
        // while lbs and address come from the intent extras.
        assertEquals("0", post.get("tradeType"));
        assertEquals("31.2,121.4", post.get("lbs"));
        assertEquals("老街", post.get("address"));
        // The single picture becomes an [image=key] marker whose key equals the post's imageId.
        assertEquals("搬家出[image=" + post.get("imageId") + "]\n", post.get("text"));
    }

    @Test
    public void withoutNetworkNothingIsPostedAndTheServiceStops() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        startUpload(draft(SecondHandTougaoDraft.class, "{title: 't'}"), "type", "SecondHand");

        // With no network the service shows the toast and stops during startCommand, so no waitFor
        // is needed.
        assertEquals("无法连接到网络，请检查网络配置", ShadowToast.getTextOfLatestToast());
        assertFalse(VideoDraftUploadService.isUploading);
        assertTrue(server.table("second_hand").isEmpty());
    }

    @Test
    public void aStartWithoutATypeOrAReadableDraftOnlyStopsTheService() throws Exception {
        // A plain TougaoDraft with no type extra ends the service without uploading anything.
        startUpload(draft(TougaoDraft.class, "{title: 't'}"));
        assertFalse(VideoDraftUploadService.isUploading);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // An intent whose clazz extra is empty, started with no network, must likewise leave
        // isUploading false and post nothing.
        Robolectric.buildService(VideoDraftUploadService.class, new Intent().putExtra("clazz", "")).create().startCommand(0, 2);
        assertFalse(VideoDraftUploadService.isUploading);
        assertTrue(server.table("posts").isEmpty());
    }

    @Test
    public void subjectPostGoesToItsTargetAndKeepsTheLastPicture() throws Exception {
        TestBackend.signIn("1001");
        // Subject posts take their text and target from the extras rather than the draft. pics
        // holds ids, and the last one, 12, is stored as last_picture_1001 for user 1001.
        Intent intent = new Intent().putExtra("type", "Subject").putExtra("postStr", "说点什么").putExtra("targetId", "s1")
                .putExtra("pics", new ArrayList<CharSequence>(Arrays.asList("11", "12")));
        VideoDraftUploadService.startUpload(app, draft(TougaoDraft.class, "{title: '话题'}"), intent, true);
        Robolectric.buildService(VideoDraftUploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TestBackend.waitFor(() -> !server.table("posts").isEmpty() && !VideoDraftUploadService.isUploading);

        Map<String, Object> post = server.table("posts").get(0);
        assertEquals("s1", post.get("target"));
        assertEquals("说点什么", post.get("text"));
        assertEquals(12L, app.getSharedPreferences("zhiyue_settings", 0).getLong("last_picture_1001", 0));
    }

    @Test
    public void aRefusedHelpPostIsKeptForItsClipAndAPostedOneLeavesIt() throws Exception {
        // Without a sign-in, the Help post is refused. The service shows the server's message and
        // keeps the draft for clip c9 in the ClipDraftDb of the empty user id.
        startUpload(draft(TougaoDraft.class, "{title: '求助', postText: '找猫'}"), "type", "Help", "clipId", "c9");
        TestBackend.waitFor(() -> !VideoDraftUploadService.isUploading);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(new ClipDraftDb(app, "").has("c9"));

        TestBackend.signIn("1001");
        ClipDraftDb saved = new ClipDraftDb(app, "1001");
        ClipDraftRecord record = new ClipDraftRecord();
        record.clipId = "c9";
        saved.insert(record);
        // savedDB true ties this draft to the record just inserted for user 1001, which the
        // successful post must remove.
        startUpload(draft(TougaoDraft.class, "{title: '求助', postText: '找猫', savedDB: true}"), "type", "Help", "clipId", "c9");
        TestBackend.waitFor(() -> !server.table("posts").isEmpty() && !VideoDraftUploadService.isUploading);
        assertEquals("c9", server.table("posts").get(0).get("clipId"));
        assertFalse(saved.has("c9"));
    }

    @Test
    public void articlePostBroadcastsItsStartAndItsIdAndReward() throws Exception {
        TestBackend.signIn("1001");
        startUpload(draft(TougaoDraft.class, "{title: '游记', postText: '去了西湖'}"), "type", "Article", "clipId", "c1");
        TestBackend.waitFor(() -> !server.table("posts").isEmpty() && !VideoDraftUploadService.isUploading);

        // Collects the result extra of every ACTION_RESULT broadcast in order: 1 at the start and
        // 2 once posted. The last broadcast carries the article id and the score and exp rewards.
        List<Integer> results = new ArrayList<>();
        Intent last = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (ArticleBroadcastIntents.ACTION_RESULT.equals(sent.getAction())) {
                results.add(sent.getIntExtra("result", 0));
                last = sent;
            }
        }
        assertEquals(Arrays.asList(1, 2), results);
        assertEquals("posts-1", last.getStringExtra("articleId"));
        assertEquals("5", last.getStringExtra("score"));
        assertEquals("2", last.getStringExtra("exp"));

        // a success answered without data still ends as posted
        server.on("article/post", request -> Collections.singletonMap("code", 0));
        startUpload(draft(TougaoDraft.class, "{title: '游记', postText: '又去西湖'}"), "type", "Article", "clipId", "c2");
        TestBackend.waitFor(() -> !VideoDraftUploadService.isUploading);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.get(sent.size() - 1).getIntExtra("result", 0));
    }

    @Test
    public void aLocalVideoIsTranscodedAndPostedWithItsCover() throws Exception {
        TestBackend.signIn("1001");
        String video = DraftUploadServiceTest.file("film.mp4", 2000);
        DataSource source = DataSource.toDataSource(video);
        // For this path, the retriever shadow reports 3500000 bits per second at 1920x1080, while
        // the file itself is 2000 zero bytes.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, "3500000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        startUpload(draft(SecondHandTougaoDraft.class, "{title: '相机', postText: '看视频', images: [{path: '"
                + picture("cover.png", 16, 9) + "', local: true, type: 'VIDEO', videoType: 'TAKE', videoPath: '" + video + "'}]}"),
                "type", "SecondHand");
        TestBackend.waitFor(() -> !server.table("second_hand").isEmpty() && !VideoDraftUploadService.isUploading);

        Map<String, Object> post = server.table("second_hand").get(0);
        String cover = (String) post.get("imageId");
        // Index 1 is the video, stored after the cover at index 0. It keeps its 2000-byte size and
        // a key ending .3.1001.
        Map<String, Object> film = server.table("files").get(1);
        assertEquals(2000L, film.get("size"));
        assertTrue(((String) film.get("key")).endsWith(".3.1001"));
        // A video item becomes [video=key,img=cover] in the text, and videoType TAKE is sent as
        // "2".
        assertEquals("看视频[video=" + film.get("key") + ",img=" + cover + "]\n", post.get("text"));
        assertEquals("2", post.get("videoType"));
    }
}
