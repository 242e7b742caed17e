package com.meizu.gamesdk.model.callback;

/**
 * Result of GameSdk.exit.
 */
public interface MzExitListener {
    /**
     * code is the SDK's answer to the exit request.
     */
    void onExitResult(int code);
}
