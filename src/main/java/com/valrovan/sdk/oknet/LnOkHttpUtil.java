/*
 * Sends a BaseRequest to the server as a form-encoded POST over OkHttp, trying the configured
 * protocol hosts one after another until one answers with a success status. The public doPost
 * walks the host list starting at the static index sHostPolling and hands each host to the private
 * doPost. On success it stores that host's index, so the next call starts there. The private
 * doPost turns the request's JSON content into form fields and adds the User-Agent and
 * Accept-Language read once in the constructor. It then derives a client whose timeouts and
 * optional LNHost header come from the host. One shared instance is created lazily through
 * getInstance.
 */
package com.valrovan.sdk.oknet;

import android.content.Context;
import android.os.Build;
import android.util.Pair;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrovan.sdk.common.Constant;
import com.valrovan.sdk.common.HostList;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.exception.HttpAccessException;
import com.valrovan.sdk.exception.ParseJsonException;
import com.valrovan.sdk.util.AndroidUtil;
import com.valrovan.official.util.LogUtil;
import com.valrovan.sdk.util.ResourcesUtil;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * OKHttp请求方式
 *
 */
@Deprecated
public class LnOkHttpUtil{
    private static final java.lang.String TAG = "OkHttpUtil";
    /**
     * Index of the host that last succeeded; being static, it carries over between calls and is
     * the first host tried next time.
     */
    private static int sHostPolling = 0;
    private String mUserAgent = "Android/%s %s/%s LnSdk/%s NetType/%s";
    private String mAcceptLanguage;
    private static LnOkHttpUtil sInstance;
    /**
     * Base client; each request derives a per-host client from it with newBuilder, which in OkHttp
     * shares this client's connection pool and dispatcher.
     */
    private OkHttpClient client = new OkHttpClient();
    public static final MediaType jsonReq = MediaType.parse("application/x-www-form-urlencoded");
    /**
     * Read once when the instance is built; the list order is the failover order after the
     * rotation offset.
     */
    private List<HostList.Host> hosts = Constant.Api.getProtocolHosts();

    private LnOkHttpUtil(Context context ){
        String device = AndroidUtil.getDeviceProduct(context);
        try {
            device = URLEncoder.encode(device, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // getDefaultUserAgent exists from API 17; older devices read the string from a throwaway
        // WebView instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mUserAgent = WebSettings.getDefaultUserAgent(context);
        } else {
            mUserAgent = new WebView(context).getSettings().getUserAgentString();
        }

        // Only the language code, such as "en", without a region.
        mAcceptLanguage = ResourcesUtil.get().getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Synchronized so two first calls cannot build two instances; the context matters only on the
     * first call, and later contexts are ignored.
     */
    public static synchronized LnOkHttpUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LnOkHttpUtil(context);
        }
        return sInstance;
    }

    /**
     * POST请求
     */
    public String doPost(BaseRequest baseRequest) throws HttpAccessException, ParseJsonException {

        HttpAccessException httpAccessException = new HttpAccessException(-99, Constant.Message.HTTP_UNKNOW_ERROR);
        for (int i = 0; i < hosts.size(); i++) {
            try {
                // Rotates the start point: with 3 hosts and sHostPolling 2, i = 0, 1, 2 gives
                // indices 2, 0, 1.
                int index = (i + sHostPolling) % hosts.size();
                Pair<Boolean, String> result = doPost(baseRequest, hosts.get(index));
                // The private doPost either returns a true pair or throws, so a failed host always
                // ends up in the catch below.
                if (result.first) {
                    sHostPolling = index;
                    return result.second;
                }
            } catch (HttpAccessException e) {
                // Keeps the latest failure so the exception thrown at the end describes the last
                // host tried; only HttpAccessException moves on to the next host, and any other
                // exception leaves the loop at once.
                httpAccessException = e;
                e.printStackTrace();
                try {
                    // The one-second pause also runs after the last host fails, before the throw.
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    // Interrupted: keep the interrupt and try no further host.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        // Reached when every host failed or the wait was interrupted. With an empty host list no
        // request is made and the -99 unknown error is thrown.
        throw httpAccessException;
    }

    private Pair<Boolean, String> doPost(BaseRequest baseRequest, final HostList.Host host) throws HttpAccessException, ParseJsonException {

        boolean serverError = true;

        String response = "";
        // The content must be a JSON object whose values Gson can read as strings; each key
        // becomes one form field.
        String json = baseRequest.getHttpPostContent();
        LogUtil.Network.i(TAG+"-header","User-Agent = " + mUserAgent + "; Accept-Language = " + mAcceptLanguage);
        LogUtil.Network.i(TAG+"-post",json + ", " + host.url+baseRequest.getApiUrl());
        // 请求参数
        HashMap<String, String> requestMap = new Gson().fromJson(json,
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        // 以下代码即为okhttp 的请求体
        FormBody.Builder builder = new FormBody.Builder();
        // Fields follow HashMap iteration order, not their order in the JSON.
        for (String key : requestMap.keySet()) {
            builder.add(key, requestMap.get(key));
        }
        FormBody requestBody = builder.build();
        // 请求
        Request request = new Request.Builder()
                .url(host.url+baseRequest.getApiUrl())
                .header("User-Agent", mUserAgent)
                .header("Accept-Language", mAcceptLanguage)
                .post(requestBody)
                .build();

        // Read timeout is host.timeout seconds and connect timeout is twice that, e.g. 10 gives 10
        // s and 20 s.
        OkHttpClient tempClient = client.newBuilder()
                .readTimeout(host.timeout, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(host.timeout * 2, TimeUnit.SECONDS)//设置连接超时
                .build();
        // The LNHost header is added only for hosts with a non-empty lnHost.
        if(host.lnHost != null && !"".equals(host.lnHost)){
            tempClient = tempClient.newBuilder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request orgRequest = chain.request();
                            Request requestBuilder=   orgRequest.newBuilder()
                                    .addHeader("LNHost",host.lnHost) //header
                                    .build();
                            return chain.proceed(requestBuilder);
                        }
                    })
                    .build();

        }
        IOException exception;
        Response resp = null;
        try {
            resp = tempClient.newCall(request).execute();
            // A non-2xx status closes the response and throws -103 with the status code;
            // HttpAccessException is not an IOException, so it skips the catch below.
            if (resp.isSuccessful()) {
                response = resp.body().string();
            }else{
                resp.close();
                throw new HttpAccessException(-103,
                        Constant.Message.HTTP_STATUS_ERROR + resp.code());
            }
            LogUtil.Network.i(TAG+"-serverSign", resp.header("server-sign"));
            return new Pair<>(true, response);
        } catch (IOException e) {
            e.printStackTrace();
            exception = e;
            // 未拿到响应即为连接失败，否则为读取响应失败
            serverError = resp != null;
        }

        // Both cases use code -103; response is still empty here, so the detail is just the API
        // path followed by ", ".
        if (!serverError)
            throw new HttpAccessException(-103,
                    Constant.Message.HTTP_CONNECT_ERROR, baseRequest.getApiUrl() + ", " + response, exception);
        else
            throw new HttpAccessException(-103,
                    Constant.Message.HTTP_SERVER_ERROR, baseRequest.getApiUrl() + ", " + response, exception);
    }
}
