package com.dormevio.zhiyue.android.api.model.meta;

/** The answer of the weather request: code 0 and the weather. */
public class WeatherMeta {
    private int code;
    /**
     * This is meaningful only when code is 0, and is returned as is.
     */
    private WeatherMetaData data;

    public int getCode() {
        return code;
    }

    public WeatherMetaData getData() {
        return data;
    }
}
