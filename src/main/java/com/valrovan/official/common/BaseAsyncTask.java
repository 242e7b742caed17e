/*
 * Runs an AsyncTask with a ProgressDialogUI on screen. When mCancelAble is true, onPreExecute
 * creates the dialog and wires its cancel to cancel the task, and onPostExecute or onCancelled
 * dismisses it. Subclasses supply doInBackground; the default returns null. Call setCancelAble
 * before execute, because onPreExecute and onPostExecute both read the flag.
 */
package com.valrovan.official.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.valrovan.official.view.ProgressDialogUI;

public class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private static final String TAG = BaseAsyncTask.class.getSimpleName();
    private boolean mCancelAble = true;
    protected ProgressDialogUI mProgressDialog;
    protected Context mContext;

    public BaseAsyncTask(Context context) {
        this.mContext = context;
    }
    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Null check needed because no dialog is built when mCancelAble was false.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if(this.mCancelAble){
            if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(this.mCancelAble){
            mProgressDialog = new ProgressDialogUI(this.mContext);
            if(this.mContext instanceof Activity){
                mProgressDialog.setOwnerActivity((Activity) this.mContext);
            }

            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    BaseAsyncTask.this.cancel(true);
                }
            });
            // Shown only when the context is an Activity that is not finishing; with any other
            // context the dialog is built but never shown.
            if (mProgressDialog.getOwnerActivity() != null
                    && !mProgressDialog.getOwnerActivity().isFinishing()) {
                mProgressDialog.show();
            }
        }

    }

    @Override
    protected Result doInBackground(Params... params) {
        return null;
    }

    public void setCancelAble(boolean mCancelAble) {
        this.mCancelAble = mCancelAble;
    }
}
