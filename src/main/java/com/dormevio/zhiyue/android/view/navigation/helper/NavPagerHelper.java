/*
 * Ties a GridPagerHelper to a FooterHelper for the home menu: page changes reach the footer
 * through a PageChangeListener, and each setClips call also resets the footer's dot count to the
 * new page count. The constructor loads at once the portal items it gets from the application.
 */
package com.dormevio.zhiyue.android.view.navigation.helper;

import android.app.Activity;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.opener.ClipOpener;
import com.dormevio.zhiyue.android.view.utils.listener.page.PageChangeListener;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

import java.util.List;

/** The home's menu panel: the portal's entries in the header's pager, its footer following the pages. */
public class NavPagerHelper extends GridPagerHelper {
    final FooterHelper footerHelper;

    public NavPagerHelper(Activity activity, UninterceptableViewPager pager, LinearLayout footer, ClipOpener opener) {
        super(activity, ZhiyueApplication.getInstance().getImageLoader(), pager, opener);
        // Must be assigned before the setClips call below, because the overridden setClips uses
        // it.
        footerHelper = new FooterHelper(footer, ZhiyueApplication.getInstance(), opener, imageLoader);
        setOnPageChangeListener(new PageChangeListener(footerHelper));
        setClips(ZhiyueApplication.getInstance().getZhiyueModel().getAppPortalItemsNewManager().getItems());
    }

    @Override
    public void setClips(List<ClipMeta> entries) {
        super.setClips(entries);
        footerHelper.setPageCount(getPageCount());
    }
}
