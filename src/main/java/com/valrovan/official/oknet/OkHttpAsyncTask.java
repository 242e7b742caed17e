/*
 * Runs one POST off the UI thread and reports its outcome to an IResponse on the UI thread.
 * onPreExecute registers the task in the shared RUNNING set and signals onStart. doInBackground
 * builds the body, tries each configured host in order until one answers with a 2xx status, then
 * parses the JSON into the response class. onPostExecute or onCancelled then drops the task from
 * the set. Every failure travels as a returned ValroVanException value rather than a throw, so one
 * Object result carries either outcome.
 */
package com.valrovan.official.oknet;

import android.content.Context;

import com.google.gson.Gson;
import com.valrovan.official.common.BaseAsyncTask;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.HostList;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.LogUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts one request to the account server, trying each host of {@link Constant.Api#getHosts()} in
 * turn, parses the answer into {@code T} and reports it to the listener on the UI thread. An
 * answer whose code is not 0 is an error.
 */
public class OkHttpAsyncTask<T extends BaseResponse> extends BaseAsyncTask<BaseRequest, Void, Object> {

    private static final String TAG = "OkHttpAsyncTask";
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");
    /**
     * One shared client. Each host call derives a copy from it with its own timeouts, and in
     * OkHttp that copy shares this client's connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Holds the tasks between onPreExecute and their end so stopAllHttpTask can reach them. The
     * synchronized wrapper makes single adds and removes atomic, but iteration still needs the
     * lock held by hand.
     */
    private static final Set<OkHttpAsyncTask<?>> RUNNING = Collections.synchronizedSet(new HashSet<OkHttpAsyncTask<?>>());

    private final IResponse<T> mListener;
    private final Class<T> mClass;

    public OkHttpAsyncTask(IResponse<T> listener, Class<T> cls, Context context) {
        super(context);
        mListener = listener;
        mClass = cls;
    }

    /** Cancels every request still running; their listeners hear nothing more. */
    public static void stopAllHttpTask() {
        // Locking the set is required while iterating a synchronized set. cancel(true) later leads
        // each task's onCancelled to remove itself, which finds the set already cleared.
        synchronized (RUNNING) {
            for (OkHttpAsyncTask<?> task : RUNNING) task.cancel(true);
            RUNNING.clear();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Registered on the UI thread before any background work, so stopAllHttpTask can cancel
        // the task for its whole run.
        RUNNING.add(this);
        if (mListener != null) mListener.onStart();
    }

    @Override
    protected Object doInBackground(BaseRequest... params) {
        // Returns either the parsed T or a ValroVanException, and onPostExecute tells them apart
        // with instanceof. The codes are -302 when the request content fails, -303 for connect or
        // I/O errors, -304 for a status below 500, -305 for 500 or above, -301 for an unparsable
        // body, -99 when no host was tried, or else the server's own code.
        try {
            String body = post(params[0]);
            T result;
            try {
                result = new Gson().fromJson(body, mClass);
            } catch (RuntimeException e) {
                // Malformed JSON, which Gson reports as a runtime exception, becomes -301, the
                // same as a null result.
                return new ValroVanException(-301, Constant.Message.HTTP_PARSE_ERROR);
            }
            // Gson returns null instead of throwing when the body holds no JSON value at all.
            if (result == null) return new ValroVanException(-301, Constant.Message.HTTP_PARSE_ERROR);
            // A well-formed answer whose code is not 0 passes the server's code and msg on; for
            // example, code 1001 reaches onError as 1001.
            if (result.code != 0) return new ValroVanException(result.code, result.msg);
            return result;
        } catch (ValroVanException e) {
            return e;
        }
    }

    /**
     * Returns the first 2xx body; otherwise throws the failure from the last host tried. Example:
     * host A times out (-303) and host B answers 503, so -305 is thrown. Had B answered 200, its
     * body would be returned and A's error dropped. With an empty host list, or a cancel before
     * the first host, -99 is thrown.
     */
    private String post(BaseRequest request) throws ValroVanException {
        String content;
        try {
            content = request.getHttpPostContent();
        } catch (Exception e) {
            throw new ValroVanException(-302, Constant.Message.HTTP_ERROR);
        }
        ValroVanException failure = new ValroVanException(-99, Constant.Message.HTTP_UNKNOW_ERROR);
        for (final HostList.Host host : Constant.Api.getHosts()) {
            // Cancellation is only checked between hosts; a call already in flight runs until it
            // answers or times out.
            if (isCancelled()) break;
            Request.Builder builder = new Request.Builder().url(host.url + request.getApiUrl())
                    .post(RequestBody.create(content, FORM));
            // The LNHost header is sent only for hosts that name one.
            if (host.lnHost != null && !host.lnHost.isEmpty()) builder.header("LNHost", host.lnHost);
            // Each host gets its own connect and read timeout in seconds; for example, timeout 10
            // allows up to 10 s to connect and 10 s between reads.
            OkHttpClient client = CLIENT.newBuilder().readTimeout(host.timeout, TimeUnit.SECONDS)
                    .connectTimeout(host.timeout, TimeUnit.SECONDS).build();
            LogUtil.Network.i(TAG, host.url + request.getApiUrl() + " " + content);
            // try-with-resources closes the response, freeing its connection, on every path
            // including the early return.
            try (Response response = client.newCall(builder.build()).execute()) {
                // The body is read before the status check so that error answers are logged too.
                String body = response.body() == null ? "" : response.body().string();
                LogUtil.Network.i(TAG, response.code() + " " + body);
                if (response.isSuccessful()) return body;
                // A status of 500 or above maps to -305 and HTTP_SERVER_ERROR; any other non-2xx
                // status, such as 404, maps to -304 and HTTP_STATUS_ERROR. The loop then moves on
                // to the next host.
                failure = new ValroVanException(response.code() >= 500 ? -305 : -304,
                        response.code() >= 500 ? Constant.Message.HTTP_SERVER_ERROR : Constant.Message.HTTP_STATUS_ERROR);
            } catch (IOException e) {
                failure = new ValroVanException(-303, Constant.Message.HTTP_CONNECT_ERROR);
            }
        }
        throw failure;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Removed before the listener runs. The cast below holds because doInBackground returns
        // only a ValroVanException or a T.
        RUNNING.remove(this);
        if (mListener == null) return;
        if (result instanceof ValroVanException) {
            mListener.onError((ValroVanException) result);
        } else {
            mListener.onComplete((T) result);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        RUNNING.remove(this);
        // A cancelled task skips onPostExecute, so the base class's mProgressDialog is closed
        // here, and the listener hears nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }
}
