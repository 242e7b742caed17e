/*
 * Builds the login and pay switch check request: makeUpKeyValueMap copies access_token and time
 * into a new TreeMap, where an unset field still appears with a null value.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 登录/支付开关检查请求: each field is sent under its own name.
 */
public class CheckOpenRequest extends BaseRequest {

	private String access_token;
	private String time;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("access_token", access_token);
		sortedMap.put("time", time);
		return sortedMap;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
