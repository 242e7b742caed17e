/*
 * Broadcast receiver that turns connectivity changes into a signal strength in ASU and hands it to
 * a listener, which onReceive always resets to one that forwards the value to Unity through
 * AssistSdkUnityUtil. On Wi-Fi, or with no usable network, it reads the current Wi-Fi RSSI at
 * once. On mobile data it registers a PhoneStateListener whose callbacks convert the cell strength
 * according to the network type. mTelephonyManager must be set by onReceive before that listener
 * can fire, and the fields persist across broadcasts on the same instance.
 */
package com.valrovan.assist.sdk.leniuassistsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellSignalStrengthLte;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.valrovan.assist.sdk.leniuassistsdk.utils.AssistSdkUnityUtil;
import com.valrovan.assist.sdk.leniuassistsdk.utils.NetUtil;

public class NetWorkReceiver extends BroadcastReceiver {

    private Context mContext;
    private TelephonyManager mTelephonyManager;
    private PhoneStatListener mListener;

    private OnNetWorkChangeListener onNetWorkChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        // Replaces whatever listener SetOnNetWorkChangeListener stored, so every broadcast ends up
        // reporting to Unity.
        setOnNetWorkChangeListener();
        int netWorkStatus = NetUtil.getNetWorkType(context);
        // NETWORK_INVALID also takes the Wi-Fi path and reads the RSSI; NETWORK_UNKNOW matches
        // neither branch and sends nothing.
        if(netWorkStatus == NetUtil.NETWORK_WIFI || netWorkStatus == NetUtil.NETWORK_INVALID){  // 当前网络环境为wifi或无可用网络
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = manager.getConnectionInfo();
            if(connectionInfo != null){
                int dbm = connectionInfo.getRssi();
                onNetWorkChangeListener.getNetStrength(dbm2asu(dbm));
            }
        }else{  // 当前网络环境为移动网络
            if(netWorkStatus == NetUtil.NETWORK_MOBILE){
                mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // 注册监听器
                // One listener per receiver: listening again with it only renews its registration,
                // so repeated mobile broadcasts add no more.
                if (mListener == null) {
                    mListener = new PhoneStatListener();
                }
                mTelephonyManager.listen(mListener,PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
        }

    }

    /**
     * Maps dBm to ASU as (dBm + 113) / 2 with integer division: -85 dBm gives 14, -51 gives 31 and
     * -113 gives 0, while -120 gives -3 because the division truncates toward zero.
     */
    private int dbm2asu(int dbm){
        return (dbm+113)/2;
    }


    /**
     * Capital-S setter that stores a caller's listener; it holds only until the next onReceive
     * calls setOnNetWorkChangeListener.
     */
    public void SetOnNetWorkChangeListener(OnNetWorkChangeListener onNetWorkChangeListener ){
        this.onNetWorkChangeListener = onNetWorkChangeListener;
    }

    /**
     * Installs a listener whose only action is forwarding the strength to
     * AssistSdkUnityUtil.sendSignalStrength; the status and type callbacks do nothing.
     */
    public void setOnNetWorkChangeListener(){
        onNetWorkChangeListener = new OnNetWorkChangeListener() {
            @Override
            public void getNetStatus(boolean status) {}

            @Override
            public void getNetType(int type) {}

            @Override
            public void getNetStrength(int strength) {
                AssistSdkUnityUtil.sendSignalStrength(strength);
            }
        };
    }

    /**
     * Inner class so it can read the mTelephonyManager and onNetWorkChangeListener of the receiver
     * that registered it; the network type is read fresh on every callback.
     */
    private class PhoneStatListener extends PhoneStateListener{
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            try {
                if(mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE){  // 说明手机处于4g网络环境下

                    // The LTE RSRP in dBm: from Android 10 read from the LTE cell strength (none
                    // when it is unknown); before, the tenth space-separated token of the
                    // SignalStrength text, where a parse or index failure is caught below and
                    // nothing is sent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Sends one report per LTE cell strength entry; an empty list sends
                        // nothing.
                        for (CellSignalStrengthLte lte : signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class)) {
                            onNetWorkChangeListener.getNetStrength(dbm2asu(lte.getRsrp()));
                        }
                    } else {
                        String[] params = signalStrength.toString().split(" ");
                        onNetWorkChangeListener.getNetStrength(dbm2asu(Integer.parseInt(params[9])));
                    }

                }else if(mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA
                        ||mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA
                        ||mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA
                        ||mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS){  //处于3G网络环境下

                    // 3G and every other type send the GSM strength value, which is already ASU.
                    onNetWorkChangeListener.getNetStrength(signalStrength.getGsmSignalStrength());
                }else{ //其他情况下，按推测单位为2g处理
                    onNetWorkChangeListener.getNetStrength(signalStrength.getGsmSignalStrength());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback contract; in the code here only getNetStrength is invoked, and it always carries an
     * ASU value.
     */
    public interface OnNetWorkChangeListener{
        void getNetStatus(boolean status);
        void getNetType(int type);
        void getNetStrength(int strength);
    }

}
