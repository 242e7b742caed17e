package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The sdk part's paths on the server stand-in (see GameServer): the fusion server. It knows the
 * apps it serves (id and signing key), checks each request's sign, hands out access tokens at init
 * and keeps users, orders, roles, online time, bug reports and QR login tickets in memory. What
 * an app's init answer switches on (login/pay through the channel, notices, update, anti-addiction
 * limit...) is the app's setting in {@link #SETTINGS}, which a test may change.
 */
public final class SdkRoutes {

    /** The fusion app that the shipped channel.properties names, and its signing key. */
    public static final String APP_ID = "1001";
    public static final String APP_KEY = "fusion-key-1001";
    /** The app's settings, read by init (its switches), online (limit_time) and the update checks. */
    public static final JsonObject SETTINGS = new JsonObject();
    /** What the server was sent, one list a path, e.g. "/sdk/role/collect". */
    public static final Map<String, JsonArray> RECEIVED = new ConcurrentHashMap<>();

    private static final Map<String, String> APPS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();
    private static final Map<String, Long> ONLINE = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> QR_TICKETS = new ConcurrentHashMap<>();
    private static final AtomicLong ORDER_NO = new AtomicLong(100000);

    static {
        APPS.put(APP_ID, APP_KEY);
        reset();
    }

    private SdkRoutes() {
    }

    /** Back to the app's default settings, with nothing received. */
    public static void reset() {
        for (String key : SETTINGS.deepCopy().keySet()) SETTINGS.remove(key);
        SETTINGS.addProperty("alive", 60);
        SETTINGS.addProperty("check_login", "0");
        SETTINGS.addProperty("check_pay", "0");
        SETTINGS.addProperty("is_log", "2");
        SETTINGS.addProperty("is_update", "1");
        SETTINGS.addProperty("is_barrage", "0");
        SETTINGS.addProperty("protocal_version", "1");
        SETTINGS.addProperty("is_anti_addiction", "0");
        SETTINGS.addProperty("login_notice", "");
        SETTINGS.addProperty("limit_time", 0);
        SETTINGS.addProperty("rebate_open", "0");
        SETTINGS.addProperty("config", "{}");
        RECEIVED.clear();
        ONLINE.clear();
    }

    /** A QR login ticket as a PC client would show it; one scan may use it. */
    public static String newQrTicket() {
        String ticket = UUID.randomUUID().toString();
        QR_TICKETS.put(ticket, Boolean.TRUE);
        return ticket;
    }

