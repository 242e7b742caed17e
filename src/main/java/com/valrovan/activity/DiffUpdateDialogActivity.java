/*
 * Shows the patch-update dialog. On the OK tap, it hands url and md5 to
 * AppUpdateManager.downloadAndMerge with this activity as the callback. The callbacks then drive
 * the view: onProgress fills the bar, onFailure restores the button for another attempt, and
 * onMergeSuccess passes the merged file path to the installer and closes.
 */
package com.valrovan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovan.sdk.logic.AppUpdateManager;
import com.valrovan.sdk.util.AndroidUtil;
import com.valrovan.sdk.util.ResourcesTool;

/**
 * The legacy patch update: "更新" downloads the patch, merges it with the installed APK and hands
 * the result to the installer; a forced update cannot be dismissed.
 */
public class DiffUpdateDialogActivity extends Activity implements AppUpdateManager.ApkDownloadCallback {
    private boolean mForce;
    private ProgressBar mProgress;
    private Button mOk;

    /**
     * md5New travels as the md5 extra and reaches downloadAndMerge with the url; a non-activity
     * context gets a new task.
     */
    public static void showDiffUpdateDialog(Context context, String md5New, String url, String remark, boolean force) {
        Intent intent = new Intent(context, DiffUpdateDialogActivity.class).putExtra("md5", md5New)
                .putExtra("url", url).putExtra("remark", remark).putExtra("force", force);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourcesTool res = ResourcesTool.getInstance(this);
        setContentView(res.getLayout("ln_update_dialog"));
        setFinishOnTouchOutside(false);
        mForce = getIntent().getBooleanExtra("force", false);
        ((TextView) findViewById(res.getId("ln_update_remark"))).setText(getIntent().getStringExtra("remark"));
        mProgress = (ProgressBar) findViewById(res.getId("ln_update_progress"));
        mProgress.setVisibility(View.GONE);
        // The bar's range is 0 to 100; onProgress values are set as given, and ProgressBar clamps
        // anything outside that range.
        mProgress.setMax(100);
        mOk = (Button) findViewById(res.getId("ln_update_ok"));
        mOk.setText("更新");
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden while a download runs, so a second tap cannot start
                // another; onFailure shows it again.
                mOk.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                AppUpdateManager.getInstance().downloadAndMerge(DiffUpdateDialogActivity.this,
                        getIntent().getStringExtra("url"), getIntent().getStringExtra("md5"),
                        DiffUpdateDialogActivity.this);
            }
        });
        View cancel = findViewById(res.getId("ln_update_cancel"));
        // Forced updates hide cancel; back is ignored too, and outside touches do not close the
        // dialog.
        cancel.setVisibility(mForce ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDownloadSuccess() {
    }

    @Override
    public void onMergeSuccess(String path) {
        // Unlike onProgress and onFailure, this touches no views, so it is not posted to the main
        // thread.
        AndroidUtil.installApk(this, path);
        finish();
    }

    @Override
    public void onProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgress.setProgress(progress);
            }
        });
    }

    @Override
    public void onFailure(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast shows the manager's message. Restoring the button lets the player
                // rerun the whole download and merge.
                Toast.makeText(DiffUpdateDialogActivity.this, msg, Toast.LENGTH_SHORT).show();
                mProgress.setVisibility(View.GONE);
                mOk.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!mForce) {
            super.onBackPressed();
        }
    }
}
