/*
 * Wraps one private SharedPreferences file, reading strings and booleans with defaults and writing
 * each change at once.
 */
package com.valrovan.official.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** One SharedPreferences file. */
public class PreferencesHelper {

    private final SharedPreferences sp;

    public PreferencesHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // commit writes to disk synchronously on the calling thread, and its success flag is
        // discarded; the other setters and removeKey do the same.
        sp.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void removeKey(String key) {
        sp.edit().remove(key).commit();
    }
}
