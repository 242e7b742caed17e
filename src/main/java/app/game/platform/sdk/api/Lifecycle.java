package app.game.platform.sdk.api;

/**
 * The activity lifecycle callbacks a game forwards to the SDK.
 */
public interface Lifecycle {
    /**
     * Each method matches the Activity callback of the same name.
     */
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
