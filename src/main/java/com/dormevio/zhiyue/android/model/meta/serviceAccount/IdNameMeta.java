package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/** An id and the name shown for it. */
public class IdNameMeta {
    /**
     * Both fields are final and set once, so the pair never changes after construction.
     */
    final String id;
    final String name;

    public IdNameMeta(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
