package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** A list of the discover page, such as the users near by. */
public class DiscoverNavigator extends FrameActivity {
    public static void open(Activity activity, DiscoverType type) {
        // The type travels as extra "type"; putExtra only takes it because DiscoverType is
        // Serializable or Parcelable.
        activity.startActivity(new Intent(activity, DiscoverNavigator.class).putExtra("type", type));
    }
}
