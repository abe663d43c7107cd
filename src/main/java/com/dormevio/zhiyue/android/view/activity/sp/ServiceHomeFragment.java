/*
 * Builds the service home as a pull-to-refresh topic list whose header view holds the banner
 * pager, the header category cells and the special blocks. refreshAll fires three independent
 * queries, one each for the header, the specials and topic page 0. setBannerImages,
 * setCategoryList and setSpecialList rebuild the header parts, and updateViews decides from a
 * topic page's size whether more can load. The helper listeners, callbacks and the auto-scroll
 * runnable are all built with this fragment, and they share its fields such as selectedPosition,
 * pageNumber and scrollLocked. The banner turns by a runnable posted on the pager, held in slide,
 * which is cancelled before rebuilding and on view destruction.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.utils.DimenUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The service providers' home: a banner that turns by itself, the header categories and the
 * special blocks over the topics, which load a page at a time. A pull refreshes all of it.
 */
public class ServiceHomeFragment extends Fragment {
    static final String ARG_CLIP_ID = "clipId";
    /**
     * Topics asked for per page; a page with at least this many items means another page may
     * exist.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Milliseconds between automatic banner turns, used as the postDelayed delay.
     */
    static final long SLIDE_DELAY_MILLIS = 4000;

    Activity activity;
    ZhiyueApplication app;
    View contentView;
    LoadMoreListView listView;
    UninterceptableViewPager bannerPager;
    ViewGroup indicatorBar;
    /**
     * Starts as an empty array, so code that walks the indicators before the first banner load
     * finds none rather than null.
     */
    View[] indicators = new View[0];
    BannerAdapter bannerAdapter;
    HeaderAdapter headerAdapter;
    SpecialAdapter specialAdapter;
    TopicAdapter topicAdapter;
    LoadMoreHandler loadMoreHandler;
    /**
     * Only the most recently posted turn; setBannerImages and onDestroyView cancel it through this
     * field.
     */
    AutoScrollRunnable slide;
    /**
     * The banner page the indicators mark; setBannerImages resets it to 0.
     */
    int selectedPosition;
    /**
     * The topic page last asked for; updateViews lowers it by one when a page fails, for example
     * from 3 to 2, but never below 0.
     */
    int pageNumber;
    boolean touching;
    /**
     * True between onPause and onResume.
     */
    boolean scrollLocked;

    /** The home of the service clip with this id. */
    public static ServiceHomeFragment newInstance(String clipId) {
        ServiceHomeFragment fragment = new ServiceHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CLIP_ID, clipId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        app = (ZhiyueApplication) activity.getApplication();
        View root = inflater.inflate(R.layout.fragment_service_home, container, false);
        listView = (LoadMoreListView) root.findViewById(R.id.sp_topic_list);
        // The header is inflated against the inner list for its layout params but is not attached,
        // then added as a header view, so the banner, categories and specials scroll together with
        // the topics.
        contentView = inflater.inflate(R.layout.sp_home_header, listView.getRefreshableView(), false);
        listView.getRefreshableView().addHeaderView(contentView);
        bannerPager = (UninterceptableViewPager) contentView.findViewById(R.id.sp_banner_pager);
        indicatorBar = (ViewGroup) contentView.findViewById(R.id.sp_banner_indicators);
        bannerAdapter = new BannerAdapter(this);
        bannerPager.setAdapter(bannerAdapter);
        // The touch listener gets the banner adapter, and the page listener gets the fragment,
        // which owns the indicators.
        bannerPager.setOnTouchListener(new BannerTouchListener(bannerAdapter));
        bannerPager.setOnPageChangeListener(new IndicatorPageListener(this));
        headerAdapter = new HeaderAdapter(this, (ViewGroup) contentView.findViewById(R.id.sp_header_categories));
        // The clip id is null when the fragment has no arguments.
        specialAdapter = new SpecialAdapter(this, (ViewGroup) contentView.findViewById(R.id.sp_specials),
                getArguments() == null ? null : getArguments().getString(ARG_CLIP_ID));
        topicAdapter = new TopicAdapter(this);
        listView.setAdapter(topicAdapter);
        loadMoreHandler = new LoadMoreHandler(this);
        listView.setOnRefreshListener(new RefreshListener(this));
        root.findViewById(R.id.btn_sp_add_service).setOnClickListener(new ServiceEditClickListener(this));
        listView.setRefreshing();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the banner move again once the screen is visible.
        scrollLocked = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner keeps its count while the screen is away, but only moves when it is back.
        scrollLocked = true;
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending turn before the views go away, so the runnable does not run against
        // a torn-down pager.
        bannerPager.removeCallbacks(slide);
        super.onDestroyView();
    }

