package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;

/** A list of the discover page (-9999: the users near by), with its title and two numbers it is shown with. */
public class DiscoverType implements Serializable {
    /**
     * Every field is final, so a changed count needs a new DiscoverType.
     */
    private final int id;
    private final String name;
    private final int count;
    private final int newCount;

    public DiscoverType(int id, String name, int count, int newCount) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.newCount = newCount;
    }
}
