/*
 * Unity player activity that hands each Android lifecycle, intent, activity-result, permission,
 * configuration and save-state callback to the ValroVan SDK singleton. It also reports the Back
 * key to Unity as a BACK message, using the bridge's JSON keys and target.
 */
package com.valrovan.unityplugins;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.valrovan.sdk.open.ValroVanSdk;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ValroVanSdkUnityActivity extends UnityPlayerActivity {
    private ValroVanSdk mValroVanSdk;

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().takeSurface(null);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        // mValroVanSdk is set only in onCreate; every later lifecycle method relies on it being
        // non-null.
        this.mValroVanSdk = ValroVanSdk.getInstance(this);
        mValroVanSdk.onCreate(this);
    }

    @Override
    protected void onResume() {
        // For resume, start, restart, pause, stop, destroy, new intent and activity result the SDK
        // runs before super. For permissions, configuration and save-state it runs after super.
        mValroVanSdk.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        mValroVanSdk.onStart(this);
        super.onStart();
    }

    @Override
    protected void onRestart() {
        mValroVanSdk.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onPause() {
        mValroVanSdk.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mValroVanSdk.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mValroVanSdk.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        this.mValroVanSdk.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.mValroVanSdk.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The BACK message is sent and the key event still goes on to super, so the activity's
        // default Back handling is not consumed here.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put(ValroVanSdkBridge.ACTION_CODE_KEY, ValroVanSdkBridge.BACK);
                jsonObj.put(ValroVanSdkBridge.RET_CODE_KEY, "0");
                UnityPlayer.UnitySendMessage(ValroVanSdkBridge.GAME_OBJ_NAME, ValroVanSdkBridge.CALLBACK_FUNC, jsonObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mValroVanSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This fetches the instance through getInstance(this) each time instead of using
        // mValroVanSdk; onSaveInstanceState does the same.
        ValroVanSdk.getInstance(this).onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any exception from the SDK's save-state hook is printed and swallowed, so it cannot
        // escape onSaveInstanceState after super has saved the activity's state.
        try {
            ValroVanSdk.getInstance(this).onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
