package com.valrovan.sdk.dto;

import com.google.gson.JsonObject;

public class OrderResponse extends BaseResponse {

	/**
	 * The data payload is kept in the JsonObject type as received, without mapping to fields.
	 */
	private JsonObject data;

	public JsonObject getData() {
		return data;
	}

	public void setData(JsonObject data) {
		this.data = data;
	}
}
