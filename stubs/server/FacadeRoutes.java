package server;

/** The facade part's paths on the server stand-in (see GameServer). */
final class FacadeRoutes {

    private FacadeRoutes() {
    }

    static void register(GameServer server) {
    }
}
