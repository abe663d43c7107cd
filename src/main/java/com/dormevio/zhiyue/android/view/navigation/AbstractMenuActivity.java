/*
 * A subclass calls setupContentView when it is created; that sets up the app, image loader and
 * opener, then calls initMenuViews, which installs the pager helper, indicator and counter.
 * setPagerHelper shows the portal entries the manager already holds at once, then reloads the
 * portal for the app's id and, if the load succeeds while the screen is still open, shows them
 * again. showEntries is the one place that gives the pager its items and updates the counter.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.navigation.helper.GridPagerHelper;
import com.dormevio.zhiyue.android.view.navigation.indicator.PageCounter;
import com.dormevio.zhiyue.android.view.navigation.indicator.PageIndicator;
import com.dormevio.zhiyue.android.view.navigation.navigator.ActivityNavigator;
import com.dormevio.zhiyue.android.view.navigation.opener.ClipOpener;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/**
 * A screen of the portal's menu: its entries in a pager (loaded afresh when the screen opens), a
 * page indicator and a page counter. Subclasses pick the layout and build the views.
 */
public abstract class AbstractMenuActivity extends ZhiyueActivity {
    protected ZhiyueApplication zhiyueApp;
    protected ClipOpener navManager;
    protected ImageLoader imageLoader;
    GridPagerHelper pagerHelper;
    PageIndicator pageIndicator;
    PageCounter pageCounter;

    /** Creates the screen with the layout, then has the subclass build the menu's views. */
    protected void setupContentView(Bundle savedInstanceState, int layoutId) {
        // Calls super.onCreate itself, so it runs in place of the caller's own super call, and
        // only once.
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        zhiyueApp = (ZhiyueApplication) getApplication();
        imageLoader = zhiyueApp.getImageLoader();
        navManager = new ClipOpener(this, new ActivityNavigator(this), 1, 4, 3, 5, 6, 7, 9, 11);
        initMenuViews(savedInstanceState);
    }

    protected abstract void initMenuViews(Bundle savedInstanceState);

    protected void setPagerHelper(final GridPagerHelper pagerHelper) {
        this.pagerHelper = pagerHelper;
        final AppPortalItemsNewManager portal = zhiyueApp.getZhiyueModel().getAppPortalItemsNewManager();
        // Shows the entries already held before the load starts, so the pager is filled while the
        // portal reloads.
        showEntries();
        new ActionCallbacks<Void>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                portal.load(zhiyueApp.getAppId());
            }
        }.setCallback(new ActionCallbacks.ActionCallback<Void>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Void result, int extra) {
                // On failure the entries shown earlier remain; on success a screen that is
                // finishing is not updated.
                if (e != null) {
                    ToastUtils.showError(AbstractMenuActivity.this, e);
                } else if (!isFinishing()) {
                    showEntries();
                }
            }
        }).execute();
    }

    protected void setPageIndicator(PageIndicator pageIndicator) {
        this.pageIndicator = pageIndicator;
    }

    protected void setPageCounter(PageCounter pageCounter) {
        this.pageCounter = pageCounter;
        // Reads pagerHelper, so setPagerHelper must be called before this.
        pageCounter.setPageCount(pagerHelper.getPageCount());
    }

    void showEntries() {
        pagerHelper.setClips(zhiyueApp.getZhiyueModel().getAppPortalItemsNewManager().getItems());
        // The counter may not be set yet when setPagerHelper first calls this; setPageCounter then
        // sets the count itself.
        if (pageCounter != null) {
            pageCounter.setPageCount(pagerHelper.getPageCount());
        }
    }
}
