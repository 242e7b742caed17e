/*
 * Runs a QR scan flow: it shows a splash layout, makes sure the camera permission is held, opens
 * the scanner activity for a result, and hands any scanned text back to its own caller before
 * finishing. onStart either opens the scanner directly or asks through the permission helper. The
 * helper's answer comes back through onRequestPermissionsResult and then the granted or denied
 * callback. The helper is bound in onCreate and released in onDestroy, so every request happens
 * between those two calls, and any activity result ends this activity.
 */
package com.valrovan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.ln.client.CaptureActivity;
import com.valrovan.sdk.util.NicePermissionUtils;
import com.valrovan.sdk.util.ResourcesTool;
import com.valrovan.sdk.view.NiceDialog;

import java.util.ArrayList;

public class RequestPermissionActivity extends Activity {

    /**
     * Request code for the scanner launch, both the direct one in onStart and the one after a
     * grant; onActivityResult copies a scan result only for this code.
     */
    private static final int REQUEST_PERMISSION_CODE = 10014;
    /**
     * Request code for the app settings screen; its result is not inspected, so returning from
     * settings just finishes.
     */
    private static final int SETTING_PERMISSION_CODE = 10015;
    /**
     * Fallback used when the package lookup in onStart fails, so then only the device's API level
     * decides whether to ask.
     */
    private int mTargetSdkVersion = Build.VERSION_CODES.M;
    /** Set by the first onStart, which alone opens the scanner or asks for the camera. */
    private boolean mStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is resolved by name at runtime rather than through a generated R constant.
        setContentView(getResources().getIdentifier("ln_splash_activity", "layout", getPackageName()));
        // Binds the shared permission helper to this activity; onDestroy releases it.
        NicePermissionUtils.getInstance().init(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NicePermissionUtils.getInstance().destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the platform's answer to the helper, which sorts it into the granted or denied
        // callback below.
        NicePermissionUtils.getInstance().handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Target SDK of the running package, read again on each start.
            mTargetSdkVersion = appInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runtime permission prompts only apply when both the device and the app's target SDK are
        // at least M (API 23); below either, the camera permission is granted at install, so the
        // scanner opens directly. A restart (back from the scanner or from another app) runs onStart
        // again before onActivityResult, and opens nothing.
        if (mStarted) {
            return;
        }
        mStarted = true;
        // Example: target SDK 22 on an API 30 device takes the first branch and opens the scanner
        // with no prompt.
        if (mTargetSdkVersion < Build.VERSION_CODES.M || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startActivityForResult(new Intent(RequestPermissionActivity.this, CaptureActivity.class),
                    REQUEST_PERMISSION_CODE);
        } else {
            requestPermission(new String[] {
                    Manifest.permission.CAMERA
            });
        }
    }

    private void requestPermission(String[] permission) {
        NicePermissionUtils.getInstance().requestPermissions(permission,
                new NicePermissionUtils.PermissionCallBack() {
                    @Override
                    public void granted(ArrayList<String> grantedPermissions) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("grantedPermissions:\n");
                        for (String permission : grantedPermissions) {
                            sb.append(permission).append("\n");
                        }
                        Log.d("pipa", "grantedPermissions:" + sb.toString());
                        // The scanner opens only when the camera is among the granted permissions;
                        // otherwise the splash stays up and nothing further is started.
                        if (grantedPermissions.contains(Manifest.permission.CAMERA)) {
                            startActivityForResult(new Intent(RequestPermissionActivity.this, CaptureActivity.class),
                                    REQUEST_PERMISSION_CODE);
                        }
                    }

                    @Override
                    public void denied(ArrayList<String> deniedPermissions) {
                        // Not cancelable, so the user leaves only through one of the two buttons:
                        // back finishes, settings opens this app's detail page.
                        new NiceDialog(RequestPermissionActivity.this)
                                .setScreenWidthPercent(0.6f)
                                .setLayoutRes(ResourcesTool.getInstance(RequestPermissionActivity.this)
                                        .getLayout("ln_permission_view"))
                                .setBackgroundRes(
                                        ResourcesTool.getInstance(RequestPermissionActivity.this)
                                                .getDrawable("bg_circle_view"))
                                .setCancel(false)
                                .setDialogViewListener(new NiceDialog.DialogViewListener() {
                                    @Override
                                    public void bindViewListener(final NiceDialog dialog) {
                                        TextView tv_per_content = (TextView) dialog.findViewById(ResourcesTool
                                                .getInstance(RequestPermissionActivity.this).getId("tv_per_content"));
                                        // Message telling the user that QR scanning needs the
                                        // camera permission turned on; the quit button below is
                                        // labelled as a back button.
                                        tv_per_content.setText("扫描二维码需要您开启相机权限");
                                        Button btn_per_quit = (Button) dialog.findViewById(ResourcesTool
                                                .getInstance(RequestPermissionActivity.this).getId("btn_per_quit"));
                                        btn_per_quit.setText("返回");
                                        btn_per_quit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                // Finishes with no result set, so the caller gets
                                                // RESULT_CANCELED.
                                                finish();
                                            }
                                        });
                                        Button btn_per_setting = (Button) dialog.findViewById(ResourcesTool
                                                .getInstance(RequestPermissionActivity.this).getId("btn_per_setting"));
                                        btn_per_setting.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(
                                                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                // The package URI makes the settings screen open on
                                                // this app's own detail page.
                                                intent.setData(Uri.parse("package:" + getApplicationInfo().packageName));
                                                startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                                        SETTING_PERMISSION_CODE);
                                            }
                                        });
                                    }
                                }).show();
                    }

                    @Override
                    public void success() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scanner return can carry data; a settings return falls straight through to
        // finish.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            Intent intent = new Intent();
            if (data != null) {
                String result = data.getStringExtra("scan_result");
                if (result != null) {
                    intent.putExtra("scan_result", result);
                    // The scanned string is returned under the same key with result code 1005;
                    // with no data or no string, no result is set and the caller sees
                    // RESULT_CANCELED.
                    setResult(1005, intent);
                }
            }
        }
        // Runs for every request code, so this activity ends as soon as any activity it launched
        // returns.
        finish();
    }
}
