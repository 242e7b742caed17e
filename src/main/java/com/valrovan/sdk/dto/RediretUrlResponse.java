/*
 * data stays null until assigned, so check it before calling getUrl.
 */
package com.valrovan.sdk.dto;

/**
 * 跳转地址的返回.
 */
public class RediretUrlResponse extends BaseResponse {

	public Data data;

	public static class Data {
		private String url;

		public String getUrl() {
			return url;
		}
	}
}
