/*
 * Builds the signed POST body for a request whose parameters come from a subclass.
 * getHttpPostContent gets the sorted map from makeUpKeyValueMap, URL-encodes every value in place,
 * and turns the map into a JSON object. It then signs the same encoded map: makeUpParamsForSign
 * joins key=value pairs in key order and appends the secret, and getSignStr hashes that with MD5.
 * The sign is added to the JSON, and the result is wrapped as "mode=0&data=<json>". appsecret must
 * be set before getHttpPostContent is called, because it is read while the signature is built.
 */
package com.valrovan.sdk.dto;

import com.valrovan.sdk.common.Constant;
import com.valrovan.sdk.exception.HttpAccessException;
import com.valrovan.official.util.Md5Util;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * @Title: BaseRequest.java
 * @Package com.valrovan.sdk.dto
 * @Description: 请求的基类
 */
public abstract class BaseRequest {

    private static final String TAG = "BaseRequest";

    private String apiUrl;//接口地址

    /**
     * Secret appended to the end of the sign string; it is never sent in the body itself.
     */
    private String appsecret;

    /**
     * getSignStr(拼装签名字符串)
     *
     * @return String
     */
    private String getSignStr(TreeMap<String, String> sortedMap)
            throws HttpAccessException {
        String sign = Md5Util.getMd5(makeUpParamsForSign(sortedMap));
        return sign;
    }


    /**
     * makeUpParamsForSign(用参数做签名的时候的拼装规则)
     *
     * @return String
     */

    private String makeUpParamsForSign(TreeMap<String, String> sortedMap) {
        StringBuffer paramsBuf = new StringBuffer();
        // With a null or empty map, only "&" plus the secret is hashed.
        if (sortedMap != null && sortedMap.size() != 0) {
            //遍历参数 name=value&已经带码过了
            for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                // Null values are skipped, but getHttpPostContent has already replaced nulls with
                // "", so those keys still appear as "key=".
                if (entry.getValue() != null) {
                    paramsBuf.append(entry.getKey());
                    paramsBuf.append("=");
                    paramsBuf.append(entry.getValue());
                    paramsBuf.append("&");
                }
            }
            //删除最后一个&
            if (paramsBuf.length() >= 1) {
                paramsBuf.deleteCharAt(paramsBuf.length() - 1);
            }
        }
        // Example: for {a=1, b=x y}, encoding gives b=x+y, and the string hashed is "a=1&b=x+y&"
        // followed by the secret.
        paramsBuf.append("&");
        paramsBuf.append(appsecret);
        return paramsBuf.toString();
    }
    public String getApiUrl() {
        return apiUrl;
    }
    public String getAppsecret() {
        return appsecret;
    }


    /**
     * 子类通过makeUpKeyValueMap回传要提交的参数
     * 此方法会隐含的调用获取签名的方法
     */
    public String getHttpPostContent() throws HttpAccessException {

        StringBuffer content = new StringBuffer();
        try {
            TreeMap<String, String> sortedMap = makeUpKeyValueMap();
            for (String key : sortedMap.keySet()) {
                // Replacing a value for a key that already exists does not change the map's
                // structure, so this loop can write while it iterates.
                sortedMap.put(key, URLEncoder.encode(sortedMap.get(key) == null ? "" : sortedMap.get(key), "UTF-8"));
            }
            JSONObject json = new JSONObject(sortedMap);
            // The sign is computed over the encoded values, before "sign" is put into the JSON, so
            // the sign never covers itself.
            String sign = getSignStr(sortedMap);
            json.put("sign", sign);
            content.append("mode=0&data="+json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, from the subclass map, the encoding, JSON or MD5, is reported as
            // HttpAccessException with code -302.
            throw new HttpAccessException(-302, Constant.Message.HTTP_ERROR, e);
        }

        return content.toString();
    }
    public abstract TreeMap<String, String> makeUpKeyValueMap();

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }


}
