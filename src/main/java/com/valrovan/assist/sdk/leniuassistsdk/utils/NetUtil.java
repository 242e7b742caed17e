/*
 * Classifies the active network and manages one shared NetWorkReceiver. getNetWorkType maps
 * ConnectivityManager types onto the class's own codes, which NetWorkReceiver uses to choose
 * between a Wi-Fi reading and a mobile reading. getAutoNetWork registers a receiver for
 * connectivity and Wi-Fi broadcasts and keeps it in a static field so unRegisterReceiver can
 * remove it later.
 */
package com.valrovan.assist.sdk.leniuassistsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.valrovan.assist.sdk.leniuassistsdk.receiver.NetWorkReceiver;

public class NetUtil {

    public static final int NETWORK_INVALID = -1;
    public static final int NETWORK_UNKNOW = -2;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 0;
    private static  NetWorkReceiver netWorkReceiver ;

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting already counts as online.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static int getNetWorkType(Context context) {
        // Stays NETWORK_INVALID when there is no active network or it is not available; types
        // other than Wi-Fi and mobile, such as Ethernet, give NETWORK_UNKNOW.
        int netWorkType = NETWORK_INVALID;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifiInfo = connManager.getActiveNetworkInfo();
        if (mWifiInfo != null && mWifiInfo.isAvailable()) {
            int netType = mWifiInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) { // WIFI
                netWorkType = NETWORK_WIFI;
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {  // 移动网络
                netWorkType = NETWORK_MOBILE;
            } else {
                netWorkType = NETWORK_UNKNOW;
            }
        }
        return netWorkType;
    }

    /**
     * 自定义广播监听多种网络变化
     */
    public static void getAutoNetWork(Activity activity) {
        // The static field keeps only the latest receiver; a second call replaces the reference to
        // the first.
        netWorkReceiver= new NetWorkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        //WIFI开关
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        //WIFI强度变化
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        activity.registerReceiver(netWorkReceiver, intentFilter);
    }

    public static boolean unRegisterReceiver(Context activity){
        // Returns true when there is nothing to unregister, and false when unregisterReceiver
        // throws, for instance because the receiver was already removed.
        boolean rst = true;
        try {
            if(netWorkReceiver != null)
                activity.unregisterReceiver(netWorkReceiver);
        }catch (Exception e){
            rst = false;
        }
        return rst;
    }
}
