/*
 * Runs an in-app update flow. checkUpdate fetches an update description, or reuses the one stored
 * in FusionSdkContext, and parseUpdate copies it into a DownloadTask and chooses patch, diff, full
 * or browser handling by update_type. Downloads can resume from an offset kept as a long at the
 * start of a "<md5>.downloading" file under external storage "valrovan/update". When a download
 * finishes, complate removes that file, checks the MD5 and passes the file to InstallTask, which
 * loads a patch, rebuilds an APK from a diff, or renames a full download. All steps report through
 * changeState, and checkState later holds back callers while a forced update is unfinished.
 */
package com.valrovan.sdk.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.valrovan.activity.CompatUpdateDialogActivity;
import com.valrovan.fix.LnPatch;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.CheckCompatUpdateResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.oknet.OkHttpDownloader;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.so.PatchUtil;
import com.valrovan.sdk.util.AndroidUtil;
import com.valrovan.official.util.LogUtil;
import com.valrovan.official.util.Md5Util;
import com.valrovan.sdk.util.ResourcesUtil;
import com.valrovan.sdk.vo.InitResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import org.json.JSONObject;

public class AppCompatUpdateManager {
    private static final String TAG = "AppCompatUpdateManager";

    public interface CompatUpdateListener {
        void onStateChanged(int state);
        void onDownloadProgress(long current, long max);
    }

    /**
     * Bytes taken off the stored offset before resuming, so roughly the last 10 KB is fetched
     * again: a stored 50,000 resumes at 50,000 - 10,240 = 39,760.
     */
    private static final long BREAK_POINT_LAGS = 10 * 1024;// 10k
    /**
     * 3,145,728 bytes; diff downloads of this size or more go through the confirm dialog unless
     * the server sends is_confirm "0".
     */
    private static final int DIFF_CONFIRM = 3 * 1024 * 1024;
    private static AppCompatUpdateManager sInstance;
    /**
     * Current STATE_* value; 0 means no check has started yet. volatile makes each write visible
     * to reads on any thread.
     */
    private volatile int mUpdateState = 0;
    /**
     * Created by parseUpdate; checkState reads title, remark, md5 and fullUrl from it, so it is
     * null until a response has been parsed.
     */
    private DownloadTask mDownloader;
    private CompatUpdateListener mUpdateListener;

    private AppCompatUpdateManager() {
    }

