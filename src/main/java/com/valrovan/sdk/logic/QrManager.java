/*
 * Sends a scanned QR token, the game's extension string and the SDK's JSON extension to the server
 * in one request. The outcome reaches the listener either as VerifyQrCodeResponse or as an error.
 */
package com.valrovan.sdk.logic;

import android.app.Activity;
import android.content.Context;

import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.VerifyQrCodeResponse;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;

import org.json.JSONObject;

/**
 * Sends a scanned QR code to the server, which logs the PC side in with this account.
 */
public class QrManager {
    private static QrManager sInstance;

    private QrManager() {
    }

    /**
     * The context is not used, and one instance serves every caller.
     */
    public static synchronized QrManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QrManager();
        }
        return sInstance;
    }

    public void verifyQrCode(Activity activity, String qrCodeToken, String cpExtension, JSONObject sdkExtension,
                             IResponse<VerifyQrCodeResponse> listener) {
        // Each scan gets its own task, with the activity as the task's context.
        new OkHttpAsyncTask<>(listener, VerifyQrCodeResponse.class, activity)
                .execute(NetMsgHandler.createQrCodeVerifyRequest(qrCodeToken, cpExtension, sdkExtension));
    }
}
