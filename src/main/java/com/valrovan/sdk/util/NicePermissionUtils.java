/*
 * Tracks one pending permission request. requestPermissions splits the permissions into already
 * granted and still to ask, then either answers at once or asks the system and stores the
 * callback. The host activity must pass its results to handleRequestPermissionsResult, which sorts
 * them into granted and denied and decides whether success follows. init sets the activity and
 * both policies; destroy drops the activity and any pending callback.
 */
package com.valrovan.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Asks the player for runtime permissions from the activity it was initialised with and tells the
 * callback which were granted and which denied.
 */
public class NicePermissionUtils {
    /**
     * handleRequestPermissionsResult ignores results that carry any other request code.
     */
    private static final int REQUEST_CODE = 10086 + 1;
    /** What the SDK asks for after init: the phone state (device id) and the update folder. */
    private static final String[] DEFAULT_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static NicePermissionUtils sInstance;

    private Activity mActivity;
    /** success() only when every permission asked for is granted. */
    private boolean mMustGrantAll;
    /** Permissions already granted are not asked for again. */
    private boolean mSkipGranted = true;
    private PermissionCallBack mCallBack;

    public interface PermissionCallBack {
        void granted(ArrayList<String> grantedPermissions);

        void denied(ArrayList<String> deniedPermissions);

        void success();
    }

    private NicePermissionUtils() {
    }

    public static synchronized NicePermissionUtils getInstance() {
        if (sInstance == null) {
            sInstance = new NicePermissionUtils();
        }
        return sInstance;
    }

    public void init(Activity activity, boolean mustGrantAll) {
        init(activity, mustGrantAll, true);
    }

    public void init(Activity activity, boolean mustGrantAll, boolean skipGranted) {
        mActivity = activity;
        mMustGrantAll = mustGrantAll;
        mSkipGranted = skipGranted;
    }

    public void destroy() {
        mActivity = null;
        mCallBack = null;
    }

    public void requestDefaultPermissions(Activity activity, PermissionCallBack callBack) {
        // An activity set by init is kept; the activity given here is used only when none is set.
        if (mActivity == null) {
            mActivity = activity;
        }
        requestPermissions(DEFAULT_PERMISSIONS, callBack);
    }

    public void requestPermissions(String[] permissions, PermissionCallBack callBack) {
        // With no activity, the request is dropped and the callback never hears back.
        if (mActivity == null) {
            return;
        }
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            // Below Android 6, permissions are granted at install time, so all of them count as
            // granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
                if (!mSkipGranted) toAsk.add(permission);
            } else {
                toAsk.add(permission);
            }
        }
        // When there is nothing to ask, the callback hears granted and then success right away, on
        // the calling thread.
        if (toAsk.isEmpty()) {
            callBack.granted(granted);
            callBack.success();
            return;
        }
        // Only one callback is held, so a new request made before the result arrives replaces the
        // earlier callback.
        mCallBack = callBack;
        mActivity.requestPermissions(toAsk.toArray(new String[0]), REQUEST_CODE);
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mCallBack == null) {
            return;
        }
        PermissionCallBack callBack = mCallBack;
        // The callback is cleared before it runs, so a repeated result is ignored.
        mCallBack = null;
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied.
            boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permissions[i]);
        }
        if (!granted.isEmpty()) callBack.granted(granted);
        if (!denied.isEmpty()) callBack.denied(denied);
        // For example, asking for a and b with mustGrantAll set and b refused gives granted([a])
        // and denied([b]) with no success. Without mustGrantAll, success follows as well.
        if (denied.isEmpty() || !mMustGrantAll) callBack.success();
    }
}
