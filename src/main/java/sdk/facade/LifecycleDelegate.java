/*
 * Lets a game Activity host the SDK overlay by forwarding its lifecycle callbacks. A constructor
 * turns a POSITION_ constant into an Android Gravity value and builds an OverlayDelegate with it,
 * and each on* method passes straight through. The host must call these from the matching Activity
 * callbacks, because this class only relays them in the order they arrive.
 */
package sdk.facade;

import android.app.Activity;
import android.view.Gravity;

import app.game.platform.sdk.api.Lifecycle;
import sdk.impl.OverlayDelegate;

public class LifecycleDelegate implements Lifecycle {
    /**
     * These are positions, not Gravity flags; the constructor converts them, and any other int is
     * passed on unchanged as a raw gravity.
     */
    public static final int POSITION_BOTTOM_LEFT = 2;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_DEFAULT = 0;
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 3;

    private Lifecycle delegate;

    public LifecycleDelegate(Activity activity) {
        this(activity, POSITION_DEFAULT);
    }

    public LifecycleDelegate(Activity activity, int position) {
        // maps the position constants to gravity values; other values pass through unchanged
        int gravity = position;
        // For example, POSITION_BOTTOM_RIGHT (4) becomes Gravity.BOTTOM | Gravity.RIGHT, 80 | 5 =
        // 85, while POSITION_DEFAULT (0) matches no case and stays 0.
        switch (position) {
            case POSITION_TOP_LEFT:
                gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case POSITION_BOTTOM_LEFT:
                gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case POSITION_TOP_RIGHT:
                gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case POSITION_BOTTOM_RIGHT:
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
        }
        createDelegate(activity, gravity);
    }

    private void createDelegate(Activity activity, int gravity) {
        delegate = new OverlayDelegate(activity, gravity);
    }

    @Override
    public void onCreate() {
        // Reads the field into a local once and skips the call when no delegate exists; the other
        // five callbacks follow the same pattern.
        Lifecycle delegate = this.delegate;
        if (delegate != null) {
            delegate.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        Lifecycle delegate = this.delegate;
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onPause() {
        Lifecycle delegate = this.delegate;
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public void onResume() {
        Lifecycle delegate = this.delegate;
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onStart() {
        Lifecycle delegate = this.delegate;
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onStop() {
        Lifecycle delegate = this.delegate;
        if (delegate != null) {
            delegate.onStop();
        }
    }
}
