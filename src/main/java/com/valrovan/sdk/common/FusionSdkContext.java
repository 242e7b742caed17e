/*
 * Process-wide static state shared across the SDK: app and version identifiers, the init result,
 * the current session, the language and device readings. onCreate registers a receiver for the
 * battery-changed broadcast. That broadcast is sticky, so the receiver gets the current state
 * right away and keeps batteryPercent and isCharge current until onDestroy unregisters it. After
 * that the two fields keep their last values. isInitSucc reports success once initResult has been
 * set.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.valrovan.sdk.dto.CheckCompatUpdateResponse;
import com.valrovan.sdk.dto.CheckDiffUpdateResponse;
import com.valrovan.sdk.dto.CheckUpdateResponse;
import com.valrovan.sdk.vo.InitResult;

public class FusionSdkContext {
    public static String source;
    public static String channel;

    public static String fusionVer;
    public static String fusionAppId;
    public static String fusionAppKey;
    public static String fusionAdVer;

    public static String lnVerOfficial;
    public static String lnVerFusion;
    public static String lnVerGame;
    public static String lnVerChannel;
    public static String lnVerPush;
    public static String lnVerPackageTime;
    public static String lnVerPatchTime;
    public static String lnSourceMd5;
    public static String lnAppId;

    @Deprecated
    public static CheckUpdateResponse checkUpdateRsp;
    @Deprecated
    public static CheckDiffUpdateResponse checkDiffUpdateRsp;
    /**
     * Public flag that callers set and read; nothing in this class writes it.
     */
    public static boolean forceDefaultPlatformPay;

    /* SDK初始化结果  */
    public static InitResult initResult;

    //强制服务器
    public static String host;

    /*SDK初始化使用到的Context */
    public static Activity initContext;

    public static String certMsg;
    /** token过期时间 */
    public static long expireTime;
    /** 当前用户唯一标识ID */
    public static String curUserId;
    /** 当前用户token */
    public static String curToken;
    /** 语言 */
    public static String language;
    /** 云游戏  "0"  本地游戏   "1" 云游戏  */
    public static String clound_game = "0";

    /** 当前手机电量百分比 */
    public static int batteryPercent;
    /** 当前是否正在充电 true 充电 false 没充电 */
    public static boolean isCharge;
    public static float magneticX;
    public static float magneticY;
    public static float magneticZ;

    /**
     * onDestroy unregisters whichever receiver was stored here by the latest onCreate.
     */
    private static BatteryReceiver mReceiver;

    public static CheckCompatUpdateResponse checkCompatUpdateRsp;

    /**
     * True once initResult is non-null; nothing in this class clears it.
     */
    public static boolean isInitSucc() {
        return initResult != null;
    }

    public static void onCreate(Context context) {
        // Listens only for battery-changed broadcasts.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        mReceiver = new BatteryReceiver();
        context.registerReceiver(mReceiver, intentFilter);
    }

    public static void onDestroy(Context context) {
        try {
            // Any exception, for example when no receiver was registered, is printed and ignored.
            context.unregisterReceiver(mReceiver);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int rawlevel = intent.getExtras().getInt("level");
            int scale = intent.getExtras().getInt("scale");
            // Integer percentage: rawlevel 45 with scale 50 gives 4500 / 50 = 90. A scale of 0
            // throws ArithmeticException, which nothing here catches.
            int level = rawlevel * 100 / scale;

            int status = intent.getIntExtra("status",
                    BatteryManager.BATTERY_STATUS_UNKNOWN);
            /** 当前手机电量百分比 */
            batteryPercent = level;
            // Only BATTERY_STATUS_CHARGING counts as charging. A full or unknown status sets false
            // even while the device is plugged in.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                isCharge = true;
            }else {
                isCharge = false;
            }
        }
    }
}
