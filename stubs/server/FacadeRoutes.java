package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import channel.ChannelService;

/** The facade part's paths on the server stand-in (see GameServer). */
public final class FacadeRoutes {

    /** Each role received on the role-submit path, by uid and then by roleId. */
    public static final Map<String, Map<String, Map<String, String>>> ROLES = new ConcurrentHashMap<>();

    private FacadeRoutes() {
    }

    static void register(GameServer server) {
        // RoleInfoSubmitter posts the role's fields to this path + uid.
        server.route("/game/submit/userinfo/", request -> {
            String uid = request.path.substring(request.path.lastIndexOf('/') + 1);
            String roleId = request.get("roleId");
            if (uid.isEmpty() || uid.equals("null") || roleId == null) {
                throw new GameServer.Failure(1, "uid and roleId are required");
            }
            ROLES.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).put(roleId, new LinkedHashMap<>(request.form));
            return null;
        });
        // AuthInfoFetcher asks for the auth info of the account whose uid and session it sends.
        server.route("/game/user/authinfo", request -> {
            ChannelService.Account account = ChannelService.account(request.get("uid"));
            if (account == null || !account.session.equals(request.get("session"))) {
                throw new GameServer.Failure(2, "unknown account or session");
            }
            JsonObject data = new JsonObject();
            data.addProperty("uid", account.uid);
            data.addProperty("age", account.age);
            return data;
        });
    }
}
