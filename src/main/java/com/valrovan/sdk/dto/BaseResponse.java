package com.valrovan.sdk.dto;

/**
 * The common part of every fusion server answer: code 0 is success, msg says what happened.
 */
public class BaseResponse {

    public static final int SUCCESS = 0;

    /**
     * Starts at -1, so an answer without a code never reads as SUCCESS.
     */
    public int code = -1;

    public String msg;
}
