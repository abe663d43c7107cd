package com.dormevio.zhiyue.android.view.activity.vip;

import android.support.v4.app.DialogFragment;

/** The first-run guide; it keeps the region that the user picked in it. */
public class GuideDialog extends DialogFragment {
    /**
     * Stays null until setRegionId is called.
     */
    private String regionId;

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
