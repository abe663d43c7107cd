/*
 * Splits a list of clips into pages of PAGE_SIZE and shows each page in the ViewPager as a
 * GridView of clip names, opening the tapped clip through the ClipOpener. setClips replaces the
 * list and notifies the adapter, and getPageCount's rounded-up division sets how many pages the
 * adapter reports.
 */
package com.dormevio.zhiyue.android.view.navigation.helper;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.view.navigation.opener.ClipOpener;

import java.util.ArrayList;
import java.util.List;

/** A menu's pager: the entries (clips), PAGE_SIZE a page in a grid; a tap on one opens it. */
public class GridPagerHelper {
    public static final int PAGE_SIZE = 8;

    final Activity activity;
    final ImageLoader imageLoader;
    final ViewPager pager;
    final ClipOpener opener;
    /**
     * The helper's own list: setClips copies the entries into it, so later changes to the caller's
     * list do not reach the pager.
     */
    final List<ClipMeta> clips = new ArrayList<ClipMeta>();

    public GridPagerHelper(Activity activity, ImageLoader imageLoader, ViewPager pager, ClipOpener opener) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.pager = pager;
        this.opener = opener;
        pager.setAdapter(new GridPagerAdapter());
    }

    public void setClips(List<ClipMeta> entries) {
        clips.clear();
        clips.addAll(entries);
        // Because getItemPosition answers POSITION_NONE, this rebuilds every shown page from the
        // new list.
        pager.getAdapter().notifyDataSetChanged();
    }

    public int getPageCount() {
        // Rounds up: 0 clips give 0 pages, 8 give 1, and 9 give (9 + 7) / 8 = 2.
        return (clips.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.setOnPageChangeListener(listener);
    }

    final class GridPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Never reuses a page, so a setClips call cannot leave a grid showing old clips.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's slice of clips; with 10 clips, page 1 covers indices 8 up to 10, so 2
            // entries, the min capping the last page.
            final List<ClipMeta> page = clips.subList(position * PAGE_SIZE, Math.min(clips.size(), (position + 1) * PAGE_SIZE));
            // Names go in the slice's order, so a grid index maps straight to page.get(index).
            List<String> names = new ArrayList<String>();
            for (ClipMeta clip : page) {
                names.add(clip.getName());
            }
            GridView grid = (GridView) View.inflate(activity, R.layout.nav_grid_page, null);
            grid.setAdapter(new ArrayAdapter<String>(activity, R.layout.nav_grid_item, R.id.nav_grid_item_name, names));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    opener.openClip(page.get(index), true);
                }
            });
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
