/*
 * Stores one role's parameters as strings in a private preferences file, so a role whose submit
 * failed can be read back later. save wipes the file before writing, so at most one role is held
 * at a time; load copies out whatever is there, and clear removes it.
 */
package app.game.platform.data.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.meizu.gamesdk.model.model.GameRoleInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last role whose submit failed, in preferences, for a later retry.
 */
public final class RoleCache {
    /**
     * Name of the preferences file that load, save and clear all open; renaming it leaves any role
     * already saved unread.
     */
    private static final String PREFS = "game_role_cache";

    private RoleCache() {
    }

    /**
     * The cached role's parameters; empty when nothing is cached.
     */
    public static Map<String, String> load(Context context) {
        Map<String, String> map = new HashMap<>();
        // getAll returns each value as an Object, so String.valueOf turns it back into text.
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll().entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return map;
    }

    public static void save(Context context, Bundle bundle) {
        // Clearing on the same editor before the puts drops every key of the previous role, so a
        // key missing from the new bundle is not left over from the old one.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry<String, String> entry : GameRoleInfo.getParamsMap(bundle).entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static void clear(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
