package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.commen.FeedListAdapter;
import com.dormevio.zhiyue.android.view.controller.AreaDescController;

/** The views of an article's feed row (layout nav_district_menu_feed_item). */
public class FeedItemViews extends FeedListAdapter.ItemViewHolder {
    public LinearLayout imagesLayout;
    public LinearLayout imageCountLayout;
    public LinearLayout dynamicRootLayout;
    public LinearLayout rootLayout;
    public FrameLayout imageFrame;
    public FrameLayout avatarFrame;
    public ImageView image;
    public ImageView videoIcon;
    public ImageView userAvatarImage;
    public TextView imagesCountText;
    public TextView userNameText;
    public TextView clipNameText;
    public TextView commentsCountText;
    public TextView titleText;
    public TextView titleHeightText;
    public TextView titleFlagText;
    public TextView titleFlagLeftText;
    public TextView contentText;
    public TextView dateText;
    public RelativeLayout textContentLayout;
    public RelativeLayout contentLayout;
    /**
     * The user-action line above the row; it needs its dynamic set before it is bound.
     */
    public FeedDynamicView dynamicView;
    public AreaDescController areaController;
    /** The label centred in contentLayout once laid out. */
    public View centeredView;
    /** The view whose right margin keeps it clear of anchorView. */
    public View marginView;
    /**
     * Paired with marginView, whose right margin is sized to keep it clear of this view.
     */
    public View anchorView;
    /** The block that the area's close button hides. */
    public View dismissibleView;
}
