/*
 * Puts a 48dp orange circle over the game's activity content and ties its visibility to the
 * activity lifecycle: create adds it hidden, resume shows it, pause hides it and destroy detaches
 * it. The null checks let resume, pause and destroy run before create or after destroy without
 * effect.
 */
package app.game.platform.sdk.api.impl.local.internal.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The SDK's overlay on the game's activity: a placeholder ball at the given gravity, created on
 * create, shown on resume, hidden on pause and removed on destroy.
 */
public class ActivityCore {
    private final Activity activity;
    private final int gravity;
    private View overlay;

    public ActivityCore(Activity activity, int gravity) {
        this.activity = activity;
        this.gravity = gravity;
    }

    public void create() {
        // Converts 48dp to pixels; at a density of 2.0, for example, the ball is 96 pixels across.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        GradientDrawable ball = new GradientDrawable();
        ball.setShape(GradientDrawable.OVAL);
        ball.setColor(Color.rgb(255, 136, 0));
        overlay = new View(activity);
        overlay.setBackground(ball);
        overlay.setVisibility(View.GONE);
        // addContentView places the ball in the activity's content frame, where the gravity
        // decides its corner or edge.
        activity.addContentView(overlay, new FrameLayout.LayoutParams(size, size, gravity));
    }

    public void start() {
    }

    public void resume() {
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
    }

    public void pause() {
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }

    public void stop() {
    }

    public void destroy() {
        if (overlay != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
        }
    }
}
