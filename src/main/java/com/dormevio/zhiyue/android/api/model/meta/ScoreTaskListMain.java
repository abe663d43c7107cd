package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/** The answer of the task list: code 0 and the user's tasks. */
public class ScoreTaskListMain {
    private int code;
    /**
     * This is meaningful only with code 0. It is returned as is.
     */
    private List<ScoreTaskMete> data;

    public int getCode() {
        return code;
    }

    public List<ScoreTaskMete> getData() {
        return data;
    }
}
