/*
 * Reports total and free space as formatted strings, for either the internal data directory or
 * external storage. A lazily created instance holds the data directory path. Each public method
 * picks a path, wraps it in StatFs and multiplies the block size by a block count.
 */
package com.valrovan.assist.sdk.leniuassistsdk.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class StorageUtil {

	private static StorageUtil storageUtil=null;

	private File path;
	
	public static StorageUtil getInstance(){
		if(storageUtil==null){
			storageUtil=new StorageUtil();
		}
		return storageUtil;
	}

	private StorageUtil(){
		path = Environment.getDataDirectory();
	}
	private String getRomTotalSize(Context context, StatFs statFs){
		long blockSize = statFs.getBlockSizeLong();
		long totalBlock = statFs.getBlockCountLong();
		// The byte total is block size times block count, for example 4096 × 1,000,000 =
		// 4,096,000,000 bytes, formatted for the context's locale.
		return Formatter.formatFileSize(context, blockSize*totalBlock);
	}
	public String getRomTotalSize(Context context,boolean isSdCard){

		String totalSize=null;
		// Both public methods return null whenever external storage is not mounted, even when
		// isSdCard is false and the data directory would be read.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File statPath=path;
			if(isSdCard){
				statPath=Environment.getExternalStorageDirectory();
			}
			totalSize=getRomTotalSize(context,new StatFs(statPath.getPath()));
		}
		return totalSize;
	}

	private String getAvailableSize(Context context, StatFs statFs){
		long blockSize = statFs.getBlockSizeLong();
		// Counts only the blocks available to the app, which can be fewer than the free blocks.
		long availableBlock = statFs.getAvailableBlocksLong();
		return Formatter.formatFileSize(context, blockSize*availableBlock);
	}
	public String getAvailableSize(Context context,boolean isSdCard){
		String availableSize=null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File statPath=path;
			if(isSdCard){
				statPath=Environment.getExternalStorageDirectory();
			}
			availableSize=getAvailableSize(context,new StatFs(statPath.getPath()));
		}
		
		return availableSize;
	}
	
	

}
