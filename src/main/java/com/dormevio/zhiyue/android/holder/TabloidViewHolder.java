/*
 * Shows a tabloid as a text row: bind hands the tabloid's title and description to the inherited
 * show method, and does not read the activity argument.
 */
package com.dormevio.zhiyue.android.holder;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.navigation.TextRowViewHolder;

/** A tabloid as a row: its title and lead line. */
public class TabloidViewHolder extends TextRowViewHolder {
    public TabloidViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Activity activity, TabloidFeedBvo tabloid) {
        show(tabloid.getTitle(), tabloid.getDesc());
    }
}
