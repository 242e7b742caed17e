package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The official part's paths on the server stand-in (see GameServer): the account server of the
 * account SDK. Accounts, tokens, the codes sent by mail or SMS, and orders are kept in memory;
 * {@link #settings} are the app's settings that init answers. Starting the server clears them.
 */
public final class OfficialRoutes {

    static final int NO_ACCOUNT = 1001, TAKEN = 1002, WRONG_PASSWORD = 1003, BAD_TOKEN = 1004,
            BAD_CODE = 1005, BAD_FIELD = 1006, BAD_ID = 1010;

    /** One account of the account server. */
    static final class Account {
        String name, password, uid, email, mobile;
        int type;
        boolean guest, certified;
        final List<JsonObject> orders = new ArrayList<>();
    }

    static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** login token to account name */
    static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** "to:type" to the code last sent there */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    /** The app's settings, as init answers them; a test may change them after the server starts. */
    public static final JsonObject settings = new JsonObject();

    private OfficialRoutes() {
    }

    /** The code last sent to an email address or phone number for a kind (1 login, 2 register, 3 reset, 4 bind); the mailbox. */
    public static String lastCode(String to, String type) {
        return codes.get(to + ":" + type);
    }

    /** The account that a login token belongs to, or null. */
    static Account accountOfToken(String token) {
        String name = token == null ? null : tokens.get(token);
        return name == null ? null : accounts.get(name);
    }

    static void register(GameServer server) {
        accounts.clear();
        tokens.clear();
        codes.clear();
        orders.clear();
        for (String key : new ArrayList<>(settings.keySet())) settings.remove(key);
        for (String key : new String[]{"is_login", "is_pay", "is_autologin", "isGuest", "is_float", "is_user",
                "is_customer", "is_bbs", "faceBookOnline", "googleOnline"}) {
            settings.addProperty(key, true);
        }
        for (String key : new String[]{"isAntiAddiction", "isEmail", "isValroVan"}) settings.addProperty(key, false);
        settings.addProperty("pos", 4);
        settings.addProperty("login_sec", 0);
        settings.addProperty("login_notice", "");
        settings.addProperty("pay_notice", "");
        settings.addProperty("user_url", GameServer.URL + "/page/user");
        settings.addProperty("customer_url", GameServer.URL + "/page/kefu");
        settings.addProperty("bbs_url", GameServer.URL + "/page/bbs");
        settings.addProperty("protocalUrl", GameServer.URL + "/page/protocol");
        settings.addProperty("protocalVersion", "1");

        server.route("/v5/app/initialize", r -> {
            need(r, "appid");
            return settings.deepCopy();
        });
        server.route("/V5/user/register_account", r -> {
            create(need(r, "account"), need(r, "password"), 1);
            return null;
        });
        server.route("/V5/user/register_email", r -> {
            create(need(r, "email"), need(r, "password"), 2).email = r.get("email");
            return null;
        });
        server.route("/v5/user/register_email", r -> {
            checkCode(need(r, "email"), "2", r.get("code"));
            create(r.get("email"), need(r, "password"), 2).email = r.get("email");
            return null;
        });
        server.route("/V5/user/register_mobile", r -> {
            checkCode(need(r, "mobile"), "2", r.get("code"));
            create(r.get("mobile"), need(r, "password"), 3).mobile = r.get("mobile");
            return null;
        });
        server.route("/v5/user/login", r -> {
            Account a = find(need(r, "account"));
            if (a == null) throw new GameServer.Failure(NO_ACCOUNT, "账号不存在");
            if (!a.password.equals(r.get("password"))) throw new GameServer.Failure(WRONG_PASSWORD, "密码错误");
            return login(a);
        });
        server.route("/v5/user/autologin", r -> {
            Account a = accountOfToken(r.get("token"));
            if (a == null) throw new GameServer.Failure(BAD_TOKEN, "登录已失效，请重新登录");
            tokens.remove(r.get("token"));
            return login(a);
        });
        server.route("/v5/user/login_email", r -> {
            checkCode(need(r, "email"), "1", r.get("code"));
            Account a = find(r.get("email"));
            if (a == null) {
                a = create(r.get("email"), randomText(10), 2);
                a.email = r.get("email");
            }
            return login(a);
        });
        server.route("/v5/user/login_mobile", r -> {
            checkCode(need(r, "mobile"), "1", r.get("code"));
            Account a = find(r.get("mobile"));
            if (a == null) {
                a = create(r.get("mobile"), randomText(10), 3);
                a.mobile = r.get("mobile");
            }
            return login(a);
        });
        server.route("/v5/user/guest", r -> {
            String name = "guest" + Integer.toHexString(need(r, "uuid").hashCode());
            Account a = accounts.get(name);
            if (a == null) {
                a = create(name, randomText(8), 6);
                a.guest = true;
            }
            JsonObject data = login(a);
            data.addProperty("passwd", a.password);
            return data;
        });
        server.route("/v5/user/fblogin", r -> {
            String name = "fb" + Integer.toHexString(need(r, "facebook_token").hashCode());
            return login(accounts.containsKey(name) ? accounts.get(name) : create(name, randomText(10), 4));
        });
        server.route("/v5/user/googlelogin", r -> {
            need(r, "google_token");
            String name = "gg_" + need(r, "google_uid");
            return login(accounts.containsKey(name) ? accounts.get(name) : create(name, randomText(10), 4));
        });
        server.route("/V5/email/send", r -> {
            send(need(r, "email"), need(r, "type"));
            return null;
        });
        server.route("/V4/sms/send", r -> {
            send(need(r, "mobile"), need(r, "type"));
            return null;
        });
        server.route("/V5/user/forget", r -> {
            Account a = find(need(r, "account"));
            if (a == null) throw new GameServer.Failure(NO_ACCOUNT, "账号不存在");
            checkCode(a.mobile != null ? a.mobile : a.email, "3", r.get("code"));
            a.password = need(r, "password");
            return null;
        });
        server.route("/v5/user/forget_email", r -> {
            checkCode(need(r, "email"), "3", r.get("code"));
            Account a = find(r.get("email"));
            if (a == null) throw new GameServer.Failure(NO_ACCOUNT, "该邮箱未注册");
            a.password = need(r, "password");
            return null;
        });
        server.route("/v5/user/bind", r -> {
            Account a = loggedIn(r);
            checkCode(need(r, "email"), "4", r.get("code"));
            if (find(r.get("email")) != null) throw new GameServer.Failure(TAKEN, "该邮箱已被绑定");
            a.email = r.get("email");
            return null;
        });
        server.route("/v5/user/bind/mobile", r -> {
            Account a = loggedIn(r);
            checkCode(need(r, "mobile"), "4", r.get("code"));
            a.mobile = r.get("mobile");
            return null;
        });
        server.route("/V5/user/isbind", r -> {
            Account a = find(need(r, "account"));
            if (a == null) throw new GameServer.Failure(NO_ACCOUNT, "账号不存在");
            JsonObject data = new JsonObject();
            data.addProperty("is_bind", a.mobile != null ? "1" : "0");
            return data;
        });
        server.route("/V5/user/certification", r -> {
            Account a = loggedIn(r);
            String name = need(r, "truename");
            if (name.length() < 2 || !need(r, "idcard").matches("\\d{17}[\\dXx]")) {
                throw new GameServer.Failure(BAD_ID, "姓名或身份证号有误");
            }
            a.certified = true;
            return null;
        });
        server.route("/v5/order/getNewPayLink", r -> {
            Account a = loggedIn(r);
            JsonObject order = new JsonObject();
            String orderNo = "ON" + System.currentTimeMillis() + random.nextInt(1000);
            order.addProperty("order_no", orderNo);
            order.addProperty("account", a.name);
            for (String key : new String[]{"product_id", "product_name", "price", "user_id", "cp_order_no", "server_id",
                    "notify_url", "extra_info", "pkey"}) {
                order.addProperty(key, r.get(key));
            }
            orders.put(orderNo, order);
            a.orders.add(order);
            JsonObject data = order.deepCopy();
            data.addProperty("url", GameServer.URL + "/v5/order/page/" + orderNo);
            data.addProperty("hackjs", "");
            return data;
        });
        server.route("/v5/order/page/", r -> {
            JsonObject order = orders.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            if (order == null) throw new GameServer.Failure(NO_ACCOUNT, "订单不存在");
            return order;
        });
        server.route("/V5/order/lists", r -> {
            Account a = loggedIn(r);
            int page = Integer.parseInt(need(r, "page")), size = Integer.parseInt(need(r, "size"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < a.orders.size() && i < page * size; i++) list.add(a.orders.get(i));
            return list;
        });
        server.route("/V5/order/payment", r -> {
            JsonObject data = new JsonObject();
            long money = Long.parseLong(need(r, "money"));
            data.addProperty("ln_coin", 0);
            data.addProperty("ln_give", 0);
            data.addProperty("ln_coin_text", "");
            data.addProperty("ln_tips", "");
            JsonArray payment = new JsonArray();
            JsonObject web = new JsonObject();
            web.addProperty("identify", "web");
            web.addProperty("client_identify", "web");
            web.addProperty("is_sdk", "0");
            web.addProperty("name", "网页支付");
            web.addProperty("remarks", money + "");
            payment.add(web);
            data.add("payment", payment);
            return data;
        });
        server.route("/V5/role/collect", r -> {
            loggedIn(r);
            need(r, "roleid");
            return null;
        });
        server.route("/V5/report/bug", r -> null);
    }

    private static String need(GameServer.Request r, String key) throws GameServer.Failure {
        String value = r.get(key);
        if (value == null || value.isEmpty()) throw new GameServer.Failure(BAD_FIELD, "缺少参数 " + key);
        return value;
    }

    private static Account loggedIn(GameServer.Request r) throws GameServer.Failure {
        Account a = accountOfToken(r.get("token"));
        if (a == null) throw new GameServer.Failure(BAD_TOKEN, "登录已失效，请重新登录");
        return a;
    }

    /** By account name, email or phone number. */
    private static Account find(String nameOrAddress) {
        if (accounts.containsKey(nameOrAddress)) return accounts.get(nameOrAddress);
        for (Account a : accounts.values()) {
            if (nameOrAddress.equals(a.email) || nameOrAddress.equals(a.mobile)) return a;
        }
        return null;
    }

    private static synchronized Account create(String name, String password, int type) throws GameServer.Failure {
        if (find(name) != null) throw new GameServer.Failure(TAKEN, "账号已存在");
        Account a = new Account();
        a.name = name;
        a.password = password;
        a.type = type;
        a.uid = String.valueOf(100000 + accounts.size());
        accounts.put(name, a);
        return a;
    }

    private static JsonElement loginData(Account a, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", a.uid);
        data.addProperty("account", a.name);
        data.addProperty("token", token);
        data.addProperty("is_bind_email", a.email != null ? "1" : "0");
        data.addProperty("is_bind", a.mobile != null ? "1" : "0");
        data.addProperty("is_guest", a.guest ? "1" : "0");
        data.addProperty("account_type", String.valueOf(a.type));
        data.addProperty("is_force_cert", settings.get("isAntiAddiction").getAsBoolean() ? "1" : "0");
        data.addProperty("force_cert_status", a.certified ? "1" : "0");
        data.addProperty("cert_msg", a.certified ? "" : "根据规定，游戏需完成实名认证");
        long now = System.currentTimeMillis() / 1000;
        data.addProperty("current_time", now);
        data.addProperty("expire_time", now + 3600);
        return data;
    }

    private static JsonObject login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.name);
        return loginData(a, token).getAsJsonObject();
    }

    private static void send(String to, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to + ":" + type, code);
        System.out.println("code to " + to + " (kind " + type + "): " + code);
    }

    private static void checkCode(String to, String type, String code) throws GameServer.Failure {
        if (code == null || !code.equals(codes.get(to + ":" + type))) throw new GameServer.Failure(BAD_CODE, "验证码错误");
        codes.remove(to + ":" + type);
    }

    private static String randomText(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        return sb.toString();
    }
}
