package server;

/** The sdk part's paths on the server stand-in (see GameServer). */
final class SdkRoutes {

    private SdkRoutes() {
    }

    static void register(GameServer server) {
    }
}
