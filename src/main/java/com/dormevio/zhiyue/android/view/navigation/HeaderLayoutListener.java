/*
 * After each global layout of the header, sets the menu pager's height to the rows of its first
 * laid-out page plus the pager's padding.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;

/** Once the header is laid out, fits the menu pager's height to the rows of its first page. */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DistrictMenuWithFeedController controller;

    HeaderLayoutListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup pager = (ViewGroup) controller.headerView.findViewById(R.id.nav_grid_pager);
        GridView page = null;
        // The first GridView child with at least one cell is used; if there is none, nothing
        // changes on this pass.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof GridView && ((GridView) child).getChildCount() > 0) {
                page = (GridView) child;
                break;
            }
        }
        if (page == null) {
            return;
        }
        // Ceiling division with the first cell's height for every row: 10 cells in 4 columns give
        // (10 + 3) / 4 = 3 rows, so 80-pixel cells with 8 pixels of padding top and bottom give a
        // height of 256.
        int rows = (page.getCount() + page.getNumColumns() - 1) / page.getNumColumns();
        int height = rows * page.getChildAt(0).getHeight() + pager.getPaddingTop() + pager.getPaddingBottom();
        // Only a positive, changed height is set, so the layout that requestLayout triggers
        // computes the same value and stops there.
        if (height > 0 && height != pager.getLayoutParams().height) {
            pager.getLayoutParams().height = height;
            pager.requestLayout();
        }
    }
}
