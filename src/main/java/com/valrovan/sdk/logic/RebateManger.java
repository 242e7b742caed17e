/*
 * Fetches a rebate activity config for a game role and, when the server marks it open, shows it in
 * a RebateFloatView added straight to the activity's window manager. getRebateAct sends the
 * request, and its success callback calls showRebateView. That method removes any earlier view,
 * builds window layout params and adds the new view on the UI thread. The singleton keeps the
 * current view so that removeRebateView and the next show can take it down, and destroy drops both
 * the view reference and the singleton.
 */
package com.valrovan.sdk.logic;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.valrovan.official.view.RebateFloatView;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.RebateActResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.vo.GameRoleBean;

public class RebateManger {

    private static RebateManger sInstance;
    /**
     * The view most recently added; each show replaces it.
     */
    private RebateFloatView mRebateFloatView;

    private RebateManger() {
    }

    public static synchronized RebateManger getInstance() {
        if (sInstance == null) {
            sInstance = new RebateManger();
        }
        return sInstance;
    }


    private void showRebateView(final Activity activity, RebateActResponse response) {

        try {
            // removeView throws IllegalArgumentException for a view not attached to this window
            // manager, so a view already removed, or shown on another activity, does not block the
            // new one.
            if (mRebateFloatView != null) {
                activity.getWindowManager().removeView(mRebateFloatView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // NOT_TOUCH_MODAL and NOT_FOCUSABLE pass touches outside the view and key input to the
        // activity beneath; WATCH_OUTSIDE_TOUCH lets the view see those outside touches.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.RGBA_8888;
        // This also switches the host activity's own window to fullscreen, not just the floating
        // view.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The URL needs FusionSdkContext.initResult, so init must have succeeded first; the time
        // parameter makes each built URL different.
        mRebateFloatView = new RebateFloatView(activity, params, response.data.getUrl() + "?access_token=" + FusionSdkContext.initResult.getAccessToken() + "&tk=" + response.data.getTk() + "&time=" + System.currentTimeMillis());

        // The view is built on the calling thread but added on the UI thread, where window changes
        // must happen.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindowManager().addView(mRebateFloatView, params);
                mRebateFloatView.autoHide();
            }
        });


    }
    /**
     * This does not detach a view that is showing, so call removeRebateView first if one may be on
     * screen.
     */
    public void destroy(){
        mRebateFloatView = null;
        sInstance = null;
    }


    public void getRebateAct(final Activity activity, GameRoleBean bean) {
        final OkHttpAsyncTask<RebateActResponse> task = new OkHttpAsyncTask<>(new IResponse<RebateActResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(RebateActResponse response) {
                // Only the exact string "1" shows the view; any other value, null included, does
                // nothing.
                if ("1".equals(response.data.getOpen())) {
                    showRebateView(activity, response);
                }
            }

            // Errors are dropped, and no view is shown.
            @Override
            public void onError(ValroVanFusionException e) {

            }
        }, RebateActResponse.class, activity, false);

        task.setCancelAble(false);
        // Unlike the init requests, this is sent at once, without waiting for an OAID.
        task.execute(NetMsgHandler.createRebateActRequest(bean));
    }

    /**
     * The reference is kept after removal, so the next show removes it again and takes the caught
     * exception.
     */
    public void removeRebateView(Activity activity){
        try {
            activity.getWindowManager().removeView(mRebateFloatView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
