package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/** The score rules, by name. */
public class ScoreRules {
    /**
     * The list is kept as given, not copied. A null list finds no rule.
     */
    final List<ScoreRuleItem> items;

    public ScoreRules(List<ScoreRuleItem> items) {
        this.items = items;
    }

    /** The rule of that name, or null. */
    public ScoreRuleItem getScoreRuleItem(String name) {
        if (items != null) {
            for (ScoreRuleItem item : items) {
                // name must not be null once there is an item: name.equals would throw. If two
                // items share a name, the first one wins.
                if (name.equals(item.name)) {
                    return item;
                }
            }
        }
        return null;
    }
}
