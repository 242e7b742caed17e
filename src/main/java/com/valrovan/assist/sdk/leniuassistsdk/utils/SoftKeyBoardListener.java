/*
 * Watches an Activity's window for layout changes and reports the soft keyboard height to Unity.
 * The constructor takes the screen height once, then on every global layout compares it with the
 * visible window height and sends the difference through AssistSdkUnityUtil. Each call to a static
 * setListener creates a new instance, and each instance adds its own layout listener to the decor
 * view.
 */
package com.valrovan.assist.sdk.leniuassistsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }


    int rootViewVisibleHeight;

    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    private View rootView;

    public SoftKeyBoardListener(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Read once at construction; every later comparison uses this value.
        final int height = dm.heightPixels;

        //获取Activity的根视图
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                rootView.getWindowVisibleDisplayFrame(r);

                Log.i("SoftKeyBoardListener", "onGlobalLayout, r.height = " + r.height() + ", r.width = " + r.width());
                int visibleHeight = r.height();
                // Sends when the gap exceeds 200 pixels or is zero: with a height of 1920, a
                // visible 1100 sends 820, a visible 1920 sends 0, and a visible 1800, a gap of
                // 120, sends nothing.
                if(height != visibleHeight && height - visibleHeight > 200 || height == visibleHeight){
                    AssistSdkUnityUtil.sendKeyBoardHeight(height - visibleHeight);
                }
            }
        });
    }

    private  void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * The new instance stays reachable through the layout listener it registered, not through the
     * caller.
     */
    public static void setListener(Activity activity,OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    public static void setListener(Activity activity){
        setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }
}
