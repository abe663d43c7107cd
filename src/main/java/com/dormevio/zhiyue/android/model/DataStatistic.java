package com.dormevio.zhiyue.android.model;

/**
 * The statistics' context: the part of the app (the center) where the user is now. The statistics
 * sent after a change carry it.
 */
public class DataStatistic {
    private volatile String currentCenter;
    private volatile String currentCenterItem;

    /** Sets the current center, and the item inside it (null for none). */
    public void setCurrentCenter(String center, String item) {
        currentCenter = center;
        currentCenterItem = item;
    }

    public String getCurrentCenter() {
        return currentCenter;
    }

    public String getCurrentCenterItem() {
        return currentCenterItem;
    }
}
