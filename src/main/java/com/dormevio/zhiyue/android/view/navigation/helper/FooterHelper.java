/*
 * Draws one dot per page in a footer row and marks the current page: setPageCount rebuilds the
 * dots and then focuses the first, and setCurrentPage swaps each dot between the focus and normal
 * drawables. It acts as both the PageCounter and the PageIndicator of a pager, so its owner
 * reports the page count and each page change to this one object.
 */
package com.dormevio.zhiyue.android.view.navigation.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DimenUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.view.navigation.indicator.PageCounter;
import com.dormevio.zhiyue.android.view.navigation.indicator.PageIndicator;
import com.dormevio.zhiyue.android.view.navigation.opener.ClipOpener;

/** The footer under a menu's pager: a dot a page, the current one marked; none for a single page. */
public class FooterHelper implements PageIndicator, PageCounter {
    final ViewGroup footer;
    final ZhiyueApplication app;
    final ClipOpener opener;
    final ImageLoader imageLoader;

    public FooterHelper(ViewGroup footer, ZhiyueApplication app, ClipOpener opener, ImageLoader imageLoader) {
        this.footer = footer;
        this.app = app;
        this.opener = opener;
        this.imageLoader = imageLoader;
    }

    @Override
    public void setPageCount(int count) {
        // Dropping the old dots first keeps the child count equal to count, which setCurrentPage
        // relies on to map each child to a page.
        footer.removeAllViews();
        int size = DimenUtils.dp2px(footer.getContext(), 6);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side puts one dot's width between neighbours.
            params.setMargins(size / 2, 0, size / 2, 0);
            footer.addView(new ImageView(footer.getContext()), params);
        }
        // Zero or one page hides the row.
        footer.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        setCurrentPage(0);
    }

    @Override
    public void setCurrentPage(int page) {
        for (int i = 0; i < footer.getChildCount(); i++) {
            ((ImageView) footer.getChildAt(i)).setImageResource(i == page
                    ? R.drawable.indicator_district_menu_pager_focus : R.drawable.indicator_district_menu_pager_normal);
        }
    }
}
