package com.dormevio.zhiyue.android.view.activity.admin;

import android.support.v4.app.Fragment;

/** A tab of the post screen; the screen hands it the results of what it started. */
public class BaseTougaoFragment extends Fragment {
}
