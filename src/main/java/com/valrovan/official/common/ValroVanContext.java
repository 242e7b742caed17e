/*
 * Holds process-wide SDK state in static fields that any class can read and write: init status,
 * app and init results, the current user, the host, language settings and a cloud-game flag.
 * Several beans start as empty instances, so readers get a non-null object before any result is
 * stored.
 */
package com.valrovan.official.common;

import android.content.Context;

import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.InitialResult;
import com.valrovan.official.vo.UserBean;

public class ValroVanContext {
    public static final int INIT_FAIL = 0x01;
    public static final int INIT_SUCC = 0x02;
    public static final int NEED_INIT = 0x03;

    public static boolean isLogin;
    public static AppInfo appInfo;
    public static InitialResult initResultBean = new InitialResult();
    public static UserBean currentUser = new UserBean();
    public static CertResult certResult = new CertResult();
    public static Context context;
    /**
     * Starts at NEED_INIT, so isInitSucc reports false until some code sets INIT_SUCC.
     */
    public static int initStatus = NEED_INIT;

    public static String host;

    /**
     * 语言标志
     */
    public static String language;
    public static String source_language;

    /**
     * Kept as a string flag that defaults to "0".
     */
    public static String clound_game = "0";

    public static boolean isInitSucc() {
        return initStatus == INIT_SUCC;
    }
}
