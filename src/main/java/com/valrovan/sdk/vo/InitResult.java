/*
 * Turns the data block of an InitResponse, which carries its flags as strings, into typed
 * settings. parse is the single conversion point. Each boolean there is true only for an exact
 * code (mostly "1"), so null or any other value gives false. Two fields have multi-value codes:
 * is_log yields log and all-log, and is_update yields full or diff update. The server time in
 * seconds becomes a Calendar, and the remaining members are plain accessors.
 */
package com.valrovan.sdk.vo;

import com.valrovan.sdk.dto.InitResponse;

import java.util.Calendar;

public class InitResult {
    private String accessToken;
    private boolean isBarrage;
    private String barrageContent;
    private boolean isLog;
    /**
     * Set to true by parse only for is_log "2", and always together with isLog.
     */
    private boolean isAllLog;
    private String notice;
    private String loginNotice;
    private boolean isOpenLogin;
    private boolean isOpenPay;
    private String payNotice;
    private boolean isUpdate;
    private boolean isDiffUpdate;
    private boolean isOta;
    private boolean isAutoLogin;
    private boolean isPush;
    private long alive;
    private boolean isPayFailOver;
    private boolean isVertify;
    private String vertifyKey;
    private String h5Url;
    private boolean isAntiAddiction;
    private String protocal_url;
    private String protocal_version;
    /**
     * Server-reported current time, built by parse from current_time.
     */
    private Calendar currentCalendar;
    private String config;

    /**
     * Requires response.data to be non-null and current_time to be a decimal long string;
     * otherwise Long.parseLong throws NumberFormatException. The "1".equals(...) comparisons put
     * the constant first, so they tolerate a null field.
     */
    public static InitResult parse(InitResponse response) {
        InitResult result = new InitResult();
        result.setAccessToken(response.data.getAccess_token());
        result.setBarrage("1".equals(response.data.getIs_barrage()));
        result.setBarrageContent(response.data.getBarrage_content());
        // is_log "1" sets log only, "2" sets both log and allLog, and any other value leaves both
        // false. The plain check runs first and the "2" branch then forces log on.
        result.setLog("1".equals(response.data.getIs_log()));
        if ("2".equals(response.data.getIs_log())){
            result.setLog(true);
            result.setAllLog(true);
        }
        result.setLoginNotice(response.data.getLogin_notice());
        result.setNotice(response.data.getNotice());
        result.setOpenLogin("1".equals(response.data.getCheck_login()));
        result.setOpenPay("1".equals(response.data.getCheck_pay()));
        result.setPayNotice(response.data.getPay_notice());
        result.setAlive(response.data.getAlive());
        result.setPush("1".equals(response.data.getIs_push()));
        // is_update "1" gives a full update and "2" a diff update, so the two flags are never both
        // true from parse; any other code leaves both false.
        result.setUpdate("1".equals(response.data.getIs_update()));
        result.setDiffUpdate("2".equals(response.data.getIs_update()));
        result.setOta("1".equals(response.data.getIs_ota()));
        result.setAutoLogin("1".equals(response.data.getIs_autologin()));
        result.setPayFailOver("1".equals(response.data.getIs_pay_failover()));
        result.setVertify("1".equals(response.data.getIs_vertify()));
        result.setVertifyKey(response.data.getVertify_key());
        result.setH5Url(response.data.getH5_url());
        result.setAntiAddiction("1".equals(response.data.getIs_anti_addiction()));
        result.setProtocal_url(response.data.getProtocal_url());
        result.setProtocal_version(response.data.getProtocal_version());
        // Calendar.getInstance uses the default time zone and locale; only its instant is replaced
        // on the next line.
        Calendar instance = Calendar.getInstance();
        // Converts seconds to milliseconds. For example, current_time "90" becomes 90 * 1000 =
        // 90000 ms after the epoch.
        instance.setTimeInMillis(Long.parseLong(response.data.getCurrent_time()) * 1000);
        result.setCurrentCalendar(instance);
        result.setConfig(response.data.getConfig());
        return result;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getAlive() {
        return alive;
    }

    public String getBarrageContent() {
        return barrageContent;
    }

    public String getConfig() {
        return config;
    }

    public Calendar getCurrentCalendar() {
        return currentCalendar;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getLoginNotice() {
        return loginNotice;
    }

    public String getNotice() {
        return notice;
    }

    public String getPayNotice() {
        return payNotice;
    }

    public String getProtocal_url() {
        return protocal_url;
    }

    public String getProtocal_version() {
        return protocal_version;
    }

    public String getVertifyKey() {
        return vertifyKey;
    }

    public boolean isAllLog() {
        return isAllLog;
    }

    public boolean isAntiAddiction() {
        return isAntiAddiction;
    }

    public boolean isAutoLogin() {
        return isAutoLogin;
    }

    public boolean isBarrage() {
        return isBarrage;
    }

    public boolean isDiffUpdate() {
        return isDiffUpdate;
    }

    public boolean isLog() {
        return isLog;
    }

    public boolean isOpenLogin() {
        return isOpenLogin;
    }

    public boolean isOpenPay() {
        return isOpenPay;
    }

    public boolean isOta() {
        return isOta;
    }

    public boolean isPayFailOver() {
        return isPayFailOver;
    }

    public boolean isPush() {
        return isPush;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public boolean isVertify() {
        return isVertify;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAlive(long alive) {
        this.alive = alive;
    }

    /**
     * parse never produces allLog true with log false; setting the two separately can create that
     * combination.
     */
    public void setAllLog(boolean allLog) {
        isAllLog = allLog;
    }

    public void setAntiAddiction(boolean antiAddiction) {
        isAntiAddiction = antiAddiction;
    }

    public void setAutoLogin(boolean autoLogin) {
        isAutoLogin = autoLogin;
    }

    public void setBarrage(boolean barrage) {
        isBarrage = barrage;
    }

    public void setBarrageContent(String barrageContent) {
        this.barrageContent = barrageContent;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * Stores the caller's Calendar reference, and getCurrentCalendar returns the same object, so
     * mutating it changes this result's time.
     */
    public void setCurrentCalendar(Calendar currentCalendar) {
        this.currentCalendar = currentCalendar;
    }

    /**
     * parse keeps this and update exclusive; setting both by hand produces a state parse never
     * creates.
     */
    public void setDiffUpdate(boolean diffUpdate) {
        isDiffUpdate = diffUpdate;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setLog(boolean log) {
        isLog = log;
    }

    public void setLoginNotice(String loginNotice) {
        this.loginNotice = loginNotice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOpenLogin(boolean openLogin) {
        isOpenLogin = openLogin;
    }

    public void setOpenPay(boolean openPay) {
        isOpenPay = openPay;
    }

    public void setOta(boolean ota) {
        isOta = ota;
    }

    public void setPayFailOver(boolean payFailOver) {
        isPayFailOver = payFailOver;
    }

    public void setPayNotice(String payNotice) {
        this.payNotice = payNotice;
    }

    public void setProtocal_url(String protocal_url) {
        this.protocal_url = protocal_url;
    }

    public void setProtocal_version(String protocal_version) {
        this.protocal_version = protocal_version;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void setVertify(boolean vertify) {
        isVertify = vertify;
    }

    public void setVertifyKey(String vertifyKey) {
        this.vertifyKey = vertifyKey;
    }
}
