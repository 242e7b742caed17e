package com.valrovan.sdk.exception;

/**
 * An answer of the fusion server that is not the JSON its response class reads.
 */
public class ParseJsonException extends ValroVanFusionException {

    /**
     * The only constructor, so a cause must always be passed.
     */
    public ParseJsonException(int errorCode, String message, Throwable e) {
        super(errorCode, message, e);
    }
}
