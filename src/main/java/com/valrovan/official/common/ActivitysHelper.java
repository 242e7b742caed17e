/*
 * One shared list of screens. addActivity and removeActivity keep it current, and close finishes
 * every screen not already finishing and then empties the list.
 */
package com.valrovan.official.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The SDK's open screens, so that a finished login can close them all. */
public class ActivitysHelper {

    private static ActivitysHelper sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static synchronized ActivitysHelper getInstance() {
        if (sInstance == null) sInstance = new ActivitysHelper();
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void close() {
        // Iterates over a copy, so a removeActivity during the loop can't break the iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        mActivities.clear();
    }
}
