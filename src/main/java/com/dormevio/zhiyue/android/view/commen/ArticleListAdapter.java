/*
 * Picks a row layout for each mixed feed item, builds the matching view holder for that layout,
 * and fills recycled rows with item data. resolveLayoutIdFull maps an item's type string, its
 * payload and a few flags to a layout id. createViewHolder builds the holder that matches that id,
 * and each bind method later casts view.getTag() back to that same holder type, so layout, holder
 * and binder must stay in step. bindItem first stores the tag callback on the row under a keyed
 * tag, then passes the item to a FeedTypeSwitch built around this adapter. The static image
 * heights are computed once, and imageWidthDp/imageHeightDp carry sizes from one step of
 * bindArticleDetail to a later step of the same call.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.holder.BaseFeedViewHolder;
import com.dormevio.zhiyue.android.holder.ListPostsViewHolder;
import com.dormevio.zhiyue.android.holder.ListSubjectViewHolder;
import com.dormevio.zhiyue.android.holder.TabloidViewHolder;
import com.dormevio.zhiyue.android.holder.DynamicViewHolder;
import com.dormevio.zhiyue.android.image.ImageLoaderHelper;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DimenUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.main.sub.SecondhandViewHolder;
import com.dormevio.zhiyue.android.view.controller.AreaDescController;
import com.dormevio.zhiyue.android.view.navigation.FeedDynamicView;
import com.dormevio.zhiyue.android.view.navigation.MultiArticleViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiArticleItemViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiSubjectViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiUserViewHolder;
import com.dormevio.zhiyue.android.view.navigation.FeedItemViews;
import com.dormevio.zhiyue.android.view.navigation.FeedUniversalViewHolder;
import com.dormevio.zhiyue.android.view.navigation.style.FeedStyle;

import java.util.List;

/**
 * Builds and binds feed rows for each item type. The row's view holder lives in the view's plain
 * tag, which every bind method casts back. The tag callback lives under the separate keyed tag
 * tagCallbackKey.
 */
public class ArticleListAdapter {
    /**
     * Used for strings, colors, building holders and sizing images; every holder built by
     * createViewHolder that takes an Activity receives this one.
     */
    Activity activity;
    ZhiyueModel zhiyueModel;
    /**
     * bindItem writes this onto each row it binds under tagCallbackKey; it is null when the
     * one-argument constructor is used, and setTagCallback then writes nothing.
     */
    private FeedItemTagCallback tagCallback;
    /**
     * Height-to-width ratio; imageHeightLarge is fixed at class initialization as the ratio times
     * screenWidth less 30dp, e.g. 1080px at density 3 gives (1080 - 90) * 0.2609 = 258.29,
     * truncated to 258.
     */
    public static float imageRatioLarge = 0.2609F;// 高宽比
    /**
     * Being a static initializer, it reads ImageLoaderHelper.Config.screenWidth once, when the
     * class first loads; later changes to that width do not update these heights.
     */
    public static int imageHeightLarge = (int) (imageRatioLarge * (ImageLoaderHelper.Config.screenWidth - DimenUtils.dp2px(ZhiyueApplication.getInstance(),
            30f)));
    public static float imageRatioSmall = 0.192F;// 高宽比
    /**
     * Used for ad templates 3 and 4, over the full screen width: 1080 * 0.192 = 207.36, cast to
     * 207px.
     */
    public static int imageHeightSmall = (int) (imageRatioSmall * (ImageLoaderHelper.Config.screenWidth));
    public static float imageRatioMedium = 0.4267F;// 高宽比
    /**
     * Used for ad template 5: 1080 * 0.4267 = 460.84, truncated by the int cast to 460px.
     */
    public static int imageHeightMedium = (int) (imageRatioMedium * (ImageLoaderHelper.Config.screenWidth));
    MixFeedItemBvo.ITypeSwitchHandle typeSwitchHandle;
    ArticleDetailCallback detailCallback;
    /**
     * Written by the size choice in bindArticleDetail and read in the same call as the dp size for
     * the video cover; every path that reaches the video cover call sets both first.
     */
    private int imageWidthDp;
    private int imageHeightDp;

    /**
     * Keyed View tags need an application resource id, and a layout id meets that, which keeps the
     * callback apart from the plain tag that holds the view holder.
     */
    public static int tagCallbackKey = R.layout.feed_dynamic_view;

    public interface ArticleDetailCallback {
        void onArticleDetail(VoArticleDetail detail);
    }

    /**
     * Stored on a row by setTagCallback and read back from the row with getTagCallback.
     */
    public interface FeedItemTagCallback {
        void onFeedItemTag(MixFeedItemBvo item);
    }

