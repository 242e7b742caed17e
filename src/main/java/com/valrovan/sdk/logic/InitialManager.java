/*
 * Runs SDK activation and initialization against the server through a process-wide singleton.
 * activate sends its request only when SdkAgent.isRepackage() is true. init and initWithLoadingUi
 * first check four FusionSdkContext values in a fixed order, then build an OkHttpAsyncTask whose
 * request is created only once AndroidUtil.getOaid reports an id. On success, the parsed
 * InitResult is stored in FusionSdkContext.initResult before the caller's listener sees it. Crash
 * info is then uploaded, and after getSourceMd5(context, true) returns on a new thread, an update
 * check is posted to the main thread. initWithLoadingUi also shows a Toast for each failed check
 * and passes true where init passes false.
 */
package com.valrovan.sdk.logic;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.valrovan.official.oaid.MiitHelper;
import com.valrovan.sdk.agent.SdkAgent;
import com.valrovan.sdk.common.Constant;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.BaseResponse;
import com.valrovan.sdk.dto.InitResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.util.AndroidUtil;
import com.valrovan.official.util.LogUtil;
import com.valrovan.official.util.StringUtils;
import com.valrovan.sdk.vo.InitResult;

public class InitialManager {

    private InitialManager() {
    }

    /****
     * 激活与初始化使用同一个instance
     */
    private static InitialManager sInstance;

