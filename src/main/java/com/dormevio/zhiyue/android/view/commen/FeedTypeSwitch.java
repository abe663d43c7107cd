/*
 * Each instance binds one row: the constructor keeps the adapter, options, row view, binder args
 * and feed item, and whichever handler method is then called forwards them to one
 * ArticleListAdapter bind method. Only the article and ad handlers look at the layout id in the
 * args, which ItemBinderAdapter.getView set from ArticleListAdapter.getLayoutIdForItem before the
 * binder ran. The options reach only the article-detail, multi-article, multi-subject and
 * list-subject binds.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

/**
 * Binds one feed row: the item's type picks the adapter's bind method for it, and the row's
 * layout the variant (an article as a post or a second-hand item, an ad as a list item). Types
 * without a row are left unbound.
 */
class FeedTypeSwitch extends EmptyFeedItemHandler {
    /**
     * Every handler below calls into this adapter; this class holds no binding logic of its own.
     */
    final ArticleListAdapter adapter;
    final ArticleListAdapter.FeedItemOptions options;
    final View view;
    final FeedListAdapter.ItemBinderArgs args;
    final MixFeedItemBvo feedItem;

    /**
     * The fields are final and set once, so an instance is tied to this one view and item and is
     * not reused for another row.
     */
    FeedTypeSwitch(ArticleListAdapter adapter, ArticleListAdapter.FeedItemOptions options, View view,
                   FeedListAdapter.ItemBinderArgs args, MixFeedItemBvo feedItem) {
        this.adapter = adapter;
        this.options = options;
        this.view = view;
        this.args = args;
        this.feedItem = feedItem;
    }

    @Override
    public void articleHandle(VoArticleDetail article, ClipMeta clip, FeedInfoBvo feedInfoBvo) {
        // The same article binds three ways by layout, e.g. secondhand_item_new goes to
        // bindSecondhand, layout_item_list_posts to bindFeedItemBase, and any other layout to
        // bindArticleDetail with the options.
        int layoutId = args.getLayoutId();
        if (layoutId == R.layout.secondhand_item_new) {
            adapter.bindSecondhand(view, args, article, clip, feedInfoBvo, layoutId, true, feedItem);
        } else if (layoutId == R.layout.layout_item_list_posts) {
            // The posts layout binds from the feed item alone; the article, clip and feed info
            // passed in are not used on this path.
            adapter.bindFeedItemBase(view, args, feedItem);
        } else {
            adapter.bindArticleDetail(view, args, article, clip, feedInfoBvo, layoutId, true, feedItem, options);
        }
    }

    @Override
    public void adHandle(FeedAdMeta ad, FeedInfoBvo feedInfoBvo) {
        // On the subject-list layout the ad and its feed info are ignored and the row is bound
        // from the feed item.
        if (args.getLayoutId() == R.layout.layout_item_list_subject) {
            adapter.bindSubjectList(view, args, feedItem, true);
        } else {
            adapter.bindAd(view, args, ad, feedInfoBvo, feedItem);
        }
    }

    @Override
    public void multiUserHandle(MultiUserBvo multiUserBvo, FeedInfoBvo feedInfoBvo) {
        // This and the other multi handlers pass the whole feed item, not the typed object they
        // receive.
        adapter.bindMultiUser(view, args, feedItem);
    }

    @Override
    public void multiArticleHandle(MultiArticleBvo multiArticleBvo, FeedInfoBvo feedInfoBvo) {
        adapter.bindMultiArticle(view, args, feedItem, options);
    }

    @Override
    public void multiSubjectHandle(MultiSubjectBvo multiSubjectBvo, FeedInfoBvo feedInfoBvo) {
        adapter.bindMultiSubject(view, args, feedItem, options);
    }

    @Override
    public void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfoBvo) {
        adapter.bindUniversal(view, args, feedItem);
    }

    @Override
    public void subjectArticleHandle(TopicListBean topic, FeedInfoBvo feedInfoBvo) {
        adapter.bindListSubject(view, args, feedItem, options);
    }

    @Override
    public void newFeedSubject() {
        // Takes no arguments, so the row is bound entirely from the feed item held by this
        // instance.
        adapter.bindMultiArticleItem(view, args, feedItem);
    }

    @Override
    public void userDynamic(UserDynamic userDynamic) {
        // Unlike the handlers above, the dynamic and tabloid binds get their own object and not
        // the feed item.
        adapter.bindDynamic(view, args, userDynamic);
    }

    @Override
    public void tabloid(TabloidFeedBvo bvo) {
        adapter.bindTabloid(view, args, bvo);
    }
}
