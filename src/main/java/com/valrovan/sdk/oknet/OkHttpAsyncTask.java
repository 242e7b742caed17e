/*
 * Runs one fusion-server request per task. doInBackground calls post(), which walks the host list;
 * it then parses and checks the body, keeping any failure in mError instead of throwing.
 * onPostExecute turns mError or the parsed result into a listener call, and onCancelled reports a
 * cancel error instead. The static registry sTasks holds each task from onPreExecute until it
 * finishes, so stopAllHttpTask can reach every running task.
 */
package com.valrovan.sdk.oknet;

import android.content.Context;

import com.google.gson.Gson;
import com.valrovan.sdk.common.BaseAsyncTask;
import com.valrovan.sdk.common.Constant;
import com.valrovan.sdk.common.HostList;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.BaseResponse;
import com.valrovan.sdk.exception.HttpAccessException;
import com.valrovan.sdk.exception.ParseJsonException;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.official.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts one request to the fusion server: the form body of BaseRequest.getHttpPostContent goes to
 * each host of Constant.Api.getHosts in turn until one answers; the answer is read with Gson into
 * the response class and must carry code 0. The listener hears onStart, then onComplete or onError,
 * on the UI thread.
 */
public class OkHttpAsyncTask<T extends BaseResponse> extends BaseAsyncTask<Object, Void, T> {
    private static final String TAG = "OkHttpAsyncTask";
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Shared base client. post() derives per-host clients from it with newBuilder, which in OkHttp
     * reuses the base client's connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Guarded by synchronizing on the list itself, because tasks add and remove themselves while
     * stopAllHttpTask may run from another thread.
     */
    private static final List<OkHttpAsyncTask<?>> sTasks = new ArrayList<>();

    private final IResponse<T> mListener;
    private final Class<T> mClass;
    /**
     * Written in doInBackground and read in onPostExecute. When it is set, it is reported in place
     * of the returned response.
     */
    private ValroVanFusionException mError;

    public OkHttpAsyncTask(IResponse<T> listener, Class<T> cls, Context context) {
        super(context);
        mListener = listener;
        mClass = cls;
    }

    public OkHttpAsyncTask(IResponse<T> listener, Class<T> cls, Context context, boolean showProgress) {
        this(listener, cls, context);
        setCancelAble(showProgress);
    }

    /** Cancels every task still running; each reports a cancel error. */
    public static void stopAllHttpTask() {
        List<OkHttpAsyncTask<?>> tasks;
        synchronized (sTasks) {
            // Copying and clearing under the lock lets the cancels run without holding it. It also
            // means the loop never walks a list that onCancelled is removing from.
            tasks = new ArrayList<>(sTasks);
            sTasks.clear();
        }
        for (OkHttpAsyncTask<?> task : tasks) {
            task.cancel(true);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        synchronized (sTasks) {
            sTasks.add(this);
        }
        if (mListener != null) {
            mListener.onStart();
        }
    }

    @Override
    protected T doInBackground(Object... params) {
        BaseRequest request = (BaseRequest) params[0];
        String body;
        try {
            body = post(request);
        } catch (ValroVanFusionException e) {
            mError = e;
            return null;
        }
        T response;
        try {
            response = new Gson().fromJson(body, mClass);
        } catch (RuntimeException e) {
            // Malformed JSON comes out of Gson as a RuntimeException, so it is mapped to code -303
            // instead of escaping the worker thread.
            mError = new ParseJsonException(-303, Constant.Message.HTTP_PARSE_ERROR, e);
            return null;
        }
        // Gson returns null for an empty body, which is reported as the same parse error.
        if (response == null) {
            mError = new ParseJsonException(-303, Constant.Message.HTTP_PARSE_ERROR, new IOException("empty answer"));
        } else if (response.code != BaseResponse.SUCCESS) {
            // A non-zero server code becomes an error with that code and message. The response is
            // still returned, but onPostExecute reports only the error.
            mError = new ValroVanFusionException(response.code, response.msg);
        }
        return response;
    }

    private String post(BaseRequest request) throws HttpAccessException {
        String content = request.getHttpPostContent();
        // This default is thrown only when no host was tried, for example with an empty host list
        // or a task cancelled before the first host.
        HttpAccessException failure = new HttpAccessException(-99, Constant.Message.HTTP_UNKNOW_ERROR);
        for (HostList.Host host : Constant.Api.getHosts()) {
            // Cancelling stops the walk between hosts, and the last failure is thrown.
            if (isCancelled()) break;
            String url = host.url + request.getApiUrl();
            LogUtil.Network.i(TAG, url + " " + content);
            Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(content, FORM));
            if (host.lnHost != null && !host.lnHost.isEmpty()) {
                builder.header("LNHost", host.lnHost);
            }
            // Each host sets its own timeouts: a host timeout of 5 gives a 5 s read timeout and a
            // 10 s connect timeout.
            OkHttpClient client = CLIENT.newBuilder()
                    .readTimeout(host.timeout, TimeUnit.SECONDS)
                    .connectTimeout(host.timeout * 2L, TimeUnit.SECONDS)
                    .build();
            try (Response resp = client.newCall(builder.build()).execute()) {
                if (resp.isSuccessful()) {
                    return resp.body().string();
                }
                // The status code is appended to the message, so a 503 reads HTTP_STATUS_ERROR
                // followed by 503. The loop then tries the next host, so only the last host's
                // failure survives.
                failure = new HttpAccessException(-103, Constant.Message.HTTP_STATUS_ERROR + resp.code());
            } catch (IOException e) {
                failure = new HttpAccessException(-103, Constant.Message.HTTP_CONNECT_ERROR, url, e);
            }
        }
        throw failure;
    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        synchronized (sTasks) {
            // The task leaves the registry first, so a later stopAllHttpTask cannot cancel a
            // finished task.
            sTasks.remove(this);
        }
        if (mListener == null) {
            return;
        }
        if (mError != null) {
            mListener.onError(mError);
        } else {
            mListener.onComplete(result);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        synchronized (sTasks) {
            sTasks.remove(this);
        }
        // The progress dialog comes from the base task and is dismissed here so a cancelled
        // request does not leave it on screen.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mListener != null) {
            mListener.onError(new HttpAccessException(-107, Constant.Message.HTTP_CANCEL));
        }
    }
}
