/*
 * Decides whether the host app has a newer build and drives either a full-APK update or a
 * patch-based (diff) update. checkUpdate reads the init result and the cached check responses in
 * FusionSdkContext. When no response is cached, it sends a check request, stores the reply back
 * into FusionSdkContext, reports a state constant through the registered CheckUpdateCallback and
 * opens the matching dialog. For diff updates, downloadAndMerge downloads a patch into the
 * external cache with resumable progress. PatchApkAsyncTask then builds a new APK from the
 * installed one and checks its MD5 before handing back the path.
 */
package com.valrovan.sdk.logic;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrovan.activity.DiffUpdateDialogActivity;
import com.valrovan.activity.UpdateDialogActivity;
import com.valrovan.sdk.common.BaseAsyncTask;
import com.valrovan.sdk.common.Constant;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.CheckDiffUpdateResponse;
import com.valrovan.sdk.dto.CheckUpdateResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.oknet.OkHttpDownloader;
import com.valrovan.sdk.so.PatchUtil;
import com.valrovan.sdk.util.AndroidUtil;
import com.valrovan.official.util.Md5Util;

import java.io.File;

@Deprecated
public class AppUpdateManager
{
    private static final String TAG="AppUpdateManager";

    /**
     * State values passed to CheckUpdateCallback, which differ from the server's is_update codes:
     * server "1" maps to HAS_UPDATE (2), "2" to FORCE_UPDATE (3), and "0" to NO_UPDATE (4).
     */
    public static final int NO_UPDATE=4;

    public static final int HAS_UPDATE=2;

    public static final int FORCE_UPDATE=3;

    private static AppUpdateManager sInstance;

    /**
     * True from a check request's onStart until its response arrives. A failed request leaves it
     * true while the retry runs, so checkUpdate does not start a second check during that time.
     */
    private volatile boolean checkingUpdate=false;

    private volatile CheckUpdateCallback mCheckUpdateCallback;

    /**
     * Assigned only by downloadAndMerge, and cancelDownload dereferences it, so cancelDownload
     * must follow a started download.
     */
    private OkHttpDownloader.ProgressDownloader downloader;

    /**
     * Full patch size taken from the first download attempt. It is kept across resumes so that
     * progress is measured against the whole file, and it is reset to 0 once a download finishes.
     */
    private long contentLength;

    /**
     * Byte offset to resume from. It is set to totalBytes on cancel, passed to the downloader as
     * the start position, and cleared after a completed download.
     */
    private long breakPoints=0;

    /**
     * Bytes received so far including the resumed offset, that is, bytesRead plus breakPoints.
     */
    private long totalBytes;

    private boolean isDownloading=false;

    private AppUpdateManager(){}

    /**
     * Lazily creates the single shared instance on first call, so the download and resume state
     * below is shared by every caller.
     */
    public static AppUpdateManager getInstance(){
        if(sInstance==null){
            sInstance=new AppUpdateManager();
        }
        return sInstance;
    }

