package com.valrovan.official.dto;

import com.valrovan.official.vo.InitialResult;

/** The answer to init: the settings of this app. */
public class InitializeResponse extends BaseResponse {

    /**
     * Null when the answer carries no data, and InitialManager then keeps the old settings.
     */
    public InitialResult data;
}