    /**
     * The context argument is not used. Because the method is synchronized, concurrent first calls
     * still create exactly one instance, which activate and the init methods share.
     */
    public static synchronized InitialManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InitialManager();
        }
        return sInstance;
    }

    /**
     * 激活接口
     *
     */

    public void activate(final Context context) {
        // When this is false, nothing is sent and the method returns quietly.
        if (SdkAgent.isRepackage()) {
            // No listener is given, so activate reports no result or error to its caller.
            final OkHttpAsyncTask<BaseResponse> activateTask = new OkHttpAsyncTask<>(null, BaseResponse.class, context, false);
            activateTask.setCancelAble(false);
            // The request is built inside the OAID callback, so nothing is sent until that
            // callback fires. A task runs once, so a later callback sends nothing.
            AndroidUtil.getOaid(context, new MiitHelper.AppIdsUpdater() {
                @Override
                public void onIdsAvalid(boolean supported, String oaid, String id2) {
                    if (activateTask.getStatus() == AsyncTask.Status.PENDING)
                        activateTask.execute(NetMsgHandler.createActivateRequest(context, oaid));
                }
            });


        }
    }

    public void init(final Context context, final IResponse<InitResult> responseListener) {

        // getSourceMd5 with false runs synchronously on the calling thread before any check, so it
        // runs even when a check below fails.
        LogUtil.i("InitialManager", "start getSourceMd5(context, false)");
        AndroidUtil.getSourceMd5(context, false);
        LogUtil.i("InitialManager", "getSourceMd5(context, false) end");

        //---参数合法性判断
        if (StringUtils.isEmpty(FusionSdkContext.fusionAppKey)) {
            // The four checks run in a fixed order and stop at the first empty value. All of them
            // report code -109, and only the message tells them apart.
            if (responseListener != null)
                responseListener.onError(new ValroVanFusionException(-109, Constant.Message.INIT_NO_APPSECRET));
            // Returning here means no task is built, so the listener never gets onStart.
            return;
        }

        if (StringUtils.isEmpty(FusionSdkContext.fusionAppId)) {
            if (responseListener != null)
                responseListener.onError(new ValroVanFusionException(-109, Constant.Message.INIT_NO_APPID));
            return;
        }
        if (StringUtils.isEmpty(FusionSdkContext.fusionVer)) {
            if (responseListener != null)
                responseListener.onError(new ValroVanFusionException(-109, Constant.Message.INIT_NO_AD));
            return;
        }
        if (StringUtils.isEmpty(FusionSdkContext.fusionAdVer)) {
            if (responseListener != null)
                responseListener.onError(new ValroVanFusionException(-109, Constant.Message.INIT_NO_ADVERSION));
            return;
        }
        // The wrapper forwards onStart and onError unchanged and only adds work on success; the
        // false constructor argument is the one initWithLoadingUi sets to true.
        final OkHttpAsyncTask<InitResponse> initTask = new OkHttpAsyncTask<>(new IResponse<InitResponse>() {

            @Override
            public void onStart() {
                if (responseListener != null) {
                    responseListener.onStart();
                }
            }

            @Override
            public void onComplete(InitResponse response) {
                    // Storing first lets listener code read FusionSdkContext.initResult and get
                    // the new value; RebateManger builds its view URL from initResult's access
                    // token.
                    FusionSdkContext.initResult = InitResult.parse(response);
                    if (responseListener != null) {
                        responseListener.onComplete(FusionSdkContext.initResult);
                    }

                //取崩溃日志并上传
                CollectInfoManager.getInstance().uploadBugInfo(context);
                // The handler is created here so that the worker thread below can hand checkUpdate
                // back to the main thread.
                final Handler mainHandler = new Handler(Looper.getMainLooper());

                // getSourceMd5(context, true) runs off the calling thread, and checkUpdate is
                // posted only after it returns, so the update check always follows it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AndroidUtil.getSourceMd5(context, true);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //检查sdk更新
                                AppCompatUpdateManager.getInstance().checkUpdate(context);
                            }
                        });
                    }
                }).start();

            }

            @Override
            public void onError(ValroVanFusionException e) {
                if (responseListener != null) {
                    responseListener.onError(e);
                }
            }
        }, InitResponse.class, context, false);
        // The task here cannot be cancelled, unlike the one in initWithLoadingUi.
        initTask.setCancelAble(false);
        // If the OAID callback never fires, no request is sent and the listener hears nothing, not
        // even onStart.
        AndroidUtil.getOaid(context, new MiitHelper.AppIdsUpdater() {
            @Override
            public void onIdsAvalid(boolean supported, String oaid, String id2) {
                if (initTask.getStatus() == AsyncTask.Status.PENDING)
                    initTask.execute(NetMsgHandler.createInitRequest(context, oaid ));
            }
        });


    }


    /**
     * Unlike init, this does not call getSourceMd5(context, false) before its checks; it performs
     * the same four checks in the same order with the same codes.
     */
    public void initWithLoadingUi(final Context context, final IResponse<InitResult> responseListener) {

        //---参数合法性判断
        if (StringUtils.isEmpty(FusionSdkContext.fusionAppKey)) {
            if (responseListener != null)
                responseListener.onError(new ValroVanFusionException(-109, Constant.Message.INIT_NO_APPSECRET));
            // The Toast follows onError, so the listener is told before the message appears;
            // Toast.makeText needs a thread with a Looper, so this path expects to be called from
            // one.
            Toast.makeText(context, Constant.Message.INIT_NO_APPSECRET_TIPS, Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(FusionSdkContext.fusionAppId)) {
            if (responseListener != null)
                responseListener.onError(new ValroVanFusionException(-109, Constant.Message.INIT_NO_APPID));
            Toast.makeText(context, Constant.Message.INIT_NO_APPID_TIPS, Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(FusionSdkContext.fusionVer)) {
            if (responseListener != null)
                responseListener.onError(new ValroVanFusionException(-109, Constant.Message.INIT_NO_AD));
            Toast.makeText(context, Constant.Message.INIT_NO_AD_TIPS, Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(FusionSdkContext.fusionAdVer)) {
            if (responseListener != null)
                responseListener.onError(new ValroVanFusionException(-109, Constant.Message.INIT_NO_ADVERSION));
            Toast.makeText(context, Constant.Message.INIT_NO_ADVERSION_TIPS, Toast.LENGTH_SHORT).show();
            return;
        }

        // The success path matches init's; the true constructor argument goes with
        // setCancelAble(true) below.
        final OkHttpAsyncTask<InitResponse> initTask = new OkHttpAsyncTask<>(new IResponse<InitResponse>() {

            @Override
            public void onStart() {
                if (responseListener != null) {
                    responseListener.onStart();
                }
            }

            @Override
            public void onComplete(InitResponse response) {
                    FusionSdkContext.initResult = InitResult.parse(response);
                    if (responseListener != null) {
                        responseListener.onComplete(FusionSdkContext.initResult);
                    }

                //取崩溃日志并上传
                CollectInfoManager.getInstance().uploadBugInfo(context);

                final Handler mainHandler = new Handler(Looper.getMainLooper());

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AndroidUtil.getSourceMd5(context, true);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //检查sdk更新
                                AppCompatUpdateManager.getInstance().checkUpdate(context);
                            }
                        });
                    }
                }).start();


            }

            @Override
            public void onError(ValroVanFusionException e) {
                if (responseListener != null) {
                    responseListener.onError(e);
                }
            }
        }, InitResponse.class, context, true);

        // This is the only init path whose task is allowed to be cancelled.
        initTask.setCancelAble(true);

        AndroidUtil.getOaid(context, new MiitHelper.AppIdsUpdater() {
            @Override
            public void onIdsAvalid(boolean supported, String oaid, String id2) {
                if (initTask.getStatus() == AsyncTask.Status.PENDING)
                    initTask.execute(NetMsgHandler.createInitRequest(context, oaid));

            }
        });


    }

}