    /**
     * Leaves typeSwitchHandle, detailCallback and tagCallback null, so rows bound by this adapter
     * get no tag callback written.
     */
    public ArticleListAdapter(Activity activity) {
        this.activity = activity;
        this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    public ArticleListAdapter(Activity activity, MixFeedItemBvo.ITypeSwitchHandle typeSwitchHandle, ArticleDetailCallback detailCallback, FeedItemTagCallback tagCallback) {
        this.activity = activity;
        this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        this.typeSwitchHandle = typeSwitchHandle;
        this.detailCallback = detailCallback;
        this.tagCallback = tagCallback;
    }

    /**
     * Returns null for a null view, for a row with no keyed tag, or for a keyed tag of another
     * type.
     */
    public static FeedItemTagCallback getTagCallback(View view) {
        if (view != null) {
            Object obj = view.getTag(tagCallbackKey);
            if (obj instanceof FeedItemTagCallback) {
                return (FeedItemTagCallback) obj;
            }
        }
        return null;
    }

    /**
     * A null view or callback is ignored, so this never clears a callback a recycled row already
     * holds.
     */
    public static void setTagCallback(View view, FeedItemTagCallback callback) {
        if (view != null && callback != null) {
            view.setTag(tagCallbackKey, callback);
        }
    }

    /**
     * 绑定列表项UI。
     */
    public void bindItem(final View view, final MixFeedItemBvo feedItem, FeedListAdapter.ItemBinderArgs args, final FeedItemOptions options) {
        // A null item binds nothing, and the row keeps whatever it showed last.
        if (feedItem != null) {
            // Set before dispatch, so anything in the bind path that calls getTagCallback on this
            // row sees this adapter's callback.
            setTagCallback(view, tagCallback);
            // The switch receives everything a bind method needs: adapter, options, row, binder
            // args and the item itself.
            feedItem.typeSwitch(new FeedTypeSwitch(this, options, view, args, feedItem));
        }
    }

    /**
     * Relies on createViewHolder having tagged the row with a SecondhandViewHolder, which it does
     * for secondhand_item_new.
     */
    final void bindSecondhand(View view, FeedListAdapter.ItemBinderArgs args, final VoArticleDetail article, ClipMeta clipMeta,
                              FeedInfoBvo feedInfo, int layoutId, boolean bShowDate, MixFeedItemBvo feedItem) {
        SecondhandViewHolder holder = (SecondhandViewHolder) view.getTag();
        holder.bind(view, article, feedItem);
    }

    /**
     * The bind methods cast view.getTag() to the type built here, so the returned holder must
     * become the row's plain tag for this same layout id; any layout not listed, feed_item_invalid
     * included, falls to an ad holder whose fields stay null.
     */
    public FeedListAdapter.ItemViewHolder createViewHolder(View convertView, int layoutId) {
        FeedListAdapter.ItemViewHolder holder;
        if (layoutId == R.layout.nav_district_menu_feed_item) {
            FeedItemViews views = new FeedItemViews();
            views.imagesLayout = (LinearLayout) convertView.findViewById(R.id.ndmfi_ll_images);
            views.imageCountLayout = (LinearLayout) convertView.findViewById(R.id.ndmfi_ll_image_count);
            views.imageFrame = (FrameLayout) convertView.findViewById(R.id.ndmfi_fl_image_1);
            views.image = (ImageView) convertView.findViewById(R.id.ndmfi_riv_1);
            views.videoIcon = (ImageView) convertView.findViewById(R.id.iv_ndmfi_video);
            views.imagesCountText = (TextView) convertView.findViewById(R.id.ndmfi_tv_images_count);
            views.avatarFrame = (FrameLayout) convertView.findViewById(R.id.ndmfi_fl_user_avatar);
            views.userNameText = (TextView) convertView.findViewById(R.id.ndmfi_tv_user_name);
            views.clipNameText = (TextView) convertView.findViewById(R.id.ndmfi_tv_clip_name);
            views.userAvatarImage = (ImageView) convertView.findViewById(R.id.ndmfi_riv_user_avatar);
            views.commentsCountText = (TextView) convertView.findViewById(R.id.ndmfi_tv_comments_count);
            views.titleText = (TextView) convertView.findViewById(R.id.ndmfi_tv_title);
            views.titleHeightText = (TextView) convertView.findViewById(R.id.ndmfi_tv_title_height);
            views.titleFlagText = (TextView) convertView.findViewById(R.id.ndmfi_tv_title_flag);
            views.titleFlagLeftText = (TextView) convertView.findViewById(R.id.ndmfi_tv_title_flag_left);
            views.contentText = (TextView) convertView.findViewById(R.id.ndmfi_tv_content);
            views.textContentLayout = (RelativeLayout) convertView.findViewById(R.id.ndmfi_rl_text_content);
            views.dynamicRootLayout = (LinearLayout) convertView.findViewById(R.id.ll_ndmfi_dynamic_root);
            views.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_ndmfi_root);
            views.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            views.dateText = (TextView) convertView.findViewById(R.id.ndmfi_tv_date);
            // These role fields reuse views already found above, so no further lookups are made.
            views.centeredView = views.titleFlagLeftText;
            views.marginView = views.clipNameText;
            views.anchorView = views.dateText;
            views.dismissibleView = views.rootLayout;
            holder = views;
        } else if (layoutId == R.layout.feed_item_multi_user) {
            // These holders cast convertView to ViewGroup, so the root of each of these layouts
            // must be a ViewGroup or a ClassCastException follows.
            holder = new MultiUserViewHolder((ViewGroup) convertView, activity);
        } else if (layoutId == R.layout.feed_item_multi_article) {
            holder = new MultiArticleViewHolder((ViewGroup) convertView, activity);
        } else if (layoutId == R.layout.feed_item_multi_subject) {
            holder = new MultiSubjectViewHolder((ViewGroup) convertView, activity);
        } else if (layoutId == R.layout.feed_item_universal) {
            holder = new FeedUniversalViewHolder((ViewGroup) convertView, activity);
        } else if (layoutId == R.layout.layout_item_list_subject) {
            holder = new ListSubjectViewHolder(convertView);
        } else if (layoutId == R.layout.layout_item_list_posts) {
            holder = new ListPostsViewHolder(convertView);
        } else if (layoutId == R.layout.secondhand_item_new) {
            holder = new SecondhandViewHolder(convertView, activity);
        } else if (layoutId == R.layout.item_square_new_dynamic) {
            holder = new DynamicViewHolder(convertView);
        } else if (layoutId == R.layout.item_square_tabloid) {
            holder = new TabloidViewHolder(convertView);
        } else if (layoutId == R.layout.feed_item_multi_article_item) {
            holder = new MultiArticleItemViewHolder(convertView);
        } else {
            // All three ad layouts share one holder type; each branch fills only the fields its
            // layout contains.
            FeedAdViewHolder adHolder = new FeedAdViewHolder();
            if (layoutId == R.layout.feed_ad_item_1) {
                adHolder.titleText = (TextView) convertView.findViewById(R.id.text_title);
                adHolder.userNameText = (TextView) convertView.findViewById(R.id.text_user_name);
                adHolder.clipNameText = (TextView) convertView.findViewById(R.id.text_clip_name);
                adHolder.avatarImage = (ImageView) convertView.findViewById(R.id.image_user_avatar);
                adHolder.commentsCountText = (TextView) convertView.findViewById(R.id.text_comments_count);
                adHolder.imageView = (ImageView) convertView.findViewById(R.id.iv);
                adHolder.adLogoImage = (ImageView) convertView.findViewById(R.id.iv_adLogo);
            } else if (layoutId == R.layout.feed_ad_item_2) {
                adHolder.userNameText = (TextView) convertView.findViewById(R.id.text_user_name);
                adHolder.clipNameText = (TextView) convertView.findViewById(R.id.text_clip_name);
                adHolder.avatarImage = (ImageView) convertView.findViewById(R.id.image_user_avatar);
                adHolder.commentsCountText = (TextView) convertView.findViewById(R.id.text_comments_count);
                adHolder.titleText = (TextView) convertView.findViewById(R.id.text_title);
                adHolder.imageView = (ImageView) convertView.findViewById(R.id.iv);
                adHolder.adLogoImage = (ImageView) convertView.findViewById(R.id.iv_adLogo);
            } else if (layoutId == R.layout.feed_ad_item_3_4) {
                // The template 3/4/5 layout binds only the image, and bindAd touches only
                // imageView for those templates.
                adHolder.imageView = (ImageView) convertView.findViewById(R.id.iv);
            }
            holder = adHolder;
        }
        return holder;
    }

