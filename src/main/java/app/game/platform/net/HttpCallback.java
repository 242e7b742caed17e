package app.game.platform.net;

/**
 * Outcome of an HttpClient request, delivered on the main thread.
 */
public interface HttpCallback {
    /**
     * The server answered with code 0; response is the whole answer.
     */
    void onSuccess(String response);

    /**
     * The server's own code and message, the HTTP status, or -1 when no answer came.
     */
    void onFailure(int code, String msg);
}
