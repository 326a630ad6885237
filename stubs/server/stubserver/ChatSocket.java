// Stands in for the live-chat WebSocket server (the address getCometServersNew returns). Speaks the frames of
// OkSocketManager: auth (option 1 -> 2, code 100 when the handshake's sign holds), heartbeat (3 -> 4), routes
// under option 200 (join/leave a circle, chat message, history, notice and product pulls) answered as 201,
// praise (5 -> 6), and pushes to every member of a circle (option 10): chat messages, popularity, praise.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Holds every circle's members, messages and praise totals in memory. Each change happens inside
 * synchronized(store), and history() locks the same monitor, so frames from different sockets are
 * handled one at a time.
 */
public class ChatSocket {
    public static final String PATH = "/chat";
    /**
     * The most messages one chat/liveMsgList reply carries.
     */
    private static final int PAGE = 20;

    private final Store store;
    /**
     * Members per circle id. A LinkedHashSet counts a socket that joins twice only once, so
     * popularity is the number of distinct connections in the circle.
     */
    private final Map<String, Set<Conn>> circles = new HashMap<>();
    /**
     * Messages per circle in the order they were sent; nothing here ever removes one.
     */
    private final Map<String, List<JsonObject>> history = new HashMap<>();
    /**
     * Running praise total per circle, summed over every praise frame.
     */
    private final Map<String, Integer> praise = new HashMap<>();
    /**
     * One counter for all circles, so message ids never repeat across circles. It is only advanced
     * while the store lock is held.
     */
    private int nextMsgId = 1;

    ChatSocket(Store store) {
        this.store = store;
    }

    /**
     * The expected sign is the MD5 of the secret, then app_id=…&device_id=…&fc_v=…&fr=… built from
     * the headers, then the secret again. A missing or wrong sign header still upgrades the
     * socket, but the Conn is marked unsigned, so each later auth frame fails.
     */
    MockResponse upgrade(RecordedRequest request) {
        String secret = request.getHeader("secret");
        String expected = md5(secret + "app_id=" + request.getHeader("app_id") + "&device_id=" + request.getHeader("device_id")
                + "&fc_v=" + request.getHeader("fc_v") + "&fr=" + request.getHeader("fr") + secret);
        return new MockResponse().withWebSocketUpgrade(new Conn(secret, expected.equals(request.getHeader("sign"))));
    }

    /** Messages kept for a circle, oldest first. */
    public List<JsonObject> history(String circleId) {
        // Returns a copy, so callers can iterate while sockets add messages. An unknown circle
        // gives an empty list.
        synchronized (store) {
            return new ArrayList<>(history.getOrDefault(circleId, new ArrayList<>()));
        }
    }

    /**
     * One listener per socket. It can send nothing until onOpen stores the socket, and it may use
     * routes only after an auth frame sets verified.
     */
    class Conn extends WebSocketListener {
        final String secret;
        final boolean signed;
        WebSocket socket;
        boolean verified;