    public static int getLayoutIdForItem(MixFeedItemBvo item) {
        // Same as resolveLayoutIdFull with every flag false.
        return resolveLayoutId(item, false);
    }

    public static int resolveLayoutId(MixFeedItemBvo feedItem, boolean adAsListItem) {
        return resolveLayoutIdFull(feedItem, adAsListItem, false, false);
    }

    /**
     * 根据type判断layout类型。
     *
     * @param adAsListItem 广告样式2是否改用列表样式展示。
     * @param isForJingxuan 是否是精选列表，是则article型改用posts。
     */
    public static int resolveLayoutIdFull(MixFeedItemBvo feedItem, boolean adAsListItem, boolean isForJingxuan, boolean consumeGoods) {
        // This default survives only for a template-2 ad when adAsListItem is true; every other
        // path below assigns its own id.
        int layoutId = R.layout.layout_item_list_subject;
        // Each type branch below also falls back to feed_item_invalid when its payload is null,
        // except userDynamic and tabloid, which are not checked.
        if (feedItem == null || !feedItem.isTypeValid()) {
            layoutId = R.layout.feed_item_invalid;
        } else if (StringUtils.equals(feedItem.getType(), "ad")) {
            if (feedItem.getAd() == null) {
                layoutId = R.layout.feed_item_invalid;
            } else {
                // Template 1 maps to feed_ad_item_1, template 2 to feed_ad_item_2 or the list
                // layout, templates 3 to 5 share feed_ad_item_3_4, and any other value is invalid;
                // e.g. template 5 gets feed_ad_item_3_4, but bindAd gives it the medium height.
                int template = feedItem.getAd().getTemplate();
                if (template == 1) {
                    layoutId = R.layout.feed_ad_item_1;
                } else if (template == 2) {
                    layoutId = adAsListItem ? layoutId : R.layout.feed_ad_item_2;
                } else if (template == 3 || template == 4 || template == 5) {
                    layoutId = R.layout.feed_ad_item_3_4;
                } else {
                    layoutId = R.layout.feed_item_invalid;
                }
            }
        } else if (StringUtils.equals(feedItem.getType(), "article")) {
            if (feedItem.getArticle() == null) {
                layoutId = R.layout.feed_item_invalid;
            } else {
                // isForJingxuan wins over consumeGoods: with both true the result is
                // layout_item_list_posts, and the district layout is used only when both are
                // false.
                layoutId = isForJingxuan ? R.layout.layout_item_list_posts : consumeGoods ? R.layout.secondhand_item_new : R.layout.nav_district_menu_feed_item;
            }
        } else if (StringUtils.equals(feedItem.getType(), "multiUser")) {
            if (feedItem.getMultiUser() == null) {
                layoutId = R.layout.feed_item_invalid;
            } else {
                layoutId = R.layout.feed_item_multi_user;
            }
        } else if (StringUtils.equals(feedItem.getType(), "multiArticle")) {
            if (feedItem.getMultiArticle() == null) {
                layoutId = R.layout.feed_item_invalid;
            } else {
                layoutId = R.layout.feed_item_multi_article;
            }
        } else if (StringUtils.equals(feedItem.getType(), "multiSubject")) {
            if (feedItem.getMultiSubject() == null) {
                layoutId = R.layout.feed_item_invalid;
            } else {
                layoutId = R.layout.feed_item_multi_subject;
            }
        } else if (StringUtils.equals(feedItem.getType(), "any")) {
            if (feedItem.getShow() == null) {
                layoutId = R.layout.feed_item_invalid;
            } else {
                layoutId = R.layout.feed_item_universal;
            }
        } else if (StringUtils.equals(feedItem.getType(), "userDynamic")) {
            // No payload check here, so any userDynamic item gets this layout.
            layoutId = R.layout.item_square_new_dynamic;
        } else if (StringUtils.equals(feedItem.getType(), "tabloid")) {
            layoutId = R.layout.item_square_tabloid;
        } else if (StringUtils.equals(feedItem.getType(), "subjectArticle")) {
            // subjectArticle and newFeedSubject both test getSubject but map to different layouts.
            if (feedItem.getSubject() == null) {
                layoutId = R.layout.feed_item_invalid;
            } else {
                layoutId = R.layout.layout_item_list_subject;
            }
        } else if (StringUtils.equals(feedItem.getType(), "newFeedSubject")) {
            if (feedItem.getSubject() == null) {
                layoutId = R.layout.feed_item_invalid;
            } else {
                layoutId = R.layout.feed_item_multi_article_item;
            }
        } else {
            layoutId = R.layout.feed_item_invalid;
        }

        return layoutId;
    }

