// Stand-in for the SDK's backend (settings, accounts, orders, logs, images): a small HTTP server on this machine
// (com.sun.net.httpserver), started by whoever plays Android's part (the run and the tests) on the port of the
// manifest's Q1_SERVER_HOST. Each area's routes live in their own file and compute their answers from the request.
package com.q1.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInBackend {

    /** Computes the answer body of one route: a String, or an object serialised with gson. */
    public interface Route {
        Object handle(Request req) throws Exception;
    }

    /** Thrown by a route for an answer other than 200. */
    public static final class Status extends Exception {
        public final int code;
        public final String body;

        public Status(int code, String body) {
            super(body);
            this.code = code;
            this.body = body;
        }
    }

    /** One request as a route sees it: query, form and top-level JSON fields all land in params. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(String method, String path, String query, String body, String contentType) {
            this.method = method;
            this.path = path;
            this.body = body;
            parseForm(query);
            if (contentType != null && contentType.contains("json")) {
                Map<?, ?> json = GSON.fromJson(body, Map.class);
                if (json != null) {
                    for (Map.Entry<?, ?> e : json.entrySet()) {
                        Object v = e.getValue();
                        params.put(String.valueOf(e.getKey()), v instanceof String ? (String) v : GSON.toJson(v));
                    }
                }
            } else {
                parseForm(body);
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, List<Request>> RECEIVED = new ConcurrentHashMap<>();
    private static HttpServer server;

    private StandInBackend() {
    }

    public static void route(String path, Route r) {
        ROUTES.put(path, r);
    }

    /** The requests a route got, oldest first. */
    public static List<Request> received(String path) {
        List<Request> list = RECEIVED.get(path);
        if (list == null) {
            return Collections.emptyList();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** Starts the server once on 127.0.0.1 at the port of the given base URL (e.g. Q1_SERVER_HOST). */
    public static synchronized void start(String baseUrl) throws Exception {
        if (server != null) {
            return;
        }
        SettingsRoutes.register();
        AccountRoutes.register();
        PayRoutes.register();
        LogRoutes.register();
        ImageRoutes.register();
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", StandInBackend::serve);
        server.start();
    }

    private static void serve(HttpExchange ex) {
        int code = 200;
        String answer;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Request req = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    read(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"));
            RECEIVED.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>())).add(req);
            Route route = ROUTES.get(path);
            if (route == null) {
                throw new Status(404, "{\"code\":\"404\",\"message\":\"no route " + path + "\"}");
            }
            Object body = route.handle(req);
            answer = body instanceof String ? (String) body : GSON.toJson(body);
        } catch (Status s) {
            code = s.code;
            answer = s.body;
        } catch (Exception e) {
            code = 500;
            answer = "{\"code\":\"500\",\"message\":\"" + e + "\"}";
        }
        try {
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception ignored) {
            ex.close();
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