    /**
     * 检查是否有新版本
     */
    public void checkUpdate(Context context){
        if(FusionSdkContext.initResult==null){//sdk尚未初始化
            returnState(NO_UPDATE);
            return;
        }
        // Neither a full nor a diff update is enabled by the init result, so NO_UPDATE is reported
        // and nothing else happens.
        if(!FusionSdkContext.initResult.isUpdate() && !FusionSdkContext.initResult.isDiffUpdate()){
            returnState(NO_UPDATE);
            return;
        }

        // Full-update path. A cached response is answered from memory without a network call, and
        // the early return skips the diff branch. With nothing cached, a request starts unless one
        // is already in flight, and the diff branch below still runs.
        if(FusionSdkContext.initResult.isUpdate()){
            if(FusionSdkContext.checkUpdateRsp!=null){//已发生过更新情况
                String is_update=FusionSdkContext.checkUpdateRsp.data.getIs_update();//1:有新版本 2:强制 0:无
                if(TextUtils.equals("0",is_update)){//无更新
                    returnState(NO_UPDATE);
                }else if(TextUtils.equals("2",is_update)){//强制更新
                    returnState(FORCE_UPDATE);
                }else if(TextUtils.equals("1",is_update)){//有更新
                    returnState(HAS_UPDATE);
                }else{
                    // Any value other than 0, 1 or 2 is reported as NO_UPDATE here, whereas the
                    // live handler in update reports nothing for such values.
                    returnState(NO_UPDATE);
                }
                return;
            }else if(!checkingUpdate){//校验更新时不再进入
                update(context);
            }
        }

        // Diff-update path, reached when full update is off or no full response was cached yet. A
        // new diff request is skipped while checkingUpdate is true, which the full check's onStart
        // may already have set.
        if(FusionSdkContext.initResult.isDiffUpdate()){
            if(FusionSdkContext.checkDiffUpdateRsp!=null){//已发生过更新情况
                String is_update=FusionSdkContext.checkDiffUpdateRsp.data.getIs_update();//1:有新版本 2:强制 0:无
                if(TextUtils.equals("0",is_update)){//无更新
                    returnState(NO_UPDATE);
                }else if(TextUtils.equals("2",is_update)){//强制更新
                    returnState(FORCE_UPDATE);
                }else if(TextUtils.equals("1",is_update)){//有更新
                    returnState(HAS_UPDATE);
                }else{
                    returnState(NO_UPDATE);
                }
            }else if(!checkingUpdate){//校验更新时不再进入
                diffUpdate(context);
            }
        }
    }

    public void cancelDownload(){
        // Pauses the current download and records how far it got, so the next downloadAndMerge
        // call resumes from totalBytes.
        downloader.pause();
        breakPoints=totalBytes;
        isDownloading=false;
    }

    public boolean isDownloading(){
        return isDownloading;
    }

    /**
     * Delivers a state to whichever callback is set at this moment; with none set the result is
     * dropped, so the callback should be registered before checkUpdate.
     */
    public void returnState(int state){
        if(mCheckUpdateCallback!=null){
            mCheckUpdateCallback.checkUpdateSucc(state);
        }
    }
    public void setUpdateCallback(CheckUpdateCallback callback){
        this.mCheckUpdateCallback=callback;
    }