    /**
     * Binds the district article row in this order: title flag, image area, summary, a measure
     * pass that chooses the image size, video cover, author, side label, date, comment count,
     * dynamic or area block, and click handler.
     */
    final void bindArticleDetail(View view, FeedListAdapter.ItemBinderArgs binderArgs, final VoArticleDetail detail,
                                 ClipMeta clipMeta, FeedInfoBvo feedInfo, int layoutId
            , boolean bShowDate, MixFeedItemBvo feedItem, final FeedItemOptions options) {
        final FeedItemViews views = (FeedItemViews) view.getTag();
        if (detail != null) {

            // The share flag wins over the pin flag even when pin is positive; the title is
            // indented by the flag text's length, e.g. a two-character flag gives an indent of 2,
            // so the title begins after the flag drawn over it.
            if (detail.getShareExtScore() == 1) {
                views.titleFlagLeftText.setVisibility(View.INVISIBLE);
                if (StringUtils.isNotBlank(detail.getShareExtScoreText())) {
                    views.titleFlagLeftText.setText(detail.getShareExtScoreText());
                    ActivityUtils.setTextWithIndent(views.titleText, detail.getTitle(), detail.getShareExtScoreText().length());
                } else {
                    views.titleFlagLeftText.setText(activity.getString(R.string.text_share_item_list));
                    ActivityUtils.setTextWithIndent(views.titleText, detail.getTitle(), activity.getString(R.string.text_share_item_list).length());
                }
                views.titleFlagLeftText.setBackgroundResource(R.drawable.bg_feed_share);
                views.titleFlagLeftText.setTextColor(activity.getResources().getColor(R.color.iOS7_k0__district));
                views.titleFlagLeftText.setVisibility(View.VISIBLE);
            } else if (detail.getPin() > 0) {
                // The flag is left INVISIBLE in this method; CenterTopMarginTask is posted with
                // the row's views and runs later on the UI thread, after this bind has returned.
                views.titleFlagLeftText.setVisibility(View.INVISIBLE);
                views.titleFlagLeftText.setText(activity.getString(R.string.flag_top));
                views.titleFlagLeftText.setBackgroundResource(R.drawable.bg_feed_pin);
                views.titleFlagLeftText.setTextColor(activity.getResources().getColor(R.color.iOS7_h0__district));
                ActivityUtils.setTextWithIndent(views.titleText, detail.getTitle(), activity.getString(R.string.flag_top).length());
                views.titleFlagLeftText.post(new CenterTopMarginTask(this, views));
            } else {
                // GONE removes the flag's space, and the title is set without an indent.
                views.titleFlagLeftText.setVisibility(View.GONE);
                views.titleText.setText(detail.getTitle());
            }

            boolean bLoadImage = false;
            boolean isVideo = false;
            String url = null;
            // Only the first video counts, and only when that element is non-null; its image
            // becomes the cover url.
            List<VideoBvo> videoBvoList = detail.getVideos();// 判断是否有视频
            if (videoBvoList != null && videoBvoList.size() > 0 && videoBvoList.get(0) != null) {
                url = videoBvoList.get(0).getImage();// 只取第一个视频
                isVideo = true;
            }
            // By operator precedence the last group reads (link present with an image) or isVideo,
            // so any of a single image id, a non-empty id list, a link image or a video shows the
            // image area.
            if (StringUtils.isNotBlank(detail.getImageId())
                    || (detail.getImageIds() != null && detail.getImageIds().size() > 0)
                    || (detail.getItemLink() != null && StringUtils.isNotBlank(detail.getItemLink().getLinkImg())
                    || isVideo)
                    ) {
                bLoadImage = true;
                views.imagesLayout.setVisibility(View.VISIBLE);
                views.imageFrame.setVisibility(View.VISIBLE);

                // For video the still image is not loaded here; the cover is loaded further down,
                // once the image size is known.
                if (!isVideo) {
                    // Priority is the single image id, then the first id in the list, then the
                    // link image; the last branch is reached only when the outer test passed on a
                    // link image, so getItemLink is non-null there.
                    if (StringUtils.isNotBlank(detail.getImageId())) {
                        ImageLoaderHelper.getImageLoader().displayImage(detail.getImageId(), views.image, ImageLoaderHelper.getDefaultOptions());
                    } else if (detail.getImageIds() != null && detail.getImageIds().size() > 0) {
                        ImageLoaderHelper.getImageLoader().displayImage(detail.getImageIds().get(0), views.image, ImageLoaderHelper.getDefaultOptions());
                    } else {
                        ImageLoaderHelper.getImageLoader().displayImageUri(detail.getItemLink().getLinkImg(), views.image, ImageLoaderHelper.getDefaultOptions());
                    }
                }

                // The count comes from the id list only, so a lone imageId counts 0; e.g. three
                // ids show "3", and one id hides the badge with INVISIBLE, keeping its space.
                int count = detail.getImageIds() == null ? 0
                        : detail.getImageIds().size();
                views.imagesCountText.setText(String.valueOf(count));
                if (count > 1) {
                    views.imageCountLayout.setVisibility(View.VISIBLE);
                } else {
                    views.imageCountLayout.setVisibility(View.INVISIBLE);
                }
                views.imagesLayout.setVisibility(View.VISIBLE);
                views.titleText.setMinLines(0);
                views.contentText.setMinLines(2);
                // Measuring with 0,0 (UNSPECIFIED in both directions) gives the image area's
                // natural height, which then becomes the text column's minimum height.
                views.imagesLayout.measure(0, 0);
                views.textContentLayout.setMinimumHeight(views.imagesLayout.getMeasuredHeight());
            } else {
                views.imagesLayout.setVisibility(View.GONE);
                views.textContentLayout.setMinimumHeight(0);
            }

            // The summary shows when it has text or when there is no single image id; e.g. a blank
            // summary with a blank imageId still shows contentText, and the title is held to 2
            // lines, not 3.
            if (StringUtils.isNotBlank(detail.getSummary()) || StringUtils.isBlank(detail.getImageId())) {
                views.contentText.setText(detail.getSummary());
                views.contentText.setVisibility(View.VISIBLE);
                views.titleText.setMaxLines(2);
            } else {
                views.titleText.setMaxLines(3);
                views.contentText.setVisibility(View.GONE);
            }
            views.titleText.setMinLines(0);
            views.contentText.setMinLines(0);
            views.contentText.setMaxLines(2);

            // Width is the screen less 30dp, rounded: 1080px at density 3 gives 1080 - 90 + 0.5 =
            // 990.5, cast to 990, as an AT_MOST bound.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels - 30.0F * ZhiyueApplication.getInstance().getDisplayMetrics().density + 0.5), View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            // Measuring now makes getLineCount reflect this item's wrapped text before the row is
            // laid out, so the size below can depend on it.
            views.textContentLayout.measure(widthMeasureSpec, heightMeasureSpec);
            // Three or more lines in total give an 85x85 image and an 84dp text block; e.g. a
            // 2-line title plus a 1-line summary makes 3, so the square size is used.
            if (views.titleText.getLineCount() + views.contentText.getLineCount() >= 3) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.width = DimenUtils.dp2px(view.getContext(), 85);
                params.height = DimenUtils.dp2px(view.getContext(), 85);
                imageHeightDp = 85;
                imageWidthDp = 85;
                views.image.setLayoutParams(params);
                ViewGroup.LayoutParams textParams = views.textContentLayout.getLayoutParams();
                // The height is changed on the existing params object in place, not through
                // setLayoutParams.
                textParams.height = DimenUtils.dp2px(view.getContext(), 84);
            } else {
                // With an image or video and fewer than three lines the image is 85x65 with 64dp
                // of text; with no image the text block is 58.5dp and the image size fields are
                // left as they were.
                if (bLoadImage || isVideo) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.width = DimenUtils.dp2px(view.getContext(), 85);
                    params.height = DimenUtils.dp2px(view.getContext(),
                            65);
                    views.image.setLayoutParams(params);
                    imageHeightDp = 65;
                    imageWidthDp = 85;
                    ViewGroup.LayoutParams textParams = views.textContentLayout.getLayoutParams();
                    textParams.height = DimenUtils.dp2px(view.getContext(), 64);
                } else {
                    ViewGroup.LayoutParams textParams = views.textContentLayout.getLayoutParams();
                    textParams.height = DimenUtils.dp2px(view.getContext(), 58.5f);
                }
            }

