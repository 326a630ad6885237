package com.sina.lcs.quotation.util;

/**
 * A failed quote request as GmgSubscriber hands it on: the code (-1 when unknown) and message.
 */
public class GmgException extends Exception {
    private final int code;

    public GmgException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
