/*
 * Builds the diff update check request from three strings, which makeUpKeyValueMap copies under
 * their own names into a new TreeMap, walked in the order access_token, time, version_code.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 差分更新检查请求: each field is sent under its own name.
 */
public class CheckDiffUpdateRequest extends BaseRequest {

	private String access_token;
	private String time;
	/**
	 * version_code is a String, so a numeric code is set and sent as its text.
	 */
	private String version_code;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("access_token", access_token);
		sortedMap.put("time", time);
		sortedMap.put("version_code", version_code);
		return sortedMap;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setVersion_code(String version_code) {
		this.version_code = version_code;
	}
}
