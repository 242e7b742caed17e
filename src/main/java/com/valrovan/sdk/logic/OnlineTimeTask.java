/*
 * Counts seconds spent in the foreground on a worker thread and reports them to an
 * OnlineTimeManager.TimeoutListener. start creates the single static task, reports 1 at once, then
 * runs it on the thread pool. pause and resume toggle counting. exit flags logout and clears the
 * static reference. Each full interval of counted seconds is published through onProgressUpdate,
 * and on exit the partial count arrives through onPostExecute.
 */
package com.valrovan.sdk.logic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

/**
 * 在线时长上传
 */

public class OnlineTimeTask extends AsyncTask<Long, Long, Long> {


    private OnlineTimeManager.TimeoutListener mListener;

    /**
     * Counted one-second ticks per report, taken from params[0].
     */
    private long mUploadInterval;// 上传的间隔
    /**
     * Both flags are volatile because the static methods write them on the caller's thread while
     * the worker loop reads them.
     */
    private volatile boolean mInBackground = false;// 是否在后台，后台不计时
    private volatile boolean mIsLogout = false;// 是否注销
    private Activity mActivity;

    /**
     * While this is non-null, start does nothing, so only one counting loop runs at a time.
     */
    private static OnlineTimeTask sTask = null;

    /**
     * The worker sees the flag on its next tick, within about a second. Clearing sTask at once
     * lets a new start begin while the old loop is still finishing.
     */
    public static void exit() {
        if (sTask != null) {
            sTask.mIsLogout = true;
        }
        sTask = null;
    }

    /**
     * The loop keeps sleeping while paused; it only stops counting.
     */
    public static void pause() {
        if (sTask != null) {
            sTask.mInBackground = true;
        }
    }

    public static void resume() {
        if (sTask != null) {
            sTask.mInBackground = false;
        }
    }


    @SuppressLint("NewApi")
    public static void start(Activity mActivity, long uploadTime, OnlineTimeManager.TimeoutListener mListener) {
        if (sTask == null) {
            sTask = new OnlineTimeTask();

            sTask.mInBackground = false;
            sTask.mIsLogout = false;
            sTask.mListener = mListener;
            sTask.mActivity = mActivity;
            try {
                if (mListener != null) {
                    // The listener gets 1 before the worker thread has started.
                    mListener.uploadTime(1L);
                }

                // executeOnExecutor keeps this never-ending loop off the default serial executor,
                // where it would block other AsyncTasks.
                sTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uploadTime);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * @param params 在线时长上传间隔
     * @return 注销前本轮尚未上传的计时
     */
    @Override
    protected Long doInBackground(Long... params) {
        mUploadInterval = params[0];
        while (true) {
            // With an interval of 0 or less, the inner loop is skipped and 0 is published on each
            // pass, with no sleep.
            long remaining = mUploadInterval;
            long intervalCount = 0L;
            while (remaining > 0L) {
                // 程序进入后台不计时
                try {
                    // An interrupted sleep is swallowed, and the tick proceeds as if a full second
                    // had passed.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A background tick is not counted, but exit() is seen on it as well.
                if (mInBackground && !mIsLogout) {
                    continue;
                }
                if (mIsLogout) {
                    // For example, if exit() comes after 25 counted ticks of a 60-tick interval,
                    // 25 is returned and delivered by onPostExecute.
                    return intervalCount;
                }
                // Both counters move together, so a full round always publishes exactly
                // mUploadInterval, however many background seconds it spanned.
                intervalCount++;
                remaining--;
            }
            // 每隔一个上传间隔
            // 更新还未上传的时间
            publishProgress(intervalCount);
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        // AsyncTask runs this on the main thread, so the listener gets every report there.
        if (mListener != null) {
            mListener.uploadTime(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Long result) {
        // The loop ends only through the logout return, so this delivers the final partial count.
        if (mListener != null) {
            mListener.uploadTime(result);
        }
    }

}
