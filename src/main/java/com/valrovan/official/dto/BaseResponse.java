package com.valrovan.official.dto;

/** What every answer of the account server carries. */
public class BaseResponse {

    /**
     * Public fields, read directly by the code that handles answers.
     */
    public int code;
    public String msg;
}
