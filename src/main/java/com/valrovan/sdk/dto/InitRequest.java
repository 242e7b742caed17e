/*
 * Builds the init and activation request from twenty-eight string fields, each filled by its own
 * setter. makeUpKeyValueMap copies every field into a new TreeMap under a key equal to its field
 * name, so a new field needs both a setter and a put, or it never reaches the map.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 初始化与激活请求: each field is sent under its own name.
 */
public class InitRequest extends BaseRequest {

	/**
	 * Each field defaults to null; an unset one still enters the map as a key with a null value,
	 * which TreeMap allows, so every call yields all twenty-eight keys.
	 */
	private String appid;
	private String device;
	private String idfa;
	private String idfv;
	private String imei;
	private String imsi;
	private String mac;
	private String model;
	private String network;
	private String other;
	private String screen;
	private String sdkver;
	private String serial;
	private String sysname;
	private String systeminfo;
	private String time;
	private String udid;
	private String uuid;
	private String foreign_uuid;
	/**
	 * is_emulator is a String like the rest, so a flag goes in as text; nothing here checks it or
	 * any other value.
	 */
	private String is_emulator;
	private String version;
	private String unique_device;
	private String ver;
	private String adver;
	private String channel_version;
	private String package_name;
	private String oaid;
	private String subpackage_name;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		// The TreeMap sorts keys by String order, not put order: "ver" comes before "version"
		// because it is its prefix, and "udid", "unique_device", "uuid" follow one another by
		// their second letters d, n, u.
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("appid", appid);
		sortedMap.put("device", device);
		sortedMap.put("idfa", idfa);
		sortedMap.put("idfv", idfv);
		sortedMap.put("imei", imei);
		sortedMap.put("imsi", imsi);
		sortedMap.put("mac", mac);
		sortedMap.put("model", model);
		sortedMap.put("network", network);
		sortedMap.put("other", other);
		sortedMap.put("screen", screen);
		sortedMap.put("sdkver", sdkver);
		sortedMap.put("serial", serial);
		sortedMap.put("sysname", sysname);
		sortedMap.put("systeminfo", systeminfo);
		sortedMap.put("time", time);
		sortedMap.put("udid", udid);
		sortedMap.put("uuid", uuid);
		sortedMap.put("foreign_uuid", foreign_uuid);
		sortedMap.put("is_emulator", is_emulator);
		sortedMap.put("version", version);
		sortedMap.put("unique_device", unique_device);
		sortedMap.put("ver", ver);
		sortedMap.put("adver", adver);
		sortedMap.put("channel_version", channel_version);
		sortedMap.put("package_name", package_name);
		sortedMap.put("oaid", oaid);
		sortedMap.put("subpackage_name", subpackage_name);
		return sortedMap;
	}

	/**
	 * Setters only store the value; they run no checks, can be called in any order and more than
	 * once, and the last call wins.
	 */
	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setIdfa(String idfa) {
		this.idfa = idfa;
	}

	public void setIdfv(String idfv) {
		this.idfv = idfv;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public void setSdkver(String sdkver) {
		this.sdkver = sdkver;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setSysname(String sysname) {
		this.sysname = sysname;
	}

	public void setSysteminfo(String systeminfo) {
		this.systeminfo = systeminfo;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setForeign_uuid(String foreign_uuid) {
		this.foreign_uuid = foreign_uuid;
	}

	public void setIs_emulator(String is_emulator) {
		this.is_emulator = is_emulator;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setUnique_device(String unique_device) {
		this.unique_device = unique_device;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public void setAdver(String adver) {
		this.adver = adver;
	}

	public void setChannel_version(String channel_version) {
		this.channel_version = channel_version;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setOaid(String oaid) {
		this.oaid = oaid;
	}

	public void setSubpackage_name(String subpackage_name) {
		this.subpackage_name = subpackage_name;
	}
}
