// Stands in for the app's HTTP servers: the gateway (https://gw.service.example and its test/emu twins in
// HostHijack), the Domain hosts (http://api.appserver.example/caishang/ …), the chart and quote hosts, the
// tracking URLs, and the live-chat WebSocket that getCometServersNew names. Runs on okhttp3 MockWebServer on a
// free local port; start() sets the Java system property app.server, which HostHijack.handleUrl uses to send
// every app request here (scheme, host and port replaced; path and query kept).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StubServer {
    public static final String SETTING = "app.server";

    /** Each area registers its endpoints in its own class, with a static register(StubServer). */
    private static final String[] AREAS = {
            "stubserver.StartEndpoints",
            "stubserver.StockSearchEndpoints",
            "stubserver.MockTradeEndpoints",
            "stubserver.ShellEndpoints",
            "stubserver.VideoEndpoints",
            "stubserver.WatchlistEndpoints",
            "stubserver.ContentEndpoints",
            "stubserver.ClubEndpoints",
            "stubserver.WebEndpoints",
            "stubserver.QuotationEndpoints",
            "stubserver.QuoteHomeEndpoints",
            "stubserver.ChartEndpoints",
            "stubserver.StarEndpoints",
            "stubserver.HkUsEndpoints",
            "stubserver.DetailEndpoints",
            "stubserver.SearchEndpoints",
            "stubserver.HsHomeEndpoints",
    };

    /** One handler per endpoint. A handler returns the data of an ApiResponse, or a MockResponse as it is. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** Answered as {code, msg, data: null}: the error shape ApiResponse callers already handle. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final Gson GSON = new Gson();

    public final Store store;
    public final ChatSocket chat;
    private final Map<String, Handler> handlers = new HashMap<>();

    /** One listening server for the whole run, so clients built with its address keep reaching it. */
    private static MockWebServer web;
    /** The state and handlers that answer now; each start() brings a fresh one. */
    private static volatile StubServer current;

    private StubServer(Store store) {
        this.store = store;
        this.chat = new ChatSocket(store);
    }

    /** Starts the server (a free local port, once per run) with a fresh store and points the app at it (app.server). */
    public static synchronized StubServer start() throws IOException {
        StubServer server = new StubServer(Store.load());
        for (String area : AREAS) {
            try {
                Class.forName(area).getMethod("register", StubServer.class).invoke(null, server);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + area, e);
            }
        }
        if (web == null) {
            web = new MockWebServer();
            web.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    StubServer now = current;
                    return now == null ? new MockResponse().setResponseCode(503) : now.dispatch(request);
                }
            });
            web.start(InetAddress.getLoopbackAddress(), 0);
        }
        current = server;
        System.setProperty(SETTING, server.base());
        return server;
    }

    /** Ends this server's answers and unsets app.server. */
    public synchronized void shutdown() {
        if (current == this) {
            current = null;
            System.clearProperty(SETTING);
        }
    }

    /** Closes the listening server too (a run that ends without System.exit calls it last). */
    public static synchronized void close() throws IOException {
        current = null;
        System.clearProperty(SETTING);
        if (web != null) web.shutdown();
        web = null;
    }

    /** The value of app.server: scheme, host and port of this server, e.g. http://localhost:40123. */
    public String base() {
        HttpUrl url = web.url("/");
        return url.scheme() + "://" + url.host() + ":" + url.port();
    }

    /**
     * Registers the handler of one path, e.g. "/configs" (gateway) or "/caishang/myAccount" (Domain.CSAPI);
     * a path ending in "*" takes every path that begins with what precedes it.
     */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** One request at a time: the store, the areas' state and the chat socket's handlers share this lock. */
    MockResponse dispatch(RecordedRequest request) {
        synchronized (store) {
            return answer(request);
        }
    }

    private MockResponse answer(RecordedRequest request) {
        Call call = new Call(this, request);
        if (ChatSocket.PATH.equals(call.path)) return chat.upgrade(request);
        Handler handler = handlers.get(call.path);
        for (Map.Entry<String, Handler> e : handlers.entrySet()) {
            String key = e.getKey();
            if (handler == null && key.endsWith("*") && call.path.startsWith(key.substring(0, key.length() - 1))) handler = e.getValue();
        }
        if (handler == null) return new MockResponse().setResponseCode(404).setBody(envelope(404, "no endpoint " + call.path, null, call));
        try {
            Object data = handler.handle(call);
            if (data instanceof MockResponse) return (MockResponse) data;
            return json(envelope(0, "", data, call));
        } catch (ApiError e) {
            return json(envelope(e.code, e.getMessage(), null, call));
        }
    }

    /** The gateway's ApiResponse shape: code (0 = success), msg, data, is_login, sys_time. */
    static String envelope(int code, String msg, Object data, Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        o.addProperty("is_login", call.user() == null ? 0 : 1);
        o.addProperty("sys_time", String.valueOf(System.currentTimeMillis() / 1000));
        return o.toString();
    }

    public static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body instanceof String ? (String) body : GSON.toJson(body));
    }

    /** One request: its path, its query and form parameters, and the signed-in user of its access-token. */
    public static class Call {
        public final StubServer server;
        public final RecordedRequest request;
        public final String path;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final String body;

        Call(StubServer server, RecordedRequest request) {
            this.server = server;
            this.request = request;
            HttpUrl url = request.getRequestUrl();
            this.path = url == null ? request.getPath() : url.encodedPath();
            if (url != null) {
                for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
            }
            this.body = request.getBody().readUtf8();
            String type = request.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : body.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        public String body() {
            return body;
        }

        public String header(String name) {
            return request.getHeader(name);
        }

        /** A query or form parameter, or null. */
        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        /** A parameter the endpoint cannot do without. */
        public String need(String name) throws ApiError {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(1, "缺少参数" + name);
            return v.trim();
        }

        public int intParam(String name, int def) throws ApiError {
            String v = params.get(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(1, "参数错误" + name);
            }
        }

        /** The user whose session token came in the access-token header, or null. */
        public Store.User user() {
            return server.store.session(header("access-token"));
        }

        /** The signed-in user; without one, -999 "用户未登录", which the app takes as an expired login. */
        public Store.User needUser() throws ApiError {
            Store.User user = user();
            if (user == null) throw new ApiError(-999, "用户未登录");
            return user;
        }
    }
}
