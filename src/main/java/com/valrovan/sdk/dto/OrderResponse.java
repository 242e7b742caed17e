package com.valrovan.sdk.dto;

import com.google.b.c.o;

public class OrderResponse extends BaseResponse {

	/**
	 * The data payload is kept in the o type as received, without mapping to fields.
	 */
	private o data;

	public o getData() {
		return data;
	}

	public void setData(o data) {
		this.data = data;
	}
}
