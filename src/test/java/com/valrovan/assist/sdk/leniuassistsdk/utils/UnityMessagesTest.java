/*
 * Checks that device events reach Unity as messages: WiFi and mobile signal strength from
 * NetUtil's automatic listener, and keyboard height from SoftKeyBoardListener. Each test drives
 * shadowed system services or the decor view's layout, then compares the whole
 * UnityPlayer.messages list. Extra or missing messages therefore fail just as wrong values do.
 * Every expected entry shares one prefix followed by a JSON body whose action_code is 2 for signal
 * strength and 1 for keyboard height.
 */
package com.valrovan.assist.sdk.leniuassistsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityMessagesTest {

    private Activity activity;

    @Before
    public void setUp() {
        // The message list is static, so it is emptied before each test. Otherwise the exact-list
        // assertions would also see earlier tests' messages.
        UnityPlayer.messages.clear();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void signalStrengthGoesToUnity() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // An RSSI of -51 dBm is expected to come out as signal_strength 31.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setRssi(-51);
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(info);
        NetUtil.getAutoNetWork(activity);
        // After registration and this broadcast exactly one message is expected, so the listener
        // must not report the same reading twice.
        activity.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ValroVanAssistSdkCallback onAssistSdkMessageCallback"
                + " {\"action_code\":\"2\",\"result_code\":\"0\",\"signal_strength\":31}"), UnityPlayer.messages);
    }

    @Test
    public void mobileSignalStrengthGoesToUnityAsAsu() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The connectivity broadcast and the idle let the listener see that the active network is
        // mobile. The two-entry list below allows no message from this step.
        NetUtil.getAutoNetWork(activity);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // A GSM RSSI of -73 dBm (20 ASU) and an LTE RSRP of -85 dBm, first on 3G, then on LTE.
        SignalStrength strength = SignalStrengthBuilder.newBuilder().setCellSignalStrengths(List.of(
                CellSignalStrengthGsmBuilder.newBuilder().setRssi(-73).build(),
                CellSignalStrengthLteBuilder.newBuilder().setRsrp(-85).build())).build();
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        // The same strength is reported twice under different network types. On UMTS the GSM
        // reading of 20 ASU is sent as is, while on LTE the value becomes 14, so the reading used
        // depends on the current network type.
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_UMTS);
        telephony.setSignalStrength(strength);
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        telephony.setSignalStrength(strength);
        String message = "ValroVanAssistSdkCallback onAssistSdkMessageCallback {\"action_code\":\"2\",\"result_code\":\"0\",\"signal_strength\":";
        assertEquals(List.of(message + "20}", message + "14}"), UnityPlayer.messages);
    }

    @Test
    public void keyboardHeightGoesToUnity() {
        // Installs the global layout listener on this activity's decor view; each dispatch below
        // makes it measure the visible frame again.
        SoftKeyBoardListener.setListener(activity);
        View decor = activity.getWindow().getDecorView();
        // Robolectric's visible frame is the display: shrinking it is the keyboard coming up.
        Display display = activity.getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        // The first layout at full height reports 0, and the 100-pixel shrink adds no entry. The
        // 300-pixel shrink reports 300, so the expected list holds only the first and last values.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(display).setHeight(height - 100);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(display).setHeight(height - 300);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        String message = "ValroVanAssistSdkCallback onAssistSdkMessageCallback {\"action_code\":\"1\",\"result_code\":\"0\",\"height\":";
        assertEquals(List.of(message + "0}", message + "300}"), UnityPlayer.messages);
    }
}
