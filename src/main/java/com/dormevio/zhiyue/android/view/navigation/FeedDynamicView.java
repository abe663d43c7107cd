/*
 * Holds one inflated feed_dynamic_view layout and fills its text with the current dynamic's user
 * name and text, joined by a space.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;

/** The line above an article's row that tells what a user did with it: "林晓 赞了这篇文章". */
public class FeedDynamicView {
    final View view;
    final TextView text;
    UserDynamic dynamic;

    public FeedDynamicView(Activity activity) {
        view = View.inflate(activity, R.layout.feed_dynamic_view, null);
        text = (TextView) view.findViewById(R.id.feed_dynamic_text);
    }

    /**
     * Returns this, so a caller can chain bind or getView after it.
     */
    public FeedDynamicView setDynamic(UserDynamic dynamic) {
        this.dynamic = dynamic;
        return this;
    }

    /**
     * setDynamic must come first, because the dynamic is read here without a null check.
     */
    public void bind(View row, MixFeedItemBvo item) {
        text.setText(dynamic.getUserName() + " " + dynamic.getText());
    }

    public View getView() {
        return view;
    }
}
