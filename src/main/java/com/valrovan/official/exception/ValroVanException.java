package com.valrovan.official.exception;

/** A failed SDK call: the server's or the SDK's error code with its message. */
public class ValroVanException extends Exception {

    private final int errorCode;

    /**
     * msg becomes getMessage(), which the presenters show as is.
     */
    public ValroVanException(int code, String msg) {
        super(msg);
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
