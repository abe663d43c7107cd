/*
 * Hosts the category list fragment. It sets the frame layout and title, then on first creation
 * adds a fragment built from the intent's category id into the container.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The screen of the service categories, opened at one of them: it holds the category list. */
public class CategoryListActivity extends FrameActivity {
    static final String EXTRA_CATEGORY_ID = "categoryId";

    public static void start(Activity activity, String categoryId) {
        activity.startActivity(new Intent(activity, CategoryListActivity.class).putExtra(EXTRA_CATEGORY_ID, categoryId));
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sp_frame);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.sp_category_title);
        // After recreation the fragment manager restores the fragment already added, so adding
        // again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.sp_fragment_container,
                    CategoryListFragment.newInstance(getIntent().getStringExtra(EXTRA_CATEGORY_ID))).commit();
        }
    }
}
