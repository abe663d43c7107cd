package com.dormevio.zhiyue.android.model.meta.order;

/** The backend's answer to binding a shop's account card: code "0" and the card's certificate id. */
public class AccountInfoMeta {
    /**
     * This is a string: compare it with "0", not with the number 0.
     */
    private String code;
    private String certId;
    private String message;

    public String getCode() {
        return code;
    }

    public String getCertId() {
        return certId;
    }

    public String getMessage() {
        return message;
    }
}
