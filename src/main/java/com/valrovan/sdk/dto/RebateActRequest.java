/*
 * Builds the rebate activity request: eight strings, each set by its own setter and copied under
 * the same name into a new TreeMap by makeUpKeyValueMap.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 返利活动请求: each field is sent under its own name.
 */
public class RebateActRequest extends BaseRequest {

	/**
	 * server_name and server_no are separate fields; neither is derived from the other.
	 */
	private String access_token;
	private String level;
	private String ln_uid;
	private String server_name;
	private String role_name;
	private String role_id;
	private String server_no;
	private String time;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		// The map sorts keys as access_token, level, ln_uid, role_id, role_name, server_name,
		// server_no, time; level precedes ln_uid since e sorts before n, and role_id precedes
		// role_name since i sorts before n.
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("access_token", access_token);
		sortedMap.put("level", level);
		sortedMap.put("ln_uid", ln_uid);
		sortedMap.put("server_name", server_name);
		sortedMap.put("role_name", role_name);
		sortedMap.put("role_id", role_id);
		sortedMap.put("server_no", server_no);
		sortedMap.put("time", time);
		return sortedMap;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLn_uid(String ln_uid) {
		this.ln_uid = ln_uid;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}

	public void setServer_no(String server_no) {
		this.server_no = server_no;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
