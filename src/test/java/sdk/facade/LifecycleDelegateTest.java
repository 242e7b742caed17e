/*
 * Robolectric tests that call LifecycleDelegate's lifecycle methods by hand on a started plain
 * Activity and check the overlay it puts into the content frame: added by onCreate, shown only
 * from onResume until onPause and onStop, removed by onDestroy, with its FrameLayout gravity set
 * from the position number.
 */
package sdk.facade;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleDelegateTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);

    @Test
    public void overlayFollowsTheLifecycle() {
        LifecycleDelegate delegate = new LifecycleDelegate(activity, LifecycleDelegate.POSITION_BOTTOM_RIGHT);
        delegate.onCreate();
        // The plain Activity sets no content view, so the overlay that onCreate adds is child 0.
        View overlay = content.getChildAt(0);
        delegate.onStart();
        assertEquals(View.GONE, overlay.getVisibility());
        delegate.onResume();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        delegate.onPause();
        delegate.onStop();
        assertEquals(View.GONE, overlay.getVisibility());
        delegate.onDestroy();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void positionsMapToGravities() {
        int[][] positionToGravity = {{0, 0}, {1, 51}, {2, 83}, {3, 53}, {4, 85}, {17, 17}};
        for (int[] pair : positionToGravity) {
            LifecycleDelegate delegate = new LifecycleDelegate(activity, pair[0]);
            delegate.onCreate();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams();
            assertEquals(pair[1], params.gravity);
            // Removing the overlay on each pass keeps the next delegate's overlay at index 0.
            delegate.onDestroy();
        }
    }
}
