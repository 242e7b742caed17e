/*
 * Builds the floating ball and its menu from a layout and a list of FloatMenu entries, and moves
 * the window it lives in by rewriting the shared WindowManager.LayoutParams. The ball gets both a
 * touch listener and a click listener. onTouch drags the ball and decides whether a gesture still
 * counts as a tap, while onClick toggles the menu and starts the auto-hide timer. Menu entries
 * close the menu and open their URL in an LnWebViewDialog.
 */
package com.valrovan.official.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.vo.FloatMenu;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The float button over the game: a drag moves it, a tap opens or closes its menu (user centre,
 * service, forum), and a menu entry opens its page. An open menu closes itself after 5 seconds.
 */
public class MyFloatView extends LinearLayout implements View.OnTouchListener, View.OnClickListener {

    /**
     * Shared with whoever added this view to the WindowManager; x and y changed here are pushed
     * back with updateViewLayout.
     */
    private final WindowManager.LayoutParams mWmParams;
    private final LinearLayout mMenu;
    private float mDownX, mDownY;
    private int mStartX, mStartY;

    public Timer timer;
    public TimerTask timerTask;

    public MyFloatView(Context context, WindowManager.LayoutParams params, ArrayList<FloatMenu> menus) {
        super(context);
        mWmParams = params;
        ResourcesUtil res = ResourcesUtil.get();
        inflate(context, res.getLayout("ln_float_view"), this);
        View ball = findViewById(res.getId("ln_float_ball"));
        ball.setOnTouchListener(this);
        ball.setOnClickListener(this);
        mMenu = findViewById(res.getId("ln_float_menu"));
        for (final FloatMenu menu : menus) {
            Button item = new Button(context);
            // The label comes from the string resource ln_float_menu_<sign>. If there is none (ID
            // 0), the sign text itself is shown; for example, sign bbs with no string shows bbs.
            int label = res.getString("ln_float_menu_" + menu.sign);
            item.setText(label == 0 ? menu.sign : res.getResources().getString(label));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenu.setVisibility(GONE);
                    new LnWebViewDialog(getContext(), menu.url).show();
                }
            });
            mMenu.addView(item);
        }
        // Starts hidden, and the first tap on the ball opens it.
        mMenu.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        boolean open = mMenu.getVisibility() != VISIBLE;
        mMenu.setVisibility(open ? VISIBLE : GONE);
        if (open) hideMenuLater();
    }

    private void hideMenuLater() {
        // Cancelling the old timer first leaves one pending hide, 5 s after the latest open,
        // however often the menu is reopened.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the visibility change is posted
                // to the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mMenu.setVisibility(GONE);
                    }
                });
            }
        };
        timer.schedule(timerTask, 5000);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = mWmParams.x;
                mStartY = mWmParams.y;
                // Not consumed, so the ball still receives ACTION_DOWN and can later fire onClick.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Moves by the finger's offset from the down point: start x 40, down at raw 200
                // and now at 260 gives x 100.
                mWmParams.x = mStartX + (int) (event.getRawX() - mDownX);
                mWmParams.y = mStartY + (int) (event.getRawY() - mDownY);
                // Updated only while attached, because updateViewLayout rejects a view that is not
                // in the window.
                if (getParent() != null) {
                    WindowManager wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    wm.updateViewLayout(this, mWmParams);
                }
                return true;
            default:
                // For ACTION_UP and other events, a finger that ends more than 5 px from where it
                // went down consumes the event, so a drag does not also count as a click; down at
                // 100 and up at 103 still clicks.
                return Math.abs(event.getRawX() - mDownX) > 5 || Math.abs(event.getRawY() - mDownY) > 5;
        }
    }
}