    /**
     * Creates the instance on the first call; later calls return the same object, which holds all
     * update state.
     */
    public static AppCompatUpdateManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppCompatUpdateManager();
        }
        return sInstance;
    }

    public DownloadTask getDownloader() {
        return mDownloader;
    }

    public void setUpdateListener(CompatUpdateListener listener) {
        this.mUpdateListener = listener;
    }

    public int getState() {
        return mUpdateState;
    }

    /**
     * Every state change in this class goes through here; the listener is called on whatever
     * thread made the change.
     */
    public void changeState(int state) {
        mUpdateState = state;
        LogUtil.Info.i(TAG, "changeState=" + state);

        if(mUpdateListener != null) {
            mUpdateListener.onStateChanged(state);
        }
    }

    /**
     * Returns true, meaning the caller may go on, when no response is stored or is_force is "0".
     * Otherwise it returns false, re-prompting first: at STATE_COMPLATE by update type, in the
     * updating, loading and failure states with the update dialog; checking, confirm, install,
     * pause and check-fail states show nothing.
     */
    public boolean checkState(Context context) {
        if (FusionSdkContext.checkCompatUpdateRsp == null || FusionSdkContext.checkCompatUpdateRsp.data.getIs_force().equals("0")) {
            return true;
        }

        final Context cxt = context;
        String update_type = FusionSdkContext.checkCompatUpdateRsp.data.getUpdate_type();
        // A patch restarts the app 2 s after a toast; diff and full show the install dialog for
        // "<md5>.apk"; browser shows the confirm dialog with fullUrl.
        if(mUpdateState == STATE_COMPLATE) {
            if(PATCH_UPDATE.equals(update_type)) {
                Toast toast = Toast.makeText(cxt, ResourcesUtil.get().getResources().getString(
                        ResourcesUtil.get().getString("lnfusion_update_restart")), Toast.LENGTH_SHORT);
                toast.show();
                // new Handler() binds to the calling thread's Looper, so this branch needs a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AndroidUtil.restartSelf(cxt);
                    }
                }, 2000);
            } else if(DIFF_UPDATE.equals(update_type)) {
                CompatUpdateDialogActivity.showInstallDialog(cxt, mDownloader.title,
                        mDownloader.remark, true, getSaveFile(mDownloader.md5, "apk").getAbsolutePath());
            } else if(FULL_UPDATE.equals(update_type)) {
                CompatUpdateDialogActivity.showInstallDialog(cxt, mDownloader.title,
                        mDownloader.remark, true, getSaveFile(mDownloader.md5, "apk").getAbsolutePath());
            } else if(BROWSER_UPDATE.equals(update_type)) {
                CompatUpdateDialogActivity.showConfirmDialog(cxt, BROWSER_UPDATE, mDownloader.title,
                        mDownloader.remark, true, mDownloader.fullUrl);
            }
        } else if(mUpdateState == STATE_UPDATING || mUpdateState == STATE_DOWNLOAD_FAIL ||
                mUpdateState == STATE_LOADING || mUpdateState == STATE_LOAD_FAIL ||
                mUpdateState == STATE_MD5_FAIL || mUpdateState == STATE_ERROR) {

            CompatUpdateDialogActivity.showUpdateDialog(cxt, update_type, mDownloader.title,
                    mDownloader.remark, true, mDownloader.fullUrl);
        }

        return false;
    }

    /**
     * update_type values from the server; "0" is also compared with is_confirm in parseUpdate.
     */
    public static final String NO_UPDATE = "0";
    public static final String PATCH_UPDATE = "1";
    public static final String DIFF_UPDATE = "2";
    public static final String FULL_UPDATE = "3";
    public static final String BROWSER_UPDATE = "4";

    /**
     * checkUpdate treats 1 to 10 as a flow in progress and ignores new calls; 101, 401, 602, 603
     * and 999 lie outside that range, so a new check can start after them.
     */
    public static final int STATE_ERROR = 999;
    public static final int STATE_CHECKING = 1;
    public static final int STATE_CHECK_FAIL = 101;
    public static final int STATE_CONFIRM = 2;
    public static final int STATE_INSTALL = 3;
    public static final int STATE_UPDATING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_LOADING = 6;
    public static final int STATE_LOAD_FAIL = 603;
    public static final int STATE_MD5_FAIL = 602;
    public static final int STATE_COMPLATE = 10;
    public static final int STATE_DOWNLOAD_FAIL = 401;

    /**
     * The mkdirs result is not checked; an existing directory is left as it is.
     */
    private File getSavePath() {
        File file = new File(Environment.getExternalStorageDirectory(), "valrovan/update");
        //noinspection ResultOfMethodCallIgnored
        file.mkdirs();
        return file;
    }

    private File getFileInSavePath(String name) {
        // getName keeps only the last path segment, so "a/b.apk" resolves to "b.apk" inside the
        // save directory.
        return new File(getSavePath(), new File(name).getName());
    }

    /**
     * Returns "<prefix>.<suffix>" in the save directory, creating it empty if absent; an
     * IOException is printed and the File is returned anyway.
     */
    private File getSaveFile(String prefix, String suffix) {
        File file = getFileInSavePath(prefix + "." + suffix);
        try {
            if (!file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Returns "<prefix>.downloading", creating it empty if absent; the progress listener writes
     * the resume offset into it.
     */
    private File getCacheFile(String prefix) {
        File file = getFileInSavePath(prefix + ".downloading");
        try {
            if (!file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * context and file must be set before any method is called; the part of file's name before the
     * last dot becomes the .apk name.
     */
    class InstallTask {
        Context context;
        File    file;
        public InstallTask() {
        }

        public boolean checkMd5(String md5) {
            return Md5Util.checkMd5(file, md5);
        }

        public void loadFull() {
            changeState(STATE_LOADING);
            // For "abc.source" fileName is "abc", so the target is "abc.apk"; a name with no dot
            // makes lastIndexOf return -1 and substring throw.
            String fileName = file.getName().substring(0, file.getName().lastIndexOf("."));
            File first = getSaveFile(fileName, "apk");
            //noinspection ResultOfMethodCallIgnored
            file.renameTo(first);
            changeState(STATE_COMPLATE);
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }

        /**
         * Passes the installed APK's source path, the output path and the diff path to
         * PatchUtil.createPatch. Success needs err 0, an output file present and an output MD5
         * equal to md5, which complate sets to fullMd5. Failures delete the output and set
         * MD5_FAIL or LOAD_FAIL; the diff file is deleted either way.
         */
        public void loadDiff(String md5) {
            changeState(STATE_LOADING);
            String fileName = file.getName().substring(0, file.getName().lastIndexOf("."));

            File first = getSaveFile(fileName, "apk");
            int err = PatchUtil.createPatch(AndroidUtil.getSourceDir(context), first.getAbsolutePath(), file.getAbsolutePath());
            if (err == 0 && first.exists()) {
                boolean checkMd5 = Md5Util.checkMd5(first, md5);
                if (!checkMd5) {
                    changeState(STATE_MD5_FAIL);
                    //noinspection ResultOfMethodCallIgnored
                    first.delete();
                } else {
                    changeState(STATE_COMPLATE);
                }
            } else {// patch出错，重置标识
                changeState(STATE_LOAD_FAIL);
                //noinspection ResultOfMethodCallIgnored
                first.delete();
            }

            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }

        /**
         * Hands the file to LnPatch.load, then marks the update complete; checkState then restarts
         * the app for this type.
         */
        public void loadPatch() {
            changeState(STATE_LOADING);
            LnPatch.load(context, file);
            changeState(STATE_COMPLATE);
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    //apk下载, 处理断点， md5校验
    public class DownloadTask {
        /**
         * Kept so pause can stop the running download; null until one of the update methods has
         * run.
         */
        OkHttpDownloader.ProgressDownloader downloader;
        Context context;
        String url;
        /**
         * Byte count sent by the server; reported as the progress maximum and compared with the
         * saved file's length.
         */
        long   length;
        String remark;
        String title;
        String md5;

        /**
         * URL used by the browser and confirm dialogs, and the MD5 expected of the APK rebuilt
         * from a diff.
         */
        String fullUrl;
        String fullMd5;

        /**
         * save is the output file, updateType chooses the install step in complate, and breakpoint
         * is added to each count, so progress and stored offsets count from the start of the file.
         */
        private OkHttpDownloader.ProgressListener getDefaultProgressListener(final File save, final String updateType, final long breakpoint) {
            return new OkHttpDownloader.ProgressListener() {
                private RandomAccessFile cRandomFile;

                // Overwrites the first 8 bytes of the cache file with count as a big-endian long,
                // the format getBreakPoint reads back.
                private void writeBreakpoint(long count) {
                    try {
                        cRandomFile.seek(0);
                        cRandomFile.writeLong(count);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                private void closeBreakpoint() {
                    try {
                        if (cRandomFile != null)
                            cRandomFile.close();
                    } catch (Exception e) {
                        //
                    }
                }

                @Override
                public void onPreExecute(long contentLength) {
                    try {
                        if(cRandomFile == null) {
                            // "rwd" mode writes each content change to the device before the write
                            // returns.
                            cRandomFile = new RandomAccessFile(getCacheFile(md5), "rwd");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void update(long bytesRead, boolean done) {
                    // For example, a breakpoint of 39,760 and 1,000 bytes read in this session
                    // give 40,760.
                    bytesRead += breakpoint;
                    if (done) {
                        closeBreakpoint();
                        complate(updateType, save);
                    } else {
                        if(mUpdateListener != null) {
                            mUpdateListener.onDownloadProgress(bytesRead, length);
                        }
                        writeBreakpoint(bytesRead);
                    }
                    LogUtil.Data.i(TAG, "downloading: " + bytesRead);
                }

                @Override
                public void onError(String error) {
                    // Only the state changes and the file is closed; the stored offset stays, so
                    // the next attempt can resume.
                    changeState(STATE_DOWNLOAD_FAIL);
                    closeBreakpoint();
                }
            };
        }

        /**
         * Reads the whole cache file and decodes its first 8 bytes as a long; an empty or short
         * file makes getLong throw, and any error gives 0. The result is lowered by
         * BREAK_POINT_LAGS and kept at 0 or more, so a stored 5,000 gives 0.
         */
        private long getBreakPoint(File file) {
            FileInputStream inputStream = null;
            long bytesSum = 0;
            ByteBuffer buffer = null;
            try {
                inputStream = new FileInputStream(file);
                byte[] bytes = new byte[(int) file.length()];
                inputStream.read(bytes);
                buffer = ByteBuffer.allocate(bytes.length);
                buffer.put(bytes);
                buffer.flip();
                bytesSum = buffer.getLong();
            } catch (Exception e) {
                // 读取断点失败，从头下载
                return 0;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        //
                    }
                }
            }
            return Math.max(0, bytesSum - BREAK_POINT_LAGS);
        }

        public void diffUpdate() {
            changeState(STATE_UPDATING);
            File save = getSaveFile(md5, "patch");
            // The offset comes from the same "<md5>.downloading" file that the listener writes to,
            // so each update kind resumes where the last attempt stopped.
            final long breakpoint = getBreakPoint(getCacheFile(md5));
            OkHttpDownloader.ProgressListener listener = getDefaultProgressListener(save, DIFF_UPDATE, breakpoint);
            downloader = new OkHttpDownloader.ProgressDownloader(url, save, listener);
            if (save.length() == length && !getCacheFile(md5).exists()) {
                complate(DIFF_UPDATE, save);
            } else {
                downloader.download(breakpoint);
            }
        }

        /**
         * Like diffUpdate, but downloads straight to "<md5>.apk" and installs through loadPatch.
         */
        public void patchUpdate() {
            changeState(STATE_UPDATING);
            File save = getSaveFile(md5, "apk");
            final long breakpoint = getBreakPoint(getCacheFile(md5));
            OkHttpDownloader.ProgressListener listener = getDefaultProgressListener(save, PATCH_UPDATE, breakpoint);
            downloader = new OkHttpDownloader.ProgressDownloader(url, save, listener);
            if (save.length() == length && !getCacheFile(md5).exists()) {
                complate(PATCH_UPDATE, save);
            } else {
                downloader.download(breakpoint);
            }
        }


        public void fullUpdate() {
            /** 改变下载状态 */
            changeState(STATE_UPDATING);

            // Downloaded as ".source" and renamed to "<md5>.apk" by loadFull after the MD5 check.
            File save = getSaveFile(md5, "source");

            final long breakpoint = getBreakPoint(getCacheFile(md5));
            OkHttpDownloader.ProgressListener listener = getDefaultProgressListener(save, FULL_UPDATE, breakpoint);
            downloader = new OkHttpDownloader.ProgressDownloader(url, save, listener);
            if (save.length() == length && !getCacheFile(md5).exists()) {
                complate(FULL_UPDATE, save);
            } else {
                downloader.download(breakpoint);
            }

        }


        /**
         * Opens the url argument, not the task's url field, with an ACTION_VIEW intent started
         * from the stored context.
         */
        public void browserUpdate(String url) {
            final Uri uri = Uri.parse(url);
            final Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }

        public void pause() {
            downloader.pause();
            changeState(STATE_PAUSE);
        }

        /**
         * The cache file is deleted first, so after an MD5 failure the next attempt reads an
         * offset of 0. The downloaded file must match md5; a diff then gets fullMd5, because the
         * rebuilt APK must match a different hash than the diff file.
         */
        public void complate(String updateType, File file) {
            // 成功后删除断点缓存文件
            getCacheFile(md5).delete();

            InstallTask mTask = new InstallTask();
            mTask.context = context;
            mTask.file = file;
            if(!mTask.checkMd5(md5)) {
                changeState(STATE_MD5_FAIL);
                //noinspection ResultOfMethodCallIgnored
                file.delete();
                return;
            }
            if(AppCompatUpdateManager.FULL_UPDATE.equals(updateType)) {
                mTask.loadFull();
            } else if(AppCompatUpdateManager.DIFF_UPDATE.equals(updateType)) {
                mTask.loadDiff(fullMd5);
            } else if(AppCompatUpdateManager.PATCH_UPDATE.equals(updateType)) {
                mTask.loadPatch();
            }
        }
    }

    /**
     * Replaces any earlier DownloadTask, reports is_update and is_force through
     * CallbackHandler.compatCallback, then branches on update_type.
     */
    private void parseUpdate(Context context, CheckCompatUpdateResponse response) {
        changeState(STATE_CONFIRM);

        mDownloader = new DownloadTask();
        mDownloader.context = context;
        mDownloader.md5     = response.data.getMd5();
        mDownloader.url     = response.data.getUrl();
        mDownloader.length  = response.data.getLength();
        mDownloader.title   = response.data.getTitle();
        mDownloader.remark  = response.data.getRemark();
        mDownloader.fullUrl = response.data.getFull_url();
        mDownloader.fullMd5 = response.data.getFull_md5();

        String isForce = response.data.getIs_force();
        boolean forceUpdate = "1".equals(isForce);
        String updateType = response.data.getUpdate_type();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_update", "1");
            jsonObject.put("is_force", response.data.getIs_force());
            LogUtil.i(TAG, "CheckUpdate=" + jsonObject.toString());
            CallbackHandler.compatCallback("valrovan", "CheckUpdate","checkUpdate", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        InstallTask mTask = new InstallTask();
        mTask.context = context;
        // Looks for a "<md5>.apk" already built by an earlier run, so diff and full updates can go
        // straight to the install dialog.
        mTask.file = getFileInSavePath(mDownloader.md5 + ".apk");
        if(PATCH_UPDATE.equals(updateType)) {
            mDownloader.patchUpdate();
        } else if(DIFF_UPDATE.equals(updateType)) {
            if (mTask.file.exists()) {
                // A finished diff APK is compared with fullMd5; a mismatch deletes it and falls
                // through to a new download.
                boolean checkMd5 = mTask.checkMd5(mDownloader.fullMd5);
                if (!checkMd5) {
                    changeState(STATE_MD5_FAIL);
                    //noinspection ResultOfMethodCallIgnored
                    mTask.file.delete();
                } else {
                    changeState(STATE_INSTALL);
                    CompatUpdateDialogActivity.showInstallDialog(context, mDownloader.title,
                            mDownloader.remark, forceUpdate, mTask.file.getAbsolutePath());
                    return;
                }
            }

            // For example, length 2,000,000 downloads at once, while 4,000,000 with is_confirm "1"
            // shows the confirm dialog.
            if (mDownloader.length < DIFF_CONFIRM || NO_UPDATE.equals(response.data.getIs_confirm())) {
                mDownloader.diffUpdate();
            } else {
                CompatUpdateDialogActivity.showConfirmDialog(context, DIFF_UPDATE, mDownloader.title,
                        mDownloader.remark, forceUpdate, mDownloader.fullUrl);
            }
        } else if(FULL_UPDATE.equals(updateType)) {
            if (mTask.file.exists()) {
                boolean checkMd5 = mTask.checkMd5(mDownloader.md5);
                if (!checkMd5) {
                    changeState(STATE_MD5_FAIL);
                    //noinspection ResultOfMethodCallIgnored
                    mTask.file.delete();
                } else {
                    changeState(STATE_INSTALL);
                    CompatUpdateDialogActivity.showInstallDialog(context, mDownloader.title,
                            mDownloader.remark, forceUpdate, mTask.file.getAbsolutePath());
                    return;
                }
            }

            // Full downloads skip confirmation only when is_confirm is "0", whatever their size.
            if (NO_UPDATE.equals(response.data.getIs_confirm())) {
                mDownloader.fullUpdate();
            } else {
                CompatUpdateDialogActivity.showConfirmDialog(context, FULL_UPDATE, mDownloader.title,
                        mDownloader.remark, forceUpdate, mDownloader.fullUrl);
            }
        } else if(BROWSER_UPDATE.equals(updateType)) {
            CompatUpdateDialogActivity.showConfirmDialog(context, BROWSER_UPDATE, mDownloader.title,
                    mDownloader.remark, forceUpdate, mDownloader.fullUrl);
        } else {
            // Any other update_type, including "0", clears is_force on the stored response, so
            // checkState returns true from then on.
            FusionSdkContext.checkCompatUpdateRsp.data.setIs_force("0");
        }
    }

    /**
     * Returns early with no init result, when updates are off, or while the state is between 1 and
     * 10. A stored response is parsed again; otherwise an async request runs, and its response is
     * stored before parsing so that later calls and checkState can see it.
     */
    public void checkUpdate(final Context context) {
        final InitResult result = FusionSdkContext.initResult;
        if (result == null) {
            return;
        }

        if (!result.isUpdate()) {
            return;
        }

        // For example, state 5 (paused) returns here, while state 401 goes on to a new check.
        if (mUpdateState > 0 && mUpdateState <= STATE_COMPLATE) {
            return;
        }

        // 保存已经更新数据
        if(FusionSdkContext.checkCompatUpdateRsp != null) {
            parseUpdate(context, FusionSdkContext.checkCompatUpdateRsp);
            return;
        }

        IResponse<CheckCompatUpdateResponse> callback = new IResponse<CheckCompatUpdateResponse>() {
            @Override
            public void onStart() {
                changeState(STATE_CHECKING);
            }

            @Override
            public void onComplete(CheckCompatUpdateResponse response) {
                FusionSdkContext.checkCompatUpdateRsp = response;
                parseUpdate(context, response);
            }

            @Override
            public void onError(ValroVanFusionException error) {
                changeState(STATE_CHECK_FAIL);
            }
        };

        OkHttpAsyncTask<CheckCompatUpdateResponse> task =
                new OkHttpAsyncTask<>(callback, CheckCompatUpdateResponse.class, context);
        task.setCancelAble(false);
        task.execute(NetMsgHandler.createAppCompatUpdateCheckRequest(context, AndroidUtil.getNetWorkType(context)));
    }
}
