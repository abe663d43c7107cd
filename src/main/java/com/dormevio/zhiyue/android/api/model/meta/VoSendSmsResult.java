package com.dormevio.zhiyue.android.api.model.meta;

/** The backend's answer to sending an SMS code: result 0 and the token to send back with the code. */
public class VoSendSmsResult {
    private int result;
    /**
     * Send this back with the code the user types. It is only meaningful when result is 0.
     */
    private String verify;
    private String message;

    public int getResult() {
        return result;
    }

    public String getVerify() {
        return verify;
    }

    public String getMessage() {
        return message;
    }
}
