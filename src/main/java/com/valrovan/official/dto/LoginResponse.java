/*
 * Holds a login reply: whatever BaseResponse carries, plus a data object with the account fields.
 * These are the uid, account name, password, token, expiry and server times, and a set of binding
 * and certification values. It is a plain holder, so nothing is parsed or checked and unset fields
 * stay null, or 0 for the two longs.
 */
package com.valrovan.official.dto;

public class LoginResponse extends BaseResponse {

    /**
     * Public and never initialised here, so it is null until a caller or a deserializer assigns
     * it. Callers should check it before reading.
     */
    public Data data;

    /**
     * A non-static inner class, so a Data instance needs an enclosing LoginResponse, e.g.
     * response.new Data().
     */
    public class Data {
        private String uid;
        private String passwd;
        private String account;
        private String token;
        /**
         * Only expire_time and current_time are numeric. Nothing here relates the two or states
         * their unit.
         */
        private long expire_time;
        private long current_time;
        private String is_bind_email;
        /**
         * Flags such as is_guest, is_bind_email and is_bind are Strings, so callers compare text
         * rather than read booleans.
         */
        private String is_guest;
        private String is_force_cert;
        private String cert_url;
        private String force_cert_status;
        private String cert_msg;
        private String cert_type;
        private String is_bind;
        /**
         * Kept as a String here, while UserDaoDbImpl reads account_type as an int and passes an
         * int to UserBean.setAccount_type.
         */
        private String account_type;

        public String getUid() {
            return uid;
        }

        public String getPasswd() {
            return passwd;
        }

        public String getAccount() {
            return account;
        }

        public String getToken() {
            return token;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public long getCurrent_time() {
            return current_time;
        }

        public String getIs_bind_email() {
            return is_bind_email;
        }

        public String getIs_guest() {
            return is_guest;
        }

        public String getIs_force_cert() {
            return is_force_cert;
        }

        public String getCert_url() {
            return cert_url;
        }

        public String getForce_cert_status() {
            return force_cert_status;
        }

        public String getCert_msg() {
            return cert_msg;
        }

        public String getCert_type() {
            return cert_type;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public String getAccount_type() {
            return account_type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public void setCurrent_time(long current_time) {
            this.current_time = current_time;
        }

        public void setIs_bind_email(String is_bind_email) {
            this.is_bind_email = is_bind_email;
        }

        public void setIs_guest(String is_guest) {
            this.is_guest = is_guest;
        }

        public void setIs_force_cert(String is_force_cert) {
            this.is_force_cert = is_force_cert;
        }

        public void setCert_url(String cert_url) {
            this.cert_url = cert_url;
        }

        public void setForce_cert_status(String force_cert_status) {
            this.force_cert_status = force_cert_status;
        }

        public void setCert_msg(String cert_msg) {
            this.cert_msg = cert_msg;
        }

        public void setCert_type(String cert_type) {
            this.cert_type = cert_type;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        public void setAccount_type(String account_type) {
            this.account_type = account_type;
        }
    }
}
