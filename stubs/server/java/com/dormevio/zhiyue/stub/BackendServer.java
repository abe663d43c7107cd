package com.dormevio.zhiyue.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server, which can't be had. An HTTP server on this machine
 * (127.0.0.1, a free port) that keeps its data in memory, in named tables of rows, each seeded
 * from stubs/server/resources/seed/NAME.json. Each endpoint that ZhiyueApi calls is registered by
 * the area's *Endpoints class and does what its name says to those tables: list, add, change,
 * delete; it answers from them. A refusal answers an error status with {"message": ...}.
 */
public final class BackendServer {
    /** One endpoint: reads the request, works on the tables, returns what is answered as JSON. */
    public interface Endpoint {
        Object answer(Request request) throws Refusal;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final String userId;
        final Map<String, String> params;

        Request(String method, String path, String userId, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.userId = userId;
            this.params = params;
        }

        /** A query or form parameter; null when absent. */
        public String param(String name) {
            return params.get(name);
        }

        /** A parameter that must be given and not blank. */
        public String require(String name) throws Refusal {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Refusal(400, "missing " + name);
            }
            return value;
        }
    }

    public static final class Refusal extends Exception {
        final int status;

        public Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server with every area's endpoints and seeded tables. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        CoreEndpoints.register(server);
        CommentEndpoints.register(server);
        RedPacketEndpoints.register(server);
        SpEndpoints.register(server);
        VipEndpoints.register(server);
        ArticleEndpoints.register(server);
        OrderEndpoints.register(server);
        RegionEndpoints.register(server);
        DraftsEndpoints.register(server);
        FeedEndpoints.register(server);
        LinkEndpoints.register(server);
        HomeEndpoints.register(server);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The rows of a table, created empty when it has none; callers lock the server while changing it. */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Fills a table from seed/NAME.json, a JSON array of rows. */
    public synchronized void seed(String name) {
        InputStream in = BackendServer.class.getResourceAsStream("/seed/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("no seed data for " + name);
        }
        List<Map<String, Object>> rows = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        table(name).addAll(rows);
    }

    /** The first row whose column holds the value (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, String column, String value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(text(row.get(column)))) {
                return row;
            }
        }
        return null;
    }

    /** A number or text cell as text: 3 (read as a long) is "3". */
    public static String text(Object cell) {
        return cell == null ? null : String.valueOf(cell);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new LinkedHashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Request request = new Request(exchange.getRequestMethod(), path,
                exchange.getRequestHeaders().getFirst("X-User-Id"), params);
        int status = 200;
        Object answer;
        Endpoint endpoint = endpoints.get(path);
        try {
            if (endpoint == null) {
                throw new Refusal(404, "no endpoint " + path);
            }
            synchronized (this) {
                answer = endpoint.answer(request);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("message", refusal.getMessage());
            answer = error;
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void decode(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
