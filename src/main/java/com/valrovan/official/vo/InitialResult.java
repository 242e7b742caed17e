package com.valrovan.official.vo;

/** The app's settings from init: what is open, the notices, the float menu and the protocol. */
public class InitialResult {

    public boolean is_float, is_user, is_customer, is_bbs, is_login, is_pay, is_autologin;
    public boolean isGuest, isAntiAddiction, isEmail, isValroVan, faceBookOnline, googleOnline;
    public int pos, login_sec;
    public String user_url, customer_url, bbs_url, login_notice, pay_notice, protocalUrl;
    public String protocalVersion;
    /**
     * Kept as the skin when nothing sets another; the other fields stay false, 0 or null until
     * set.
     */
    public String skin = "ln_ovs_dialog";
    public String fusion_login_notice;
}