        Conn(String secret, boolean signed) {
            this.secret = secret;
            this.signed = signed;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Until this runs, send() silently drops frames meant for this connection.
            socket = webSocket;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            // A missing body or params becomes an empty object, so str() returns "" instead of
            // failing.
            JsonObject body = frame.has("body") ? frame.getAsJsonObject("body") : new JsonObject();
            JsonObject params = body.has("params") ? body.getAsJsonObject("params") : new JsonObject();
            String route = str(body, "route");
            int option = frame.get("option").getAsInt();
            synchronized (store) {
                // Auth (1) and heartbeat (3) are answered before the verification check. Any other
                // option from an unverified socket gets option+1 with code -1; for example, an
                // unverified 200 gets 201.
                if (option == 1) {
                    // Each auth frame recomputes verified, so a later failed auth takes back an
                    // earlier success.
                    verified = signed && secret != null && secret.equals(str(params, "secret"));
                    send(this, frame(2, verified ? 100 : -1, verified ? "" : "验证失败", new JsonObject()));
                } else if (option == 3) {
                    send(this, frame(4, 0, "", new JsonObject()));
                } else if (!verified) {
                    send(this, frame(option + 1, -1, "未验证", body(route, str(params, "relation_id"))));
                } else if (option == 5 && "circle/livePraise".equals(route)) {
                    String circle = str(params, "relation_id");
                    JsonObject data = new JsonObject();
                    // merge adds praise_num to the circle's total. For example, praises of 3 then
                    // 2 broadcast 3 and then 5. Option 5 with another route, or an unknown option,
                    // gets no reply.
                    data.addProperty("praiseNum", praise.merge(circle, params.get("praise_num").getAsInt(), Integer::sum));
                    data.addProperty("relation_id", circle);
                    broadcast(circle, 6, route, data);
                } else if (option == 200) {
                    route(route, params);
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the peer's close with the same code so the close handshake completes.
            webSocket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // Both a clean close and a failure remove the connection from every circle.
            leaveAll();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            leaveAll();
        }

        void leaveAll() {
            synchronized (store) {
                for (Map.Entry<String, Set<Conn>> circle : circles.entrySet()) {
                    // Popularity is broadcast only for circles this connection was in, and it goes
                    // to the members still left. Emptied circles keep their empty set in the map.
                    if (circle.getValue().remove(this)) popularity(circle.getKey());
                }
            }
        }

        /**
         * Each reply is option 201 with a code that tells the result: 101 joined, 102 left, -104 a
         * message from a non-member, 0 a list, -1 an unknown route.
         */
        private void route(String route, JsonObject params) {
            String circle = str(params, "relation_id");
            JsonObject reply = body(route, circle);
            switch (route) {
                case "chat/liveSubscribe":
                    circles.computeIfAbsent(circle, k -> new LinkedHashSet<>()).add(this);
                    send(this, frame(201, 101, "", reply));
                    // Runs after the add, so the joiner receives a count that includes itself.
                    // Joining again re-broadcasts the same count.
                    popularity(circle);
                    return;
                case "chat/liveUnSubscribe":
                    // getOrDefault keeps an unknown circle out of the map. The popularity that
                    // follows reaches only the remaining members, not the leaver.
                    circles.getOrDefault(circle, new LinkedHashSet<>()).remove(this);
                    send(this, frame(201, 102, "", reply));
                    popularity(circle);
                    return;
                case "chat/liveMsg":
                    // Only members may post. Non-members are answered -104, and nothing is stored
                    // or broadcast.
                    if (!circles.getOrDefault(circle, new LinkedHashSet<>()).contains(this)) {
                        send(this, frame(201, -104, "", reply));
                        return;
                    }
                    JsonObject msg = message(params, circle);
                    // The message is stored before the broadcast, and since the sender is a member
                    // it also gets its own message back as option 10.
                    history.computeIfAbsent(circle, k -> new ArrayList<>()).add(msg);
                    broadcast(circle, 10, route, msg);
                    return;
                case "chat/liveMsgList":
                    // the page of messages before last_id (the newest page without one), oldest first
                    List<JsonObject> all = history.getOrDefault(circle, new ArrayList<>());
                    int end = all.size();
                    String lastId = str(params, "last_id");
                    // The loop takes the index of the message whose id equals last_id. With ids
                    // 1..45 and last_id "21", end is 20 and the page is ids 1..20. With no match,
                    // end stays 45 and the page is the newest twenty, ids 26..45.
                    for (int i = 0; i < all.size(); i++) if (str(all.get(i), "id").equals(lastId)) end = i;
                    JsonArray page = new JsonArray();
                    for (JsonObject m : all.subList(Math.max(0, end - PAGE), end)) page.add(m);
                    JsonObject data = new JsonObject();
                    data.add("history", page);
                    reply.add("data", data);
                    send(this, frame(201, 0, "", reply));
                    return;
                case "chat/liveNoticeList":
                case "chat/liveProductList":
                    // Notice and product lists come from the store's chat_rooms entry for the
                    // circle, and a circle with no entry gives an empty list. deepCopy keeps the
                    // reply from sharing the store's arrays.
                    JsonObject room = store.data.getAsJsonObject("chat_rooms").getAsJsonObject(circle);
                    String list = route.equals("chat/liveNoticeList") ? "notices" : "products";
                    reply.add("datas", room == null ? new JsonArray() : room.getAsJsonArray(list).deepCopy());
                    send(this, frame(201, 0, "", reply));
                    return;
                default:
                    // Unknown routes are still answered, with code -1 and the route in the
                    // message.
                    send(this, frame(201, -1, "未知路由" + route, reply));
            }
        }

        /** A SocketMsgModel from the sender's params and its account. */
        private JsonObject message(JsonObject params, String circle) {
            String fromId = str(params, "from_id");
            // A sender with no account still gets a message, with an empty name and image.
            Store.User user = store.userById(fromId);
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("id", fromId);
            userInfo.addProperty("name", user == null ? "" : user.get("name"));
            userInfo.addProperty("image", user == null ? "" : user.get("image"));
            JsonObject m = new JsonObject();
            // id and msg_id get the same value, and content and msg both carry the sent text.
            // msg_time is in whole seconds.
            String id = String.valueOf(nextMsgId++);
            m.addProperty("id", id);
            m.addProperty("msg_id", id);
            m.addProperty("from_id", fromId);
            m.addProperty("relation_id", circle);
            m.addProperty("room_id", circle);
            m.addProperty("msg_type", str(params, "msg_type"));
            m.addProperty("content", str(params, "msg"));
            m.addProperty("msg", str(params, "msg"));
            m.addProperty("msg_time", String.valueOf(System.currentTimeMillis() / 1000));
            m.addProperty("notice_id", str(params, "notice_id"));
            // identify is copied only when the sender sent it.
            if (params.has("identify")) m.add("identify", params.get("identify"));
            m.add("user_info", userInfo);
            m.add("level_info", new JsonObject());
            m.addProperty("praiseNum", 0);
            return m;
        }
    }

    private void popularity(String circle) {
        JsonObject data = new JsonObject();
        // The count is sent as a string. An unknown circle reports "0", but there is no one to
        // receive it.
        data.addProperty("popular", String.valueOf(circles.getOrDefault(circle, new LinkedHashSet<>()).size()));
        broadcast(circle, 10, "chat/livePolularity", data);
    }

    private void broadcast(String circle, int option, String route, JsonObject data) {
        JsonObject body = body(route, circle);
        body.add("data", data);
        JsonObject frame = frame(option, 0, "", body);
        // Builds one frame, with one request_id, and sends it to every member in join order.
        for (Conn conn : circles.getOrDefault(circle, new LinkedHashSet<>())) send(conn, frame);
    }

    private static void send(Conn conn, JsonObject frame) {
        if (conn.socket != null) conn.socket.send(frame.toString());
    }

    /** A WebSocketMessageBody: route, relation_id, data {} and datas []. */
    private static JsonObject body(String route, String circle) {
        JsonObject body = new JsonObject();
        body.addProperty("route", route);
        body.addProperty("relation_id", circle);
        body.add("data", new JsonObject());
        body.add("datas", new JsonArray());
        return body;
    }

    private static JsonObject frame(int option, int code, String msg, JsonObject body) {
        JsonObject frame = new JsonObject();
        frame.addProperty("ver", "1.0");
        frame.addProperty("option", option);
        // request_id is the current time in milliseconds, not the id of the frame being answered.
        frame.addProperty("request_id", String.valueOf(System.currentTimeMillis()));
        frame.addProperty("code", code);
        frame.addProperty("msg", msg);
        frame.add("body", body);
        return frame;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key or JSON null both read as "".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Lowercase hex, two digits per byte, giving 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
