/*
 * Carries the Google login fields on top of BaseRequest: a Google uid, two token strings and a
 * time value, each with a plain getter and setter. No field is validated or given a default, so an
 * unset field stays null.
 */
package com.valrovan.official.dto;

public class GoogleLoginRequest extends BaseRequest {

    private String google_uid;
    private String access_token;
    private String google_token;
    /**
     * Held as a String rather than a number, like the time field of the Facebook request.
     */
    private String time;

    public String getGoogle_uid() {
        return google_uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getGoogle_token() {
        return google_token;
    }

    public String getTime() {
        return time;
    }

    public void setGoogle_uid(String google_uid) {
        this.google_uid = google_uid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setGoogle_token(String google_token) {
        this.google_token = google_token;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
