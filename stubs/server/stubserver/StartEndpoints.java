// Stands in for the gateway endpoints of the app's start and shell: global config, splash, pop-up, upgrade
// check, user info, push channel, resource reports, tracking, the chat-server list, and the sign-ins
// (SMS code, WeChat, one-key) with their sessions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

public class StartEndpoints {

    public static void register(StubServer server) {
        Store store = server.store;
        // QJConfig
        server.on("/configs", call -> store.data.get("configs"));
        // NBaseInfoModel<NSplashModel>: the first splash whose time window holds now
        server.on("/splashPage", call -> info(current(store.data.getAsJsonArray("splashes"))));
        // NBaseInfoModel<SuperInfo>: the first pop-up whose time window holds now
        server.on("/popupWin", call -> info(current(store.data.getAsJsonArray("popups"))));
        server.on("/appVersionForce", StartEndpoints::checkUpdate);
        server.on("/userInfo", call -> userModel(store, call.needUser(), false));
        server.on("/pushChannelUser", call -> {
            Store.User user = call.user();
            if (user != null) user.pushCid = call.param("cid", "");
            return new JsonArray();
        });
        server.on("/reportResource", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("resource_id", call.need("resource_id"));
            o.addProperty("count", store.report(call.need("resource_id")));
            return o;
        });
        // the two tracking URLs (absolute in HomeService and the event reporter) share this path
        server.on("/socket/tracking/index", call -> {
            JsonObject event = new JsonObject();
            event.addProperty("event", call.need("event"));
            for (String name : new String[]{"sport_name", "v1_element_content", "platform", "visit_time", "uid"}) {
                event.addProperty(name, call.param(name, ""));
            }
            store.track(event);
            return new JsonObject();
        });
        // List<ConnectServer>: the chat socket of this server, host:port/path (the app adds ws://)
        server.on("/getCometServersNew", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("socketUrl", call.header("Host") + ChatSocket.PATH);
            JsonArray list = new JsonArray();
            list.add(o);
            return list;
        });

        server.on("/sendSms", call -> {
            store.sendSms(phone(call));
            return "验证码已发送";
        });
        // phone and code come in Base64 (the app's phoneEncrypt)
        server.on("/phoneLogin", call -> {
            String phone = base64(call.need("phone"));
            if (!phone.matches("1\\d{10}")) throw new ApiError(1, "请输入正确的手机号");
            if (!store.checkSms(phone, base64(call.need("code")))) throw new ApiError(1, "验证码错误");
            Store.User user = store.userBy("phone", phone);
            if (user == null) user = register(store, phone);
            store.signIn(user);
            return userModel(store, user, true);
        });
        server.on("/wxLogin", call -> {
            String unionid = unionid(call.need("wxcode"));
            Store.User user = store.userBy("wx_unionid", unionid);
            if (user == null) {
                // not bound yet: no token, and the unionid for the bind (wxRegister)
                JsonObject info = new JsonObject();
                info.addProperty("wx_unionid", unionid);
                JsonObject model = new JsonObject();
                model.addProperty("access_token", "");
                model.add("user_info", info);
                return model;
            }
            store.signIn(user);
            return userModel(store, user, true);
        });
        server.on("/wxRegister", call -> {
            String phone = phone(call);
            String unionid = call.need("unionid");
            checkSms(store, phone, call);
            Store.User user = store.userBy("phone", phone);
            if (user == null) user = register(store, phone);
            bindWx(store, user, unionid);
            store.signIn(user);
            return userModel(store, user, true);
        });
        server.on("/bindWx", call -> {
            Store.User user = call.needUser();
            bindWx(store, user, unionid(call.need("wxcode")));
            return userModel(store, user, true);
        });
        // one-key login: the stand-in carrier token is the device's phone number
        server.on("/syLogin", call -> {
            String phone = call.need("token");
            if (!phone.matches("1\\d{10}")) throw new ApiError(1, "一键登录失败");
            Store.User user = store.userBy("phone", phone);
            if (user == null) user = register(store, phone);
            String unionid = call.param("unionid", "");
            if (!unionid.isEmpty()) bindWx(store, user, unionid);
            store.signIn(user);
            return userModel(store, user, true);
        });
    }

    /** The WeChat stand-in's auth code names the WeChat account it was issued for. */
    static String unionid(String wxcode) {
        return "wx-" + wxcode;
    }

    static String base64(String value) throws ApiError {
        try {
            return new String(java.util.Base64.getDecoder().decode(value), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError(1, "参数错误");
        }
    }

    static String phone(Call call) throws ApiError {
        String phone = call.need("phone");
        if (!phone.matches("1\\d{10}")) throw new ApiError(1, "请输入正确的手机号");
        return phone;
    }

    static void checkSms(Store store, String phone, Call call) throws ApiError {
        if (!store.checkSms(phone, call.need("code"))) throw new ApiError(1, "验证码错误");
    }

    static Store.User register(Store store, String phone) {
        Store.User user = store.newUser();
        user.info.addProperty("phone", phone);
        user.info.addProperty("name", "用户" + phone.substring(7));
        // the services, points-club membership and attended activities (ids in club.json's list) data.json's
        // accounts give the phone; any other phone has none
        for (JsonElement a : store.data.getAsJsonArray("accounts")) {
            JsonObject account = a.getAsJsonObject();
            if (!phone.equals(account.get("phone").getAsString())) continue;
            user.services = account.getAsJsonArray("services").deepCopy();
            user.info.add("is_point_vip", account.get("is_point_vip"));
            user.state.add("activities", account.getAsJsonArray("activities").deepCopy());
        }
        return user;
    }

    static void bindWx(Store store, Store.User user, String unionid) throws ApiError {
        Store.User other = store.userBy("wx_unionid", unionid);
        if (other != null && other != user) throw new ApiError(1, "该微信已绑定其他账号");
        user.info.addProperty("wx_unionid", unionid);
    }

    /** UserModel; the tokens only in the answers of a sign-in. */
    public static JsonObject userModel(Store store, Store.User user, boolean withTokens) {
        JsonObject model = new JsonObject();
        if (withTokens) {
            model.addProperty("access_token", user.token);
            model.addProperty("caishang_token", user.csToken);
        }
        model.add("user_info", user.info.deepCopy());
        model.add("services", user.services.deepCopy());
        JsonObject customer = new JsonObject();
        customer.add("route", store.data.get("customer_route"));
        model.add("customer", customer);
        model.add("kf", store.data.get("kf_route"));
        return model;
    }

    static JsonObject info(JsonElement value) {
        JsonObject o = new JsonObject();
        o.add("info", value);
        return o;
    }

    /** The first item whose start_time..end_time (seconds) holds now, or null. */
    static JsonElement current(JsonArray items) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement item : items) {
            JsonObject o = item.getAsJsonObject();
            if (o.get("start_time").getAsLong() <= now && now < o.get("end_time").getAsLong()) return o;
        }
        return JsonNull.INSTANCE;
    }

    /**
     * UpdateInfo of the newest release for the client above the given version, its is_force the highest among the
     * releases above that version (the app's scheme: "0" no prompt, "1" a prompt at most once a day, "2" forced).
     */
    static Object checkUpdate(Call call) throws ApiError {
        String version = call.need("version");
        String client = call.need("client");
        JsonObject newest = null;
        String force = "0";
        for (JsonElement item : call.server.store.data.getAsJsonArray("releases")) {
            JsonObject release = item.getAsJsonObject();
            if (!client.equals(release.get("client").getAsString())) continue;
            if (compare(release.get("app_version").getAsString(), version) <= 0) continue;
            if (release.get("is_force").getAsString().compareTo(force) > 0) force = release.get("is_force").getAsString();
            if (newest == null || compare(release.get("app_version").getAsString(), newest.get("app_version").getAsString()) > 0) newest = release;
        }
        if (newest == null) return null;
        JsonObject info = newest.deepCopy();
        info.addProperty("is_force", force);
        return info;
    }

    static int compare(String a, String b) throws ApiError {
        String[] x = a.split("\\."), y = b.split("\\.");
        try {
            for (int i = 0; i < Math.max(x.length, y.length); i++) {
                int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
                if (d != 0) return d;
            }
        } catch (NumberFormatException e) {
            throw new ApiError(1, "版本号错误");
        }
        return 0;
    }
}
