/*
 * Describes a place-order request whose fields are set one by one through setters and stored
 * unencoded. makeUpKeyValueMap copies every field into a new TreeMap under fixed key names.
 * BaseRequest then encodes and signs that map and sends it as the POST body. All values are
 * strings and are passed on as given, with no checks or formatting here.
 */
package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * @Title: OrderRequest.java
 * @Package com.valrovan.sdk.dto
 * @Description: 下订单请求 子类
 */
public class OrderRequest extends BaseRequest {

	private String time;//unix时间戳

	private String access_token;//渠道方的token认证

	private String order_id;//订单号 充值订单id 项目方皆知推单唯一code

	private String order_name;//订单名称

	private String is_lnpay;//是否强制银币支付 0 可以使用渠道支付  1 强制使用银币支付

	private String amount;//提交的货币数量(折扣后)

	private String total_fee;//实际金额(折扣前)

	private String server;//渠道方定义的区服信息

	private String role;//角色名字

	private String level;//角色等级

	private String ext;//仅用于在充值结果回调中原样返回

	private String ver;//项目唯一标示

	private String roleid;//角色id

	private String channel_adver;//渠道方广告信息

	private String pay_callback;//支付回调地址

	private String flag;//渠道方标记

	private String ln_pay_req;//乐牛请求来源

	public String getAccess_token() {
		return access_token;
	}

	public String getAmount() {
		return amount;
	}

	public String getChannel_adver() {
		return channel_adver;
	}

	public String getExt() {
		return ext;
	}

	public String getFlag() {
		return flag;
	}

	public String getIs_lnpay() {
		return is_lnpay;
	}

	public String getLevel() {
		return level;
	}

	public String getLn_pay_req() {
		return ln_pay_req;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_name() {
		return order_name;
	}

	public String getPay_callback() {
		return pay_callback;
	}

	public String getRole() {
		return role;
	}

	public String getRoleid() {
		return roleid;
	}

	public String getServer() {
		return server;
	}

	public String getTime() {
		return time;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public String getVer() {
		return ver;
	}

	/**
	 * Builds a new map on each call, so the in-place URL encoding done by BaseRequest never
	 * changes these fields, and the method can be called again safely. TreeMap orders the 17 keys
	 * alphabetically: access_token, amount, channel_adver, ext, flag, is_lnpay, level, ln_pay_req,
	 * order_id, order_name, pay_callback, role, roleid, server, time, total_fee, ver. That order
	 * is the order of the signature string. Fields that were never set go in as null and end up as
	 * empty values. Changing a key string changes both the JSON field name and the signature.
	 */
	@Override
	public TreeMap<String, String> makeUpKeyValueMap() {
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		sortedMap.put("time",time);
		sortedMap.put("access_token",access_token);
		sortedMap.put("order_id",order_id);
		sortedMap.put("order_name",order_name);
		sortedMap.put("is_lnpay",is_lnpay);
		sortedMap.put("amount",amount);
		sortedMap.put("total_fee",total_fee);
		sortedMap.put("server",server);
		sortedMap.put("role",role);
		sortedMap.put("level",level);
		sortedMap.put("ext",ext);
		sortedMap.put("ver",ver);
		sortedMap.put("roleid",roleid);
		sortedMap.put("channel_adver", channel_adver);
		sortedMap.put("pay_callback",pay_callback);
		sortedMap.put("flag",flag);
		sortedMap.put("ln_pay_req",ln_pay_req);
		return sortedMap;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setChannel_adver(String channel_adver) {
		this.channel_adver = channel_adver;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setIs_lnpay(String is_lnpay) {
		this.is_lnpay = is_lnpay;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLn_pay_req(String ln_pay_req) {
		this.ln_pay_req = ln_pay_req;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}

	public void setPay_callback(String pay_callback) {
		this.pay_callback = pay_callback;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}


}
