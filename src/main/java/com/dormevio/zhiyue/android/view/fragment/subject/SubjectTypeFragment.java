package com.dormevio.zhiyue.android.view.fragment.subject;

import android.support.v4.app.Fragment;

/** The list of subject types to pick from. */
public class SubjectTypeFragment extends Fragment {
    /** Picking a service category. */
    public static final int CATEGORY_SELECT_TYPE = 1;
}
