/*
 * Robolectric tests that set up a LoadMoreListView as the activity content, a FeedListAdapter over
 * an ArticleListAdapter, and a ListLoader whose page function asks the model for 3 items starting
 * at the number already loaded. The ViewStateCallback writes the latest state name into `state`.
 * setUp runs the first refresh and waits for 3 rows. The tests read rows through their view
 * holders, tap rows and labels and check the started screen and backend stats. They also page on
 * until the feed runs out, refresh with the server stopped, and call
 * ArticleListAdapter.resolveLayoutIdFull directly.
 */
package com.dormevio.zhiyue.android.view.commen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.navigation.FeedItemViews;
import com.dormevio.zhiyue.android.view.navigation.MultiUserViewHolder;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/** The feed in a list, as a host puts it: a FeedListAdapter filled by a ListLoader from the backend's feed, 3 items a page. */
@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
    private BackendServer server;
    private Activity activity;
    private LoadMoreListView list;
    private FeedListAdapter adapter;
    private ListLoader<MixFeedItemBvo> loader;
    /**
     * The application's shared model; tests change its city mode and clip list directly.
     */
    private final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
    /**
     * Last state reported by the loader's callback, written on each report, so it holds only the
     * latest one.
     */
    private String state;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new LoadMoreListView(activity, null);
        activity.setContentView(list);
        adapter = new FeedListAdapter(activity, new ArticleListAdapter(activity), new ArticleListAdapter.FeedItemOptions());
        // The offset is the count already loaded: the first page asks getFeed(0, 3) and the next
        // getFeed(3, 3).
        loader = new ListLoader<>(list, null, adapter, loaded -> model.getFeed(loaded.size(), 3),
                new ViewStateCallback() {
                    public void onEmpty() {
                        state = "empty";
                    }

                    public void onError() {
                        state = "error";
                    }

                    public void onLoaded() {
                        state = "loaded";
                    }

                    public void onLoading() {
                        state = "loading";
                    }
                });
        loader.setRefreshing();
        // Both conditions are needed: rows can be in place before the refresh flag clears.
        TestBackend.waitFor(() -> adapter.getCount() == 3 && !loader.isRefreshing());
        assertEquals("loaded", state);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View row(int position) {
        ListView listView = list.getRefreshableView();
        // A visible row is taken from the ListView's children, indexed relative to the first
        // visible position.
        View shown = listView.getChildAt(position - listView.getFirstVisiblePosition());
        // When the row is not on screen, getChildAt gives null and the adapter builds a detached
        // row for that position.
        return shown != null ? shown : adapter.getView(position, null, listView);
    }

    private String text(int position, int viewId) {
        return ((TextView) row(position).findViewById(viewId)).getText().toString();
    }

    private String started(Class<?> screen, String extra) throws Exception {
        Intent[] next = new Intent[1];
        // Same one-element array pattern: the lambda keeps the intent it removed from the queue.
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0].getStringExtra(extra);
    }

    private Map<String, Object> feedClick() throws Exception {
        TestBackend.waitFor(() -> server.find("stats", "event", "feedClick") != null);
        return server.find("stats", "event", "feedClick");
    }

    private void loadMore(int count) throws Exception {
        list.startLoadMore();
        // The wait ends only when the expected total is reached and the load has finished.
        TestBackend.waitFor(() -> adapter.getCount() == count && !loader.isLoading());
    }

    private static int layout(String item, boolean adAsList, boolean forJingxuan, boolean goods) throws Exception {
        // Parses the JSON into a feed item and resolves its layout with the three flags as given.
        return ArticleListAdapter.resolveLayoutIdFull(JsonParser.parse(item, MixFeedItemBvo.class), adAsList, forJingxuan, goods);
    }

    @Test
    public void eachItemShowsInItsRowAndTheArticleRowOpensTheArticle() throws Exception {
        // The article row's holder is stored in the row's tag.
        FeedItemViews article = (FeedItemViews) row(0).getTag();
        // Checked with endsWith because the title text can carry a prefix ahead of the article
        // title.
        assertTrue(article.titleText.getText().toString().endsWith("社区春季义卖活动"));
        assertEquals("置顶", article.titleFlagLeftText.getText().toString());
        assertEquals(View.VISIBLE, article.titleFlagLeftText.getVisibility());
        assertEquals("来自社区活动", article.clipNameText.getText().toString());
        assertEquals("12", article.commentsCountText.getText().toString());
        assertEquals("家政服务八折", text(1, R.id.text_title));
        assertEquals("春风家政", text(1, R.id.text_user_name));
        assertTrue(row(2).getTag() instanceof MultiUserViewHolder);
        // The multi-user row joins the users' names with "、".
        assertEquals("林晓、王磊", text(2, R.id.feed_row_text));

        row(0).performClick();
        assertEquals("101", started(ArticleForumActivity.class, ArticleForumActivity.EXTRA_ARTICLE_ID));
        Map<String, Object> click = feedClick();
        assertEquals("f1", click.get("feedId"));
        // The tap logs a feedClick stat with the feed id and the article's item id.
        assertEquals("a1", click.get("itemId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePinFlagSitsBesideTheMiddleOfATwoLineTitle() throws Exception {
        ((Map<String, Object>) server.table("feed").get(0).get("article")).put("title", "社区\n春季义卖活动");
        loader.setRefreshing();
        TestBackend.waitFor(() -> adapter.getCount() == 3 && !loader.isRefreshing());
        // Idling the main looper runs pending layout so the heights and top below are real values.
        ShadowLooper.idleMainLooper();
        FeedItemViews article = (FeedItemViews) row(0).getTag();
        // The flag is centred on the content: with a content height of 100 and a flag height of
        // 40, its top must be 30.
        assertEquals((article.contentLayout.getHeight() - article.titleFlagLeftText.getHeight()) / 2,
                article.titleFlagLeftText.getTop());
    }

    @Test
    public void adRowOpensItsLinkAndLogsTheAd() throws Exception {
        row(1).performClick();
        assertEquals("http://ad.example/spring", started(InternalBrowser.class, "url"));
        Map<String, Object> click = feedClick();
        // The ad is at feed position 1 and is logged with its own item id, 7.
        assertEquals("1", click.get("position"));
        assertEquals("7", click.get("itemId"));

        // Loading the second page brings the feed to 5 rows; the article at position 4 logs a
        // "link" stat with that position.
        loadMore(5);
        row(4).performClick();
        assertEquals("201", started(ArticleForumActivity.class, ArticleForumActivity.EXTRA_ARTICLE_ID));
        TestBackend.waitFor(() -> server.find("stats", "event", "link") != null);
        assertEquals("4", server.find("stats", "event", "link").get("position"));
    }

    @Test
    public void sourceLabelOpensTheColumnUnlessItsTypeOpensNothing() throws Exception {
        // Two clips: c26 with column type 26, an item id and a URL, and c2 with column type 2.
        model.setAppClips(JsonParser.parse("{\"clips\": [{\"id\": \"c26\", \"itemId\": \"301\", \"columnType\": 26,"
                + " \"url\": \"http://clip.example/26\"}, {\"id\": \"c2\", \"columnType\": 2}]}", ClipMetaList.class));
        row(0).findViewById(R.id.ndmfi_tv_clip_name).performClick();
        // The label of a type-26 column opens the clip's URL in InternalBrowser.
        assertEquals("http://clip.example/26", started(InternalBrowser.class, "url"));
        // Opening it also sets the data statistic's current "sq_article" value to the clip's item
        // id.
        assertEquals("301", ZhiyueApplication.getInstance().getDataStatistic().getCurrentSq("sq_article"));

        loadMore(5);
        row(3).findViewById(R.id.ndmfi_tv_clip_name).performClick();
        // The label on row 3 starts no screen at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cityRowsShowTheAreaUntilItIsClosed() throws Exception {
        model.setCity(true);
        adapter.notifyDataSetChanged();
        // Turning on city mode only takes effect after notifyDataSetChanged rebinds the rows; the
        // test polls until the area text is present.
        TestBackend.waitFor(() -> row(0).findViewById(R.id.feed_area_desc_text) != null);
        assertEquals("城东片区的新鲜事", text(0, R.id.feed_area_desc_text));
        loadMore(5);
        row(0).findViewById(R.id.feed_area_desc_close).performClick();
        // The close button hides the row's whole root layout.
        assertEquals(View.GONE, row(0).findViewById(R.id.ll_ndmfi_root).getVisibility());
        // The closed row, reused for an item with a dynamic, shows that dynamic.
        View reused = adapter.getView(3, row(0), list.getRefreshableView());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.ll_ndmfi_root).getVisibility());
    }

    @Test
    public void nextPagesFollowUntilOneIsEmptyAndARefreshStartsOver() throws Exception {
        loadMore(5);
        // Row 3 arrives with the second page; its holder shows the shared-article flag, a 3-line
        // title limit, the admin name and avatar, and the dynamic text.
        FeedItemViews shared = (FeedItemViews) row(3).getTag();
        assertEquals("分享有奖", shared.titleFlagLeftText.getText().toString());
        assertEquals(3, shared.titleText.getMaxLines());
        assertEquals("管理员", shared.userNameText.getText().toString());
        // The avatar is compared by the drawable resource it was created from.
        assertEquals(R.drawable.feed_admin_avatar, shadowOf(shared.userAvatarImage.getDrawable()).getCreatedFromResId());
        assertEquals("王磊 赞了这篇文章", text(3, R.id.feed_dynamic_text));

        list.startLoadMore();
        // The third page comes back empty.
        TestBackend.waitFor(() -> !loader.isLoading());
        list.startLoadMore();
        // After an empty page, startLoadMore no longer starts a load and the count stays at 5.
        assertFalse(loader.isLoading());
        assertEquals(5, adapter.getCount());

        loader.setRefreshing();
        // A refresh starts over from offset 0 and leaves only the first 3 rows.
        TestBackend.waitFor(() -> adapter.getCount() == 3 && !loader.isRefreshing());
    }

    @Test
    public void layoutFollowsTheItemAndItsPayload() throws Exception {
        // A null item, an item missing its payload, an ad with an unsupported template, and
        // payload-less multiUser, headline and agree items all get the invalid layout.
        assertEquals(R.layout.feed_item_invalid, ArticleListAdapter.resolveLayoutIdFull(null, false, false, false));
        assertEquals(R.layout.feed_item_invalid, layout("{\"type\": \"ad\"}", false, false, false));
        assertEquals(R.layout.feed_item_invalid, layout("{\"type\": \"ad\", \"ad\": {\"template\": 6}}", false, false, false));
        assertEquals(R.layout.feed_item_invalid, layout("{\"type\": \"multiUser\"}", false, false, false));
        assertEquals(R.layout.feed_item_invalid, layout("{\"type\": \"headline\"}", false, false, false));
        assertEquals(R.layout.feed_item_invalid, layout("{\"type\": \"agree\"}", false, false, false));
        assertEquals(R.layout.feed_ad_item_2, layout("{\"type\": \"ad\", \"ad\": {\"template\": 2}}", false, false, false));
        // The same template-2 ad uses a different layout when ads are shown as list items.
        assertEquals(R.layout.layout_item_list_subject, layout("{\"type\": \"ad\", \"ad\": {\"template\": 2}}", true, false, false));
        String article = "{\"type\": \"article\", \"article\": {}}";
        // For an article with goods, forJingxuan picks the posts layout; without it the
        // second-hand layout is used.
        assertEquals(R.layout.layout_item_list_posts, layout(article, false, true, true));
        assertEquals(R.layout.secondhand_item_new, layout(article, false, false, true));
    }

    @Test
    public void aFailedRefreshKeepsTheRowsAndClosesTheRefresh() throws Exception {
        // Stopping the stub server makes the next refresh fail.
        server.stop();
        loader.setRefreshing();
        TestBackend.waitFor(() -> "error".equals(state) && !loader.isRefreshing());
        // The failed refresh reports "error" and ends, and the 3 rows already shown stay in the
        // adapter.
        assertEquals(3, adapter.getCount());
    }
}