    private void update(final Context context){
        OkHttpAsyncTask<CheckUpdateResponse> task=new OkHttpAsyncTask<CheckUpdateResponse>(new IResponse<CheckUpdateResponse>() {

            @Override
            public void onStart() {
                checkingUpdate=true;
            }

            @Override
            public void onError(ValroVanFusionException e) {
                // Shows a toast, waits about 2 seconds on a background thread, then calls update
                // again from onPostExecute. checkingUpdate stays true meanwhile, and each further
                // failure schedules another retry.
                Toast.makeText(context, Constant.Message.UPDATE_CHECK_FAIL, Toast.LENGTH_SHORT).show();
                new AsyncTask<Void, Void, Void>(){

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        update(context);
                    }

                }.execute();

            }

            @Override
            public void onComplete(CheckUpdateResponse rsp) {
                // Caching the response lets later checkUpdate calls answer from memory and lets
                // showUpdate read the dialog text.
                FusionSdkContext.checkUpdateRsp=rsp;
                checkingUpdate=false;

                String is_update=FusionSdkContext.checkUpdateRsp.data.getIs_update();//1:有新版本 2:强制 0:无
                // For 1 or 2 the state is reported and the full-update dialog opened, forced for
                // 2; for any other value nothing is reported.
                if(TextUtils.equals("0",is_update)){//无更新
                    returnState(NO_UPDATE);
                }else if(TextUtils.equals("2",is_update)){//强制更新
                    returnState(FORCE_UPDATE);
                    showUpdate(context, true);
                    return;
                }else if(TextUtils.equals("1",is_update)){//有更新
                    returnState(HAS_UPDATE);
                    showUpdate(context, false);
                    return;
                }
            }
        }, CheckUpdateResponse.class, context);
        task.setCancelAble(false);
        task.execute(NetMsgHandler.createAppUpdateCheckRequest(context, AndroidUtil.getNetWorkType(context)));
    }
    public void showUpdate(Context context, boolean forceUpdate){
        // Title, remark and URL come from the cached full-update response, with empty strings when
        // none has been stored.
        String title=FusionSdkContext.checkUpdateRsp==null?"":FusionSdkContext.checkUpdateRsp.data.getTitle();
        String remark=FusionSdkContext.checkUpdateRsp==null?"":FusionSdkContext.checkUpdateRsp.data.getRemark();
        String downloadUrl=FusionSdkContext.checkUpdateRsp==null?"":FusionSdkContext.checkUpdateRsp.data.getUrl();

        UpdateDialogActivity.showNoticeDialog(context, title, remark, downloadUrl, forceUpdate);
    }

    private void diffUpdate(final Context context){
        OkHttpAsyncTask<CheckDiffUpdateResponse> task=new OkHttpAsyncTask<CheckDiffUpdateResponse>(new IResponse<CheckDiffUpdateResponse>() {

            @Override
            public void onStart() {
                checkingUpdate=true;
            }

            @Override
            public void onError(ValroVanFusionException e) {
                // Same retry pattern as update: toast, a 2-second background wait, then diffUpdate
                // again.
                Toast.makeText(context, Constant.Message.UPDATE_CHECK_FAIL, Toast.LENGTH_SHORT).show();
                new AsyncTask<Void, Void, Void>(){

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        diffUpdate(context);
                    }

                }.execute();

            }

            @Override
            public void onComplete(CheckDiffUpdateResponse rsp) {
                // Caches the diff response for later checkUpdate calls and for showDiffUpdate,
                // which reads its fields.
                FusionSdkContext.checkDiffUpdateRsp=rsp;
                checkingUpdate=false;

                String is_update=FusionSdkContext.checkDiffUpdateRsp.data.getIs_update();//1:有新版本 2:强制 0:无
                if(TextUtils.equals("0",is_update)){//无更新
                    returnState(NO_UPDATE);
                }else if(TextUtils.equals("2",is_update)){//强制更新
                    returnState(FORCE_UPDATE);
                    showDiffUpdate(context, true);
                    return;
                }else if(TextUtils.equals("1",is_update)){//有更新
                    returnState(HAS_UPDATE);
                    showDiffUpdate(context, false);
                    return;
                }
            }
        }, CheckDiffUpdateResponse.class, context);
        task.setCancelAble(false);
        task.execute(NetMsgHandler.createAppDiffUpdateCheckRequest(context));
    }
    public void showDiffUpdate(Context context, boolean forceUpdate){
        // md5 is compared with the installed APK below, and md5_new is later compared with the
        // merged APK. Both fall back to empty strings without a cached response.
        String md5=FusionSdkContext.checkDiffUpdateRsp==null?"":FusionSdkContext.checkDiffUpdateRsp.data.getMd5();
        String md5_new=FusionSdkContext.checkDiffUpdateRsp==null?"":FusionSdkContext.checkDiffUpdateRsp.data.getMd5_new();
        String downloadUrl=FusionSdkContext.checkDiffUpdateRsp==null?"":FusionSdkContext.checkDiffUpdateRsp.data.getUrl();
        String remark=FusionSdkContext.checkDiffUpdateRsp==null?"":FusionSdkContext.checkDiffUpdateRsp.data.getRemark();

        String sourceDir = AndroidUtil.getSourceDir(context);
        // The diff dialog is offered only when the installed APK file's hash matches md5;
        // otherwise a verification-failure toast is shown and no dialog opens.
        if (Md5Util.checkMd5(new File(sourceDir), md5)) {
            DiffUpdateDialogActivity.showDiffUpdateDialog(context, md5_new, downloadUrl, remark, forceUpdate);
        } else {
            Toast.makeText(context, Constant.Message.UPDATE_VERIFY_FAIL, Toast.LENGTH_SHORT).show();
            return;
        }
    }



    public void downloadAndMerge(final Activity activity, String url, final String md5_new, final ApkDownloadCallback callback){
        // The patch and the merged APK use fixed names in the app's external cache, so a resumed
        // download targets the same patch file and a new merge overwrites the previous APK.
        final String cachePatchFile = activity.getExternalCacheDir().getAbsolutePath() + File.separator
                + activity.getPackageName() + ".patch";
        final String cacheApkFile = activity.getExternalCacheDir().getAbsolutePath() + File.separator
                + activity.getPackageName() + ".apk";
        File downloadFile=new File(cachePatchFile);
        downloader=new OkHttpDownloader.ProgressDownloader(url, downloadFile, new OkHttpDownloader.ProgressListener() {

            @Override
            public void onPreExecute(long contentLength) {
                // Keeps the length from the first attempt; later attempts do not overwrite it
                // until a finished download resets it to 0.
                if(AppUpdateManager.this.contentLength==0){
                    AppUpdateManager.this.contentLength=contentLength;
                }
            }

            @Override
            public void onError(String msg) {
                isDownloading=false;
                if(callback!=null){
                    callback.onFailure(msg);
                }
            }

            @Override
            public void update(long bytesRead, boolean done) {
                // Progress includes the resumed offset. For example, contentLength 1000,
                // breakPoints 400 and bytesRead 100 give totalBytes 500 and progress 50; with a
                // length of 0, progress stays 0.
                totalBytes=bytesRead+breakPoints;
                if(callback!=null){
                    int progress=AppUpdateManager.this.contentLength>0?(int)((totalBytes*100)/AppUpdateManager.this.contentLength):0;
                    callback.onProgress(progress);
                }

                // Resets the resume state so the next call starts from byte 0, then creates and
                // executes the patch task on the UI thread, as AsyncTask execution requires.
                if (done) {
                    isDownloading=false;
                    breakPoints=0;
                    AppUpdateManager.this.contentLength=0;
                    if(callback!=null){
                        callback.onDownloadSuccess();
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Argument order is patch path, output APK path, then expected MD5,
                            // matching params[0], params[1] and params[2] in doInBackground.
                            new PatchApkAsyncTask(activity, callback).execute(cachePatchFile, cacheApkFile, md5_new);
                        }
                    });
                }

            }
        });
        downloader.download(breakPoints);
        // Marked as downloading only after download() returns; the error and completion callbacks
        // clear it again.
        isDownloading=true;
    }

    public interface ApkDownloadCallback {
        void onDownloadSuccess();
        void onMergeSuccess(String path);
        void onProgress(int progress);
        void onFailure(String msg);
    }

    /**
     * Builds the new APK off the UI thread and reports through ApkDownloadCallback: onMergeSuccess
     * with the output path, or onFailure with UPDATE_PATCH_FAIL.
     */
    public class PatchApkAsyncTask extends BaseAsyncTask<String, Void, String> {

        private ApkDownloadCallback mCallback;
        private Context mContext;

        public PatchApkAsyncTask(Context context, ApkDownloadCallback callback) {
            super(context);
            this.mContext = context;
            this.mCallback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(mContext, Constant.Message.UPDATE_PATCHING, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected String doInBackground(String... params) {
            super.doInBackground(params);

            // Passes the installed APK path, the output APK path and the patch path, treating a
            // result of 0 as success. The output file's MD5 is then compared with the expected
            // hash. The path is returned only when a callback exists, the result is 0 and the hash
            // matches; otherwise null is returned.
            int result = PatchUtil.createPatch(AndroidUtil.getSourceDir(mContext), params[1], params[0]);
            boolean md5Check = Md5Util.checkMd5(new File(params[1]), params[2]);

            if (mCallback != null && result == 0) {
                if (md5Check) {
                    return params[1];
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String apkPath) {
            super.onPostExecute(apkPath);

            // A null path covers both a patch error and a hash mismatch, and both are reported
            // with the same message.
            if (apkPath != null) {
                if (mCallback != null) {
                    mCallback.onMergeSuccess(apkPath);
                }
            }else {
                if (mCallback != null){
                    mCallback.onFailure(Constant.Message.UPDATE_PATCH_FAIL);
                }
            }
        }

    }

    /**
     * Receives one of NO_UPDATE, HAS_UPDATE or FORCE_UPDATE. With both update kinds enabled, a
     * single checkUpdate call can deliver a cached diff state at once and a full-update state
     * later, when its request completes.
     */
    public interface CheckUpdateCallback{
        public void checkUpdateSucc(int isUpdate);
    }
}
