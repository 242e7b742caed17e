/*
 * Builds the role data collection request: fourteen string fields, each set by its own setter and
 * copied under the same key into a new TreeMap by makeUpKeyValueMap. The puts already go in key
 * order, so the map's sorted walk matches them one for one.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 角色信息收集请求: each field is sent under its own name.
 */
public class CollectRoleRequest extends BaseRequest {

	private String access_token;
	/**
	 * Every field is a String, so a number is set as its text, e.g. a level of 35 as "35"; nothing
	 * here checks the text.
	 */
	private String balance;
	private String channel;
	private String level;
	private String mount;
	private String partyname;
	private String roleid;
	private String rolename;
	private String server_id;
	private String sex;
	private String sword;
	private String time;
	private String type;
	private String vip;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		// A fresh map per call holds each field as it is at the moment of the call; fields never
		// set still appear, with null values.
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("access_token", access_token);
		sortedMap.put("balance", balance);
		sortedMap.put("channel", channel);
		sortedMap.put("level", level);
		sortedMap.put("mount", mount);
		sortedMap.put("partyname", partyname);
		sortedMap.put("roleid", roleid);
		sortedMap.put("rolename", rolename);
		sortedMap.put("server_id", server_id);
		sortedMap.put("sex", sex);
		sortedMap.put("sword", sword);
		sortedMap.put("time", time);
		sortedMap.put("type", type);
		sortedMap.put("vip", vip);
		return sortedMap;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setMount(String mount) {
		this.mount = mount;
	}

	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSword(String sword) {
		this.sword = sword;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}
}
