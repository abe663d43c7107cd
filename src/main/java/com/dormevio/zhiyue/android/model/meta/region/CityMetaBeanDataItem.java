package com.dormevio.zhiyue.android.model.meta.region;

/** The city where the user is. */
public class CityMetaBeanDataItem {
    /**
     * This is null when the answer names no city.
     */
    private String name;

    public String getName() {
        return name;
    }
}
