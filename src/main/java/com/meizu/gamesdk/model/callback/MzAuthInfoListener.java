/*
 * Callback pair: onSuccess delivers an MzAuthInfo, onFailed an error code and message.
 */
package com.meizu.gamesdk.model.callback;

import com.meizu.gamesdk.model.model.MzAuthInfo;

/**
 * Result of GameSdk.getAuthInfo.
 */
public interface MzAuthInfoListener {
    void onFailed(int code, String msg);

    void onSuccess(int code, MzAuthInfo authInfo);
}
