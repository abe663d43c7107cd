package com.dormevio.zhiyue.android.api.model.meta;

/** The backend's answer to an action: code 0 is success, any other code a refusal with a message. */
public class ActionMessage {
    /**
     * An int, so a code that is never set reads as 0, the success code.
     */
    private int code;
    private String message;
    private String extra;

    /**
     * A no-argument constructor, for reading an answer from JSON.
     */
    public ActionMessage() {
    }

    /**
     * For answers made in the app. extra stays null.
     */
    public ActionMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
