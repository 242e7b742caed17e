package com.valrovan.push;

import android.app.Activity;

import push.PushClient;

/**
 * The game's push entry: hands the device's token from the push service to the bridge.
 */
public class ValroVanPush {

    public static String getPushId(Activity activity) {
        // Asks PushClient on every call; nothing is cached here.
        return PushClient.getToken(activity);
    }
}
