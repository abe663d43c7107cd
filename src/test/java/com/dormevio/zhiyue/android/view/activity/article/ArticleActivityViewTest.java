/*
 * Tests ArticleActivityView, the article screen, opened for article 501 against the backend that
 * TestBackend starts for each test. open waits until articleInfo is loaded, then takes the article
 * WebView and the WebViewClient the screen set on it. The tests call that client's onPageFinished
 * and shouldOverrideUrlLoading directly. They then read what Robolectric's WebView and activity
 * shadows recorded: loaded data and scripts, started intents and dialogs. Link taps also post
 * statistics, which the backend keeps in its stats table.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.chatting.GroupChatActivity;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.ImageViewerActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityViewTest {
    /**
     * Bases for the two portal hosts whose paths map to app screens; their paths are a letter plus
     * an id, such as u/1001.
     */
    private static final String USER = "http://user.portal.example/";
    private static final String COMP = "http://comp.portal.example/";

    private BackendServer server;
    private ArticleActivityView activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(ArticleActivityView.class,
                new Intent().putExtra(ArticleActivityView.EXTRA_ARTICLE_ID, "501")).setup().get();
        TestBackend.waitFor(() -> activity.articleInfo != null);
        webView = (WebView) activity.findViewById(R.id.article_web);
        client = shadowOf(webView).getWebViewClient();
    }

    @Test
    public void aFinishedPageGetsTheFontSizeAndItsDownloadedImages() throws Exception {
        open();
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("天气正好"));
        // Calling onPageFinished by hand first injects the 16px body font size, then the pending
        // images are downloaded.
        client.onPageFinished(webView, "about:blank");
        assertEquals("javascript:document.body.style.fontSize='16px';", shadowOf(webView).getLastLoadedUrl());
        // Each image is cached under its data-key name, e.g. a501_2.png, and the last script
        // points the matching img's src at that file.
        TestBackend.waitFor(() -> activity.pendingImageUrls.isEmpty());
        File image = new File(ZhiyueApplication.getInstance().getSystemManagers().getImageCacheDir(), "a501_2.png");
        assertTrue(image.length() > 0);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("img[data-key=\"a501_2.png\"]"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("src='file://" + image.getAbsolutePath() + "'"));
        assertTrue(webView.getSettings().getLoadsImagesAutomatically());
    }

    /** Taps a link; the screen it opened, or null. */
    private Intent tap(String url) {
        // true means the client handled the URL itself; the next started activity, or null, is
        // what the tap opened.
        assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void linksInThePageOpenTheAppsScreens() throws Exception {
        open();
        Intent viewer = tap("app://image/img2");
        assertOpens(ImageViewerActivity.class, viewer);
        assertEquals(1, viewer.getIntExtra(ImageViewerActivity.EXTRA_POSITION, -1));
        assertTrue(viewer.getBooleanExtra(ImageViewerActivity.EXTRA_SHARE, false));

        assertEquals(Intent.ACTION_DIAL, tap("tel:12345").getAction());
        assertNull(tap("file:///sdcard/a.png"));
        assertEquals("help", tap("local:help").getStringExtra("url"));
        assertEquals("502", tap("app://action/article/502").getStringExtra(ArticleActivityView.EXTRA_ARTICLE_ID));

        // A user link opens the profile, and u/1001 also carries the name 林晓. u/1002/ with a
        // trailing slash still yields the id but carries no name.
        Intent profile = tap(USER + "u/1001");
        assertOpens(UserProfileActivity.class, profile);
        assertEquals("林晓", profile.getStringExtra(UserProfileActivity.EXTRA_NAME));
        profile = tap(USER + "u/1002/");
        assertEquals("1002", profile.getStringExtra(UserProfileActivity.EXTRA_USER_ID));
        assertNull(profile.getStringExtra(UserProfileActivity.EXTRA_NAME));

        // A c/ link with view=fullscreen opens no screen and shows a dialog instead, while plain
        // c/7 goes on as a url.
        assertNull(tap(COMP + "c/7?view=fullscreen"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // g/ opens group chat, i/ an article and p/ a product. Unknown paths, other hosts, a bare
        // host and c with no id all fall back to the url extra.
        assertOpens(GroupChatActivity.class, tap(COMP + "g/88"));
        assertEquals("9100", tap(USER + "i/9100").getStringExtra(ArticleActivityView.EXTRA_ARTICLE_ID));
        assertEquals("9200", tap(USER + "p/9200").getStringExtra(OrderProductDetailInfoActivity.EXTRA_PRODUCT_ID));
        assertEquals(COMP + "c/7", tap(COMP + "c/7").getStringExtra("url"));
        assertEquals(COMP + "x/3", tap(COMP + "x/3").getStringExtra("url"));
        assertEquals("https://example.org/a", tap("https://example.org/a").getStringExtra("url"));
        assertEquals(USER, tap(USER).getStringExtra("url"));
        assertEquals(COMP + "c", tap(COMP + "c").getStringExtra("url"));
        // mailto is not handled, so the WebView keeps it.
        assertFalse(client.shouldOverrideUrlLoading(webView, "mailto:a@example.org"));

        // These taps must produce five stat rows: the phone row carries the number and clipId 31,
        // and the last row is the x/3 fallback.
        TestBackend.waitFor(() -> server.table("stats").size() == 5);
        assertEquals("12345", stat("phone").get("phone"));
        assertEquals("31", stat("phone").get("clipId"));
        assertEquals(COMP + "c/7", stat("articleLink").get("url"));
        assertEquals(COMP + "x/3", server.table("stats").get(4).get("url"));
    }

    /**
     * Returns the first row whose event matches, or null.
     */
    private Map<String, Object> stat(String event) {
        for (Map<String, Object> row : server.table("stats")) {
            if (event.equals(row.get("event"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void anAnonymousFormLinkAsksToLogInFirst() throws Exception {
        open();
        // An anonymous form link shows a dialog whose OK starts login with request code 10, and
        // the form id 77 is kept in orderId for after login.
        assertNull(tap(USER + "f/77"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertOpens(VipLoginActivity.class, login.intent);
        assertEquals(10, login.requestCode);
        assertEquals("77", activity.orderId);
        // Clearing the recorded starts, and then the dialogs, lets the signed-in tap show that it
        // opens no screen and asks nothing.
        shadowOf(activity).clearNextStartedActivities();

        TestBackend.signIn("1001");
        ShadowDialog.reset();
        assertNull(tap(USER + "f/77"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withImageViewingOffAnImageTapOpensNothing() throws Exception {
        // image_view_enabled in zhiyue_settings is written before open, and when false it stops
        // image links from opening the viewer.
        ZhiyueApplication.getInstance().getSharedPreferences("zhiyue_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("image_view_enabled", false).commit();
        open();
        assertNull(tap("app://image/img1"));
    }
}
