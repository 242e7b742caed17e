/*
 * Posts the fields of the given game role, with the current login token, through a one-off network
 * task. The task's start, error and completion go to the caller's listener.
 */
package com.valrovan.official.logic;

import android.content.Context;

import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.vo.GameRoleBean;

/** Sends the game role to the account server. */
public class CollectInfoManager {

    private static CollectInfoManager sInstance;

    public static synchronized CollectInfoManager getInstance() {
        // Created on first use and kept for the process.
        if (sInstance == null) sInstance = new CollectInfoManager();
        return sInstance;
    }

    public void collectGameRoleInfo(Context context, GameRoleBean role, IResponse<BaseResponse> listener) {
        OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<>(listener, BaseResponse.class, context);
        task.setCancelAble(false);
        // With no user logged in, the token goes out as an empty value.
        task.execute(NetMsgHandler.createCollectRoleRequest(role));
    }
}
