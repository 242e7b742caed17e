/*
 * Builds the redirect URL request: time, access_token and url go into a new TreeMap under their
 * own names.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 跳转地址请求: each field is sent under its own name.
 */
public class RediretUrlRequest extends BaseRequest {

	private String time;
	private String access_token;
	private String url;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		// Though time is put first, the keys are walked sorted: access_token, time, url.
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("time", time);
		sortedMap.put("access_token", access_token);
		sortedMap.put("url", url);
		return sortedMap;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
