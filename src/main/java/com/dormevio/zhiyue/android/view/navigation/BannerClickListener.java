/*
 * Handles a tap on one carousel headline: it reports an "article" link with the headline's item id
 * to the controller, then opens the headline's article through the controller, or shows an error
 * toast when the headline has no article.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.HeadlineBannerView;

/** A tapped headline: its article link is logged and its article opens. */
class BannerClickListener implements HeadlineBannerView.OnHeadlineClickListener {
    final DistrictMenuWithFeedController controller;

    BannerClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onHeadlineClick(HeadLine headline) {
        // The link is reported before the null check, so a headline without article data is still
        // recorded.
        controller.onLinkClicked(new LinkBvo("article", headline.getItemId()));
        if (headline.getAtom() != null) {
            controller.onArticleClick(headline.getAtom());
        } else {
            ToastUtils.show(controller.getActivity(), R.string.error_article_data);
        }
    }
}
