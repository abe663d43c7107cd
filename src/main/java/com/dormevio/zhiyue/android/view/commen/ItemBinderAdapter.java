package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are made by the subclass, one layout per item, and bound by its
 * ItemBinder: getView reuses the recycled row or makes one, then binds the item into it.
 */
public abstract class ItemBinderAdapter<T> extends BaseAdapter {
    public interface ItemBinder<T> {
        void bind(View itemView, T item, ItemBinderArgs itemBinderArgs);
    }

    /** The row being bound: its position in the list and its layout. */
    public static class ItemBinderArgs {
        int position;
        int layoutId;

        public int getPosition() {
            return position;
        }

        public int getLayoutId() {
            return layoutId;
        }
    }

    /**
     * Owned here and handed out live by getItems, so callers edit it in place; the adapter never
     * copies it.
     */
    private final List<T> items = new ArrayList<>();
    private final ItemBinder<T> binder;

    protected ItemBinderAdapter(ItemBinder<T> binder) {
        this.binder = binder;
    }

    /** The items shown, in order; change them, then call notifyDataSetChanged. */
    public List<T> getItems() {
        return items;
    }

    /** The layout of the row that shows the item. */
    protected abstract int getLayoutId(T item);

    /** Makes a new row of the layout. */
    protected abstract View newView(int layoutId, ViewGroup parent);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemBinderArgs args = new ItemBinderArgs();
        args.position = position;
        args.layoutId = getLayoutId(getItem(position));
        // A recycled row is reused whatever its layout; a subclass with several layouts must give
        // each its own view type, so the list recycles rows within one layout.
        View view = convertView != null ? convertView : newView(args.layoutId, parent);
        binder.bind(view, getItem(position), args);
        return view;
    }
}
