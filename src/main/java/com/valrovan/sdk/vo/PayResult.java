package com.valrovan.sdk.vo;

/**
 * The outcome of a successful charge: the amount and the payment that made it.
 */
public class PayResult {

	/**
	 * Amount is a plain long; no unit or range is enforced here.
	 */
	private long amount;
	private String payIdentify;

	/**
	 * Setters take values as given, with no range or null check.
	 */
	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setPayIdentify(String payIdentify) {
		this.payIdentify = payIdentify;
	}
}
