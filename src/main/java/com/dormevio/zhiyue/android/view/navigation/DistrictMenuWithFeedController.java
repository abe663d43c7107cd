/*
 * Drives the middle of the home page: a header (navigation pager, plus either a sign-task widget
 * or a headline carousel), a pull-to-refresh article feed, a floating link, a publish button and a
 * new-message badge. The constructor reads the city and banner settings and starts loading the
 * user and clips if the model lacks them. onInit then builds the views in a fixed order; the
 * header view is created lazily and shared by the headline, the pager and the feed loader.
 * loadFeed picks the area id from this shared state and clears menuRequested, which the menu
 * broadcast sets. onResumeFeed compares lastUserId to reload after an account switch, and
 * onDestroy unregisters the receiver and listener added during setup.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.image.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.datasource.DataSource;
import com.dormevio.zhiyue.android.api.model.meta.ABTestMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.utils.DimenUtils;
import com.dormevio.zhiyue.android.utils.EventBus;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatController;
import com.dormevio.zhiyue.android.view.activity.controller.BaseController;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.helper.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.helper.PublishLauncher;
import com.dormevio.zhiyue.android.view.activity.main.FeedActionHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;
import com.dormevio.zhiyue.android.view.activity.main.MainFeedInitializer;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.commen.ArticleListAdapter;
import com.dormevio.zhiyue.android.view.commen.ListLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.cue.CueNumberHelper;
import com.dormevio.zhiyue.android.view.navigation.helper.NavPagerHelper;
import com.dormevio.zhiyue.android.view.navigation.navigator.ActivityNavigator;
import com.dormevio.zhiyue.android.view.navigation.opener.ClipOpener;
import com.dormevio.zhiyue.android.view.tasks.AppResourceLoadTask;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.dormevio.zhiyue.android.view.task.ClipMetaListTask;
import com.dormevio.zhiyue.android.view.tasks.LoadUserTask;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.dormevio.zhiyue.android.view.widget.FloatFixView;
import com.dormevio.zhiyue.android.view.widget.HeadlineBannerView;
import com.dormevio.zhiyue.android.view.widget.MsgPanel;
import com.dormevio.zhiyue.android.view.widget.SignTaskWidget;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Map;

/**
 * 主页中间内容（菜单面板以及文章列表）相关的逻辑
 *
 */
