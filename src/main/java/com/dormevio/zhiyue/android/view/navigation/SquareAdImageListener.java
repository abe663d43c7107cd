/*
 * When the confirm dialog reports a click, opens the article of the feed item given at
 * construction, looked up by the id of the item's show.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.ArticleFetcher;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/** The square's ad was taken up: its article opens. */
class SquareAdImageListener implements ConfirmDialog.ConfirmDialogListener {
    final DistrictMenuWithFeedController controller;
    final MixFeedItemBvo item;

    SquareAdImageListener(DistrictMenuWithFeedController controller, MixFeedItemBvo item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A new ArticleFetcher is built from the controller's current activity on every click.
        new ArticleFetcher(controller.getActivity()).openArticleById(item.getShow().getItemId());
    }
}
