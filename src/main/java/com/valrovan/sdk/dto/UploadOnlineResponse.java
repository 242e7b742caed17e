package com.valrovan.sdk.dto;

/**
 * 在线时长上报的返回: is_allow_online 0 不允许继续在线, 1 允许; type 1 强制下线, 2 实名认证.
 */
public class UploadOnlineResponse extends BaseResponse {

	public Data data;

	/**
	 * Unassigned byte fields read 0, so a Data never filled reports is_allow_online 0, the
	 * not-allowed value.
	 */
	public static class Data {
		public long current_time;
		public long online_time;
		public long limit_time;
		public byte is_allow_online;
		public String cert_msg;
		public long expire_time;
		public byte type;
	}
}
