package push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push service's client (a vendor push service, not rebuilt here): the device
 * registers once and keeps its registration token, as the service would hand it out.
 */
public final class PushClient {

    private PushClient() {
    }

    /** The device's push token, registered on the first call and kept after that. */
    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push_client", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