    void refreshAll() {
        // The three requests run independently and none waits for the others; each has its own
        // callback.
        new HeaderQueryTask(this).setCallback(new HeaderCallback(this)).execute();
        new SpecialQueryTask(this).setCallback(new SpecialCallback(this)).execute();
        // Page 0 makes the topic adapter replace its list instead of adding to it.
        loadTopics(0);
    }

    void loadTopics(final int page) {
        // page is final so that the anonymous query can read it; TopicCallback receives the same
        // page number.
        new ActionCallbacks<SpCallHomeTopic>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                holder.result = app.getZhiyueModel().getCallHomeTopic(app.getAppId(), page, PAGE_SIZE);
            }
        }.setCallback(new TopicCallback(this, page)).execute();
    }

    /** After a page of topics: a full page means there may be more; a failed page is asked for again. */
    void updateViews(SpCallHomeTopic result) {
        // Failed page: when it was past the first, step pageNumber back and keep load-more on so
        // the same page is asked for again; a failed first page leaves the footer as it was.
        if (result == null) {
            if (pageNumber > 0) {
                pageNumber--;
                listView.setMore(loadMoreHandler);
            }
        } else if (result.getData() != null && result.getData().size() >= PAGE_SIZE) {
            listView.setMore(loadMoreHandler);
        } else {
            listView.setNoMoreData();
        }
    }

    /** Shows the banner from its first image, with one indicator an image, and starts turning it. */
    void setBannerImages(List<SpCallHomeHeader.DataEntity.ImageListEntity> images) {
        // Cancels the old turn first so that it cannot move the pager over the new pages.
        bannerPager.removeCallbacks(slide);
        bannerAdapter.setImages(images);
        indicatorBar.removeAllViews();
        // One indicator per image; an empty list leaves the bar empty.
        indicators = new View[images.size()];
        // Each indicator is an 8dp square with 4dp on either side, so each takes 16dp of the bar.
        int size = DimenUtils.dp2px(activity, 8);
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new View(activity);
            indicators[i].setBackgroundResource(i == 0 ? R.drawable.indicator_district_menu_pager_focus
                    : R.drawable.indicator_district_menu_pager_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicatorBar.addView(indicators[i], params);
        }
        selectedPosition = 0;
        bannerPager.setCurrentItem(0);
        // The first automatic turn comes SLIDE_DELAY_MILLIS after the banner is shown.
        postSlideDelayed(bannerPager, selectedPosition);
    }

    void postSlideDelayed(UninterceptableViewPager pager, int position) {
        // A new runnable each time, carrying the position to turn from; only this newest one stays
        // reachable through slide.
        slide = new AutoScrollRunnable(this, pager, position);
        pager.postDelayed(slide, SLIDE_DELAY_MILLIS);
    }

    void setCategoryList(List<SpCallHomeHeader.DataEntity.CategoryListEntity> categories) {
        headerAdapter.setData(categories);
    }

    void setSpecialList(List<SpCallHomeSpecial.DataEntity> specials) {
        specialAdapter.setData(specials);
    }

    /** Opens the list of service categories at this one. */
    void openCategory(String categoryId) {
        CategoryListActivity.start(activity, categoryId);
    }

    /** Adds a text cell to the parent. */
    TextView cell(ViewGroup parent, String text) {
        // Inflated unattached and then added by hand, so the TextView itself is returned;
        // inflating with attach set would return the parent.
        TextView cell = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_sp_cell, parent, false);
        cell.setText(text);
        parent.addView(cell);
        return cell;
    }

    /** The banner's pages, one image each. */
    static class BannerAdapter extends PagerAdapter {
        final ServiceHomeFragment owner;
        final List<ImageView> pages = new ArrayList<ImageView>();

        BannerAdapter(ServiceHomeFragment owner) {
            this.owner = owner;
        }

        void setImages(List<SpCallHomeHeader.DataEntity.ImageListEntity> images) {
            // Pages are rebuilt for each image set; each ImageView is made once here and reused by
            // instantiateItem.
            pages.clear();
            for (int i = 0; i < images.size(); i++) {
                ImageView page = new ImageView(owner.activity);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The placeholder background shows until the image loader fills the view.
                page.setBackgroundResource(R.drawable.sp_image_placeholder);
                owner.app.getImageLoader().displayImage(images.get(i).getImageUrl(), page);
                // The listener gets the image entry and its index within the set.
                page.setOnClickListener(new BannerClickListener(this, images.get(i), i));
                pages.add(page);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is its own key, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-create every page after
            // notifyDataSetChanged, so a new image set replaces the old pages.
            return POSITION_NONE;
        }
    }

    /** The header's category cells, each tagged with its category. */
    static class HeaderAdapter {
        final ServiceHomeFragment owner;
        final ViewGroup grid;

        HeaderAdapter(ServiceHomeFragment owner, ViewGroup grid) {
            this.owner = owner;
            this.grid = grid;
        }

        void setData(List<SpCallHomeHeader.DataEntity.CategoryListEntity> categories) {
            // Clears the old cells so that a refresh does not leave duplicates.
            grid.removeAllViews();
            for (SpCallHomeHeader.DataEntity.CategoryListEntity category : categories) {
                TextView cell = owner.cell(grid, category.getName());
                // The tag carries the category so the click listener can read it from the clicked
                // view.
                cell.setTag(category);
                cell.setOnClickListener(new CategoryClickListener(new HeaderCategoryHolder(this)));
            }
        }

        static class HeaderCategoryHolder {
            final HeaderAdapter adapter;

            HeaderCategoryHolder(HeaderAdapter adapter) {
                this.adapter = adapter;
            }
        }
    }

    /** The special blocks: a title over a row of products, logged under the home's clip. */
    static class SpecialAdapter {
        final ServiceHomeFragment owner;
        final ViewGroup container;
        final String clipId;

        SpecialAdapter(ServiceHomeFragment owner, ViewGroup container, String clipId) {
            this.owner = owner;
            this.container = container;
            this.clipId = clipId;
        }

        void setData(List<SpCallHomeSpecial.DataEntity> specials) {
            // Clears the old blocks so that a refresh does not repeat them.
            container.removeAllViews();
            for (SpCallHomeSpecial.DataEntity special : specials) {
                owner.cell(container, special.getTitle());
                // A LinearLayout is horizontal by default, so a block's products sit side by side
                // under its title cell.
                LinearLayout row = new LinearLayout(owner.activity);
                container.addView(row);
                List<SpCallHomeSpecial.DataEntity.ProductListEntity> products = special.getProductList();
                for (int i = 0; i < products.size(); i++) {
                    // Each product's listener gets the product and its index within the block.
                    owner.cell(row, products.get(i).getTitle())
                            .setOnClickListener(new SpecialProductClickListener(this, products.get(i), i));
                }
            }
        }
    }

    /** The topics loaded so far: page 0 replaces them, a later page adds to them. */
    static class TopicAdapter extends BaseAdapter {
        final ServiceHomeFragment owner;
        final List<SpCallHomeTopic.DataEntity> topics = new ArrayList<SpCallHomeTopic.DataEntity>();

        TopicAdapter(ServiceHomeFragment owner) {
            this.owner = owner;
        }

        void setData(List<SpCallHomeTopic.DataEntity> data, int page) {
            // Page 0 replaces the list and any later page is appended, so a refresh resets the
            // topics and loading more extends them; data must not be null.
            if (page == 0) {
                topics.clear();
            }
            topics.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return topics.size();
        }

        @Override
        public Object getItem(int position) {
            return topics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, which is why the product and provider containers below are emptied
            // before they are filled.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(owner.activity).inflate(R.layout.item_sp_topic, parent, false);
            SpCallHomeTopic.DataEntity topic = topics.get(position);
            ImageView image = (ImageView) row.findViewById(R.id.sp_topic_image);
            owner.app.getImageLoader().displayImage(topic.getImage(), image);
            // A single listener serves both the image and the title.
            TopicItemClickListener open = new TopicItemClickListener(this, topic, position, topic.getCategoryList());
            image.setOnClickListener(open);
            TextView title = (TextView) row.findViewById(R.id.sp_topic_title);
            title.setText(topic.getTitle());
            title.setOnClickListener(open);
            ViewGroup products = (ViewGroup) row.findViewById(R.id.sp_topic_products);
            // Without this, cells from the topic this row showed before would remain.
            products.removeAllViews();
            if (topic.getProductList() != null) {
                for (int i = 0; i < topic.getProductList().size(); i++) {
                    SpCallHomeTopic.DataEntity.ProductListEntity product = topic.getProductList().get(i);
                    owner.cell(products, product.getTitle()).setOnClickListener(new ProductClickListener(this, product, i));
                }
            }
            ViewGroup providers = (ViewGroup) row.findViewById(R.id.sp_topic_providers);
            providers.removeAllViews();
            if (topic.getProviderList() != null) {
                for (SpCallHomeTopic.DataEntity.ProviderListEntity provider : topic.getProviderList()) {
                    owner.cell(providers, provider.getName())
                            .setOnClickListener(new ProviderClickListener(this, topic.getViewType(), image, provider));
                }
            }
            return row;
        }
    }
}
