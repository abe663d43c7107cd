package com.dormevio.zhiyue.android.model.meta.region;

/** The answer of the city request: code "0" and the city. */
public class CityMetaGetBean {
    /**
     * The code is a string, so compare it with "0"; data stays null when absent.
     */
    private String code;
    private CityMetaBeanDataItem data;

    public String getCode() {
        return code;
    }

    public CityMetaBeanDataItem getData() {
        return data;
    }
}
