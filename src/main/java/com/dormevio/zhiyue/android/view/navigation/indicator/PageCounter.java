package com.dormevio.zhiyue.android.view.navigation.indicator;

/** Knows how many pages a pager has. */
public interface PageCounter {
    /**
     * count is the number of pages, 0 when there are none.
     */
    void setPageCount(int count);
}
