package com.dormevio.zhiyue.android.model.meta.order;

/** A bank that a shop's account card can be of. */
public class BankInfoMeta {
    /**
     * The id has no getter here; callers see only the name.
     */
    private String id;
    private String name;

    public String getName() {
        return name;
    }
}
