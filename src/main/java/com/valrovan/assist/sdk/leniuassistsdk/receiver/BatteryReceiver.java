package com.valrovan.assist.sdk.leniuassistsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Registered by BatteryUtil.getAutoBattery for the sticky battery broadcast, so it holds the
 * current level and charging state at once and follows each change while registered.
 */
public class BatteryReceiver extends BroadcastReceiver {

    /** 当前手机电量百分比 */
    public int batteryPercent = -1;
    /** 当前是否正在充电 */
    public boolean isCharge;

    @Override
    public void onReceive(Context context, Intent intent) {
        int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // A broadcast without level or scale, or with a zero scale, keeps the last percent, which
        // is -1 until a usable one arrives.
        if (rawlevel >= 0 && scale > 0) {
            // Integer math rounds down: level 45 of scale 50 gives 90, level 1 of scale 3 gives
            // 33.
            batteryPercent = rawlevel * 100 / scale;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Counted as BatteryUtil.isChargeBattery counts it: a full battery is still on the charger.
        isCharge = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
