package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Where a post is written, shown under it: "lat,lng" with its address once located; location
 * type -1 until then, 1 once located.
 */
public class ChoiceLocationView extends TextView {
    /**
     * Empty rather than null until setLocation, so the getters never return null before a location
     * is set.
     */
    String lbs = "";
    String address = "";
    int locationType = -1;

    public ChoiceLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * address must not be null. An empty address shows the "lat,lng" text instead.
     */
    public void setLocation(String lbs, String address) {
        this.lbs = lbs;
        this.address = address;
        // Stays 1 after the first call. Nothing here sets it back to -1.
        this.locationType = 1;
        setText(address.isEmpty() ? lbs : address);
    }

    /** The view opens no screen of its own, so no result is its. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public String getLbs() {
        return lbs;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }
}
