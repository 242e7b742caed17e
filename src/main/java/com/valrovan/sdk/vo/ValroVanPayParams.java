/*
 * Holds the fields of a payment order, filled in two stages. The constructor reads fixed keys from
 * a Gson JsonObject, and loadGameRoleBean later copies server and role details from a
 * GameRoleBean. Until that second call, cpServerNo, cpServerName, roleId, roleVip, roleParty and
 * balance stay null. toString prints every field, with the JSON fields first and the role-bean
 * fields after a separator.
 */
package com.valrovan.sdk.vo;

import com.google.gson.JsonObject;

public class ValroVanPayParams {

    private String unit;
    private String ratio;
    private String orderId;
    private String orderName;
    private String gold;
    private String serverNo;
    private String notifyUrl;
    private String ext;
    private String cpOrderId;
    private String cpServerNo;
    private String cpServerName;
    private String roleId;
    private String roleName;
    private String cpGoodName;
    private String cpAmount;
    private String cpExt;
    private String cpIsFixed;
    private String payNotice;
    private String roleLevel;
    private String roleVip;
    private String roleParty;
    private String balance;
    private JsonObject config;

    public ValroVanPayParams(JsonObject jsonObject) {
        super();
        parse(jsonObject);
    }

    /**
     * Reads the keys in a fixed order inside one try block. A missing key makes get return null,
     * so getAsString throws; a JSON null throws from JsonNull. The exception is caught and
     * printed, which leaves fields read earlier set and the failing field and all later ones null.
     * For example, if "gold" is absent, cpOrderId through payNotice keep their values, while gold,
     * notifyUrl, ext, ratio, unit, serverNo and config stay null.
     */
    private void parse(JsonObject jsonObject) {
        try {
            this.cpOrderId = jsonObject.get("cp_orderId").getAsString();
            this.cpGoodName = jsonObject.get("cp_goodName").getAsString();
            this.cpAmount = jsonObject.get("cp_amount").getAsString();
            this.roleName = jsonObject.get("cp_roleName").getAsString();
            // The JSON key uses a lowercase "l"; the value is exposed through getCpRoleLevel.
            this.roleLevel = jsonObject.get("cp_rolelevel").getAsString();
            this.cpIsFixed = jsonObject.get("cp_isFixed").getAsString();
            this.cpExt = jsonObject.get("cp_extension").getAsString();
            this.orderId = jsonObject.get("order_id").getAsString();
            this.orderName = jsonObject.get("order_name").getAsString();
            this.payNotice = jsonObject.get("pay_notice").getAsString();
            this.gold = jsonObject.get("gold").getAsString();
            this.notifyUrl = jsonObject.get("notify_url").getAsString();
            this.ext = jsonObject.get("ext").getAsString();
            this.ratio = jsonObject.get("ratio").getAsString();
            this.unit = jsonObject.get("unit").getAsString();
            // "cp_serverNo" fills serverNo, not cpServerNo; cpServerNo is set only by
            // loadGameRoleBean.
            this.serverNo = jsonObject.get("cp_serverNo").getAsString();
            // Must be a JSON object; any other element type makes getAsJsonObject throw, which the
            // catch below absorbs and leaves config null.
            this.config = jsonObject.get("config").getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBalance() {
        return balance;
    }

    public JsonObject getConfig() {
        return config;
    }

    public String getCpAmount() {
        return cpAmount;
    }

    public String getCpExt() {
        return cpExt;
    }

    public String getCpGoodName() {
        return cpGoodName;
    }

    public String getCpIsFixed() {
        return cpIsFixed;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    /**
     * Returns roleLevel, the value read from "cp_rolelevel".
     */
    public String getCpRoleLevel() {
        return roleLevel;
    }

    public String getCpServerName() {
        return cpServerName;
    }

    /**
     * Comes from GameRoleBean.getServer_id via loadGameRoleBean, and is separate from getServerNo,
     * which holds the JSON "cp_serverNo".
     */
    public String getCpServerNo() {
        return cpServerNo;
    }

    public String getExt() {
        return ext;
    }

    public String getGold() {
        return gold;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getPayNotice() {
        return payNotice;
    }

    public String getRatio() {
        return ratio;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleParty() {
        return roleParty;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public String getServerNo() {
        return serverNo;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Fills the six fields that the JSON parse leaves null; calling it again overwrites them with
     * the new bean's values. The bean must be non-null.
     */
    public void loadGameRoleBean(GameRoleBean gameRoleBean) {
        this.cpServerNo = gameRoleBean.getServer_id();
        this.cpServerName = gameRoleBean.getServer_name();
        this.roleId = gameRoleBean.getRoleid();
        this.roleVip = gameRoleBean.getVip();
        this.roleParty = gameRoleBean.getPartyname();
        this.balance = gameRoleBean.getBalance();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("------------ValroVanPayParams------------\n");
        stringBuilder.append("cpOrderId:");
        stringBuilder.append(this.cpOrderId);
        stringBuilder.append("\ncpGoodName:");
        stringBuilder.append(this.cpGoodName);
        stringBuilder.append("\ncpAmount:");
        stringBuilder.append(this.cpAmount);
        stringBuilder.append("\nroleName:");
        stringBuilder.append(this.roleName);
        stringBuilder.append("\nroleLevel:");
        stringBuilder.append(this.roleLevel);
        stringBuilder.append("\ncpIsFixed:");
        stringBuilder.append(this.cpIsFixed);
        stringBuilder.append("\ncpExt:");
        stringBuilder.append(this.cpExt);
        stringBuilder.append("\norderId:");
        stringBuilder.append(this.orderId);
        stringBuilder.append("\norderName:");
        stringBuilder.append(this.orderName);
        stringBuilder.append("\npayNotice:");
        stringBuilder.append(this.payNotice);
        stringBuilder.append("\ngold:");
        stringBuilder.append(this.gold);
        stringBuilder.append("\nnotifyUrl:");
        stringBuilder.append(this.notifyUrl);
        stringBuilder.append("\next:");
        stringBuilder.append(this.ext);
        stringBuilder.append("\nratio:");
        stringBuilder.append(this.ratio);
        stringBuilder.append("\nunit:");
        stringBuilder.append(this.unit);
        stringBuilder.append("\nserverNo:");
        stringBuilder.append(this.serverNo);
        stringBuilder.append("\nconfig:");
        stringBuilder.append(this.config);
        stringBuilder.append("\n------\ncpServerNo:");
        stringBuilder.append(this.cpServerNo);
        stringBuilder.append("\ncpServerName:");
        stringBuilder.append(this.cpServerName);
        stringBuilder.append("\nroleId:");
        stringBuilder.append(this.roleId);
        stringBuilder.append("\nroleVip:");
        stringBuilder.append(this.roleVip);
        stringBuilder.append("\nroleParty:");
        stringBuilder.append(this.roleParty);
        stringBuilder.append("\nbalance:");
        stringBuilder.append(this.balance);
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

}
