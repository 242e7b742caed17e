package com.meizu.gamesdk.model.model;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The role bundle a game submits (roleId, roleName and any other role fields, plus the uid that
 * the SDK adds), as request parameters.
 */
public class GameRoleInfo {
    public static Map<String, String> getParamsMap(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Null values are dropped. Every other value becomes its String.valueOf text, so an
            // int 5 becomes "5".
            if (value != null) {
                map.put(key, String.valueOf(value));
            }
        }
        return map;
    }
}
