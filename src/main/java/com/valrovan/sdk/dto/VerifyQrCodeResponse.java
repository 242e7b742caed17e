package com.valrovan.sdk.dto;

/**
 * 扫码登录校验的返回: msg is shown to the player.
 */
public class VerifyQrCodeResponse extends BaseResponse {
}
