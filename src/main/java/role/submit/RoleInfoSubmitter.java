/*
 * Sends a game role's info to the server, taking it from the caller's Bundle or, when none is
 * given, from RoleCache. The cache is updated by the request outcome, so a failed fresh submission
 * is kept for a later call with no Bundle.
 */
package role.submit;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.meizu.gamesdk.model.model.GameRoleInfo;

import app.game.platform.data.cache.RoleCache;
import app.game.platform.net.HttpCallback;
import app.game.platform.net.HttpClient;

import java.util.Map;

public class RoleInfoSubmitter {
    private static final String TAG = "a";

    public static void submit(final Context context, final Bundle bundle) {
        Map<String, String> map;
        if (bundle == null) {
            map = RoleCache.load(context);
        } else {
            map = GameRoleInfo.getParamsMap(bundle);
        }
        // An empty map means there is nothing to send, so no request is made and the cache is left
        // untouched.
        if (map.size() > 0) {
            // The request path ends with whatever value the map holds under "uid".
            String url = "https://api.game.example/game/submit/userinfo/" + map.get("uid");
            new HttpClient().request(url, map, new HttpCallback() {
                @Override
                public final void onSuccess(String response) {
                    Log.i(TAG, "submit role info success by jar");
                    RoleCache.clear(context);
                }

                @Override
                public final void onFailure(int code, String msg) {
                    Log.i(TAG, "submit role info fail by jar code: " + code + " msg: " + msg);
                    // keep the role info for a later retry when it came from the caller
                    if (bundle != null) {
                        RoleCache.save(context, bundle);
                    } else {
                        // A cached entry that fails again is dropped rather than kept, so each
                        // cached submission gets one more attempt.
                        RoleCache.clear(context);
                    }
                }
            });
        }
    }
}
