/*
 * Builds the request that reports a Google Play payment result: five strings copied by
 * makeUpKeyValueMap into a new TreeMap under their own names.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 谷歌支付结果上报请求: each field is sent under its own name.
 */
public class GooglePlayComsumeRequest extends BaseRequest {

	private String access_token;
	private String pay_token;
	private String product_id;
	private String ext;
	private String time;

	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		// The map walks its keys sorted, access_token, ext, pay_token, product_id, time, not in
		// put order, so ext comes second.
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("access_token", access_token);
		sortedMap.put("pay_token", pay_token);
		sortedMap.put("product_id", product_id);
		sortedMap.put("ext", ext);
		sortedMap.put("time", time);
		return sortedMap;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setPay_token(String pay_token) {
		this.pay_token = pay_token;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
