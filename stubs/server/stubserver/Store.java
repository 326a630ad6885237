// Stands in for the app servers' storage: the content of data.json (read once per start) and the state the
// app's writes change (accounts, sessions, SMS codes, push channels, reports and tracking events).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** The content, in data.json beside this file. */
    public final JsonObject data;

    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> reports = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private int nextUserId = 10001;

    Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        File file = new File(System.getProperty("user.dir"), "stubs/server/stubserver/data.json");
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** An account: its UserInfo fields as the app reads them (id, phone, name, wx_unionid, …) and its services. */
    public static class User {
        public final JsonObject info;
        /** What the areas keep per account (watchlist groups, orders, …), each under its own key. */
        public final JsonObject state = new JsonObject();
        public JsonArray services = new JsonArray();
        public String token;
        public String csToken;
        public String pushCid;

        User(JsonObject info) {
            this.info = info;
        }

        public String id() {
            return info.get("id").getAsString();
        }

        public String get(String field) {
            return info.has(field) && !info.get(field).isJsonNull() ? info.get(field).getAsString() : "";
        }
    }

    /** A new account from data.json's new_user template. */
    public synchronized User newUser() {
        JsonObject info = data.getAsJsonObject("new_user").deepCopy();
        info.addProperty("id", String.valueOf(nextUserId++));
        User user = new User(info);
        usersById.put(user.id(), user);
        return user;
    }

    public synchronized User userById(String id) {
        return usersById.get(id);
    }

    public synchronized User userBy(String field, String value) {
        for (User user : usersById.values()) {
            if (!value.isEmpty() && value.equals(user.get(field))) return user;
        }
        return null;
    }

    /** Opens a session: a new access token (and caishang token) for the user; earlier tokens stop working. */
    public synchronized void signIn(User user) {
        if (user.token != null) sessions.remove(user.token);
        if (user.csToken != null) sessions.remove(user.csToken);
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.csToken = UUID.randomUUID().toString().replace("-", "");
        sessions.put(user.token, user);
        sessions.put(user.csToken, user);
    }

    public synchronized void signOut(User user) {
        sessions.remove(user.token);
        sessions.remove(user.csToken);
        user.token = null;
        user.csToken = null;
    }

    public synchronized User session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The stand-in SMS gateway: the code sent to a phone is its last six digits. */
    public synchronized String sendSms(String phone) {
        String code = phone.substring(phone.length() - 6);
        smsCodes.put(phone, code);
        return code;
    }

    /** True once for the code last sent to the phone. */
    public synchronized boolean checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    public synchronized int report(String resourceId) {
        return reports.merge(resourceId, 1, Integer::sum);
    }

    public synchronized void track(JsonObject event) {
        events.add(event);
    }

    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }
}
