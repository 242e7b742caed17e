/*
 * Runs InitializeTask and ActivityCreatedTask directly against a MeasurementClient whose service
 * is a Recorder that notes its arguments. InitializeTask reaches the service only after a Play
 * services package is installed, and then passes InitializationParams that carry that package's
 * version code, the client's log tag and the origin. ActivityCreatedTask passes the unwrapped
 * activity and a saved state cut down to one entry.
 */
package com.google.a.c.f.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTaskTest {
    /** Notes what the tasks hand the service. */
    static final class Recorder implements MeasurementService {
        /**
         * Arguments in call order: initialize adds one entry, and onActivityCreated adds two, the
         * activity and then the state.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public void initialize(com.google.a.c.e.ObjectWrapper context, InitializationParams params, long timestamp) {
            calls.add(params);
        }

        @Override
        public void onActivityCreated(com.google.a.c.e.ObjectWrapper activity, Bundle savedState, long elapsed) {
            calls.add(activity.unwrap());
            calls.add(savedState);
        }
    }

    @Test
    public void initializeReachesTheServiceOnlyWhenPlayServicesOffersIt() {
        Application app = RuntimeEnvironment.getApplication();
        Recorder service = new Recorder();
        MeasurementClient owner = new MeasurementClient("FA", service);
        // With no Play services package installed, the task leaves the client's service field null
        // and calls nothing.
        new InitializeTask(owner, "1.0", "app", app, null).run();
        assertNull(owner.service);
        assertTrue(service.calls.isEmpty());

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.versionCode = 42;
        // The installed package's versionCode of 42 is what the next run puts into
        // params.moduleVersion.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        new InitializeTask(owner, "1.0", "app", app, null).run();
        // Index 0 is the initialize call, since the first run recorded nothing.
        InitializationParams params = (InitializationParams) service.calls.get(0);
        assertEquals(42, params.moduleVersion);
        assertEquals("FA", params.logTag);
        assertEquals("app", params.origin);
    }

    @Test
    public void activityCreatedForwardsOnlyTheScreenService() {
        Recorder service = new Recorder();
        MeasurementClient owner = new MeasurementClient("FA", service);
        // The service is set by hand, so this task needs no InitializeTask run first.
        owner.service = service;
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Bundle saved = new Bundle();
        // The saved state holds two entries, but only the screen_service bundle is expected to
        // reach the service, so the size checked below is 1.
        saved.putBundle("com.google.app_measurement.screen_service", new Bundle());
        saved.putString("other", "x");
        new ActivityCreatedTask(new ActivityLifecycleCallbacks(owner), saved, activity).run();
        assertSame(activity, service.calls.get(0));
        assertEquals(1, ((Bundle) service.calls.get(1)).size());
    }
}
