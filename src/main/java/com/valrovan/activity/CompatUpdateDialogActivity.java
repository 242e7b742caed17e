/*
 * Drives one update dialog whose button and progress bar change with the mode extra and with state
 * callbacks from the shared AppCompatUpdateManager. The static show methods pack mode, update
 * type, texts, force flag and target into the intent, and onCreate unpacks them to pick a button
 * or the progress view. While progress is shown, this activity is the manager's listener, so
 * onStateChanged and onDownloadProgress update it until onDestroy unregisters it.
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

import com.valrovan.sdk.logic.AppCompatUpdateManager;
import com.valrovan.sdk.util.AndroidUtil;
import com.valrovan.sdk.util.ResourcesTool;

/**
 * The in-app update dialog over the game. "confirm" asks before a download (or before opening the
 * browser), "update" shows the download and offers a retry when it fails, "install" hands the
 * downloaded APK to the installer. A forced update cannot be dismissed.
 */
public class CompatUpdateDialogActivity extends Activity implements AppCompatUpdateManager.CompatUpdateListener {
    private static final String MODE_CONFIRM = "confirm";
    private static final String MODE_UPDATE = "update";
    private static final String MODE_INSTALL = "install";

    /**
     * The update type chooses the download path in startUpdate; it is empty in install mode.
     */
    private String mType;
    private boolean mForce;
    /**
     * An APK file path in install mode, and a download URL in the other modes.
     */
    private String mTarget;
    private ProgressBar mProgress;
    private Button mOk;
    private Button mCancel;

    public static void showInstallDialog(Context context, String title, String remark, boolean force, String apkPath) {
        show(context, MODE_INSTALL, "", title, remark, force, apkPath);
    }

    public static void showConfirmDialog(Context context, String updateType, String title, String remark,
                                         boolean force, String url) {
        show(context, MODE_CONFIRM, updateType, title, remark, force, url);
    }

    public static void showUpdateDialog(Context context, String updateType, String title, String remark,
                                        boolean force, String url) {
        show(context, MODE_UPDATE, updateType, title, remark, force, url);
    }

    private static void show(Context context, String mode, String type, String title, String remark, boolean force,
                             String target) {
        Intent intent = new Intent(context, CompatUpdateDialogActivity.class).putExtra("mode", mode)
                .putExtra("type", type).putExtra("title", title).putExtra("remark", remark)
                .putExtra("force", force).putExtra("target", target);
        // Starting an activity from a non-activity context needs a new task.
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
        // Outside taps do not close the dialog; only the buttons end it, plus back when the update
        // is not forced.
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mForce = intent.getBooleanExtra("force", false);
        mTarget = intent.getStringExtra("target");
        ((TextView) findViewById(res.getId("ln_update_title"))).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(res.getId("ln_update_remark"))).setText(intent.getStringExtra("remark"));
        mProgress = (ProgressBar) findViewById(res.getId("ln_update_progress"));
        mOk = (Button) findViewById(res.getId("ln_update_ok"));
        mCancel = (Button) findViewById(res.getId("ln_update_cancel"));
        // A forced update hides cancel, and onBackPressed ignores back, leaving no way to dismiss.
        mCancel.setVisibility(mForce ? View.GONE : View.VISIBLE);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String mode = intent.getStringExtra("mode");
        if (MODE_INSTALL.equals(mode)) {
            showButton("安装", new Runnable() {
                @Override
                public void run() {
                    AndroidUtil.installApk(CompatUpdateDialogActivity.this, mTarget);
                }
            });
        } else if (MODE_CONFIRM.equals(mode)) {
            showButton("更新", new Runnable() {
                @Override
                public void run() {
                    startUpdate();
                }
            });
        } else {
            // Update mode, and any unrecognised or missing mode, shows progress without starting a
            // download. It then replays the manager's current state, so a download that already
            // finished or failed shows at once.
            showDownload();
            onStateChanged(AppCompatUpdateManager.getInstance().getState());
        }
    }

    /**
     * Shared by install, confirm and retry: hides the progress bar and gives the OK button a fresh
     * label and action.
     */
    private void showButton(String text, final Runnable action) {
        mProgress.setVisibility(View.GONE);
        mOk.setVisibility(View.VISIBLE);
        mOk.setText(text);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
    }

    private void showDownload() {
        mOk.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        AppCompatUpdateManager.getInstance().setUpdateListener(this);
    }

    /**
     * Browser updates hand the target URL to browserUpdate and leave the dialog as it is. Every
     * other type shows progress first, so the listener is registered before the download reports.
     * Diff and full types pick their own task, and any other value, null included, falls back to
     * patchUpdate.
     */
    private void startUpdate() {
        AppCompatUpdateManager.DownloadTask task = AppCompatUpdateManager.getInstance().getDownloader();
        if (AppCompatUpdateManager.BROWSER_UPDATE.equals(mType)) {
            task.browserUpdate(mTarget);
            return;
        }
        showDownload();
        if (AppCompatUpdateManager.DIFF_UPDATE.equals(mType)) {
            task.diffUpdate();
        } else if (AppCompatUpdateManager.FULL_UPDATE.equals(mType)) {
            task.fullUpdate();
        } else {
            task.patchUpdate();
        }
    }

    @Override
    public void onStateChanged(final int state) {
        // runOnUiThread lets this be called from any thread; off the main thread the view work is
        // posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state == AppCompatUpdateManager.STATE_COMPLATE) {
                    finish();
                    // The activity is passed to checkState after finish; finish only schedules
                    // teardown, so it is still a usable context.
                    AppCompatUpdateManager.getInstance().checkState(CompatUpdateDialogActivity.this);
                } else if (state == AppCompatUpdateManager.STATE_DOWNLOAD_FAIL || state == AppCompatUpdateManager.STATE_MD5_FAIL
                        || state == AppCompatUpdateManager.STATE_LOAD_FAIL || state == AppCompatUpdateManager.STATE_ERROR) {
                    showButton("重试", new Runnable() {
                        @Override
                        public void run() {
                            startUpdate();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDownloadProgress(final long current, final long max) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgress.setMax(100);
                // The math stays in long before the division, so large sizes do not overflow int.
                // Current 512 with max 2048 gives 51200 / 2048 = 25; a max of 0 or less shows 0.
                mProgress.setProgress(max > 0 ? (int) (current * 100 / max) : 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!mForce) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the manager from calling into, or keeping, a destroyed activity.
        AppCompatUpdateManager.getInstance().setUpdateListener(null);
        super.onDestroy();
    }
}
