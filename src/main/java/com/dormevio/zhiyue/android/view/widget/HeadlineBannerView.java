/*
 * Builds a banner from the headline_banner layout whose pager shows the headlines list through the
 * inner adapter, and turns its pages with a Runnable that reposts itself on a main-thread Handler.
 * setData replaces the list and rebuilds every page. onResume starts the turning only when
 * autoScroll is set and onPause stops it, so the two must follow the host screen's lifecycle or
 * the Runnable keeps running.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The headlines' carousel: one page a headline (its image and title), turning by itself every
 * interval while the screen shows; a tap on a page goes to the click listener.
 */
public class HeadlineBannerView {
    public interface OnHeadlineClickListener {
        void onHeadlineClick(HeadLine headline);
    }

    final Activity activity;
    final View view;
    final UninterceptableViewPager viewPager;
    final int interval;
    final boolean autoScroll;
    final OnHeadlineClickListener clickListener;
    /**
     * A private copy that the adapter reads for its count and pages; any change to it needs an
     * adapter notify, as setData gives.
     */
    final List<HeadLine> headlines = new ArrayList<HeadLine>();
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Moves one page forward and wraps past the last: with 3 headlines, page 2 goes to (2 + 1) % 3
     * = 0. With one headline or none it stays put, but it still reposts itself every interval
     * milliseconds until onPause removes it.
     */
    final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (headlines.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % headlines.size(), true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public HeadlineBannerView(Activity activity, int width, float ratio, int interval,
                              OnHeadlineClickListener clickListener, boolean autoScroll) {
        this.activity = activity;
        this.interval = interval;
        this.autoScroll = autoScroll;
        this.clickListener = clickListener;
        view = View.inflate(activity, R.layout.headline_banner, null);
        viewPager = (UninterceptableViewPager) view.findViewById(R.id.headline_pager);
        viewPager.setAdapter(new HeadlinePagerAdapter());
        // The height is width times ratio, truncated: a width of 1080 and a ratio of 0.5 give 540
        // pixels.
        setHeight((int) (width * ratio));
    }

    public UninterceptableViewPager getViewPager() {
        return viewPager;
    }

    public View getView() {
        return view;
    }

    public void setHeight(int height) {
        // The view was inflated without a parent, so the first call finds no layout params and
        // makes full-width ones.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    public void setData(List<HeadLine> data) {
        headlines.clear();
        headlines.addAll(data);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void onResume() {
        // Removing first keeps a second resume from starting a second chain of turns.
        handler.removeCallbacks(turn);
        if (autoScroll) {
            handler.postDelayed(turn, interval);
        }
    }

    public void onPause() {
        handler.removeCallbacks(turn);
    }

    final class HeadlinePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return headlines.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as gone on notifyDataSetChanged, so setData rebuilds all pages
            // instead of reusing ones bound to old headlines.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final HeadLine headline = headlines.get(position);
            View page = View.inflate(activity, R.layout.headline_banner_item, null);
            ((TextView) page.findViewById(R.id.headline_title)).setText(headline.getTitle());
            // Without an image id, the layout's own image stays.
            if (StringUtils.isNotBlank(headline.getImageId())) {
                ZhiyueApplication.getInstance().getImageLoader().displayImage(headline.getImageId(),
                        (ImageView) page.findViewById(R.id.headline_image));
            }
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onHeadlineClick(headline);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
