/*
 * Posts the init request and records each result in ValroVanContext before passing it on. A
 * failure marks init as failed; a success marks it done and stores the returned settings. The
 * caller's listener may be null.
 */
package com.valrovan.official.logic;

import android.content.Context;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dto.InitializeResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.rx.IResponse;

/** Asks the account server for the app's settings and keeps them in {@link ValroVanContext}. */
public class InitialManager {

    private static InitialManager sInstance;

    private InitialManager() {
    }

    /**
     * The context is not used; one manager serves the whole process.
     */
    public static synchronized InitialManager getInstance(Context context) {
        if (sInstance == null) sInstance = new InitialManager();
        return sInstance;
    }

    public void init(Context context, final IResponse<InitializeResponse> listener) {
        OkHttpAsyncTask<InitializeResponse> task = new OkHttpAsyncTask<>(new IResponse<InitializeResponse>() {
            @Override
            public void onStart() {
                if (listener != null) listener.onStart();
            }

            @Override
            public void onError(ValroVanException e) {
                ValroVanContext.initStatus = ValroVanContext.INIT_FAIL;
                if (listener != null) listener.onError(e);
            }

            @Override
            public void onComplete(InitializeResponse response) {
                // A success without data keeps whatever settings were stored earlier, yet the
                // status still becomes success.
                if (response.data != null) ValroVanContext.initResultBean = response.data;
                // The status is set before the listener runs, so the listener already sees the new
                // state.
                ValroVanContext.initStatus = ValroVanContext.INIT_SUCC;
                if (listener != null) listener.onComplete(response);
            }
        }, InitializeResponse.class, context);
        task.setCancelAble(false);
        task.execute(NetMsgHandler.createInitRequest(context));
    }
}
