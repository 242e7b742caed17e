/*
 * Holds one account's login data as plain fields behind getters and setters, with no checks on
 * what is set; any field left unset reads as null, 0 or false.
 */
package com.valrovan.official.vo;

/** A logged-in or saved account; the password is kept Base64-encoded. */
public class UserBean {

    private String account;
    private String password;
    private String login_token;
    private String union_uid;
    private String sms_code;
    /**
     * type and account_type are separate ints with no range check; both read 0 until set, so 0 is
     * also what a fresh bean reports.
     */
    private int type;
    private int account_type;
    private long last_time;
    private boolean bind;
    private boolean bindEmail;
    private boolean guest;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getUnion_uid() {
        return union_uid;
    }

    public void setUnion_uid(String union_uid) {
        this.union_uid = union_uid;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public boolean isBindEmail() {
        return bindEmail;
    }

    /**
     * setBindEmail and setEmailBind both write the same bindEmail field, so either name sets what
     * isBindEmail returns, and the last call wins.
     */
    public void setBindEmail(boolean bindEmail) {
        this.bindEmail = bindEmail;
    }

    public void setEmailBind(boolean emailBind) {
        this.bindEmail = emailBind;
    }

    /**
     * guest is stored on its own and is not worked out from type or account_type; isGuest returns
     * only what setGuest last wrote, false by default.
     */
    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }
}
