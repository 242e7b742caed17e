package com.valrovan.unityplugins;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.Settings;

import com.valrovan.assist.sdk.leniuassistsdk.base.ValroVanAssistTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import server.GameServer;

/**
 * The Unity host example: {@code mvn -q test -Dtest=UnityHostExample -Dcalls=<file>}. Launches the
 * game's activity, makes the calls of the file one a line (a bridge call with its one argument,
 * {@code invoke <method> <args>}, {@code assist <method> [args...]}, {@code type <view id> <text>},
 * {@code click <view id>}, {@code shot <file.png>}, {@code permission grant|deny}, {@code back},
 * {@code wait <ms>}; # starts a comment) and prints every UnitySendMessage, screen and toast on
 * the way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ValroVanAssistTest.ShadowMicrophone.class)
public class UnityHostExample {

    /** The phone the game runs on: a charging battery, mounted storage and an Android id. */
    private static void phone() {
        // Battery capacity and the sticky ACTION_BATTERY_CHANGED extras both say 80 (level 80 of
        // scale 100), so the level reads the same whichever way it is queried.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // A sticky broadcast stays on record, so a later registerReceiver with a null receiver
        // gets this intent back at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Data partition: 4000 blocks in all, 1500 free and 1500 available; external storage gets
        // twice each.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4000, 1500, 1500);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8000, 3000, 3000);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60");
    }

    @Test
    public void run() throws Exception {
        String calls = System.getProperty("calls");
        assertNotNull("name the calls file with -Dcalls=<file>", calls);
        // The phone is set up before the server and before any UnityHost exists, so the game sees
        // these values from its first read.
        phone();
        UnityHost.startServer();
        try {
            UnityHost host = new UnityHost();
            for (String line : Files.readAllLines(Paths.get(calls))) {
                // Blank and # lines are skipped without being echoed.
                if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
                System.out.println("> " + line);
                Object result = host.run(line);
                // println of a boolean[] shows only its identity, so it is turned into "[true,
                // false]" form first.
                if (result instanceof boolean[]) result = Arrays.toString((boolean[]) result);
                // Calls that return nothing print only their "> " echo.
                if (result != null) System.out.println("= " + result);
            }
        } finally {
            // Stopped even when a line throws, so the server never outlives the run.
            GameServer.stop();
        }
    }
}
