package com.dormevio.zhiyue.android.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The statistics' context: the part of the app (the center) where the user is now. The statistics
 * sent after a change carry it.
 */
public class DataStatistic {
    /**
     * Both fields are volatile, so other threads see the latest value. Center and item are still
     * two writes, so a reader may see a new center with the old item.
     */
    private volatile String currentCenter;
    private volatile String currentCenterItem;
    /**
     * A synchronized map, so any thread may put and get. Iterating over it still needs its lock.
     */
    private final Map<String, String> currentSq = Collections.synchronizedMap(new HashMap<String, String>());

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

    /** Sets the item current in one kind of place ("sq_article", "sq_group", "sq_street"). */
    public void setCurrentSq(String key, String itemId) {
        currentSq.put(key, itemId);
    }

    public String getCurrentSq(String key) {
        return currentSq.get(key);
    }
}