@NBSInstrumented
public class DistrictMenuWithFeedController extends BaseController implements EventBus.Listener,
        ArticleActivityFrame.ArticleClickListener, FeedActionHandler, MenuPage {

    protected ZhiyueApplication zhiyueApp;
    final ZhiyueModel zhiyueModel;
    protected ImageLoader imageLoader;

    protected ClipOpener navManager;
    /**
     * Item whose mix-feed entry is removed by clearPendingAtom, which runs on result 101 OK or on
     * a user change.
     */
    CardMetaAtom pendingAtom;
    MsgPanel msgPanel;

    NavPagerHelper navPagerHelper;
    View headerView;
    SignTaskWidget headlineBanner;
    HeadlineBannerView bannerView;
    private MainActivityHost mainActivityHost;
    protected boolean loaded;

    protected ChatController chatController;

    /**
     * Cleared when the request-10 result comes back.
     */
    boolean awaitingLogin;

    /**
     * Starts true.
     */
    boolean needsRefresh = true;
    float density;
    ArticleListAdapter.FeedItemOptions pullRefreshHelper;
    VoArticleDetail articleDetail;
    String areaId;
    /**
     * Set by MenuBroadReceiver when the menu broadcast arrives; loadFeed resets it to false.
     */
    boolean menuRequested;
    View newMsgView;
    MenuBroadReceiver menuReceiver;
    ListLoader feedLoader;
    UserSettings userSettings;
    private int isCity;//标记当前是城市版的值 : 1表示城市版
    boolean homeBanner;
    private int homeCityMode;
    private FloatFixView floatFixView;
    long lastUpdateTime = 0;
    /**
     * User id seen at onInit or at the last reload; onResumeFeed compares it with the current id.
     */
    String lastUserId;
    int pinCount;


    public DistrictMenuWithFeedController(Activity activity, View rootView) {
        super(activity, rootView);
        zhiyueApp = (ZhiyueApplication) activity.getApplication();
        zhiyueModel = zhiyueApp.getZhiyueModel();
        imageLoader = zhiyueApp.getImageLoader();
        // Read once here; later code uses the cached value.
        density = activity.getResources().getDisplayMetrics().density;
        userSettings = zhiyueApp.getUserSettings();
        isCity = userSettings.getIsCity();
        homeCityMode = userSettings.getHomeCityMode();
        // -1 means no stored value: the R.string.isCity resource is used if it is non-empty, and
        // it is saved so later launches skip this step. If the resource is empty, isCity stays -1
        // and the model is not in city mode.
        if (isCity == -1) {
            String strIsCity = activity.getResources().getString(R.string.isCity);
            if (!TextUtils.isEmpty(strIsCity)) {
                isCity = Integer.parseInt(strIsCity);
                userSettings.setIsCity(isCity);
            }
        }
        // Only a value of exactly 1 counts as city mode, both here and in setupHeadline and
        // showNaviTitle.
        zhiyueModel.setCity(isCity == 1);
        homeBanner = userSettings.getHomeBanner() == 1;

        navManager = new ClipOpener(activity, new ActivityNavigator(
                activity), 1, 4, 3, 5, 6, 7, 9, 11);

        // Registered under the class of the current activity; onDestroy unregisters that same key,
        // so the current activity must still be this screen's host at destroy time.
        registerListener(ZhiyueApplication.getCurrentActivity().getClass(), this);
        loadInitialData();
    }

    public void reload(boolean refresh) {
        loadFeed(refresh, areaId);
    }

    /**
     * newMsgView must already exist (set in setupNewMsgBadge during onInit), or the first line
     * fails.
     */
    public void loadFeed(final boolean refresh, String aera) {
        newMsgView.setVisibility(View.GONE);
        {
            menuRequested = false;
            areaId = aera;
            // The area id is chosen by priority: banner mode always loads with no area, an
            // anonymous user's non-empty area is dropped, and a logged-in user's area comes from
            // the widget's map keyed by user id. If that map has no entry, the caller's area is
            // kept.
            if (homeBanner) {
                areaId = "";
            } else if (zhiyueModel.getUser().isAnonymous()
                    && !TextUtils.isEmpty(areaId)) {
                areaId = "";
            } else if (!zhiyueModel.getUser().isAnonymous()
                    && headlineBanner != null) {
                Map<String, SignTaskWidget.AreaInfo> map = headlineBanner.getMap();
                if (map != null) {
                    SignTaskWidget.AreaInfo areaInfo = map.get(zhiyueModel.getUserId());
                    if (areaInfo != null) {
                        areaId = areaInfo.getAreaId();
                    }
                }
            }
            // The task and the callback both get the same refresh flag; the callback receives the
            // loaded result.
            new FeedLoadTask(this, refresh).setCallback(new FeedLoadCallback(this, refresh)).execute();


        }
    }


    /**
     * Does nothing without a FixLink; a missing id or type becomes an empty string before show.
     */
    public void showFixLink() {

        AppPortalItemsNewManager appPortalItemsNewManager = zhiyueApp.getZhiyueModel().getAppPortalItemsNewManager();
        String fixImageId = appPortalItemsNewManager.getFixImage();
        FixLink fixLink = appPortalItemsNewManager.getFixLink();
        if (fixLink != null) {
            String linkUrl = fixLink.getId();
            if (TextUtils.isEmpty(linkUrl)) {
                linkUrl = "";
            }
            String linkType = fixLink.getType();
            if (TextUtils.isEmpty(linkType)) {
                linkType = "";
            }
            // The floating view is created and attached to rootView only on the first call; later
            // calls reuse it and just show the new image and link.
            if (floatFixView == null) {
                floatFixView = new FloatFixView(activity);
                floatFixView.attachTo(rootView);
                floatFixView.show(fixImageId, linkType, linkUrl);
            } else {
                floatFixView.show(fixImageId, linkType, linkUrl);
            }

        }

    }


    /**
     * 分享广场弹窗
     */
    private void showSquareAdDialog(final MixFeedItemBvo mixFeedItemBvo) {
        // Only items of type "any" with show data produce a dialog; the content picks one of three
        // dialogs.
        if (mixFeedItemBvo != null && mixFeedItemBvo.isType("any") && mixFeedItemBvo.getShow() != null) {
            // Blank image id means a text-only dialog with a cancel button.
            if (StringUtils.isBlank(mixFeedItemBvo.getShow().getImageId()))//没有图片
            {
                ConfirmDialog.showTextDialog(getActivity(),
                        mixFeedItemBvo.getShow().getTitle(), mixFeedItemBvo.getShow().getDesc(), getString(R.string.btn_cancel), new SquareAdTextListener(this, mixFeedItemBvo), null);
            } else {
                // An image with both title and description blank gives an image-only dialog; if
                // either is present, the combined image-and-text dialog is used.
                if (!StringUtils.isNotBlank(mixFeedItemBvo.getShow().getTitle())
                        && !StringUtils.isNotBlank(mixFeedItemBvo.getShow().getDesc()))//有图片 没title
                {
                    ConfirmDialog.showImageDialog(getActivity(),
                            mixFeedItemBvo.getShow().getImageId(), new SquareAdImageListener(this, mixFeedItemBvo));

                } else//有图片 有title
                {
                    ConfirmDialog.showImageTextDialog(getActivity(),
                            mixFeedItemBvo.getShow().getTitle(), mixFeedItemBvo.getShow().getDesc(), mixFeedItemBvo.getShow().getImageId(), getString(R.string.btn_cancel), new SquareAdImageTextListener(this, mixFeedItemBvo), null);
                }
            }
        }
    }


    /**
     * Only links typed "article" with a non-blank id are dispatched, as a home-page source item
     * link of unknown item type; all other links are ignored.
     */
    public void onLinkClicked(LinkBvo linkBvo) {
        if (linkBvo != null && linkBvo != null && StringUtils.isNotBlank(linkBvo.getLinkType()) && StringUtils.equals("article", linkBvo.getLinkType())) {
            String itemId = linkBvo.getLinkId();
            if (StringUtils.isNotBlank(itemId)) {
                ActionDispatcher.dispatch(ItemLinkHelper.createLink(ItemLinkHelper.Source
                        .HOME_PAGE.getValue(), itemId, ItemLinkHelper.ItemLinkType.UNKNOW));
            }
        }
    }

    /**
     * 加载入口数据
     */
    public final void loadPortalItems() {
        // The same manager instance goes to the load task and to its callback, so the callback
        // reads what the task filled in.
        final AppPortalItemsNewManager appPortalItemsNewManager = zhiyueApp.getZhiyueModel().getAppPortalItemsNewManager();
        new PortalItemsLoadTask(this, appPortalItemsNewManager).setCallback(new PortalItemsCallback(this, appPortalItemsNewManager)).execute();
    }


    /**
     * Each fetch runs only when the model lacks the data. The clip list loads local data first.
     */
    private void loadInitialData() {
        if (zhiyueApp.getZhiyueModel().getUser() == null) {
            LoadUserTask loadUserTask = new LoadUserTask(getActivity());
            loadUserTask.setCallback(new UserLoadCallback(this));
            Void[] params = new Void[0];
            // Each task runs through the instrumentation wrapper when it is an AsyncTask;
            // otherwise it is executed directly.
            if (!(loadUserTask instanceof AsyncTask)) {
                loadUserTask.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute(loadUserTask, params);
            }
        }
        if (zhiyueApp.getZhiyueModel().getAppClips() == null) {
            ClipMetaListTask clipMetaListTask = new ClipMetaListTask(zhiyueApp.getZhiyueModel(), DataSource.LoadOrder.LOCAL_FIRST,
                    zhiyueApp.getAppId(), zhiyueApp.getClientDeviceId(), false).setListener(
                    new ClipsLoadCallback(this));
            Void[] params = new Void[0];
            if (!(clipMetaListTask instanceof AsyncTask)) {
                clipMetaListTask.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute(clipMetaListTask, params);
            }
        }
    }


    @Override
    public void onFeedAction(int position, String source, FeedActionHandler.ActionInfo actionInfo,
                             String title, String itemId, String link, int type,
                             boolean flagA, boolean flagB, boolean flagC, List<ClipMeta.Tag> tags, boolean flagD, Map<String, String> extras) {
        // A new navigator is built on every call and does all the work.
        new ActivityNavigator(activity).onFeedAction(position, source,
                actionInfo, title, itemId, link, type, flagA,
                flagB, flagC, tags, flagD, extras);
    }


    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean onInit(Bundle savedInstanceState, Object args) {
        super.onInit(savedInstanceState, args);
        // Captured before any reload so that the first onResumeFeed does not treat the current
        // user as a change.
        lastUserId = zhiyueModel.getUserId();
        // The order matters: the badge view must exist before any loadFeed, and the header view
        // created by setupHeadline and setupNavPager is the one handed to the feed loader below.
        setupNewMsgBadge();
        setupHeadline(null);
        setupNavPager();
        setupViews();

        LoadMoreListView mainList = (LoadMoreListView) findViewById(R.id.main_list);
        FeedItemCallback callback = new FeedItemCallback(this);
        feedLoader = new DistrictFeedLoader(this, getActivity(), mainList, getHeaderView(),
                new FeedItemLoader(this, callback), new FeedStateListener(this));
        // The feed starts with load-more turned off.
        feedLoader.setLoadMoreEnabled(false);
        setupListeners(mainList);
        // The app resource is fetched again if either the model holds none or the app reports it
        // as not loaded.
        if (zhiyueApp.getZhiyueModel().getAppResource() == null || !zhiyueApp.isAppResourceLoaded()) {
            loadAppResource();
        }


        //分享广场
        MixFeedItemBvo mixFeedItemBvo = zhiyueModel.getSquareAD();
        if (mixFeedItemBvo != null && mixFeedItemBvo.getShow() != null && StringUtils.isNotBlank(mixFeedItemBvo.getShow().getItemId())) {//有数据
            UserSettings userSettings = zhiyueModel.getSystemManagers().getUserSettings();
            String md5 = mixFeedItemBvo.getShow().getMd5();
            // The stored md5 is the one last shown, so each distinct ad content pops up once. For
            // example, stored "a1" and incoming "a1" shows nothing; an incoming "b2" shows the
            // dialog and stores "b2".
            if (!StringUtils.equals(userSettings.getSquareAdMd5(), md5)) {//不一样才弹//一样就代表已经弹过了
                showSquareAdDialog(mixFeedItemBvo);
                userSettings.setSquareAdMd5(md5);
            }
        }
        // Only a MainActivityHost argument gets a clip id, a chat controller and the main feed
        // initializer; other arguments skip this part.
        if (args != null && args instanceof MainActivityHost) {
            getNavManager().setClipId(((MainActivityHost) args).getClipId());
            chatController = new ChatController(getActivity(), 2, 5, 8);

            new MainFeedInitializer((MainActivityHost) args, getActivity(), this, this, chatController).start();
            Logger.d("DistrictMenuWithFeedController","THREAD ID = " + Thread.currentThread().getId());
        }

        // Marked loaded even when args was not a host.
        loaded = true;
        return true;
    }

    /**
     * 发布按钮
     */
    final void showPublishButton(final List<ABTestMeta> buttons) {
        TextView tv_publish = (TextView) findViewById(R.id.tv_dml_publish);
        ImageView iv_publish = (ImageView) findViewById(R.id.iv_dml_publish);
        RelativeLayout rl_publish = (RelativeLayout) findViewById(R.id.rl_dml_publish);
        // The first ABTestMeta of type "homePageButton" sets the label and a 60dp-square icon and
        // makes the button visible. A null or empty list hides it. A non-empty list with no such
        // entry leaves visibility as it was.
        if (buttons != null && buttons.size() > 0) {
            int len = buttons.size();
            for (int i = 0; i < len; i++) {
                ABTestMeta abTestMeta = buttons.get(i);
                if (abTestMeta != null && "homePageButton".equals(abTestMeta.getType())) {
                    tv_publish.setText(abTestMeta.getName());
                    String imageUrl = ImageUrlBuilder.getImageUrl(abTestMeta.getImageId(), DimenUtils.dp2px(activity, 60.0F), DimenUtils.dp2px(activity, 60.0F));
                    Glide.with(activity)
                            .load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iv_publish);
                    rl_publish.setVisibility(View.VISIBLE);
                    rl_publish.setOnClickListener(new PublishClickListener(this));
                    return;
                }
            }
        } else {
            rl_publish.setVisibility(View.GONE);
            return;
        }
    }

    private void setupNewMsgBadge() {
        newMsgView = findViewById(R.id.tv_dml_new_msg);
        newMsgView.setOnClickListener(new NewMsgClickListener(this));
        // Registered on the activity here; onDestroy unregisters it.
        menuReceiver = new MenuBroadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_zhiyue_menu");
        activity.registerReceiver(menuReceiver, intentFilter);
    }


    private void setupListeners(LoadMoreListView mainList) {
        findViewById(R.id.tv_dml_search_in).setOnClickListener(new SearchInClickListener(this));
        findViewById(R.id.ll_dml_search).setOnClickListener(
                new SearchClickListener(this));
        findViewById(R.id.ll_dml_msg).setOnClickListener(
                new MsgClickListener(this));
        // The cue counter starts at 0.
        CueNumberHelper.showCount(getActivity(),
                (Button) findViewById(R.id.cue_number), 0);
        findViewById(R.id.cue_number).setOnClickListener(
                new CueNumberClickListener(this));
        // The panel is attached to rootView, which is cast to ViewGroup.
        msgPanel = new MsgPanel(activity,
                (ViewGroup) rootView);

        mainList.setOnScrollListener(new FeedScrollListener(this));
        mainList.setOnTouchEventListener(new FeedTouchListener(this));
    }

    final void openMessageCenter() {
        VipMessageCenterActivity.start(getActivity(), FixNavActivity.NAV_SOURCE);
    }

    /**
     * Returns the ClipOpener built in the constructor; if it is null, a new one is built lazily
     * with this controller as its second argument and the same number set.
     */
    public ClipOpener getNavManager() {
        if (navManager == null) {
            navManager = new ClipOpener(getActivity(), this,
                    1, 4, 3, 5, 6, 7, 9, 11);
        }
        return navManager;
    }

    public void setMainActivityHost(MainActivityHost mainActivityHost) {
        this.mainActivityHost = mainActivityHost;
    }


    public MainActivityHost getMainActivityHost() {
        return mainActivityHost;
    }

    @Override
    public void onArticleClick(CardMetaAtom atom) {
        // Flags from the article: href 1 opens as a web view, any non-zero share value allows
        // sharing, and comments and likes need exactly 1.
        boolean isWebViewArticle = atom.getArticle().getHref() == 1;
        boolean allowShare = atom.getArticle().getShare() != 0;
        boolean allowCmt = atom.getArticle().getCmtAble() == 1;
        boolean allowLike = atom.getArticle().getLikeAble() == 1;
        int articleAction = atom.getArticle().getAction();
        String clipId = atom.getArticle().getClipId();
        // A blank article clip id falls back to the id in the atom's clip meta, when that exists.
        if (StringUtils.isBlank(clipId) && atom.getClip() != null && atom.getClip().getMeta() != null) {
            clipId = atom.getClip().getMeta().getId();
        }

        boolean checkResult = ArticleOpener.open(getActivity(),
                zhiyueApp.getUserSettings(), atom, allowLike, allowShare,
                isWebViewArticle, allowCmt, true, clipId, articleAction);
        // A false result from ArticleOpener means the article data was rejected, so only a toast
        // is shown.
        if (!checkResult) {
            ToastUtils.show(getActivity(), R.string.error_article_data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The headline widget sees every result before the request-code branches below.
        if (headlineBanner != null) {
            headlineBanner.onActivityResult(requestCode, resultCode, intent);
        }
        // Request 10 clears awaitingLogin; on RESULT_OK the feed reloads only if the app flagged a
        // refresh, and the flag is then reset so it reloads just once.
        if (requestCode == 2 && resultCode == 1) {
            chatController.handleResult(null);
        } else if (requestCode == 10) {
            awaitingLogin = false;

            if (resultCode == Activity.RESULT_OK) {
                if (zhiyueApp.needRefreshFeed()) {
                    reload(true);
                    zhiyueApp.setNeedRefreshFeed(false);
                }
            }
        } else if (requestCode == PublishLauncher.REQUEST_CODE) {
            TougaoActivity.onResult(getActivity(), resultCode, getNavManager());
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            User user = zhiyueApp.getZhiyueModel().getUser();
            if (user != null) {
                if (TextUtils.isEmpty(user.getPhone())) {
                    VipBindPhoneActivity.start(activity, 201, "", "bind");
                } else {
                    PublishLauncher.open(activity, "", navManager.getClipId());
                }
            }
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            PublishLauncher.open(activity, "", navManager.getClipId());
        } else if (requestCode == 12 && resultCode == 1) {
            openMessageCenter();
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Result 101 OK removes the pending atom's mix-feed entry from the list.
            clearPendingAtom();
        } else if (requestCode == 0 && intent != null) {
            //点赞
            boolean isAgree = intent.getBooleanExtra("ARTICLE_IS_AGREE", false);
            // Request 0 carries the like state back from the article; it is written into
            // articleDetail only when one is held.
            int agreeCount = intent.getIntExtra("ARTICLE_AGREED_COUNT", 0);
            if (articleDetail != null) {
                articleDetail.setAgreed(isAgree);
                articleDetail.getStat().setAgrees(agreeCount);
            }
        }
    }


    private void clearPendingAtom() {
        // The atom's mix-feed item is nulled and the list is notified before the reference is
        // dropped.
        if (pendingAtom != null) {
            pendingAtom.setMixFeedItemBvo(null);
            feedLoader.notifyDataSetChanged();
            pendingAtom = null;
        }

    }





    @Override
    public void onResumeFeed(Object args, boolean fromOnResume) {
        // The banner is resumed here and paused in onPause.
        if (bannerView != null) {
            bannerView.onResume();
        }
        if (!awaitingLogin) {

        }

        // A pending refresh takes precedence. Otherwise a user id that differs from the one seen
        // last clears the pending atom and reloads.
        if (zhiyueApp.needRefreshFeed()) {
            reload(true);
            zhiyueApp.setNeedRefreshFeed(false);
        } else if (!StringUtils.equals(lastUserId, zhiyueModel.getUserId())) {
            lastUserId = zhiyueModel.getUserId();
            clearPendingAtom();
            reload(true);
        }

        // The message panel resumes after any reload has started.
        if (msgPanel != null) {
            msgPanel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.onPause();
        }
    }

    @Override
    public void finish() {

    }

    @Override
    public void onDestroy() {
        if (activity != null) {
            // Undoes the registration in setupNewMsgBadge.
            activity.unregisterReceiver(menuReceiver);
        }
        unregisterListener(ZhiyueApplication.getCurrentActivity().getClass());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 获取头部导航视图。如果没有，则创建;如果有，则直接返回
     */
    private View getHeaderView() {
        // The layout listener is attached only when the view is first inflated, so repeated calls
        // do not stack listeners.
        if (headerView != null) {
            return headerView;
        } else {
            headerView = View.inflate(getActivity(),
                    R.layout.nav_district_menu_pager_with_headline, null);
            headerView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new HeaderLayoutListener(this));
            return headerView;
        }
    }

    protected void setupViews() {
    }

    /**
     * Uses the navManager field; the pager passes events to the main list's refreshable view.
     */
    protected void setupNavPager() {
        UninterceptableViewPager navPager = (UninterceptableViewPager) getHeaderView().findViewById(R.id.nav_grid_pager);
        LinearLayout footer = (LinearLayout) getHeaderView().findViewById(
                R.id.nav_footer);
        navPager.setRequestEventView((ViewGroup) ((LoadMoreListView) findViewById(R.id.main_list)).getRefreshableView());
        navPagerHelper = new NavPagerHelper(activity,
                navPager, footer, navManager);
    }


    /**
     * City mode or homeBanner shows the SignTaskWidget; otherwise the headline carousel is used.
     * The widget is created once and reused, and added once. A null scoresList starts the
     * score-task fetch; a loaded list goes to the widget.
     * Anonymous users get a pager that cannot be scrolled.
     */
    protected void setupHeadline(List<ScoreTaskMete> scoresList) {
        ViewGroup headlineRoot = (ViewGroup) getHeaderView().findViewById(R.id.headline_root);
        // 根据版本决定显示何种banner。默认是显示热点新闻轮转
        if (isCity == 1 || homeBanner) {
            // R.id.view is hidden in widget mode; showNaviTitle shows it again in carousel mode.
            getHeaderView().findViewById(R.id.view).setVisibility(View.GONE);

            // The widget is created once and then reused on later calls.
            if (headlineBanner == null) {
                headlineBanner = new SignTaskWidget(
                        this, activity, homeBanner);
            }
            // 首次加载积分任务
            if (scoresList == null) {
                zhiyueModel.newTask(activity, "", new ScoreTaskCallback(
                        this));
            }

            // Banner mode and scrolling are set again on every call, so a change in login state
            // takes effect on the next call.
            headlineBanner.setHomebanner(homeBanner);
            // 未登录不允许滑动
            if (zhiyueModel.getUser().isAnonymous()) {
                headlineBanner.getViewPager().setScrollable(false);
            } else {
                headlineBanner.getViewPager().setScrollable(true);
            }

            if (scoresList != null) {
                headlineBanner.setTasks(scoresList);
            }
            // A view that already has a parent cannot be added again, so the widget is added only
            // on the first pass.
            if (headlineBanner.getView().getParent() == null) {
                headlineRoot.addView(headlineBanner.getView());
            }

        } else {
            setupBanner(headlineRoot);
        }
    }


    private void setupBanner(ViewGroup headlineRoot) {
        // The banner is 12dp inset on each side with height 0.3441 of its width. For example, on a
        // 1080px-wide screen where 12dp is 36px, width is 1080 - 72 = 1008 and height is
        // (int)(1008 * 0.3441) = 346.
        int margin = DimenUtils.dp2px(headlineRoot.getContext(), 12.0F);
        int width = zhiyueApp.getDisplayMetrics().widthPixels - 2 * margin;
        int height = (int) (width * 0.3441F);

        if (bannerView == null) {
            // The carousel is created once. The 4000 and the 0.3441 ratio are passed to
            // HeadlineBannerView.
            bannerView = new HeadlineBannerView(getActivity(), width, 0.3441f, 4000, new BannerClickListener(this), true);
        }

        bannerView.getViewPager().setRequestEventView((ViewGroup) ((LoadMoreListView) findViewById(R.id.main_list)).getRefreshableView());
        bannerView.setHeight(height);
        // The parent check keeps the carousel from being added twice when the header is rebuilt.
        if (bannerView.getView().getParent() == null) {
            headlineRoot.addView(bannerView.getView());
        }
        AppResource navigation = zhiyueApp.getZhiyueModel().getAppResource();
        showNaviTitle(navigation);

    }


    final void setPortalItemNoneVisible(boolean visible) {
        if (visible) {
            getHeaderView().findViewById(R.id.lay_portal_item_none).setVisibility(View.VISIBLE);
        } else {
            getHeaderView().findViewById(R.id.lay_portal_item_none).setVisibility(View.GONE);
        }

    }

    private void showNaviTitle(AppResource navigation) {
        // City or banner mode leaves the header as setupHeadline arranged it.
        if (isCity == 1 || homeBanner) {

        } else {
            getHeaderView().findViewById(R.id.view).setVisibility(View.VISIBLE);
            ImageView nav_title_img = (ImageView) getHeaderView().findViewById(R.id.nav_grid_bg);
            ViewGroup headlineRoot = (ViewGroup) getHeaderView().findViewById(R.id.headline_root);
            // Headlines take precedence. Without them, a non-blank title image is shown instead;
            // if neither exists, the whole headline area is hidden.
            boolean find = false;
            if (navigation != null) {
                List<HeadLine> headlines = navigation.getHeadLines();
                if (headlines != null && headlines.size() > 0) {
                    find = true;

                    bannerView.setData(headlines);
                    nav_title_img.setVisibility(View.GONE);
                    bannerView.getView().setVisibility(View.VISIBLE);
                    headlineRoot.setVisibility(View.VISIBLE);
                }

            }
            if (!find) {
                bannerView.getView().setVisibility(View.GONE);
                nav_title_img.setVisibility(View.VISIBLE);
                if (navigation == null || !StringUtils.isNotBlank(navigation
                        .getNaviTitleImg())) {
                    headlineRoot.setVisibility(View.GONE);
                } else {
                    // 显示导航标题图片
                    imageLoader.displayImage(navigation.getNaviTitleImg(),
                            nav_title_img);
                    headlineRoot.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Called from onInit when the app resource is missing or not loaded.
     */
    private void loadAppResource() {
        AppResourceLoadTask appResourceLoadTask = new AppResourceLoadTask(zhiyueApp).setCallback(new AppResourceCallback(this));
        Void[] params = new Void[0];
        if (!(appResourceLoadTask instanceof AsyncTask)) {
            appResourceLoadTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute(appResourceLoadTask, params);
        }
    }

    /**
     * 菜单广播接收器
     */
    public class MenuBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "action_zhiyue_menu" action sets the flag; loadFeed clears it.
            if (intent != null && "action_zhiyue_menu".equals(intent.getAction())) {
                menuRequested = true;
                Logger.e("DistrictMenuWithFeedController","ON RECEIVER");
            }

        }
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // A new refresh starts only when no load or refresh is already running.
        if (!feedLoader.isLoading() && !feedLoader.isRefreshing()) {
            feedLoader.setRefreshing();
        }
    }

    @Override
    public void onDataChanged(Object data) {
        // The update is posted to the UI thread, so DataChangedRunnable's work runs there whatever
        // thread calls this.
        activity.runOnUiThread(new DataChangedRunnable(this, data));
    }


}
