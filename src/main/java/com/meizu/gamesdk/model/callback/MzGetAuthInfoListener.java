package com.meizu.gamesdk.model.callback;

/**
 * Result of the deprecated GameSdk.getAuthInfoWithCallback: only the age of the auth info.
 */
public interface MzGetAuthInfoListener {
    void fail(int code, String msg);

    /**
     * age is the age from the auth info; 0 means not verified.
     */
    void success(int code, int age);
}
