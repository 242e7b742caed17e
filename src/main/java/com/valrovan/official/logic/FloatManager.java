/*
 * Builds a floating menu window over other apps from the settings in
 * ValroVanContext.initResultBean, which must be set before the first getInstance call. The
 * constructor reads the screen size and calls createFloat. createFloat fills a Floater with up to
 * three menu entries, prepares the window parameters and creates the MyFloatView. showFloat adds
 * that view to the window manager only when the float is enabled, and removeFloat cancels the
 * view's timers and takes it off screen. isShowFloat records whether the view is attached, so
 * repeated calls to either method do nothing extra.
 */
package com.valrovan.official.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.util.AndroidUtil;
import com.valrovan.official.view.MyFloatView;
import com.valrovan.official.vo.FloatMenu;
import com.valrovan.official.vo.Floater;

import java.util.ArrayList;

@SuppressLint("RtlHardcoded")
public class FloatManager
{
    /**
     * Static, so each createFloat call overwrites the menu data seen by every instance.
     */
    private static Floater mFloater;
    private int screenWidth, screenHeight;
    /**
     * True only between a successful addView in showFloat and the removeView in removeFloat.
     */
    private boolean isShowFloat;
    private WindowManager wm;
    private WindowManager.LayoutParams wmParams;
    private MyFloatView myFV;

    private static FloatManager floatManager;

    private FloatManager(Context context)
    {
        screenWidth = AndroidUtil.getScreenPixWidth(context);
        screenHeight = AndroidUtil.getScreenPixHeight(context);

        createFloat(context);
    }

    /**
     * The first call creates the instance from its context; later calls return that instance and
     * ignore their argument.
     */
    public static FloatManager getInstance(Context context)
    {
        if (floatManager == null)
            floatManager = new FloatManager(context);
        return floatManager;
    }

    /**
     * Replaces the cached instance; passing null makes the next getInstance build a new one.
     */
    public static void setInstance(FloatManager floatManager) {
        FloatManager.floatManager = floatManager;
    }

    public void createFloat(Context context)
    {
        mFloater = new Floater();
        // is_show is stored as the string "1" or "0", and showFloat compares it against "1".
        mFloater.is_show = ValroVanContext.initResultBean.is_float ? "1" : "0";
        // x and y are multiplied by the screen width and height, and only position 4 below uses
        // them.
        mFloater.x = "0";
        mFloater.y = "0.5";
        mFloater.menus = new ArrayList<FloatMenu>();

        // Menu entries are added in the fixed order user, kefu, bbs, each only when its flag in
        // initResultBean is set.
        if (ValroVanContext.initResultBean.is_user)
        {
            FloatMenu menu = new FloatMenu();
            menu.sign = "user";
            menu.url = ValroVanContext.initResultBean.user_url;
            mFloater.menus.add(menu);
        }

        if (ValroVanContext.initResultBean.is_customer)
        {
            FloatMenu menu = new FloatMenu();
            menu.sign = "kefu";
            menu.url = ValroVanContext.initResultBean.customer_url;
            mFloater.menus.add(menu);
        }

        if (ValroVanContext.initResultBean.is_bbs)
        {
            FloatMenu menu = new FloatMenu();
            menu.sign = "bbs";
            menu.url = ValroVanContext.initResultBean.bbs_url;
            mFloater.menus.add(menu);
        }

        if (mFloater == null) return;

        wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wmParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            //android 8.0悬浮窗新增权限
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        else
        {
            // Releases before Android 8.0 use the system alert window type instead.
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        wmParams.format = PixelFormat.RGBA_8888;   //背景设置成透明
        // Not focusable and not touch modal, so touches outside the view and key input still reach
        // whatever is beneath it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;   //调整悬浮窗
        //设置悬浮窗口长宽数据

        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Height is a twelfth of the screen width, e.g. 90 pixels on a screen 1080 pixels wide.
        wmParams.height = screenWidth / 12;

        try
        {
            // pos 7 puts the view at the top-left corner. With pos 4 on a 1080 by 1920 screen and
            // height 90, x = 1080 * 0 = 0 and y = 1920 * 0.5 - 90 = 870. pos 1 gives y = 1920 - 90
            // = 1830. Any other pos leaves x and y at their initial 0.
            if (ValroVanContext.initResultBean.pos == 7)
            {
                wmParams.x = 0;
                wmParams.y = 0;
            }
            else if (ValroVanContext.initResultBean.pos == 4)
            {
                wmParams.x = (int) (screenWidth * Float
                        .valueOf(mFloater.x));
                wmParams.y = (int) (screenHeight * Float
                        .valueOf(mFloater.y)) - wmParams.height;
            }
            else if (ValroVanContext.initResultBean.pos == 1) //bottom
            {
                wmParams.x = 0;
                wmParams.y = screenHeight - wmParams.height;
            }
        }
        catch (Exception e)
        {
            // A string that Float.valueOf cannot parse ends up here and falls back to the top-left
            // corner.
            wmParams.x = 0;
            wmParams.y = 0;
        }

        myFV = new MyFloatView(context, wmParams, mFloater.menus);
    }

    public void removeFloat()
    {
        // The timers are cancelled even when the view is not attached; removeView is called only
        // when isShowFloat is true.
        if (myFV == null) return;
        if (myFV.timer != null)
            myFV.timer.cancel();
        if (myFV.timerTask != null)
            myFV.timerTask.cancel();

        if (null != wm && null != myFV && isShowFloat)
        {
            wm.removeView(myFV);
            isShowFloat = false;
        }
    }

    public void showFloat()
    {
        if (null == wm || null == myFV) return;

        //没初始化回调 或者回调不显示
        if (!mFloater.is_show.equals("1")) return;

        //已经显示
        if (isShowFloat) return;

        try
        {
            // addView throws when the window cannot be added, for example without overlay
            // permission; the flag then stays false, so a later call tries again.
            wm.addView(myFV, wmParams);
            isShowFloat = true;
        } catch (Exception e)
        {
            e.printStackTrace();
            isShowFloat = false;
        }
    }

}
