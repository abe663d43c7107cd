package com.dormevio.zhiyue.android.model.meta.app;

/** A payment channel that the app offers: "101" Alipay, "102" WeChat Pay. */
public class AppPayItem {
    private String id;
    private String name;

    /**
     * A string, so compare it with equals against "101" or "102", not as a number.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
