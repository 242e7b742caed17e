package com.valrovan.official.dto;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valrovan.official.util.Md5Util;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * One request to the account server: its path, the fields of the subclass and those {@link #put}
 * here, posted as {@code mode=0&data=<json>} with an MD5 sign over the sorted fields and the app secret.
 */
public class BaseRequest {

    /**
     * Transient, so Gson leaves these three out of the field map and out of the JSON sent.
     */
    private transient String apiUrl;
    private transient String appsecret;
    private final transient TreeMap<String, String> params = new TreeMap<>();

    public BaseRequest put(String key, Object value) {
        // A null value stays in the map and is sent as an empty value.
        params.put(key, value == null ? null : String.valueOf(value));
        return this;
    }

    /** The fields to send: the subclass's own fields and those put. */
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>(params);
        // Serializes the runtime class, so subclass fields are included. They are copied after the
        // put values and win on a shared key. Each must serialize as a plain value for
        // getAsString.
        for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(this).getAsJsonObject().entrySet()) {
            map.put(e.getKey(), e.getValue().getAsString());
        }
        return map;
    }

    public String getHttpPostContent() throws Exception {
        // TreeMap sorts the keys, which gives the sign a fixed order.
        TreeMap<String, String> sortedMap = makeUpKeyValueMap();
        StringBuilder sign = new StringBuilder();
        for (String key : sortedMap.keySet()) {
            // The encoded value goes into both the sign and the JSON. For example, a=1 and b="x y"
            // sign as "a=1&b=x+y&" followed by the secret.
            String value = URLEncoder.encode(sortedMap.get(key) == null ? "" : sortedMap.get(key), "UTF-8");
            sortedMap.put(key, value);
            sign.append(key).append('=').append(value).append('&');
        }
        JSONObject json = new JSONObject(sortedMap);
        // sign is added after the loop, so it never signs itself.
        json.put("sign", Md5Util.getMd5(sign.append(appsecret).toString()));
        return "mode=0&data=" + json;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }
}
