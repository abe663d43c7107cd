package com.dormevio.zhiyue.android.api.client.exception;

/** The backend answered with an error status; the message is the one it gave. */
public class ApiServerException extends ApiException {
    /**
     * The HTTP status. When ZhiyueApi throws this, it is always 400 or above.
     */
    private final int status;

    public ApiServerException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
