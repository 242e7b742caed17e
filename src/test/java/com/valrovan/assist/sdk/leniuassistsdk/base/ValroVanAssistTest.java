/*
 * Exercises the static device helpers of ValroVanAssist, BatteryUtil and NetUtil under
 * Robolectric. Each test sets the shadowed system state that a helper reads and then asserts the
 * value the helper returns. The areas covered are the battery service and sticky broadcasts,
 * StatFs block counts, the microphone start result, the active network, granted permissions and
 * secure settings. The battery test also keeps the BatteryReceiver from getAutoBattery and idles
 * the main looper after each broadcast so the receiver's fields catch up. Only the microphone test
 * uses a shadow that replaces AudioRecord's native hooks.
 */
package com.valrovan.assist.sdk.leniuassistsdk.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.Formatter;

import com.valrovan.assist.sdk.leniuassistsdk.receiver.BatteryReceiver;
import com.valrovan.assist.sdk.leniuassistsdk.utils.BatteryUtil;
import com.valrovan.assist.sdk.leniuassistsdk.utils.NetUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class ValroVanAssistTest {

    /**
     * Every helper in these tests is called with this Robolectric application as its context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void batteryLevelAndChargingState() {
        // getBattery is expected to report the BatteryManager capacity property unchanged, here
        // 57, without reading any broadcast.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
        assertEquals(57, ValroVanAssist.getBattery(app));

        // A level of 45 on a scale of 50 is 90 percent, which the receiver below must report. So
        // the percentage is expected to be level * 100 / scale rather than the raw level.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        assertTrue(ValroVanAssist.isChargeBattery(app));
        // The receiver is registered after the sticky broadcast, so it is expected to get the
        // current sticky intent once the looper runs.
        BatteryReceiver receiver = BatteryUtil.getAutoBattery(app);
        // Receivers run on the main looper. Without idling, batteryPercent and isCharge would not
        // yet reflect the broadcast.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(90, receiver.batteryPercent);
        assertTrue(receiver.isCharge);

        // A second sticky broadcast checks that a later change reaches the same receiver: 20 of
        // 100 is 20 percent, and a discharging status clears both charge flags.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ValroVanAssist.isChargeBattery(app));
        assertEquals(20, receiver.batteryPercent);
        assertFalse(receiver.isCharge);
    }

    @Test
    public void storageTotalAndFreeSize() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // registerStats takes total, free and available block counts. For internal storage the
        // helpers are expected to use the total (1000) and the available count (300), not the free
        // count (400). For external storage they use 2000 and 800.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 300);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000, 900, 800);
        // Each expected string is the block count times the shadow's block size, formatted by the
        // same Formatter, so the test does not depend on locale or unit rounding.
        long block = ShadowStatFs.BLOCK_SIZE;
        assertEquals(Formatter.formatFileSize(app, 1000 * block), ValroVanAssist.getRomTotalSize(app, false));
        assertEquals(Formatter.formatFileSize(app, 300 * block), ValroVanAssist.getAvailableSize(app, false));
        assertEquals(Formatter.formatFileSize(app, 2000 * block), ValroVanAssist.getRomTotalSize(app, true));
        assertEquals(Formatter.formatFileSize(app, 800 * block), ValroVanAssist.getAvailableSize(app, true));

        // Once external storage is no longer mounted, getAvailableSize(app, true) must return null
        // instead of a size.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(ValroVanAssist.getAvailableSize(app, true));
    }

    /**
     * The microphone as a device has it: Robolectric's own AudioRecord sizes a 16-bit buffer by one
     * channel, which a stereo recorder refuses, and it always starts.
     */
    @Implements(AudioRecord.class)
    public static class ShadowMicrophone {
        /**
         * Set by the test before each probe. When true, starting any AudioRecord returns ERROR.
         */
        static boolean busy;

        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            // Sizes the buffer at a tenth of a second of 16-bit samples per channel. For example,
            // a 44100 Hz stereo request gets 4410 * 2 * 2 = 17640 bytes.
            return sampleRate / 10 * channelCount * 2;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            return busy ? AudioRecord.ERROR : AudioRecord.SUCCESS;
        }
    }

    @Test
    @Config(shadows = ShadowMicrophone.class)
    public void microphoneProbe() {
        ShadowMicrophone.busy = false;
        // With no permission granted, the probe still passes because the shadowed recorder starts,
        // while isLackPermission reports the permission as missing.
        assertTrue(ValroVanAssist.checkAudioPermission(app));
        assertTrue(ValroVanAssist.isLackPermission(app, Manifest.permission.RECORD_AUDIO));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertFalse(ValroVanAssist.isLackPermission(app, Manifest.permission.RECORD_AUDIO));

        // A busy microphone makes the probe fail. It also makes isLackPermission report
        // RECORD_AUDIO as missing even though it was granted, so that check is expected to depend
        // on the recorder actually starting.
        ShadowMicrophone.busy = true;
        assertFalse(ValroVanAssist.checkAudioPermission(app));
        assertTrue(ValroVanAssist.isLackPermission(app, Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void onlineStateAndNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network must count as online and map to NETWORK_MOBILE, and the WiFi
        // type must map to NETWORK_WIFI.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(ValroVanAssist.isOnline(app));
        assertEquals(NetUtil.NETWORK_MOBILE, NetUtil.getNetWorkType(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetUtil.NETWORK_WIFI, NetUtil.getNetWorkType(app));
        // With no active network, the helpers must report offline and NETWORK_INVALID rather than
        // throwing.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(ValroVanAssist.isOnline(app));
        assertEquals(NetUtil.NETWORK_INVALID, NetUtil.getNetWorkType(app));
    }

    @Test
    public void checkingAndRequestingPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The result lines up with the input array, and true means the permission is lacking. The
        // granted camera gives false, and contacts, which are not granted, give true.
        assertArrayEquals(new boolean[]{false, true}, ValroVanAssist.isLackPermissions(app,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS}));
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Robolectric records the last permission request on the activity, so each call is checked
        // by the exact array it asked for. The single-permission variant is expected to send a
        // one-element array.
        ValroVanAssist.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS});
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        ValroVanAssist.requestPermission(activity, Manifest.permission.RECORD_AUDIO);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void androidId() {
        // getAndroid_ID is expected to return the ANDROID_ID secure setting unchanged.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        assertEquals("a1b2c3d4e5f60708", ValroVanAssist.getAndroid_ID(app));
    }
}
