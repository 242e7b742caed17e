/*
 * Holds the data part of a login response, with account, token and user-id strings plus an
 * is_new_user flag. getExtAsJson is the one method beyond plain getters and setters: it turns the
 * URL-encoded ext string into a JSON object. Data is an inner, non-static class, so each instance
 * is tied to an enclosing LoginResponse.
 */
package com.valrovan.sdk.dto;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 
* @Description: 登入的返回实体类
*
 */
public class LoginResponse extends BaseResponse {
	public Data data;
	public class Data {

		private String access_token;//渠道方的token认证

		private String account;//用户的账号信息

		private String channel_uid;//渠道方的用户唯一标示

		private String ext;//附加信息

		private int is_new_user;//0为老用户  1 为新用户

		private String login_token;//单机游戏使用

		private String token;//客户端人机认证所使用的令牌

		private String uid;

		private String union_uid;//用户在游戏内的唯一ID

		private String user_id;//游戏内的用户id

		private String user_name;

		public String getAccess_token() {
			return access_token;
		}

		public void setAccess_token(String access_token) {
			this.access_token = access_token;
		}

		public String getAccount() {
			return account;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public String getChannel_uid() {
			return channel_uid;
		}

		public void setChannel_uid(String channel_uid) {
			this.channel_uid = channel_uid;
		}

		public String getExt() {
			return ext;
		}
		/**
		 * First URL-decodes ext as UTF-8, then parses the decoded text as JSON; for example,
		 * "%7B%22k%22%3A1%7D" decodes to {"k":1}. If ext is null, badly encoded or not JSON, the
		 * raw value is printed and an empty JSONObject is returned, so this never returns null.
		 */
		public JSONObject getExtAsJson() {
			try {
				String replace = URLDecoder.decode(ext,"UTF-8");
				JSONObject jsonObject = new JSONObject(replace);
				return jsonObject;
			} catch (Exception e) {
				System.out.println("ext="+ext);
				e.printStackTrace();
				return new JSONObject();
			} 
		}

		public void setExt(String ext) {
			this.ext = ext;
		}

		public int getIs_new_user() {
			return is_new_user;
		}

		public void setIs_new_user(int is_new_user) {
			this.is_new_user = is_new_user;
		}

		public String getLogin_token() {
			return login_token;
		}

		public void setLogin_token(String login_token) {
			this.login_token = login_token;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getUnion_uid() {
			return union_uid;
		}

		public void setUnion_uid(String union_uid) {
			this.union_uid = union_uid;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}




	}
}
