/*
 * Base item binder whose bind drops the extra binder arguments and forwards to bindView, which
 * does nothing unless a subclass overrides it.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

public class ItemBinderBase<T> implements ItemBinderAdapter.ItemBinder<T> {
    @Override
    public void bind(View itemView, T item, ItemBinderAdapter.ItemBinderArgs itemBinderArgs) {
        bindView(itemView, item);
    }

    public void bindView(View itemView, T item) {
    }

}
