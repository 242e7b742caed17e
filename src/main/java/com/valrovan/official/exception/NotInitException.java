package com.valrovan.official.exception;

import com.valrovan.official.common.Constant;

/** A call made before init succeeded. */
public class NotInitException extends ValroVanException {

    /**
     * code is chosen by the caller, and the message is always the init-not-done text.
     */
    public NotInitException(int code) {
        super(code, Constant.Message.INIT_NOT_INIT);
    }
}
