/*
 * Builds the online time report request: eight strings copied by makeUpKeyValueMap into a new
 * TreeMap under their own names.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 在线时长上报请求: each field is sent under its own name.
 */
public class UploadOnlineRequest extends BaseRequest {

	private String access_token;
	private String time;
	private String ver;
	private String roleid;
	private String server_id;
	/**
	 * seconds is a String, so a duration is set as its text, e.g. 300 seconds as "300"; nothing
	 * here checks that it is a number.
	 */
	private String seconds;
	private String type;
	private String channel;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		// Sorted, the keys run access_token, channel, roleid, seconds, server_id, time, type, ver;
		// seconds precedes server_id since c sorts before r.
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("access_token", access_token);
		sortedMap.put("time", time);
		sortedMap.put("ver", ver);
		sortedMap.put("roleid", roleid);
		sortedMap.put("server_id", server_id);
		sortedMap.put("seconds", seconds);
		sortedMap.put("type", type);
		sortedMap.put("channel", channel);
		return sortedMap;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
