/*
 * Adds a welcome view at the top centre of the activity's content. After the given delay it calls
 * the listener's close, but only if that view is still the current one. Removing the view clears
 * the current one, which also cancels the effect of its pending close.
 */
package com.valrovan.official.logic;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valrovan.official.view.LoginSuccessView;
import com.valrovan.official.vo.UserBean;

/** Shows the welcome bar at the top of the game for a while after a login. */
public class LoginSuccessViewManger {

    private static LoginSuccessViewManger sInstance;
    /**
     * Bound to the main looper, so the delayed close runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LoginSuccessView mView;

    public static synchronized LoginSuccessViewManger getInstance() {
        if (sInstance == null) sInstance = new LoginSuccessViewManger();
        return sInstance;
    }

    public void showLoginSuccessView(Activity activity, UserBean user, boolean showSwitch, long millis,
                                     final LoginSuccessView.Listener listener) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Without a content root, nothing is shown and no close is ever scheduled.
        if (root == null) return;
        mView = new LoginSuccessView(activity, user, showSwitch, listener);
        root.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // Captured so that a later show or a removal makes this timer do nothing; the timer itself
        // removes no view.
        final LoginSuccessView shown = mView;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mView == shown && listener != null) listener.closeListener();
            }
        }, millis);
    }

    /**
     * The activity is not used; the view is taken out of whatever parent holds it.
     */
    public void removeLoginSuccessView(Activity activity) {
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }
}
