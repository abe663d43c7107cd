package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.ListLoader;

import java.util.List;

/** Loads the pages of the home's feed, of the controller's area; its callback hears of the article rows' taps. */
class FeedItemLoader implements ListLoader.PageSource<MixFeedItemBvo> {
    static final int PAGE_SIZE = 20;

    final DistrictMenuWithFeedController controller;
    final FeedItemCallback callback;

    FeedItemLoader(DistrictMenuWithFeedController controller, FeedItemCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public List<MixFeedItemBvo> loadPage(List<MixFeedItemBvo> loaded) throws Exception {
        // The offset is the number of rows already loaded: with 40 loaded, the request asks for
        // the next 20 of the area.
        return controller.zhiyueModel.getFeed(loaded.size(), PAGE_SIZE, controller.areaId);
    }
}
