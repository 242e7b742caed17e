/*
 * Sends form POSTs through one shared OkHttpClient and hands each outcome to an HttpCallback on
 * the main thread. request rewrites the target when the server property is set, builds the form
 * from the map and enqueues the call. Both OkHttp callbacks go through deliver, which picks
 * onSuccess only for code 0 with a body, so network errors and unreadable answers end in
 * onFailure.
 */
package app.game.platform.net;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import app.game.platform.util.ThreadUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form parameters asynchronously and reads the server's {"code","msg","data"} answer.
 */
public class HttpClient {
    /**
     * When this system property is set (e.g. http://127.0.0.1:18473), every request goes to that
     * scheme, host and port instead of the URL's own; the path stays.
     */
    public static final String SERVER_PROPERTY = "game.platform.server";

    /**
     * One client for all instances, so every request shares its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void request(String url, Map<?, ?> params, final HttpCallback callback) {
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            HttpUrl base = HttpUrl.get(server);
            // Only scheme, host and port are replaced; the original path and query are kept.
            target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            // Keys and values are turned into text with String.valueOf, so a null value is sent as
            // the text null.
            form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(target).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, -1, String.valueOf(e), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
                    int code = answer.get("code").getAsInt();
                    deliver(callback, code, answer.has("msg") ? answer.get("msg").getAsString() : "", body);
                } catch (RuntimeException e) {
                    // A body that is not a JSON object, or that has no usable code field, ends
                    // here with the HTTP status and the body in the message.
                    deliver(callback, response.code(), "bad answer: " + body, null);
                }
            }
        });
    }

    private static void deliver(final HttpCallback callback, final int code, final String msg, final String body) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // body is null on both failure paths, so they reach onFailure whatever their code.
                if (code == 0 && body != null) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