    static void register(GameServer server) {
        server.route("/sdk/app/initialize", r -> {
            String appId = appOf(r);
            String token = UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(token, appId);
            JsonObject data = new JsonObject();
            for (String key : new String[]{"alive", "check_login", "check_pay", "is_log", "is_update", "is_barrage",
                    "is_anti_addiction", "login_notice", "config"}) {
                data.add(key, SETTINGS.get(key));
            }
            data.addProperty("protocal_url", GameServer.URL + "/protocol");
            data.add("protocal_version", SETTINGS.get("protocal_version"));
            data.addProperty("access_token", token);
            data.addProperty("current_time", String.valueOf(System.currentTimeMillis() / 1000));
            return data;
        });
        server.route("/sdk/app/logo", r -> {
            appOf(r);
            return null;
        });
        server.route("/sdk/user/login", r -> {
            checked(r);
            JsonObject info = JsonParser.parseString(r.get("info")).getAsJsonObject();
            String uid = info.get("union_uid").getAsString();
            // The official account server issued the token to this user.
            OfficialRoutes.Account account = OfficialRoutes.accountOfToken(info.get("login_token").getAsString());
            if (account == null || !uid.equals(account.uid)) {
                throw new GameServer.Failure(-201, "登录已失效，请重新登录");
            }
            JsonObject user = USERS.get(uid);
            boolean isNew = user == null;
            if (isNew) {
                user = new JsonObject();
                user.addProperty("union_uid", uid);
                user.addProperty("account", info.get("account").getAsString());
                USERS.put(uid, user);
            }
            user.addProperty("login_token", UUID.randomUUID().toString().replace("-", ""));
            JsonObject data = user.deepCopy();
            data.addProperty("is_new_user", isNew ? 1 : 0);
            return data;
        });
        server.route("/sdk/pay/request", r -> {
            checked(r);
            long amount;
            try {
                amount = Long.parseLong(r.get("amount"));
            } catch (NumberFormatException e) {
                throw new GameServer.Failure(-301, "金额错误");
            }
            if (amount <= 0) throw new GameServer.Failure(-301, "金额错误");
            JsonObject order = new JsonObject();
            order.addProperty("order_id", "F" + ORDER_NO.incrementAndGet());
            order.addProperty("order_name", r.get("order_name"));
            order.addProperty("gold", amount);
            order.addProperty("ext", r.get("ext"));
            order.addProperty("notify_url", r.get("pay_callback"));
            order.addProperty("check_pay", SETTINGS.get("check_pay").getAsString());
            order.addProperty("pay_notice", "");
            order.addProperty("ratio", "1");
            order.addProperty("unit", "元");
            JsonObject config = new JsonObject();
            config.addProperty("sku", "gold_" + amount);
            order.add("config", config);
            ORDERS.put(order.get("order_id").getAsString(), order);
            return order;
        });
        server.route("/sdk/google/notify", r -> {
            checked(r);
            JsonObject order = ORDERS.get(String.valueOf(r.get("ext")));
            if (order == null) throw new GameServer.Failure(-302, "订单不存在");
            String sku = order.getAsJsonObject("config").get("sku").getAsString();
            if (!sku.equals(r.get("product_id")) || r.get("pay_token").isEmpty()) {
                throw new GameServer.Failure(-303, "支付凭证无效");
            }
            order.addProperty("paid", true);
            return null;
        });
        server.route("/sdk/ysdk/notify", r -> {
            checked(r);
            if (!ORDERS.containsKey(String.valueOf(r.get("ext")))) throw new GameServer.Failure(-302, "订单不存在");
            return null;
        });
        for (String path : new String[]{"/sdk/role/collect", "/sdk/report/bug"}) {
            server.route(path, r -> {
                checked(r);
                return null;
            });
        }
        server.route("/sdk/user/online", r -> {
            checked(r);
            String key = r.get("server_id") + "/" + r.get("roleid");
            long online = ONLINE.merge(key, Long.parseLong(r.get("seconds")), Long::sum);
            long limit = SETTINGS.get("limit_time").getAsLong();
            boolean allowed = limit <= 0 || online < limit;
            long now = System.currentTimeMillis() / 1000;
            JsonObject data = new JsonObject();
            data.addProperty("current_time", now);
            data.addProperty("online_time", online);
            data.addProperty("limit_time", limit);
            data.addProperty("is_allow_online", allowed ? 1 : 0);
            data.addProperty("type", allowed ? 0 : 1);
            data.addProperty("cert_msg", allowed ? "" : "今日游戏时间已用完，请注意休息");
            data.addProperty("expire_time", now);
            return data;
        });
        server.route("/sdk/user/redirect", r -> {
            String token = checked(r);
            String url = r.get("url");
            if (url.startsWith("lnSdkUrl://")) {
                url = GameServer.URL + "/web/" + url.substring("lnSdkUrl://".length()) + "?access_token=" + token;
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            return data;
        });
        server.route("/sdk/app/getRebateAct", r -> {
            checked(r);
            JsonObject data = new JsonObject();
            data.addProperty("open", SETTINGS.get("rebate_open").getAsString());
            data.addProperty("url", GameServer.URL + "/web/rebate");
            data.addProperty("tk", r.get("ln_uid"));
            return data;
        });
        server.route("/sdk/check/compatupdate", r -> update(r, "compat_update", "update_type"));
        server.route("/sdk/check/update", r -> update(r, "app_update", "is_update"));
        server.route("/sdk/check/diff", r -> update(r, "diff_update", "is_update"));
        server.route("/sdk/user/check", r -> open(r, "check_login"));
        server.route("/sdk/pay/check", r -> open(r, "check_pay"));
        server.route("/pc/user/checkQrcode", r -> {
            checked(r);
            boolean loggedIn = false;
            for (JsonObject user : USERS.values()) {
                loggedIn |= user.get("login_token").getAsString().equals(r.get("sdk_login_token"));
            }
            if (!loggedIn) throw new GameServer.Failure(-201, "请先登录");
            if (QR_TICKETS.remove(String.valueOf(r.get("qr_code_token"))) == null) {
                throw new GameServer.Failure(-401, "二维码已失效");
            }
            // The answer's msg is what the player is shown: a success code with its own message.
            throw new GameServer.Failure(GameServer.SUCCESS, "扫码登录成功");
        });
    }

    /** The update the app's settings offer under {@code key}; "0" (none) when there is none. */
    private static JsonElement update(GameServer.Request r, String key, String noneField) throws GameServer.Failure {
        checked(r);
        if (SETTINGS.has(key)) return SETTINGS.get(key);
        JsonObject none = new JsonObject();
        none.addProperty(noneField, "0");
        none.addProperty("is_force", "0");
        return none;
    }

    private static JsonElement open(GameServer.Request r, String key) throws GameServer.Failure {
        checked(r);
        JsonObject data = new JsonObject();
        data.add(key, SETTINGS.get(key));
        return data;
    }

    /** The app of an init or activate request, whose sign is right. */
    private static String appOf(GameServer.Request r) throws GameServer.Failure {
        String appId = r.get("appid");
        String key = appId == null ? null : APPS.get(appId);
        if (key == null) throw new GameServer.Failure(-101, "应用不存在");
        checkSign(r, key);
        return appId;
    }

    /** The access token of a request made after init, whose sign is right; keeps what was sent. */
    private static String checked(GameServer.Request r) throws GameServer.Failure {
        String token = r.get("access_token");
        String appId = token == null ? null : TOKENS.get(token);
        if (appId == null) throw new GameServer.Failure(-102, "access_token无效");
        checkSign(r, APPS.get(appId));
        RECEIVED.computeIfAbsent(r.path, p -> new JsonArray()).add(r.data);
        return token;
    }

    /** BaseRequest's sign: MD5 of the sorted, URL-encoded "k=v" pairs joined by "&", then "&" + key. */
    private static void checkSign(GameServer.Request r, String key) throws GameServer.Failure {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : r.data.entrySet()) {
            if (!e.getKey().equals("sign")) sorted.put(e.getKey(), e.getValue().getAsString());
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        text.append('&').append(key);
        String sign;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            sign = String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (!sign.equalsIgnoreCase(r.get("sign"))) throw new GameServer.Failure(-103, "签名错误");
    }
}
