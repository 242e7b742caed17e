package server;

/** The official part's paths on the server stand-in (see GameServer). */
final class OfficialRoutes {

    private OfficialRoutes() {
    }

    static void register(GameServer server) {
    }
}
