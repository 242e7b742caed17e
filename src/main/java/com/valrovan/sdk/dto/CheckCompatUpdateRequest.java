/*
 * Builds the compat update check request: thirteen string fields, each filled by its own setter
 * and copied by makeUpKeyValueMap into a TreeMap under the key of the same name. The map sorts its
 * keys, so it walks them as access_token, channel_version, fusion_version, game_version, md5,
 * network, official_version, package_time, patch_time, patch_version, push_version, time, version,
 * whatever the order of the puts.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 兼容更新检查请求: each field is sent under its own name.
 */
public class CheckCompatUpdateRequest extends BaseRequest {

	private String access_token;
	private String time;
	private String game_version;
	private String fusion_version;
	private String official_version;
	private String push_version;
	private String channel_version;
	private String patch_version;
	private String package_time;
	private String patch_time;
	/**
	 * md5, like every field here, is passed on as given; nothing in this class checks its format
	 * or length.
	 */
	private String md5;
	private String network;
	private String version;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		// A new map is built on each call, so later setter calls change only maps built
		// afterwards; a field never set goes in as a null value, which TreeMap accepts, rather
		// than being left out.
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("access_token", access_token);
		sortedMap.put("time", time);
		sortedMap.put("game_version", game_version);
		sortedMap.put("fusion_version", fusion_version);
		sortedMap.put("official_version", official_version);
		sortedMap.put("push_version", push_version);
		sortedMap.put("channel_version", channel_version);
		sortedMap.put("patch_version", patch_version);
		sortedMap.put("package_time", package_time);
		sortedMap.put("patch_time", patch_time);
		sortedMap.put("md5", md5);
		sortedMap.put("network", network);
		sortedMap.put("version", version);
		return sortedMap;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setGame_version(String game_version) {
		this.game_version = game_version;
	}

	public void setFusion_version(String fusion_version) {
		this.fusion_version = fusion_version;
	}

	public void setOfficial_version(String official_version) {
		this.official_version = official_version;
	}

	public void setPush_version(String push_version) {
		this.push_version = push_version;
	}

	public void setChannel_version(String channel_version) {
		this.channel_version = channel_version;
	}

	public void setPatch_version(String patch_version) {
		this.patch_version = patch_version;
	}

	public void setPackage_time(String package_time) {
		this.package_time = package_time;
	}

	public void setPatch_time(String patch_time) {
		this.patch_time = patch_time;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
