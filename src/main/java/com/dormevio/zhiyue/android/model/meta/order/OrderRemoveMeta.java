package com.dormevio.zhiyue.android.model.meta.order;

/** The backend's answer to deleting an order: result "0" when it was deleted, else why not. */
public class OrderRemoveMeta {
    /**
     * This is a string: compare it with "0"; any other value means message says why.
     */
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
