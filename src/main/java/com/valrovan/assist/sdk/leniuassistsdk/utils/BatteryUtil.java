/*
 * Reads battery state from the Android framework: the charge percentage from BatteryManager, the
 * charging status from the sticky ACTION_BATTERY_CHANGED broadcast, and a receiver registered for
 * ongoing updates.
 */
package com.valrovan.assist.sdk.leniuassistsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.valrovan.assist.sdk.leniuassistsdk.receiver.BatteryReceiver;

public class BatteryUtil {

	/**
	 * 获取自动获取充电信息
	 * @param context
	 * @return
	 */
    public static BatteryReceiver getAutoBattery(Context context) {
        // Registers a new receiver on every call; the caller owns it and must unregister it
        // through the same context.
        BatteryReceiver batteryReceiver = new BatteryReceiver();
        context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return batteryReceiver;
    }

	/**
	 * 获取电量
	 * @param context
	 * @return
	 */
    public static int getBattery(Context context) {
        int batPer = -1;
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The capacity is read only on API 21 and above; older versions return -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            batPer = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return batPer;

    }

    /**
	 * 是否正在充电
	 * **/
    public static boolean isChargeBattery(Context context) {
        //是否在充电
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver registers nothing and only returns the last sticky battery intent.
        Intent batteryStatus = context.registerReceiver(null, ifilter);
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging; a missing status extra yields -1 and so false.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
        return isCharging;
    }
}
