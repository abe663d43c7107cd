package com.dormevio.zhiyue.android.api.model.meta;

/** The answer to a post: result 1 when it is published, with the new post's id and the reward. */
public class TougaoActionMessage extends ActionMessage {
    /**
     * This is public and unchecked. Check that it is 1 before reading data as a published post.
     */
    public int result;
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String itemId;
        /**
         * This is package-private and reached only through getReward.
         */
        Reward reward;

        public Reward getReward() {
            return reward;
        }
    }

    public static class Reward {
        /**
         * Score and experience come as text, like ScoreTaskMete's rewards.
         */
        String score;
        String exp;

        public String getScore() {
            return score;
        }

        public String getExp() {
            return exp;
        }
    }
}
