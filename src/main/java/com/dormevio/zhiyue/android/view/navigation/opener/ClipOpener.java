package com.dormevio.zhiyue.android.view.navigation.opener;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ArticleFetcher;
import com.dormevio.zhiyue.android.view.activity.ClipActivity;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.launcher.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.main.FeedActionHandler;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.dormevio.zhiyue.android.view.activity.sp.ServiceHomeActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.commen.LinkRouter;
import com.dormevio.zhiyue.android.view.navigation.navigator.ActivityNavigator;

/** Opens the app's columns, each by its column type. */
public class ClipOpener {
    /** What carries out the feed's actions for the screen. */
    FeedActionHandler feedActionHandler;
    /** The options the screen opens its columns with. */
    int[] options;
    /** The column the screen shows, where its posts go. */
    String clipId;

    /**
     * The two-argument constructor runs first; an opener made with it alone leaves the handler and
     * options null.
     */
    public ClipOpener(Activity activity, FeedActionHandler feedActionHandler, int... options) {
        this(activity, new ActivityNavigator(activity));
        this.feedActionHandler = feedActionHandler;
        this.options = options;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getClipId() {
        return clipId;
    }

    /** The item type that opens an article as it is, without loading it first. */
    public static final int TYPE_OPEN_DIRECT = 1;

    final Activity activity;
    final ActivityNavigator navigator;

    public ClipOpener(Activity activity, ActivityNavigator navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }

    // Routing: each column type opens its own screen

    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;

    /** Opens the clip by its column type; a clip of any other type opens its posts. */
    public void openClip(ClipMeta clip, boolean animate) {
        // Types not listed here fall to openDefaultClip, which starts the same ClipActivity as
        // list and grid clips.
        switch (clip.getColumnType()) {
            case 2:
                openListClip(clip, animate);
                break;
            case 3:
                openGridClip(clip, animate);
                break;
            case 4:
                openDetailClip(clip, animate);
                break;
            case 6:
                openMessageCenter(null);
                break;
            case 10:
                openShopping();
                break;
            case 17:
                openOrderList();
                break;
            case 19:
                // Opens the same way as a detail clip, by the clip's item id.
                openItem(clip.getItemId(), clip.getName());
                break;
            case 20:
                // The clip's own id is not passed on.
                openForum(null);
                break;
            case 23:
                openServiceClip(clip);
                break;
            case 26:
                // Sharing and the browser's header are both on.
                openWebUrl(clip.getUrl(), FLAG_ON, FLAG_ON);
                break;
            default:
                openDefaultClip(clip, animate);
        }
    }

    /**
     * animate is not used by this or the next two methods; each starts ClipActivity with the
     * clip's own type.
     */
    public void openListClip(ClipMeta clip, boolean animate) {
        ClipActivity.start(activity, clip.getId(), clip.getName(), clip.getColumnType());
    }

    public void openGridClip(ClipMeta clip, boolean animate) {
        ClipActivity.start(activity, clip.getId(), clip.getName(), clip.getColumnType());
    }

    public void openDefaultClip(ClipMeta clip, boolean animate) {
        ClipActivity.start(activity, clip.getId(), clip.getName(), clip.getColumnType());
    }

    /** A detail column shows its one article. */
    public void openDetailClip(ClipMeta clip, boolean animate) {
        openItem(clip.getItemId(), clip.getName());
    }

    public void openItem(String itemId, String name) {
        // The name is not used; each call makes its own ArticleFetcher.
        new ArticleFetcher(activity).openArticleById(itemId);
    }

    public void openMessageCenter(String source) {
        VipMessageCenterActivity.start(activity, source);
    }

    /** The shop column: every shop's products. */
    public void openShopping() {
        // 10 is the type openClip routes here; the shop opens with no clip id or name.
        ClipActivity.start(activity, null, null, 10);
    }

    /** The orders the signed-in user placed. */
    public void openOrderList() {
        activity.startActivity(new Intent(activity, OrderPlacedListActivity.class).putExtra("type", 0));
    }

    /** The forum column: the posts of the clip of that id, or of every forum clip. */
    public void openForum(String clipId) {
        // 20 is the type openClip routes here.
        ClipActivity.start(activity, clipId, null, 20);
    }

    public void openServiceClip(ClipMeta clip) {
        ServiceHomeActivity.start(activity, clip.getId(), clip.getName());
    }

    /** @param share FLAG_ON when the page may be shared; header FLAG_ON to show the browser's header */
    public void openWebUrl(String url, int share, int header) {
        // share and header turn on only when exactly FLAG_ON; any other value turns them off.
        BrowserLauncher.open(activity, "", url, share == FLAG_ON, header == FLAG_ON, null, true);
    }

    /** A clip that a link names; the link's data does not change the screen. */
    public void openClipWithLink(ClipMeta clip, boolean animate, LinkRouter.LinkSource link) {
        // The link is ignored; this opens just as openClip does.
        openClip(clip, animate);
    }
}