            // url is non-blank only for a video whose first entry has an image, so the icon and
            // cover appear only for videos.
            if (StringUtils.isNotBlank(url)) {
                views.videoIcon.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getImageLoader()
                        .displayVideoCover(views.image, url,
                                DimenUtils.dp2px(activity, imageWidthDp),
                                DimenUtils.dp2px(activity, imageHeightDp),
                                null, ImageLoaderHelper.getDefaultOptions());
            } else {
                views.videoIcon.setVisibility(View.GONE);
            }

            FrameLayout avatarFrame = views.avatarFrame;
            TextView userName = views.userNameText;
            ImageView userAvatar = views.userAvatarImage;
            TextView clipName = views.clipNameText;
            TextView commentsCount = views.commentsCountText;

            String skillDesc = null;
            boolean bHelpUser = false;
            HelpUser helpUser = null;

            if (detail.getCreator() != null) {
                UserInfo creator = detail.getCreator();
                skillDesc = creator.getSkillDesc();
                helpUser = creator.getHelpUser();
                // True only when a help record exists and its count is above zero.
                bHelpUser = helpUser == null || helpUser.getHelpCnt() <= 0 ? false : true;

                avatarFrame.setVisibility(View.VISIBLE);
                userName.setVisibility(View.VISIBLE);
                userAvatar.setVisibility(View.VISIBLE);
                userName.setText(detail.getCreator().getName());
                ImageLoaderHelper.getImageLoader().displayAvatar(detail.getCreator().getAvatar(), userAvatar, ImageLoaderHelper.getAvatarOptions());
            } else {
                // Without a creator the row still shows an avatar and name: the admin name string
                // and a fixed bundled avatar.
                userName.setVisibility(View.VISIBLE);
                userAvatar.setVisibility(View.VISIBLE);
                avatarFrame.setVisibility(View.VISIBLE);
                userName.setText(R.string.admin_name);
                ImageLoaderHelper.getImageLoader().displayImageUri("drawable://2130838013",
                        userAvatar, ImageLoaderHelper.getAvatarOptions());
            }
            Resources resources = ZhiyueApplication.getInstance().getResources();
            // The side label shows the skill text first, then the help count, then the clip name,
            // and hides otherwise; each branch sets its own listener, color and icon because the
            // label is reused across recycled rows.
            if (StringUtils.isNotBlank(skillDesc)) {
                clipName.setVisibility(View.VISIBLE);
                clipName.setOnClickListener(null);
                clipName.setText("| " + skillDesc);
                clipName.setTextColor(resources
                        .getColor(R.color.iOS7_c));
                clipName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (bHelpUser) {
                clipName.setVisibility(View.VISIBLE);
                clipName.setOnClickListener(null);
                clipName.setText("");
                // e.g. a help count of 12 renders as "帮助了12人", with the help icon on the left.
                clipName.setText(String.format("帮助了%1$s人", helpUser.getHelpCnt()));
                clipName.setTextColor(resources
                        .getColor(R.color.iOS7_h0__district));
                clipName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.home_help_icon3x, 0, 0, 0);
                clipName.setCompoundDrawablePadding(DimenUtils.dp2px(clipName.getContext(), 2f));
            } else if (clipMeta != null && StringUtils.isNotBlank(clipMeta.getName())) {
                clipName.setVisibility(View.VISIBLE);
                clipName.setTextColor(resources
                        .getColor(R.color.iOS7_c));
                clipName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                clipName.setText(String.format(
                        activity.getString(R.string.portal_item_clip_source),
                        clipMeta.getName()));
                // Only the clip-source label is clickable; every other branch clears the listener.
                clipName.setOnClickListener(new ClipClickListener(this,
                        detail));
            } else {
                clipName.setVisibility(View.INVISIBLE);
                clipName.setOnClickListener(null);
            }

