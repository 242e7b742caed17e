/*
 * An AsyncTask base that shows a ProgressDialogUI before the work starts and dismisses it when the
 * work finishes or is cancelled. The dialog is shown only when the cancelable flag is set, the
 * context is an Activity, and that Activity is not finishing and is its task's root. Cancelling
 * the dialog cancels the task with interruption. Subclasses override doInBackground, and
 * setCancelAble must be called before execute because onPreExecute reads the flag.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.valrovan.official.view.ProgressDialogUI;

/**
 * 自定义基础的异步任务类
 * 如果要求后台执行，而不要显示ProgressDialog,则执行setCancelAble(false)方法
 */
public class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private static final String TAG = BaseAsyncTask.class.getSimpleName();
    protected ProgressDialogUI mProgressDialog;
    protected Context mContext;

    /**
     * Defaults to true. When false, no dialog is created or dismissed.
     */
    private boolean mCancelAble = true;

    public BaseAsyncTask(Context context) {
        this.mContext = context;
    }
    
    public void setCancelAble(boolean cancelAble) {
    	mCancelAble = cancelAble;
    }

    @Override
    protected Result doInBackground(Params... params) {
        // The base returns null, so onPostExecute receives null unless a subclass overrides this.
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // onPostExecute does not run for a cancelled task, so its dialog is dismissed here.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Dismissal repeats the show-time checks, so the dialog stays up if its Activity is
        // finishing or is no longer the task root.
        if (mCancelAble) {
            if (mContext != null && mProgressDialog != null && mProgressDialog.isShowing()) {
                if (mProgressDialog.getOwnerActivity() != null && !mProgressDialog.getOwnerActivity().isFinishing() && mProgressDialog.getOwnerActivity().isTaskRoot()) {
                    mProgressDialog.dismiss();
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            if (mCancelAble) {
                if (mContext != null) {
                    mProgressDialog = new ProgressDialogUI(mContext);
                    // The owner is set only for an Activity context. Any other context leaves
                    // getOwnerActivity null, so the dialog is never shown.
                    if (mContext instanceof Activity) {
                        mProgressDialog.setOwnerActivity((Activity) mContext);
                    }
                    mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // cancel(true) may interrupt the worker thread. onCancelled then runs
                            // instead of onPostExecute.
                            cancel(true);
                        }
                    });
                    if (mProgressDialog.getOwnerActivity() != null && !mProgressDialog.getOwnerActivity().isFinishing() && mProgressDialog.getOwnerActivity().isTaskRoot()) {
                        mProgressDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed, and the task still goes
            // on to run.
            e.printStackTrace();
        }
    }

}
