/*
 * Sends how many seconds a role has been online as one request through OkHttpAsyncTask, and hands
 * the server's answer, parsed as UploadOnlineResponse, to the caller's listener. The manager keeps
 * no state beyond its lazily created singleton, so calls do not depend on each other.
 */
package com.valrovan.sdk.logic;

import android.content.Context;

import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.UploadOnlineResponse;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;

/**
 * Uploads the role's online seconds; the answer carries the anti-addiction outcome.
 */
public class OnlineTimeManager {
    /** The upload counts time in the game (the only kind OnlineTimeTask measures). */
    private static final int ONLINE_TYPE_GAME = 1;
    private static OnlineTimeManager sInstance;

    public interface TimeoutListener {
        void uploadTime(long seconds);
    }

    private OnlineTimeManager() {
    }

    public static synchronized OnlineTimeManager getInstance() {
        if (sInstance == null) {
            sInstance = new OnlineTimeManager();
        }
        return sInstance;
    }

    /**
     * Each call builds a fresh task, because a task runs only once. The listener hears onStart,
     * then onComplete or onError. The upload type sent is always ONLINE_TYPE_GAME.
     */
    public void upload(Context context, IResponse<UploadOnlineResponse> listener, String roleId, String serverId,
                       String channel, long seconds) {
        OkHttpAsyncTask<UploadOnlineResponse> task =
                new OkHttpAsyncTask<>(listener, UploadOnlineResponse.class, context, false);
        task.execute(NetMsgHandler.createUploadOnlineRequest(roleId, serverId, channel, seconds, ONLINE_TYPE_GAME));
    }
}
