/*
 * Hosts a ServiceHomeFragment for one service clip. start puts the clip id and title into the
 * intent; onActivityCreate shows the title in the header and passes the id on to the fragment.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The screen of a service clip, under the clip's name: it holds the service home. */
public class ServiceHomeActivity extends FrameActivity {
    static final String EXTRA_CLIP_ID = "clipId";
    static final String EXTRA_TITLE = "title";

    public static void start(Activity activity, String clipId, String title) {
        activity.startActivity(new Intent(activity, ServiceHomeActivity.class)
                .putExtra(EXTRA_CLIP_ID, clipId).putExtra(EXTRA_TITLE, title));
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sp_frame);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // here again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.sp_fragment_container,
                    ServiceHomeFragment.newInstance(getIntent().getStringExtra(EXTRA_CLIP_ID))).commit();
        }
    }
}
