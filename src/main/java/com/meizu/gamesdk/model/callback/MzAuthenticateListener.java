package com.meizu.gamesdk.model.callback;

/**
 * Result of the real-name checks GameSdk.authenticate and GameSdk.authenticateId.
 */
public interface MzAuthenticateListener {
    /**
     * code and msg are passed on as the SDK reports them.
     */
    void onAuthenticateResult(int code, String msg);
}
