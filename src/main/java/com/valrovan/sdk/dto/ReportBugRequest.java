/*
 * Builds the error report request: seven strings copied by makeUpKeyValueMap under their own names
 * into a new TreeMap.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 异常上报请求: each field is sent under its own name.
 */
public class ReportBugRequest extends BaseRequest {

	private String access_token;
	/**
	 * accident_time and time are two separate strings; neither is derived from the other, and both
	 * are sent as given.
	 */
	private String accident_time;
	private String device;
	private String content;
	private String network;
	private String sdkver;
	private String time;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		// Sorted, the keys run access_token, accident_time, content, device, network, sdkver,
		// time; access_token precedes accident_time because e sorts before i at the fourth letter,
		// and content precedes device although device is put first.
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("access_token", access_token);
		sortedMap.put("accident_time", accident_time);
		sortedMap.put("device", device);
		sortedMap.put("content", content);
		sortedMap.put("network", network);
		sortedMap.put("sdkver", sdkver);
		sortedMap.put("time", time);
		return sortedMap;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setAccident_time(String accident_time) {
		this.accident_time = accident_time;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setSdkver(String sdkver) {
		this.sdkver = sdkver;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
