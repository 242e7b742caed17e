package com.valrovan.sdk.dto;

/**
 * Holds the init settings; the flags are kept as the strings the server sends, not parsed to
 * booleans.
 */
public class InitResponse extends BaseResponse {
	/**
	 * Left null when the response carries no data object.
	 */
	public Data data;

	/**
	 * Inner (non-static) class, so it can only be created with an enclosing InitResponse instance.
	 */
	public class Data {

		/**
		 * Interval in seconds; stays 0 if the field is absent.
		 */
		private long alive;//主动请求间隔, 单位秒

		private String current_time;//当前时间

		private String is_log;//是否上报信息

		private String config;//闪屏配置

		private String check_login;//是否检测登录

		private String check_pay;//是否检测支付

		private String h5_url;//h5地址

		private String is_barrage;//是否请求弹幕接口

		private String is_autologin;//是否自动登录

		private String notice;//公告内容

		private String is_update;//是否可以更新

		private String barrage_content;//弹幕内容

		private String is_anti_addiction;//是否防沉迷

		private String protocal_url;//用户协议内容

		private String login_notice;//登录界面公告内容(后期播报公告功能)

		private String pay_notice;//登陆界面支付公告内容（后期播报公告功能）

		private String is_vertify;//是否绑定手机号

		private String vertify_key;//绑定界面key

		private String is_push;//是否启动推送
		/**
		 * "0" means off and "1" means on; other flags here are compared as strings by callers.
		 */
		private String is_pay_failover;//是否请求查询补单接口  0关闭，1开启

		private String protocal_version;//用户协议版本

		/**
		 * Same "0"/"1" convention as is_pay_failover.
		 */
		private String is_ota;//是否执行OTA更新  （0关闭，1开启）

		private String access_token;//渠道方的token认证

		public String getAccess_token() {
			return access_token;
		}

		public void setAccess_token(String access_token) {
			this.access_token = access_token;
		}

		public String getIs_ota() {
			return is_ota;
		}

		public void setIs_ota(String is_ota) {
			this.is_ota = is_ota;
		}

		public String getProtocal_version() {
			return protocal_version;
		}

		public void setProtocal_version(String protocal_version) {
			this.protocal_version = protocal_version;
		}

		public String getIs_pay_failover() {
			return is_pay_failover;
		}

		public void setIs_pay_failover(String is_pay_failover) {
			this.is_pay_failover = is_pay_failover;
		}

		public String getIs_push() {
			return is_push;
		}

		public void setIs_push(String is_push) {
			this.is_push = is_push;
		}

		public String getIs_vertify() {
			return is_vertify;
		}

		public void setIs_vertify(String is_vertify) {
			this.is_vertify = is_vertify;
		}

		public String getVertify_key() {
			return vertify_key;
		}

		public void setVertify_key(String vertify_key) {
			this.vertify_key = vertify_key;
		}

		public String getLogin_notice() {
			return login_notice;
		}

		public void setLogin_notice(String login_notice) {
			this.login_notice = login_notice;
		}

		public String getPay_notice() {
			return pay_notice;
		}

		public void setPay_notice(String pay_notice) {
			this.pay_notice = pay_notice;
		}

		public String getNotice() {
			return notice;
		}

		public void setNotice(String notice) {
			this.notice = notice;
		}

		public String getBarrage_content() {
			return barrage_content;
		}

		public void setBarrage_content(String barrage_content) {
			this.barrage_content = barrage_content;
		}

		public String getProtocal_url() {
			return protocal_url;
		}

		public void setProtocal_url(String protocal_url) {
			this.protocal_url = protocal_url;
		}

		/**
		 * @param alive the alive to set
		 */
		public void setAlive(long alive) {
			this.alive = alive;
		}

		/**
		 * @param current_time the current_time to set
		 */
		public void setCurrent_time(String current_time) {
			this.current_time = current_time;
		}

		/**
		 * @param is_log the is_log to set
		 */
		public void setIs_log(String is_log) {
			this.is_log = is_log;
		}

		/**
		 * @param config the config to set
		 */
		public void setConfig(String config) {
			this.config = config;
		}

		/**
		 * @param check_login the check_login to set
		 */
		public void setCheck_login(String check_login) {
			this.check_login = check_login;
		}


		/**
		 * @param check_pay the check_pay to set
		 */
		public void setCheck_pay(String check_pay) {
			this.check_pay = check_pay;
		}

		/**
		 * @param h5_url the h5_url to set
		 */
		public void setH5_url(String h5_url) {
			this.h5_url = h5_url;
		}

		/**
		 * @param is_barrage the is_barrage to set
		 */
		public void setIs_barrage(String is_barrage) {
			this.is_barrage = is_barrage;
		}

		/**
		 * @param is_autologin the is_autologin to set
		 */
		public void setIs_autologin(String is_autologin) {
			this.is_autologin = is_autologin;
		}


		/**
		 * @param is_update the is_update to set
		 */
		public void setIs_update(String is_update) {
			this.is_update = is_update;
		}

		/**
		 * @param is_anti_addiction the is_anti_addiction to set
		 */
		public void setIs_anti_addiction(String is_anti_addiction) {
			this.is_anti_addiction = is_anti_addiction;
		}

		/**
		 * @return the alive
		 */
		public long getAlive() {
			return alive;
		}

		/**
		 * @return the current_time
		 */
		public String getCurrent_time() {
			return current_time;
		}

		/**
		 * @return the is_log
		 */
		public String getIs_log() {
			return is_log;
		}

		/**
		 * @return the config
		 */
		public String getConfig() {
			return config;
		}

		/**
		 * @return the check_login
		 */
		public String getCheck_login() {
			return check_login;
		}


		/**
		 * @return the check_pay
		 */
		public String getCheck_pay() {
			return check_pay;
		}

		/**
		 * @return the h5_url
		 */
		public String getH5_url() {
			return h5_url;
		}

		/**
		 * @return the is_barrage
		 */
		public String getIs_barrage() {
			return is_barrage;
		}

		/**
		 * @return the is_autologin
		 */
		public String getIs_autologin() {
			return is_autologin;
		}

		/**
		 * @return the is_update
		 */
		public String getIs_update() {
			return is_update;
		}

		/**
		 * @return the is_anti_addiction
		 */
		public String getIs_anti_addiction() {
			return is_anti_addiction;
		}


	}
}
