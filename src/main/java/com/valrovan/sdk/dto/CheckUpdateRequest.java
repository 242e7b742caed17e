/*
 * Builds the update check request from four strings copied by makeUpKeyValueMap into a new TreeMap
 * under their own names.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 更新检查请求: each field is sent under its own name.
 */
public class CheckUpdateRequest extends BaseRequest {

	private String access_token;
	private String network;
	private String time;
	private String version;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		// The TreeMap orders keys alphabetically, here access_token, network, time, version, which
		// matches the order of the puts; reordering the puts would not change it.
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("access_token", access_token);
		sortedMap.put("network", network);
		sortedMap.put("time", time);
		sortedMap.put("version", version);
		return sortedMap;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
