package com.meizu.gamesdk.model.callback;

import android.os.Bundle;

/**
 * Result of GameSdk.pay, with the order the game passed in.
 */
public interface MzPayListener {
    /**
     * payInfo is the order bundle the game passed to pay.
     */
    void onPayResult(int code, Bundle payInfo, String msg);
}
