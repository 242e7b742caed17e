/*
 * Wraps android.util.Log so that info lines can be switched off through DEBUG flags while error
 * lines always print.
 */
package com.valrovan.official.util;

import android.util.Log;

import java.util.Map;

/** Log lines of the SDKs, by kind: general ({@link #i}), {@link Info}, {@link Network} and {@link Data}. */
public class LogUtil {

    public static boolean DEBUG = true;

    public static void i(String tag, String msg) {
        // String.valueOf turns a null msg into the text null.
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static class Info {
        public static void i(String tag, String msg) {
            LogUtil.i(tag, msg);
        }

        public static void e(String tag, String msg) {
            // Not gated by DEBUG, so errors are logged in every build.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static class Network {
        public static void i(String tag, String msg) {
            LogUtil.i(tag, msg);
        }
    }

    public static class Data {
        /**
         * Copied from LogUtil.DEBUG once, when Data is first loaded, so later changes to
         * LogUtil.DEBUG don't reach it. Data.i prints only if both flags are true.
         */
        public static boolean DEBUG = LogUtil.DEBUG;

        public static void i(String tag, String msg) {
            if (DEBUG) LogUtil.i(tag, msg);
        }

        public static void iMap(String tag, String title, Map<String, String> map) {
            if (DEBUG) LogUtil.i(tag, title + "=" + map);
        }
    }
}
