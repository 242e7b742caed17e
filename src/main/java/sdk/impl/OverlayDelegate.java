/*
 * Adapts the Lifecycle interface to ActivityCore, creating it with the activity and gravity and
 * forwarding each callback to it one-to-one.
 */
package sdk.impl;

import android.app.Activity;

import app.game.platform.sdk.api.Lifecycle;
import app.game.platform.sdk.api.impl.local.internal.core.ActivityCore;

public final class OverlayDelegate implements Lifecycle {
    /**
     * Assigned only in the constructor and private, so the callbacks call it without a null check.
     */
    private ActivityCore core;

    /**
     * gravity is already converted by LifecycleDelegate, so it arrives as 51, 83, 53, 85 or an
     * unmapped value.
     */
    public OverlayDelegate(Activity activity, int gravity) {
        core = new ActivityCore(activity, gravity);
    }

    @Override
    public final void onCreate() {
        core.create();
    }

    @Override
    public final void onStart() {
        core.start();
    }

    @Override
    public final void onResume() {
        core.resume();
    }

    @Override
    public final void onPause() {
        core.pause();
    }

    @Override
    public final void onStop() {
        core.stop();
    }

    @Override
    public final void onDestroy() {
        core.destroy();
    }
}
