package com.valrovan.sdk.agent;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Screen shape checks.
 */
class DisplayAdapter {

	/** Whether the screen has a cutout (notch) where the activity's window is shown. */
	static boolean hasNotch(Activity activity) {
		// DisplayCutout exists only from API 28 (P), so older devices are reported as having no
		// notch.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			return false;
		}
		WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
		// Null before the view is attached to a window, so checking too early reports no notch.
		if (insets == null) {
			return false;
		}
		DisplayCutout cutout = insets.getDisplayCutout();
		return cutout != null && !cutout.getBoundingRects().isEmpty();
	}
}
