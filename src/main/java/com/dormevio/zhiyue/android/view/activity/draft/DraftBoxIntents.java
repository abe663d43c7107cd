/*
 * Builds the intent that opens the draft box at one draft.
 */
package com.dormevio.zhiyue.android.view.activity.draft;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftJsonUtils;

/** Opens the draft box at a draft. */
public class DraftBoxIntents {
    public static Intent create(Context context, Draft draft) {
        // The draft travels as JSON along with its runtime class name, so the receiver can rebuild
        // the draft's own subclass and not just the base type.
        return new Intent(context, DraftBoxActivity.class).putExtra("draft", DraftJsonUtils.toJson(draft))
                .putExtra("clazz", draft.getClass().getName());
    }
}
