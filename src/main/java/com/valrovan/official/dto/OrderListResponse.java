/*
 * Adds no fields, so only the shared code and message are read.
 */
package com.valrovan.official.dto;

public class OrderListResponse extends BaseResponse {
}
