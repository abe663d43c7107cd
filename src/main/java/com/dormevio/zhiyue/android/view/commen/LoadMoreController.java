package com.dormevio.zhiyue.android.view.commen;

/**
 * What a list's load-more handler works with: the loader that fetches the next page, and the
 * adapter that holds the items so far.
 */
class LoadMoreController {
    final ListLoader<?> loader;
    final ItemBinderAdapter<?> dataProvider;

    LoadMoreController(ListLoader<?> loader, ItemBinderAdapter<?> dataProvider) {
        this.loader = loader;
        this.dataProvider = dataProvider;
    }

    /**
     * Both read the loader's live state on each call, not a value taken at construction.
     */
    boolean isLoading() {
        return loader.isLoading();
    }

    boolean isRefreshing() {
        return loader.isRefreshing();
    }
}
