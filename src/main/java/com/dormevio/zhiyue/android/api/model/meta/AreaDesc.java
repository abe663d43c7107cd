package com.dormevio.zhiyue.android.api.model.meta;

/** The description of the area an item comes from, shown above its row unless it was closed. */
public class AreaDesc {
    private String desc;
    /**
     * When true, the area was closed and its description is not shown.
     */
    private boolean close;

    public String getDesc() {
        return desc;
    }

    public boolean isClose() {
        return close;
    }
}
