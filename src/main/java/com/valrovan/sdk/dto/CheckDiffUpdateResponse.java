/*
 * Carries the diff update check answer in data, null until assigned; every field of Data is a
 * string with a getter only, is_update included.
 */
package com.valrovan.sdk.dto;

/**
 * 差分更新检查的返回: is_update 1 有新版本, 2 强制, 0 无.
 */
public class CheckDiffUpdateResponse extends BaseResponse {

	public Data data;

	public static class Data {
		private String is_update;
		private String md5;
		private String md5_new;
		private String url;
		private String remark;

		public String getIs_update() {
			return is_update;
		}

		public String getMd5() {
			return md5;
		}

		public String getMd5_new() {
			return md5_new;
		}

		public String getUrl() {
			return url;
		}

		public String getRemark() {
			return remark;
		}
	}
}
