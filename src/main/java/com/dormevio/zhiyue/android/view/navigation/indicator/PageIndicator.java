package com.dormevio.zhiyue.android.view.navigation.indicator;

/** Marks which page of a pager shows. */
public interface PageIndicator {
    /**
     * page counts from 0; FooterHelper marks page 0 after each recount.
     */
    void setCurrentPage(int page);
}
