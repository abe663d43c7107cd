package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/** The answer of a sign-in: code 0 on success (else the message says why) and the user's new score. */
public class VoUserSign implements Serializable {
    /**
     * This implements Serializable without a serialVersionUID, so adding or removing fields
     * changes its serialized form.
     */
    private int code;
    private String message;
    private int userScore;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getUserScore() {
        return userScore;
    }
}
