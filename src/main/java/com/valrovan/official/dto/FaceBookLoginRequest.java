/*
 * Carries the Facebook login fields on top of BaseRequest: two token strings and a time value,
 * each with a plain getter and setter. Nothing here checks or fills them, so an unset field stays
 * null.
 */
package com.valrovan.official.dto;

public class FaceBookLoginRequest extends BaseRequest {

    private String access_token;
    private String facebook_token;
    /**
     * Held as a String, so any numeric timestamp must be converted by the caller before it is set.
     */
    private String time;

    public String getAccess_token() {
        return access_token;
    }

    public String getFacebook_token() {
        return facebook_token;
    }

    public String getTime() {
        return time;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setFacebook_token(String facebook_token) {
        this.facebook_token = facebook_token;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
