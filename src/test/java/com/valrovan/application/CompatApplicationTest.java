/*
 * Checks that CompatApplication reads application class names from manifest meta-data and passes
 * each lifecycle callback on to instances of those classes. The start helper rewrites the
 * package's meta-data, clears the shared calls list, then attaches and creates a CompatApplication
 * as Android would. Child subclasses record every callback under their simple name. Children are
 * called in the order game, SDK, official, then the comma-separated assist list, for every
 * callback, and a class that cannot be loaded is skipped while the rest still run.
 */
package com.valrovan.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompatApplicationTest {

    /**
     * Static because the children are created by CompatApplication, not by the test, and still
     * need somewhere to record; start clears it.
     */
    static final List<String> calls = new ArrayList<>();
    /**
     * The base context most recently given to a child's attachBaseContext.
     */
    static Context childBase;

    public static class Child extends Application {
        /**
         * The simple name of the runtime subclass, so a Game instance records entries such as
         * "Game.attach".
         */
        private String name() {
            return getClass().getSimpleName();
        }

        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            childBase = base;
            calls.add(name() + ".attach");
        }

        @Override
        public void onCreate() {
            calls.add(name() + ".create");
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            calls.add(name() + ".config");
        }

        @Override
        public void onLowMemory() {
            calls.add(name() + ".lowMemory");
        }

        @Override
        public void onTerminate() {
            calls.add(name() + ".terminate");
        }
    }

    public static class Game extends Child {
    }

    public static class Sdk extends Child {
    }

    public static class Official extends Child {
    }

    public static class Assist1 extends Child {
    }

    public static class Assist2 extends Child {
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts a CompatApplication as Android would, with these meta-data in the manifest. */
    private CompatApplication start(String... metaData) {
        // The package manager serves this package info, so meta-data changed here is what
        // CompatApplication reads.
        Bundle bundle = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        bundle.clear();
        // Arguments come in key and value pairs; an odd count would read past the array's end.
        for (int i = 0; i < metaData.length; i += 2) {
            bundle.putString(metaData[i], metaData[i + 1]);
        }
        // Cleared after the meta-data is set and before the new instance exists, so only this
        // start's callbacks are recorded.
        calls.clear();
        CompatApplication compat = new CompatApplication();
        // attachBaseContext before onCreate, the order Android uses, so children get attach first.
        compat.attachBaseContext(app.getBaseContext());
        compat.onCreate();
        return compat;
    }

    @Test
    public void childrenNamedByMetaDataGetEveryCallbackInOrder() {
        String prefix = CompatApplicationTest.class.getName() + "$";
        // The assist value has a space after the comma, and Assist2 is still expected, so the
        // names are trimmed before loading.
        CompatApplication compat = start("LN_GAME_APPLICATION", prefix + "Game",
                "LN_SDK_APPLICATION", prefix + "Sdk",
                "LN_OFFICIAL_APPLICATION", prefix + "Official",
                "LN_ASSIST_APPLICATION", prefix + "Assist1, " + prefix + "Assist2");
        compat.onConfigurationChanged(new Configuration());
        compat.onLowMemory();
        compat.onTerminate();
        List<String> expected = new ArrayList<>();
        // Steps form the outer loop, so each callback reaches all five children before the next
        // callback starts.
        for (String step : new String[]{"attach", "create", "config", "lowMemory", "terminate"}) {
            for (String child : new String[]{"Game", "Sdk", "Official", "Assist1", "Assist2"}) {
                expected.add(child + "." + step);
            }
        }
        assertEquals(expected, calls);
        // The children are attached with the very base context that CompatApplication was given.
        assertSame(app.getBaseContext(), childBase);
    }

    @Test
    public void aMissingMetaDataClassIsSkipped() {
        String prefix = CompatApplicationTest.class.getName() + "$";
        start("LN_GAME_APPLICATION", "com.valrovan.game.NoSuchApplication",
                "LN_ASSIST_APPLICATION", "com.valrovan.game.NoSuchAssist," + prefix + "Assist2");
        assertEquals(List.of("Assist2.attach", "Assist2.create"), calls);
    }
}
