/*
 * Static entry points that forward device queries to battery, storage, network and permission
 * helpers, and add permission checks and requests built on ContextCompat and ActivityCompat. The
 * request methods need the passed Context to be an Activity.
 */
package com.valrovan.assist.sdk.leniuassistsdk.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.valrovan.assist.sdk.leniuassistsdk.utils.BatteryUtil;
import com.valrovan.assist.sdk.leniuassistsdk.utils.NetUtil;
import com.valrovan.assist.sdk.leniuassistsdk.utils.PermissionUtil;
import com.valrovan.assist.sdk.leniuassistsdk.utils.StorageUtil;

public class ValroVanAssist {
	

	public static int getBattery(Context context){

		return BatteryUtil.getBattery(context);
	}
	/**
	 * Returns null when external storage is not mounted, whichever location isSdCard picks.
	 */
	public static String getRomTotalSize(Context context,boolean isSdCard){
		return StorageUtil.getInstance().getRomTotalSize(context,isSdCard);
	}
	public static String getAvailableSize(Context context,boolean isSdCard){
		return StorageUtil.getInstance().getAvailableSize(context,isSdCard);
	}
	
	public static boolean checkAudioPermission(Context mContext){
		return PermissionUtil.getInstance().checkAudioPermission(mContext);
	}
	/**
	 * 是否充电状态
	 * @param context
	 * @return
	 */
	public static boolean isChargeBattery(Context context){

		return BatteryUtil.isChargeBattery(context);
	}

	public static boolean isOnline(Context context){
		return NetUtil.isOnline(context);
	}
	/**
	 * Results line up with the input by index, with true meaning denied: for {CAMERA,
	 * RECORD_AUDIO} with only the microphone granted it gives {true, false}. No microphone probe
	 * is made here.
	 */
	public static boolean[] isLackPermissions(Context context,String[] permissions){
		boolean[] rsl =new boolean[permissions.length];
		for(int i=0;i<permissions.length;i++){
			rsl[i]=ContextCompat.checkSelfPermission(context,permissions[i]) == PackageManager.PERMISSION_DENIED;
			
		}
		return rsl;
	}
	public static boolean isLackPermission(Context context,String permission){
		boolean rsl=ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_DENIED;
		// A granted RECORD_AUDIO is double-checked by starting a real recording, so it still
		// counts as lacking when the microphone cannot be opened.
		if(!rsl && permission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)){
			if(PermissionUtil.getInstance().checkAudioPermission(context)){
				rsl=false;
			}else{
				rsl=true;
			}
		}
		return rsl;
	}

	public static void requestPermissions(Context context,String[] permissions){
		// A non-Activity context makes the cast throw ClassCastException; every request uses code
		// 0.
		ActivityCompat.requestPermissions((Activity)context,permissions,0);
	}
	public static void requestPermission(Context context,String permission){
		Log.i("ValroVanAssist","请求权限："+permission);
		ActivityCompat.requestPermissions((Activity)context,new String[]{permission},0);
	}

	/**
	 * 获取AndroidId
	 * @param context
	 * @return
	 */
	public static String getAndroid_ID(Context context) {
		String m_szAndroidID = "";
		// Any lookup failure is logged and the empty string is returned.
		try {
			m_szAndroidID = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("ValroVanAssist","getAndroid_ID："+m_szAndroidID);
		return m_szAndroidID;
	}
}
