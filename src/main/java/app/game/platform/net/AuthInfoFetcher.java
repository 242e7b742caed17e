/*
 * Posts an account's appId, uid, session and a type flag to the auth-info endpoint through
 * HttpClient, and turns the answer into an MzAuthInfo for the listener. On success the listener
 * gets code 0 and the age read from the answer's data object. Any failure HttpClient reports
 * reaches the listener's onFailed with its code and message unchanged.
 */
package app.game.platform.net;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meizu.gamesdk.model.callback.MzAuthInfoListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzAuthInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the real-name auth info of a signed-in account.
 */
public final class AuthInfoFetcher {
    private static final String URL = "https://api.game.example/game/user/authinfo";

    private AuthInfoFetcher() {
    }

    /**
     * type is sent along as the request's "type" (1 from getAuthInfo, 0 from the deprecated
     * getAuthInfoWithCallback).
     */
    public static void fetch(String appId, MzAccountInfo accountInfo, final MzAuthInfoListener listener, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("uid", accountInfo.getUid());
        params.put("session", accountInfo.getSession());
        params.put("type", String.valueOf(type));
        new HttpClient().request(URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Reached only for a code-0 answer; a missing data object or age field throws
                // here, and the listener is then not called.
                JsonObject data = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("data");
                listener.onSuccess(0, new MzAuthInfo(data.get("age").getAsInt()));
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onFailed(code, msg);
            }
        });
    }
}
