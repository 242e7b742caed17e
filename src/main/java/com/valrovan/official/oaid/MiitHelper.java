package com.valrovan.official.oaid;

import android.content.Context;

/**
 * Reads the device's advertising id (OAID). The OAID library is not here, so every device
 * answers "not supported", at once.
 */
public class MiitHelper {

    private final AppIdsUpdater mListener;

    public MiitHelper(AppIdsUpdater listener) {
        mListener = listener;
    }

    public void getDeviceIds(Context context) {
        // The callback runs on the caller's thread before this returns.
        if (mListener != null) mListener.onIdsAvalid(false, "", "");
    }

    public interface AppIdsUpdater {
        void onIdsAvalid(boolean supported, String oaid, String id2);
    }
}
