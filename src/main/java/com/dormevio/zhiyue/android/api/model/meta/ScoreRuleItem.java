package com.dormevio.zhiyue.android.api.model.meta;

/** One rule of the score system: what an action (or the day's maximum) is worth in score and experience. */
public class ScoreRuleItem {
    /**
     * This is package-private and has no getter. Only ScoreRules.getScoreRuleItem matches on it.
     */
    String name;
    int score;
    /**
     * This is experience, kept apart from score.
     */
    int expr;

    public int getScore() {
        return score;
    }

    public int getExpr() {
        return expr;
    }
}
