// Stands in for the gateway endpoints of the club, points goods, settings and notices: the user's points (kept in
// their state, starting at club.json's start_points), the goods and their exchange into orders (each order takes
// its points; the orders are kept per user), the region tree of the exchange form, the club's banners, activities
// and share topics, the system notices, nickname/avatar change, account cancel and the (unpaid) purchase order of
// the pay flows. Content in club.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

/**
 * The handlers share one parsed copy of club.json. Each user's points and orders live in that
 * user's state object, so changes last as long as the store keeps the user.
 */
public class ClubEndpoints {

    public static void register(StubServer server) {
        // Read once when the handlers are registered. Edits to club.json take effect only after
        // they are registered again.
        JsonObject data = load();
        server.on("/updateUser", call -> {
            Store.User user = call.needUser();
            String name = call.param("name");
            String image = call.param("image");
            // An absent name leaves the nickname as it is, and a blank one is rejected. Otherwise
            // the trimmed value is stored, so "  abc " becomes "abc".
            if (name != null) {
                if (name.trim().isEmpty()) throw new ApiError(1, "昵称不能为空");
                user.info.addProperty("name", name.trim());
            }
            // The image address is stored as given, with no check. A call with neither name nor
            // image still reports success.
            if (image != null) user.info.addProperty("image", image);
            return "修改成功";
        });
        // the account leaves: its session ends and its phone and WeChat are free for a new account
        server.on("/userCancel", call -> {
            Store.User user = call.needUser();
            // The session ends first. Only phone and wx_unionid are then blanked; the user entry
            // and its state stay in the store.
            call.server.store.signOut(user);
            user.info.addProperty("phone", "");
            user.info.addProperty("wx_unionid", "");
            return 1;
        });
        // the avatar upload: a multipart file, answered {Code, Data: its address}
        server.on("/upload", call -> {
            Store.User user = call.needUser();
            // Only checks that the raw body contains a multipart filename. The file itself is not
            // kept, and the avatar is not changed here.
            if (!call.body().contains("filename=")) throw new ApiError(1, "没有文件");
            JsonObject answer = new JsonObject();
            answer.addProperty("Code", "0");
            // Built from the user id and the current milliseconds, so each upload yields a new
            // address.
            answer.addProperty("Data", "https://files.example/avatar/" + user.id() + "-" + System.currentTimeMillis() + ".jpg");
            return StubServer.json(answer);
        });
        // NNoticeModel: one page of notices
        server.on("/sysPush", call -> {
            call.needUser();
            JsonObject page = new JsonObject();
            // The same notices go to every user; only the page and pagesize parameters change the
            // reply.
            page.add("data", ShellEndpoints.slice(data.getAsJsonArray("notices"), call.intParam("page", 1), call.intParam("pagesize", 10)));
            return page;
        });

        server.on("/pointExpireNotice", call -> {
            Store.User user = call.needUser();
            JsonObject bean = new JsonObject();
            // The first call for a user seeds their points from start_points.
            bean.addProperty("point", String.valueOf(points(data, user)));
            // Status and expiry are fixed, so the screen never shows points about to expire.
            bean.addProperty("point_status", "1");
            bean.addProperty("will_expire_point", "");
            bean.addProperty("expire_date", "");
            return bean;
        });
        server.on("/pointGoods", call -> {
            call.needUser();
            // Only goods whose goods_type equals the requested type, 2 by default, are listed.
            // Type 1 routes to the surprise page and every other type to the goods detail page.
            int type = call.intParam("goods_type", 2);
            JsonArray goods = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("goods")) {
                JsonObject g = item.getAsJsonObject();
                if (g.get("goods_type").getAsInt() != type) continue;
                // The copy stops the added route from being written into the shared club.json
                // data.
                JsonObject brief = g.deepCopy();
                JsonObject route = new JsonObject();
                route.addProperty("rname", type == 1 ? "cs_surprise_goods" : "cs_goods_detail");
                JsonObject params = new JsonObject();
                params.addProperty("r_id", g.get("goods_id").getAsString());
                route.add("params", params);
                brief.add("route", route);
                goods.add(brief);
            }
            return page(goods, call.intParam("page", 1), call.intParam("num", 10));
        });
        server.on("/pointGoodsInfo", call -> {
            call.needUser();
            // Returns the shared goods object itself, not a copy.
            return goods(data, call.need("goods_id"));
        });
        server.on("/region", call -> {
            // parent_id "0", the default, gives the top level. Children are matched by comparing
            // parent_id as a string.
            String parent = call.param("parent_id", "0");
            JsonArray out = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("regions")) {
                if (parent.equals(item.getAsJsonObject().get("parent_id").getAsString())) out.add(item);
            }
            return out;
        });
        // the exchange: the good's price in points leaves the user's points; the order waits for dispatch (status 1)
        server.on("/pointOrder", call -> {
            Store.User user = call.needUser();
            JsonObject g = goods(data, call.need("goods_id"));
            String phone = call.need("phone");
            // The phone must be eleven digits starting with 1.
            if (!phone.matches("1\\d{10}")) throw new ApiError(1, "请输入正确手机号");
            // Category "2" goods cost no points. For example, a 300-point good with 500 points
            // leaves 200. With 200 points it fails with 积分不足, and the points stay untouched.
            int price = "2".equals(g.get("goods_category").getAsString()) ? 0 : g.get("goods_price").getAsInt();
            int points = points(data, user);
            if (points < price) throw new ApiError(1, "积分不足");
            user.state.addProperty("points", points - price);
            JsonArray orders = orders(user);
            JsonObject order = new JsonObject();
            // The sequence is the user's order count plus one, padded to four digits. User 7's
            // third order gets number P70003 and id "3". Orders are never removed here, so
            // sequence numbers do not repeat.
            String no = "P" + user.id() + String.format("%04d", orders.size() + 1);
            order.addProperty("id", String.valueOf(orders.size() + 1));
            order.addProperty("order_no", no);
            order.addProperty("c_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            order.addProperty("goods_id", g.get("goods_id").getAsString());
            order.addProperty("goods_img", g.get("goods_img").getAsString());
            order.addProperty("goods_name", g.get("goods_name").getAsString());
            order.addProperty("goods_intro", g.get("intro").getAsString());
            order.addProperty("goods_category", g.get("goods_category").getAsString());
            // goods_point keeps the list price, while payment_point keeps what was actually
            // charged. The two differ for category "2", where the charge is 0.
            order.addProperty("goods_point", g.get("goods_price").getAsString());
            order.addProperty("payment_point", String.valueOf(price));
            // Every order starts at status 1. Nothing here changes the status or fills in the
            // logistics fields.
            order.addProperty("order_status", "1");
            order.addProperty("logistics_company", "");
            order.addProperty("logistics_number", "");
            order.addProperty("received_time", "");
            order.addProperty("receive_name", call.need("name"));
            order.addProperty("receive_phone", phone);
            order.addProperty("province", call.param("province", ""));
            order.addProperty("city", call.param("city", ""));
            order.addProperty("county", call.param("county", ""));
            order.addProperty("address", call.need("address"));
            orders.add(order);
            JsonObject answer = new JsonObject();
            answer.addProperty("order_no", no);
            return answer;
        });
        // newest first
        server.on("/pointOrderList", call -> {
            JsonArray orders = orders(call.needUser());
            JsonArray newest = new JsonArray();
            // Builds a reversed copy, so the stored list keeps its oldest-first order and new
            // orders keep being appended at the end.
            for (int i = orders.size() - 1; i >= 0; i--) newest.add(orders.get(i));
            return page(newest, call.intParam("page", 1), call.intParam("num", 10));
        });
        server.on("/pointOrderInfo", call -> {
            String no = call.need("order_no");
            // Searches only the caller's own orders, so another user's order number is reported as
            // not found.
            for (JsonElement order : orders(call.needUser())) {
                if (no.equals(order.getAsJsonObject().get("order_no").getAsString())) return order;
            }
            throw new ApiError(1, "订单不存在");
        });

        // The banners and lists are passed on from club.json unchanged.
        server.on("/surpriseBanner", call -> data.get("surprise_banner"));
        server.on("/shareBanner", call -> data.get("share_banner"));
        server.on("/pointActivityList", call -> page(data.getAsJsonArray("activities"), call.intParam("page", 1), call.intParam("num", 10)));
        server.on("/shareLatestTopic", call -> page(data.getAsJsonArray("share_topics"), call.intParam("page", 1), call.intParam("num", 10)));
        // the activities the user signed up for: those of the list whose activity_id their state names (data.json's account)
        server.on("/pointUserActivity", call -> {
            Store.User user = call.needUser();
            JsonArray ids = user.state.has("activities") ? user.state.getAsJsonArray("activities") : new JsonArray();
            JsonArray attended = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("activities")) {
                // JsonArray.contains compares JSON elements, so the ids in the state must have the
                // same JSON type as activity_id; the string "1" does not match the number 1.
                if (ids.contains(item.getAsJsonObject().get("activity_id"))) attended.add(item);
            }
            return attended;
        });
    }

    /**
     * Points are created on first use and kept in the state, so later calls see every deduction.
     */
    static int points(JsonObject data, Store.User user) {
        if (!user.state.has("points")) user.state.addProperty("points", data.get("start_points").getAsInt());
        return user.state.get("points").getAsInt();
    }

    /**
     * Returns the live array from the state, so adding to it is what stores an order.
     */
    static JsonArray orders(Store.User user) {
        if (!user.state.has("point_orders")) user.state.add("point_orders", new JsonArray());
        return user.state.getAsJsonArray("point_orders");
    }

    /**
     * A linear search by goods_id as a string. An unknown id becomes an API error, code 1.
     */
    static JsonObject goods(JsonObject data, String id) throws ApiError {
        for (JsonElement item : data.getAsJsonArray("goods")) {
            if (id.equals(item.getAsJsonObject().get("goods_id").getAsString())) return item.getAsJsonObject();
        }
        throw new ApiError(1, "商品不存在");
    }

    /** PageBean: one page of the list and its number. */
    static JsonObject page(JsonArray items, int page, int size) {
        JsonObject out = new JsonObject();
        out.add("data", ShellEndpoints.slice(items, page, size));
        out.addProperty("page", page);
        return out;
    }

    static JsonObject load() {
        // The path is resolved against the working directory, so the server must run from the
        // project root. A missing file fails registration with UncheckedIOException.
        File file = new File(System.getProperty("user.dir"), "stubs/server/stubserver/club.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
