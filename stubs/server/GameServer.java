package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's servers (the SDK's account, fusion and facade servers), on 127.0.0.1 and
 * one fixed port. It reads the form body {@code mode=0&data=<json with sign>} that the SDK's
 * {@code BaseRequest.getHttpPostContent} writes (or a plain form) and answers JSON in the shape the
 * response classes read: {@code {"code":..,"msg":..,"data":..}}, {@link #SUCCESS} on success.
 * Each part registers its paths from its own routes class; the answers come from the request and
 * from what earlier requests left in memory, never canned.
 */
public final class GameServer {

    public static final int PORT = 18473;
    public static final String URL = "http://127.0.0.1:" + PORT;
    /** The code of a successful answer, shared by every part. */
    public static final int SUCCESS = 0;

    /** One posted request: its path, its form fields and the decoded {@code data} JSON. */
    public static final class Request {
        public final String path;
        public final Map<String, String> form;
        /** The {@code data} field as JSON with its values URL-decoded; empty when there is none. */
        public final JsonObject data;

        Request(String path, Map<String, String> form, JsonObject data) {
            this.path = path;
            this.form = form;
            this.data = data;
        }

        /** A field of {@code data}, or of the plain form, or null. */
        public String get(String key) {
            if (data.has(key) && !data.get(key).isJsonNull()) return data.get(key).getAsString();
            return form.get(key);
        }
    }

    /** A refused request: answered with its code and message. */
    public static final class Failure extends Exception {
        public final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Route {
        /** Returns the {@code data} of a successful answer (may be null), or throws a Failure. */
        JsonElement answer(Request request) throws Failure;
    }

    private static GameServer running;

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private HttpServer http;

    private GameServer() {
        FacadeRoutes.register(this);
        OfficialRoutes.register(this);
        SdkRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized GameServer start() {
        if (running == null) {
            GameServer server = new GameServer();
            try {
                server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on " + URL, e);
            }
            server.http.createContext("/", server::handle);
            server.http.start();
            running = server;
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        int status = 200;
        Route route = null;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            if (path.equals(e.getKey()) || (e.getKey().endsWith("/") && path.startsWith(e.getKey()))) {
                route = e.getValue();
                break;
            }
        }
        if (route == null) {
            status = 404;
            answer.addProperty("code", 404);
            answer.addProperty("msg", "no such path " + path);
        } else {
            try {
                Request request = parse(path, exchange);
                JsonElement data = route.answer(request);
                answer.addProperty("code", SUCCESS);
                answer.addProperty("msg", "success");
                if (data != null) answer.add("data", data);
            } catch (Failure f) {
                answer.addProperty("code", f.code);
                answer.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                answer.addProperty("code", 500);
                answer.addProperty("msg", String.valueOf(e));
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(String path, HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> form = new LinkedHashMap<>();
        JsonObject data = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) readForm(query, form);
        int at = body.indexOf("data={");
        if (body.startsWith("mode=") && at >= 0) {
            // BaseRequest appends the JSON unencoded, with each value URL-encoded inside it.
            readForm(body.substring(0, at), form);
            JsonObject raw = JsonParser.parseString(body.substring(at + 5)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : raw.entrySet()) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                data.addProperty(e.getKey(), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        } else if (body.trim().startsWith("{")) {
            data = JsonParser.parseString(body).getAsJsonObject();
        } else {
            readForm(body, form);
        }
        return new Request(path, form, data);
    }

    private static void readForm(String text, Map<String, String> form) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
