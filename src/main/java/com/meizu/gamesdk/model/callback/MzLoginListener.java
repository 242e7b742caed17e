package com.meizu.gamesdk.model.callback;

import com.meizu.gamesdk.model.model.MzAccountInfo;

/**
 * Result of login and logout; the account is null unless a login succeeded.
 */
public interface MzLoginListener {
    /**
     * Check code before reading accountInfo, which may be null.
     */
    void onLoginResult(int code, MzAccountInfo accountInfo, String msg);
}
