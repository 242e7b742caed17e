/*
 * Checks microphone access by actually opening the microphone rather than asking the permission
 * system; a lazily created shared instance carries the check.
 */
package com.valrovan.assist.sdk.leniuassistsdk.utils;

import android.Manifest;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class PermissionUtil {

	private static PermissionUtil permissionUtil=null;
	private String[] permissions=new String[]{
		Manifest.permission.RECORD_AUDIO
	};

	public static PermissionUtil getInstance(){
		if(permissionUtil==null){
			permissionUtil=new PermissionUtil();
		}
		return permissionUtil;
	}

	public boolean checkAudioPermission(Context mContext){
		return hasAudioPermission(mContext);
	}
	public boolean checkPermission(Context mContext, String permission){
		return false;
	}

	// Probes the microphone by trying to start a recording
	public boolean hasAudioPermission(Context context) {
		// Sets up a 44.1 kHz stereo 16-bit recorder with the smallest buffer the device allows.
		int minBufferSize = AudioRecord.getMinBufferSize(44100,
				AudioFormat.CHANNEL_IN_STEREO,
				AudioFormat.ENCODING_PCM_16BIT);
		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
				44100, AudioFormat.CHANNEL_IN_STEREO,
				AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
		try {
			// A failed start is only logged; the state check below turns it into false.
			audioRecord.startRecording();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
			audioRecord.release();
			return false;
		}
		// Stops and releases the recorder before returning, so the microphone is free for other
		// users.
		audioRecord.stop();
		audioRecord.release();
		return true;
	}
}
