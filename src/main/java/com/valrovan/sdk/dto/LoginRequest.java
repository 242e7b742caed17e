/*
 * Builds the fusion login request: eight strings copied by makeUpKeyValueMap into a new TreeMap
 * under their own names.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 融合登录请求: each field is sent under its own name.
 */
public class LoginRequest extends BaseRequest {

	private String access_token;
	/**
	 * info and other are plain strings; any structure in them is built by the caller, as this
	 * class passes them on unchanged.
	 */
	private String info;
	private String login_channel;
	private String network;
	private String time;
	private String version;
	private String ver;
	private String other;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		// Sorted, the keys run access_token, info, login_channel, network, other, time, ver,
		// version, so other, put last, is walked fifth and ver precedes version as its prefix.
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("access_token", access_token);
		sortedMap.put("info", info);
		sortedMap.put("login_channel", login_channel);
		sortedMap.put("network", network);
		sortedMap.put("time", time);
		sortedMap.put("version", version);
		sortedMap.put("ver", ver);
		sortedMap.put("other", other);
		return sortedMap;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setLogin_channel(String login_channel) {
		this.login_channel = login_channel;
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

	public void setVer(String ver) {
		this.ver = ver;
	}

	public void setOther(String other) {
		this.other = other;
	}
}
