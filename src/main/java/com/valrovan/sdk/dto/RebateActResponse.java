/*
 * Holds the three string fields of a rebate response's data part: tk, url and open. Data is a
 * static nested class, so it can be created without a RebateActResponse instance.
 */
package com.valrovan.sdk.dto;

public class RebateActResponse extends BaseResponse {

	public Data data;

	public static class Data{
		private String tk;
		private String url;
		private String open;

		public String getOpen() {
			return open;
		}

		public void setOpen(String open) {
			this.open = open;
		}

		public String getTk() {
			return tk;
		}

		public void setTk(String tk) {
			this.tk = tk;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
