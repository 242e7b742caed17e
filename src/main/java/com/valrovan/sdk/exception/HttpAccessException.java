package com.valrovan.sdk.exception;

/**
 * A failed HTTP exchange with the fusion server (building, sending or reading a request).
 */
public class HttpAccessException extends ValroVanFusionException {

    public HttpAccessException(int errorCode, String message) {
        super(errorCode, message);
    }

    public HttpAccessException(int errorCode, String message, Throwable e) {
        super(errorCode, message, e);
    }

    /**
     * Also keeps the url of the failed request, handed to the base class with the cause.
     */
    public HttpAccessException(int errorCode, String message, String url, Throwable e) {
        super(errorCode, message, url, e);
    }
}
