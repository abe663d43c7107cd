/*
 * Fills a text row from a multi-user block, with the block's title above its users' names joined
 * into one line.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** A row of several users: the block's title and the users' names. */
public class MultiUserViewHolder extends TextRowViewHolder {
    public MultiUserViewHolder(ViewGroup root, Activity activity) {
        super(root);
    }

    public void bind(MixFeedItemBvo item) {
        // Names keep the block's order, joined with "、"; an empty user list gives an empty line.
        List<String> names = new ArrayList<>();
        for (UserInfo user : item.getMultiUser().getUsers()) {
            names.add(user.getName());
        }
        show(item.getMultiUser().getTitle(), join(names));
    }
}
