/*
 * Builds the QR code login check request: five strings copied under their own names into a new
 * TreeMap by makeUpKeyValueMap.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 扫码登录校验请求.
 */
public class VerifyQrCodeRequest extends BaseRequest {

	private String access_token;
	private String cp_extension;
	private String qr_code_token;
	private String sdk_login_token;
	private String sdk_extension;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		// The keys are walked sorted: access_token, cp_extension, qr_code_token, sdk_extension,
		// sdk_login_token, so sdk_extension precedes sdk_login_token since e sorts before l.
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("access_token", access_token);
		sortedMap.put("cp_extension", cp_extension);
		sortedMap.put("qr_code_token", qr_code_token);
		sortedMap.put("sdk_login_token", sdk_login_token);
		sortedMap.put("sdk_extension", sdk_extension);
		return sortedMap;
	}

	/**
	 * The setters use camel-case names, but each stores into the snake-case field whose name is
	 * also the map key, e.g. setCpExtension fills cp_extension and setQrCoreToken fills
	 * qr_code_token.
	 */
	public void setAccessToken(String access_token) {
		this.access_token = access_token;
	}

	public void setCpExtension(String cp_extension) {
		this.cp_extension = cp_extension;
	}

	public void setQrCoreToken(String qr_code_token) {
		this.qr_code_token = qr_code_token;
	}

	public void setSdkLoginToken(String sdk_login_token) {
		this.sdk_login_token = sdk_login_token;
	}

	public void setSdkExtension(String sdk_extension) {
		this.sdk_extension = sdk_extension;
	}
}
