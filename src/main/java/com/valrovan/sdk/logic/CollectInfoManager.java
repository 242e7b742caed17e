/*
 * Sends player role data to the server and keeps a local queue of error reports to upload later.
 * collectGameRoleInfo forwards each request event to the caller's listener. saveBugInfo writes
 * each report as a JSON string into the fusion_error_log preferences, keyed by its time.
 * uploadBugInfo sends every stored entry and deletes each one once the server responds. Both
 * report methods do nothing unless the SDK has initialised and the init result enables full
 * logging.
 */
package com.valrovan.sdk.logic;

import android.content.Context;

import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.BaseResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.sdk.vo.GameRoleBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectInfoManager
{
    private static CollectInfoManager sInstance;

    private CollectInfoManager(){}

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static CollectInfoManager getInstance(){
        if(sInstance==null){
            sInstance=new CollectInfoManager();
        }
        return sInstance;
    }

    /**
     * 收集游戏角色信息
     *
     * @param context 上下文
     * @param gameRoleBean 角色信息
     * @param rspListener 回调参数
     */
    public void collectGameRoleInfo(final Context context, GameRoleBean gameRoleBean, final IResponse<BaseResponse> rspListener){
        // Fails fast with code -104 through the listener before any request is built; with a null
        // listener the call simply returns.
        if(!FusionSdkContext.isInitSucc()){
            if(rspListener!=null){
                rspListener.onError(new ValroVanFusionException(-104, "sdk尚未初始化"));
            }
            return;
        }

        // Wraps the caller's listener so that a null one is tolerated; each event is passed
        // through unchanged.
        OkHttpAsyncTask<BaseResponse> task=new OkHttpAsyncTask<BaseResponse>(new IResponse<BaseResponse>()
        {
            @Override
            public void onStart() {
                if(rspListener!=null){
                    rspListener.onStart();
                }
            }

            @Override
            public void onError(ValroVanFusionException e) {
                if(rspListener!=null){
                    rspListener.onError(e);
                }
            }

            @Override
            public void onComplete(BaseResponse rsp) {
                if(rspListener!=null){
                    rspListener.onComplete(rsp);
                }
            }
        }, BaseResponse.class, context,false);
        task.setCancelAble(false);
        // Every field of the role bean goes into the request, so gameRoleBean must be non-null by
        // this point.
        task.execute(NetMsgHandler.createCollectRoleRequest(gameRoleBean.getBalance(), gameRoleBean.getChannel(), gameRoleBean.getLevel(), 
        		gameRoleBean.getMount(), gameRoleBean.getPartyname(), gameRoleBean.getRoleid(), gameRoleBean.getRolename(), gameRoleBean.getServer_id(),
        		gameRoleBean.getSex(), gameRoleBean.getSword(), gameRoleBean.getType(), gameRoleBean.getVip()));
        
    }

    private static final String KEY_MSG = "errorInfo";
    private static final String KEY_NETWORK = "networkType";
    private static final String KEY_TIME = "time";

    public void saveBugInfo(Context context, String errorInfo, String time, String networkType){

        if(!FusionSdkContext.isInitSucc()){
            return;
        }

        if(!FusionSdkContext.initResult.isAllLog()){
            return;
        }

        // Each report is stored under its time string, so two reports with the same time overwrite
        // each other and only the later one is kept.
        PreferencesHelper pHelper = new PreferencesHelper(context, "fusion_error_log");

        JSONObject jObj = new JSONObject();
        try {
            jObj.put(KEY_MSG, errorInfo);
            jObj.put(KEY_TIME, time);
            jObj.put(KEY_NETWORK, networkType);
            pHelper.setString(time, jObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void uploadBugInfo(final Context context){

        try {

            if(!FusionSdkContext.isInitSucc()){
                return;
            }

            if(!FusionSdkContext.initResult.isAllLog()){
                return;
            }

            final PreferencesHelper pHelper = new PreferencesHelper(context, "fusion_error_log");

            // Reads every saved entry; each value is cast to String, matching what saveBugInfo
            // stores.
            Map<String, ?> map = pHelper.getAll();

            // One request per entry. Because the loop sits inside the outer try, a non-String
            // value or a JSON object missing one of the three fields throws and stops the loop for
            // the remaining entries.
            for(String key : map.keySet()) {
                String val = (String)map.get(key);
                final JSONObject jObj = new JSONObject(val);

                OkHttpAsyncTask<BaseResponse> task=new OkHttpAsyncTask<BaseResponse>(new IResponse<BaseResponse>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(ValroVanFusionException e) {
                    }

                    @Override
                    public void onComplete(BaseResponse rsp) {

                        // Only a completed response removes the entry, using the time field, which
                        // equals the key written by saveBugInfo; an error leaves the entry for the
                        // next upload.
                        try {
                            pHelper.removeKey(jObj.getString(KEY_TIME));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, BaseResponse.class, context,false);

                task.setCancelAble(false);
                task.execute(NetMsgHandler.createReportBugRequest(context, jObj.getString(KEY_TIME), jObj.getString(KEY_NETWORK), jObj.getString(KEY_MSG)));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