            if (bShowDate) {
                views.dateText.setVisibility(View.VISIBLE);
                // Times are in seconds and become milliseconds through the long multiply, e.g.
                // 86400 gives 86,400,000; rows fed from Ding use the update time, and all others
                // use the article time.
                if (feedItem.isFromDing) {
                    views.dateText.setText(DateUtils.formatTime(detail.getUpdateTime() * 1000L));
                } else {
                    views.dateText.setText(DateUtils.formatTime(detail.getArticleTime() * 1000L));
                }
            } else {
                views.dateText.setVisibility(View.GONE);
            }
            // Posted whether or not the date shows, so the margin task always runs after this bind
            // returns.
            views.dateText.post(new RightMarginTask(this, views, bShowDate));

            // A missing stat and a zero count both show "0"; any other count goes through
            // formatCount.
            if (detail.getStat() == null || detail.getStat().getComments() == 0) {
                commentsCount.setText("0");
            } else {
                commentsCount
                        .setText(StringUtils.formatCount(detail
                                .getStat().getComments()));
            }

            // Cleared and shown first, because a recycled row may still hold the dynamic view or
            // area view, or a root hidden by a closed area, from another item.
            views.dynamicRootLayout.removeAllViews();
            views.rootLayout.setVisibility(View.VISIBLE);
            // The dynamic block takes precedence over the area block; the FeedDynamicView is
            // created once per row holder and rebound for each item.
            if (feedItem.getDynamic() != null) {
                if (views.dynamicView == null) {
                    views.dynamicView = new FeedDynamicView(activity);
                }
                views.dynamicView.setDynamic(feedItem.getDynamic()).bind(view, feedItem);
                views.dynamicRootLayout.addView(views.dynamicView.getView());
            } else {
                // The area block shows only when options are given and the model reports a city; a
                // closed area hides the whole row root.
                if (options != null && ZhiyueApplication.getInstance().getZhiyueModel().isCity()) {
                    AreaDesc areaDesc = feedItem.getAreaDesc();
                    if (areaDesc != null) {
                        if (areaDesc.isClose()) {
                            views.rootLayout.setVisibility(View.GONE);
                        } else {
                            // The controller is created once, with the first area it sees, and
                            // later items reuse it through setAreaDesc; removeAllViews above has
                            // already detached its view, so re-adding it is allowed.
                            if (views.areaController == null) {
                                views.areaController = new AreaDescController(activity, areaDesc, new HideViewClickListener(this, views));
                            }
                            views.dynamicRootLayout.addView(views.areaController.getView());
                            views.areaController.setAreaDesc(areaDesc);
                            views.rootLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Rebuilt on every bind so the listener holds this item, its layout id and its
            // options, not those of an earlier item.
            view.setOnClickListener(new ArticleItemClickListener(this, layoutId, feedItem, options, detail, feedInfo, clipMeta));
        }
    }

    /**
     * A row without a holder tag binds nothing; the position is stored on the item before setData
     * so the holder can read it.
     */
    final void bindFeedItemBase(View view, FeedListAdapter.ItemBinderArgs args, MixFeedItemBvo feedItem) {
        BaseFeedViewHolder viewHolder = (BaseFeedViewHolder) view.getTag();
        if (viewHolder != null) {
            feedItem.setPostion(args.getPosition());
            viewHolder.setData(activity, feedItem, null);
            viewHolder.bindView(activity, null);
        }
    }

    /**
     * Templates 1 and 2 bind the same brand, title and clip text; templates 1, 3, 4 and 5 set the
     * image height on the existing params before loading a scaled image, while template 2 loads
     * the picture as-is.
     */
    final void bindAd(View view, FeedListAdapter.ItemBinderArgs binderArgs, FeedAdMeta ad, FeedInfoBvo feedInfo, MixFeedItemBvo feedItem) {
        int adId = ad.getId();
        FeedAdViewHolder viewHolder = (FeedAdViewHolder) view.getTag();
        if (ad != null) {
            int templete = ad.getTemplate();
            final VoArticleDetail article = ad.getArticle();
            ClipInfo clip = ad.getClip();

            ArticleStatBvo stat = null;
            if (article != null) {
                stat = article.getStat();
            }

            if (templete == 1) {
                ImageLoaderHelper.getImageLoader().displayLogo(ad.getLogo(), viewHolder.avatarImage, ImageLoaderHelper.getAvatarOptions());
                viewHolder.userNameText.setText(ad.getBrand());
                viewHolder.titleText.setText(ad.getTitle());
                if (clip != null) {
                    viewHolder.clipNameText.setText(String.format(activity
                            .getString(R.string.portal_item_clip_source), clip.getName()));
                } else {
                    viewHolder.clipNameText.setText("");
                }
                if (stat != null) {
                    viewHolder.commentsCountText.setText("" + stat.getComments());
                }
                viewHolder.imageView.getLayoutParams().height = imageHeightLarge;
                ImageLoaderHelper.getImageLoader().displayScaledImage(viewHolder.imageView,
                        ad.getPic(), ImageLoaderHelper.Config.screenWidth, imageHeightLarge);

                String advertPic = ad.getAdvertPic();
                // When an ad logo is given, the title is indented by 2 to leave room for the logo
                // placed over its start.
                if (!TextUtils.isEmpty(advertPic)) {
                    viewHolder.adLogoImage.setVisibility(View.VISIBLE);
                    ActivityUtils.setTextWithIndent(viewHolder.titleText, ad.getTitle(), 2);
                    ImageLoaderHelper.getImageLoader().displayAdLogo(advertPic, viewHolder.adLogoImage);
                } else {
                    viewHolder.adLogoImage.setVisibility(View.GONE);
                }
            } else if (templete == 2) {
                ImageLoaderHelper.getImageLoader().displayLogo(ad.getLogo(), viewHolder.avatarImage, ImageLoaderHelper.getAvatarOptions());
                viewHolder.userNameText.setText(ad.getBrand());
                viewHolder.titleText.setText(ad.getTitle());
                if (clip != null) {
                    viewHolder.clipNameText.setText(String.format(activity
                            .getString(R.string.portal_item_clip_source), clip.getName()));
                } else {
                    viewHolder.clipNameText.setText("");
                }
                if (stat != null) {
                    viewHolder.commentsCountText.setText("" + stat.getComments());
                }
                ImageLoaderHelper.getImageLoader().displayImage(ad.getPic(), viewHolder.imageView, ImageLoaderHelper.getDefaultOptions());

                String advertPic = ad.getAdvertPic();
                if (!TextUtils.isEmpty(advertPic)) {
                    viewHolder.adLogoImage.setVisibility(View.VISIBLE);
                    ActivityUtils.setTextWithIndent(viewHolder.titleText, ad.getTitle(), 2);
                    ImageLoaderHelper.getImageLoader().displayAdLogo(advertPic, viewHolder.adLogoImage);
                } else {
                    viewHolder.adLogoImage.setVisibility(View.GONE);
                }
            } else if (templete == 3 || templete == 4) {
                viewHolder.imageView.getLayoutParams().height = imageHeightSmall;
                ImageLoaderHelper.getImageLoader().displayScaledImage(viewHolder.imageView,
                        ad.getPic(), ImageLoaderHelper.Config.screenWidth, imageHeightSmall);
            } else if (templete == 5) {
                viewHolder.imageView.getLayoutParams().height = imageHeightMedium;
                ImageLoaderHelper.getImageLoader().displayScaledImage(viewHolder.imageView,
                        ad.getPic(), ImageLoaderHelper.Config.screenWidth, imageHeightMedium);
            }

            // The click wiring shared with bindSubjectList, passing the ad id read at the top.
            bindAdClick(view, ad, feedInfo, adId, templete, article, feedItem);
        }
    }

    /**
     * For templates 1, 2, 3 and 5 the ad type picks the handler (0 url, 1 article stat, 2 order
     * product, 3 article type); template 4 always opens the article whatever the type; other
     * combinations set no listener here.
     */
    private void bindAdClick(View view, FeedAdMeta ad, FeedInfoBvo feedInfo, long adId, int templete, VoArticleDetail article, MixFeedItemBvo feedItem) {
        int type = ad.getType();
        String link = ad.getLink();
        if (templete == 1 || templete == 2 || templete == 3 || templete == 5) {
            if (type == 0) {
                view.setOnClickListener(new OpenUrlClickListener(this, link, feedInfo, feedItem, adId));
            } else if (type == 1) {
                view.setOnClickListener(new ArticleStatClickListener(this, article, feedItem, feedInfo, adId));
            } else if (type == 2) {
                view.setOnClickListener(new OpenOrderProductClickListener(this, link, feedInfo, feedItem, adId));
            } else if (type == 3) {
                view.setOnClickListener(new ArticleTypeClickListener(this, link, feedInfo, feedItem, adId));
            }
        } else if (templete == 4) {
            view.setOnClickListener(new ArticleClickListener(this, article, feedItem, feedInfo, adId));
        }
    }

    final void bindMultiUser(View view, FeedListAdapter.ItemBinderArgs args, MixFeedItemBvo feedItem) {
        // Like the other single-holder binders below, this depends on createViewHolder having
        // tagged the row with the matching holder type.
        MultiUserViewHolder viewHolder = (MultiUserViewHolder) view.getTag();
        viewHolder.bind(feedItem);
    }

    final void bindMultiArticle(View view, FeedListAdapter.ItemBinderArgs args, MixFeedItemBvo feedItem, FeedItemOptions options) {
        MultiArticleViewHolder viewHolder = (MultiArticleViewHolder) view.getTag();
        viewHolder.bind(feedItem, options);
    }

    final void bindMultiSubject(View view, FeedListAdapter.ItemBinderArgs args, MixFeedItemBvo feedItem, FeedItemOptions options) {
        MultiSubjectViewHolder viewHolder = (MultiSubjectViewHolder) view.getTag();
        viewHolder.bind(feedItem, options);
    }

    final void bindMultiArticleItem(View view, FeedListAdapter.ItemBinderArgs args, MixFeedItemBvo feedItem) {
        MultiArticleItemViewHolder viewHolder = (MultiArticleItemViewHolder) view
                .getTag();
        viewHolder.bind(view, feedItem);
    }

    final void bindUniversal(View view, FeedListAdapter.ItemBinderArgs args, MixFeedItemBvo feedItem) {
        FeedUniversalViewHolder viewHolder = (FeedUniversalViewHolder) view
                .getTag();
        viewHolder.bind(feedItem);
    }

    /**
     * Options are set before setData and bindView, so both calls see this item's options.
     */
    final void bindListSubject(View view, FeedListAdapter.ItemBinderArgs args, MixFeedItemBvo feedItem, FeedItemOptions options) {
        ListSubjectViewHolder viewHolder = (ListSubjectViewHolder) view.getTag();
        viewHolder.setOptions(options);
        viewHolder.setData(activity, feedItem, null);
        viewHolder.bindView(activity, null);
    }

    /**
     * Renders an ad through the list-subject holder's ad variants, then wires the same click rules
     * as the ad layouts, using the ad's id.
     */
    final void bindSubjectList(View view, FeedListAdapter.ItemBinderArgs args, MixFeedItemBvo feedItem, boolean bDateVisible) {
        ListSubjectViewHolder viewHolder = (ListSubjectViewHolder) view.getTag();
        viewHolder.setDataAsAd(activity, feedItem, null, true);
        viewHolder.bindViewAsAd(activity, null, true);

        // The feed info comes from the item here, not from a parameter as in bindAd.
        FeedAdMeta ad = feedItem.getAd();
        if (ad != null) {
            int templete = ad.getTemplate();
            final VoArticleDetail article = ad.getArticle();
            bindAdClick(view, ad, feedItem.getFeedInfo(), ad.getId(), templete, article, feedItem);
        }
    }

    /**
     * Null holder tags are skipped here and in bindTabloid, unlike the multi-row binders above.
     */
    final void bindDynamic(View view, FeedListAdapter.ItemBinderArgs args, UserDynamic meta) {
        DynamicViewHolder viewHolder = (DynamicViewHolder) view.getTag();
        if (viewHolder != null) {
            viewHolder.bind(activity, meta);
        }
    }

    final void bindTabloid(View view, FeedListAdapter.ItemBinderArgs args, TabloidFeedBvo meta) {
        TabloidViewHolder viewHolder = (TabloidViewHolder) view.getTag();
        if (viewHolder != null) {
            viewHolder.bind(activity, meta);
        }
    }

    /**
     * Display settings for a row; fields are package-private so code in this package can read
     * them, and title, flagA and flagB have no getter here.
     */
    public static class FeedItemOptions {
        /**
         * Starts at FeedStyle.DEFAULT_STYLE until setStyle replaces it.
         */
        int style = FeedStyle.DEFAULT_STYLE;
        boolean showTitleFlag;
        String title;
        boolean flagA;
        boolean flagB;
        boolean compactMode;
        boolean hideDivider = false;

        public void setFlagA(boolean flagA) {
            this.flagA = flagA;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setFlagB(boolean flagB) {
            this.flagB = flagB;
        }

        public boolean isHideDivider() {
            return hideDivider;
        }

        public void setHideDivider(boolean hideDivider) {
            this.hideDivider = hideDivider;
        }

        public boolean isShowTitle() {
            return showTitleFlag;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitleFlag = showTitle;
        }

        public boolean isCompactMode() {
            return compactMode;
        }

        public void setCompactMode(boolean compactMode) {
            this.compactMode = compactMode;
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; createViewHolder
     * fills only the fields present in the ad layout at hand, and the rest stay null.
     */
    public class FeedAdViewHolder extends FeedListAdapter.ItemViewHolder {

        public TextView userNameText;
        public TextView clipNameText;
        public ImageView avatarImage;
        public TextView commentsCountText;
        public TextView titleText;
        public ImageView imageView;
        public ImageView adLogoImage;
    }
}
