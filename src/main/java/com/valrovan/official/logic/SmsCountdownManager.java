/*
 * Runs one countdown with one-second ticks and keeps the last time left and whether it is over, so
 * a screen opened later can resume showing it. One listener at a time gets the ticks and the end,
 * and start cancels any running countdown first.
 */
package com.valrovan.official.logic;

import android.os.CountDownTimer;

/** The one 60-second wait before another code may be sent, shared by every code screen. */
public class SmsCountdownManager {

    private static final long TOTAL = 60000L;
    private static SmsCountdownManager sInstance;

    private CountDownTimer mTimer;
    private long mTimeLeft;
    /**
     * Starts as finished, so a code may be sent before any countdown has run.
     */
    private boolean mFinished = true;
    private CountdownListener mListener;

    public static synchronized SmsCountdownManager getInstance() {
        if (sInstance == null) sInstance = new SmsCountdownManager();
        return sInstance;
    }

    public boolean isFinished() {
        return mFinished;
    }

    /** Milliseconds left. */
    public long getTimeLeft() {
        return mTimeLeft;
    }

    public void setCountdownListener(CountdownListener listener) {
        mListener = listener;
    }

    public void start() {
        // Cancelling first keeps two timers from ticking into the same fields.
        reset();
        mFinished = false;
        mTimeLeft = TOTAL;
        mTimer = new CountDownTimer(TOTAL, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Time left changes only on ticks, so between ticks it lags by up to the
                // one-second interval.
                mTimeLeft = millisUntilFinished;
                if (mListener != null) mListener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mFinished = true;
                mTimeLeft = 0;
                if (mListener != null) mListener.onFinish();
            }
        }.start();
    }

    public void reset() {
        // Cancelling calls neither onTick nor onFinish, so the listener is not told of a reset.
        if (mTimer != null) mTimer.cancel();
        mTimer = null;
        mFinished = true;
        mTimeLeft = 0;
    }

    public interface CountdownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
