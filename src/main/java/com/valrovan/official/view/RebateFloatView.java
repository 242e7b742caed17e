/*
 * A draggable floating icon shown in its own WindowManager window. Touch events move it by
 * rewriting the shared mWmParams and passing it to updateViewLayout. On release it snaps to the
 * left or right screen edge and starts a two-second timer that swaps in a small edge image; the
 * next press brings the full image back. A release that moved 5 pixels or less on both axes falls
 * through to onClick, which opens a web dialog on the URL given to the constructor. The view must
 * already be added to the window with these same params, since every update passes mWmParams back.
 */
package com.valrovan.official.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrovan.official.util.AndroidUtil;
import com.valrovan.official.util.ResourcesUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RebateFloatView extends LinearLayout implements android.view.View.OnTouchListener, android.view.View.OnClickListener {

    public static final int REBATE_ICON_SMALL_WIDTH = 85;
    public static final int REBATE_ICON_SMALL_HEIGHT = 135;
    public static final int REBATE_ICON_DEFAULT_WIDTH = 165;
    public static final int REBATE_ICON_DEFAULT_HEIGHT = 176;

    private float x, y;
    /**
     * Raw screen coordinates of the last press, compared with the release point to tell a drag
     * from a tap.
     */
    private float downx = 0, downy = 0;

    private Context mContext;
    /**
     * Field initializers run after super(context, null) returns, so getContext() is valid here.
     * This application-context WindowManager does every layout update.
     */
    private WindowManager wm= (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    private WindowManager.LayoutParams mWmParams;
    private int mStatusBarHeight;

    /**
     * Touch offset inside the view at press time. Only the Y part feeds the landscape formula, and
     * both are reset to 0 on release.
     */
    private float mTouchStartX;
    private float mTouchStartY;

    private String mUrl;

    /**
     * Set once the auto-hide task has shrunk the icon and cleared on the next press. mIsRight
     * records the edge chosen at the last release. mIsSlide is true during a drag and blocks a
     * queued shrink.
     */
    private boolean mIsSmallIcon;
    private boolean mIsRight;
    private boolean mIsSlide;

    /**
     * Replaced on every autoHide call, so they hold only the latest schedule.
     */
    public Timer timer;
    public TimerTask timerTask;

    private int mOrientation;

    public RebateFloatView (Context context, WindowManager.LayoutParams params, String url) {
        super(context, null);
        mUrl = url;
        init(context, params);
    }

    private void init(Context context, WindowManager.LayoutParams params) {
        mWmParams = params;
        mContext = context;
        mStatusBarHeight = AndroidUtil.getStatusBarHeight(context);

        // Inflates the layout into this view. Child views such as img_rebate are found later
        // through ids that ResourcesUtil looks up by name.
        inflate(context, ResourcesUtil.get().getLayout("ln4_rebate"), this);
        setOnTouchListener(this);
        setOnClickListener(this);
        mOrientation = mContext.getResources().getConfiguration().orientation;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no event there is nothing to track, so it is left unconsumed.
        if (event == null) {
            return false;
        }
        x = event.getRawX();
        y = event.getRawY() - mStatusBarHeight;
        boolean isMove = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                downx = event.getRawX();
                downy = event.getRawY();
                // A press on the shrunk icon pins it to its edge and restores the full image
                // before any move arrives. setHidePosition(false) does not change the image
                // itself.
                if (mIsSmallIcon) {
                    setHidePosition(false);
                    ImageView iv = (ImageView) findViewById(ResourcesUtil.get().getId("img_rebate"));
                    iv.setImageResource(ResourcesUtil.get().getDrawable("ln_rebate"));
                    wm.updateViewLayout(this, mWmParams);
                    mIsSmallIcon = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition(event);
                break;
            case MotionEvent.ACTION_UP:
                updateViewDefaultPosition(event);
                float upX = event.getRawX();
                float upY = event.getRawY();
                mTouchStartX = mTouchStartY = 0;
                // Example: press at (100,200) and release at (103,204) gives deltas 3 and 4, so
                // isMove stays false and the tap goes on to onClick. A release at (110,200) gives
                // a delta of 10 > 5, which counts as a drag.
                if (Math.abs(downx - upX) > 5 || Math.abs(downy - upY) > 5) {
                    isMove = true;
                }
                break;
            default:
                break;
        }
        // Returning false lets the view's own touch handling run, which is what produces the
        // click. Returning true on a moved release consumes it, so no click fires after a drag.
        return isMove;
    }

    private void setHidePosition(boolean isSmall) {
        ImageView iv = (ImageView) findViewById(ResourcesUtil.get().getId("img_rebate"));

        // Pins x to an edge: the full screen width when mIsRight, else 0. The image only changes
        // when isSmall is true.
        mWmParams.x = mIsRight ? AndroidUtil.getScreenPixWidth(mContext) : 0;
        if (isSmall) {
            iv.setImageResource(ResourcesUtil.get().getDrawable(mIsRight ? "ln_rebate_small_right" : "ln_rebate_small_left"));
        }
    }

    private void updateViewDefaultPosition(MotionEvent event) {
        // Picks the nearer side from the release point. With a width of 1080, a release at x 600 >
        // 540 snaps right.
        mIsRight = event.getRawX() > AndroidUtil.getScreenPixWidth(mContext) / 2;
        setHidePosition(false);
        // Reads the orientation fresh, as updateViewPosition does, so after rotation both use the
        // same formula.
        mOrientation = mContext.getResources().getConfiguration().orientation;
        // Portrait example: screen height 1920 and rawY 1200 give y = 1200 - 960 = 240. Landscape
        // also subtracts the press offset and adds half the view height: 500 - 30 - 540 + 50 =
        // -20. Any other orientation value leaves y unchanged.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mWmParams.y = (int) (event.getRawY() - mTouchStartY - AndroidUtil.getScreenPixHeight(mContext) / 2 + getHeight() / 2);
        } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mWmParams.y = (int) (event.getRawY() - AndroidUtil.getScreenPixHeight(mContext) / 2);
        }
        wm.updateViewLayout(this, mWmParams);
        // Cleared before autoHide so the newly scheduled shrink is allowed to run.
        mIsSlide = false;
        autoHide();
    }

    private void updateViewPosition(MotionEvent event){
        mIsSlide = true;
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Puts the icon's right edge under the finger, since x is the raw X minus the view
            // width.
            mWmParams.x = (int)(event.getRawX() - getWidth());
            mWmParams.y = (int)(event.getRawY() - mTouchStartY - AndroidUtil.getScreenPixHeight(mContext) / 2 + getHeight() / 2);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            mWmParams.x = (int)(event.getRawX() - getWidth());
            mWmParams.y = (int)(event.getRawY() - AndroidUtil.getScreenPixHeight(mContext) / 2);
        }
        wm.updateViewLayout(this, mWmParams);

    }

    /**
     * Each call cancels the earlier Timer (and its pending shrink) and creates a new one. A drag
     * sets mIsSlide, which suppresses a shrink already queued, but any later release re-arms it.
     */
    public void autoHide() {
        if (timer != null) timer.cancel();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the view and window changes are
                // posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the shrink if a drag began after this was scheduled.
                        if (!mIsSlide) {
                            setHidePosition(true);
                           wm.updateViewLayout(RebateFloatView.this, mWmParams);
                           mIsSmallIcon = true;
                        }
                    }
                });
            }
        };

        // A one-shot run 2000 ms after the latest release.
        timer.schedule(timerTask, 2000);
    }

    @Override
    public void onClick(View v) {
        // Every click builds a new dialog on the constructor's URL with setCancel(false).
        LnWebViewDialog lnWebViewDialog = new LnWebViewDialog(mContext, mUrl);
        lnWebViewDialog.setCancel(false).setDialogViewListener(new LnWebViewDialog.DialogViewListener() {
            @Override
            public void bindViewListener(LnWebViewDialog dialog) {

            }
        }).show();
    }
}
