// Stands in for the gateway endpoints of the content screens (news lists, invest tips, the live zone and its groups, the
// selection courses with their orders, the course zone, the teachers' dynamic packages, service levels, followed live
// rooms). Content in content.json beside this file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import stubserver.StubServer.ApiError;

/**
 * Every handler reads content.json as parsed once at registration. Course ownership is kept in
 * each user's state under paid_classes, and the followed lives read the follows
 * VideoEndpoints.last keeps.
 */
public class ContentEndpoints {

    public static void register(StubServer server) {
        JsonObject data = load();
        // ArticleModule of one type ("zy" yesterday/today, "yw" hot news): a page of `size` and the page count
        server.on("/homePageArticleMore", call -> {
            // An unknown type has no array and becomes an API error.
            JsonArray all = data.getAsJsonObject("articles").getAsJsonArray(call.param("type", "zy"));
            if (all == null) throw new ApiError(1, "参数错误type");
            int page = call.intParam("page", 1);
            int size = call.intParam("size", 10);
            JsonObject article = new JsonObject();
            article.add("data", ShellEndpoints.slice(all, page, size));
            article.addProperty("page", page);
            // The page count rounds up; for example, 23 articles with size 10 give 3 pages.
            article.addProperty("pages", (all.size() + size - 1) / size);
            JsonObject module = new JsonObject();
            module.addProperty("module_intro", "");
            module.add("article", article);
            return module;
        });
        // the teachers of the invest tips, and one teacher's tips a page at a time
        server.on("/homePageInvestTeacher", call -> data.get("invest_teachers"));
        server.on("/homePageInvestMore", call -> {
            // Tips are keyed by teacher id, and an unknown teacher is an API error.
            JsonArray all = data.getAsJsonObject("invest_articles").getAsJsonArray(call.need("teacher_id"));
            if (all == null) throw new ApiError(1, "参数错误teacher_id");
            int page = call.intParam("page", 1);
            JsonObject out = new JsonObject();
            out.add("data", ShellEndpoints.slice(all, page, call.intParam("size", 10)));
            out.addProperty("page", page);
            return out;
        });
        // the live zone: module 3 pages one group's lives, module 4 the zone's videos, no module the page itself
        server.on("/livePage", call -> {
            JsonObject page = data.getAsJsonObject("live_page");
            String module = call.param("module", "");
            int pageNo = call.intParam("page", 1);
            int size = call.intParam("page_size", 10);
            if (module.equals("4")) {
                // Pages a copy, so replacing list does not shorten the shared live_page data.
                JsonObject videos = page.getAsJsonObject("video_list").deepCopy();
                videos.add("list", ShellEndpoints.slice(videos.getAsJsonArray("list"), pageNo, size));
                videos.addProperty("page", pageNo);
                JsonObject out = new JsonObject();
                out.add("video_list", videos);
                return out;
            }
            // Any other module, or none, returns the whole live_page unpaged.
            if (!module.equals("3")) return page;
            // The group's lives come back wrapped in a one-element video_group array, with the
            // requested group_id as its id.
            JsonArray all = data.getAsJsonObject("live_group_contents").getAsJsonArray(call.need("group_id"));
            if (all == null) throw new ApiError(1, "参数错误group_id");
            JsonObject contents = new JsonObject();
            contents.add("data", ShellEndpoints.slice(all, pageNo, size));
            contents.addProperty("page", pageNo);
            contents.addProperty("pages", (all.size() + size - 1) / size);
            JsonObject group = new JsonObject();
            group.addProperty("id", call.need("group_id"));
            group.add("contents", contents);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject out = new JsonObject();
            out.add("video_group", groups);
            return out;
        });
        // the selection courses: detail, the course zone (banner, groups, a group's courses a page at a time), search,
        // the user's courses, and orders; a free course is claimed by its order, any other order stays unpaid (no pay
        // happens)
        JsonObject classes = data.getAsJsonObject("classes");
        server.on("/userSelectionClassDetails", call -> {
            JsonObject course = classes.getAsJsonObject(call.need("class_id"));
            if (course == null) throw new ApiError(1, "课程不存在");
            // Ownership comes from the user's paid_classes, and guests never own a course. is_pay
            // is written as a number on class_major but as the string "1" or "0" on each lesson.
            String paid = isPaid(call, call.need("class_id")) ? "1" : "0";
            JsonObject detail = course.deepCopy();
            detail.getAsJsonObject("class_major").addProperty("is_pay", Integer.parseInt(paid));
            // the lessons of a course the user does not have stay locked (is_lock 0)
            for (JsonElement lesson : detail.getAsJsonArray("class_list")) {
                lesson.getAsJsonObject().addProperty("is_pay", paid);
                // The lessons of an owned course keep the is_lock they have in content.json.
                if (paid.equals("0")) lesson.getAsJsonObject().addProperty("is_lock", 0);
            }
            JsonArray group = new JsonArray();
            // class_group lists every course, the one shown included, each with its own is_pay.
            for (Map.Entry<String, JsonElement> e : classes.entrySet()) group.add(courseItem(call, e.getKey(), e.getValue(), "cs_selection_class_detail"));
            detail.add("class_group", group);
            return detail;
        });
        server.on("/courseBanner", call -> data.get("course_banner"));
        server.on("/courseGroup", call -> {
            // Without a page parameter this returns the group list. With one, it pages the courses
            // of group_id, or all courses when group_id is absent.
            if (call.param("page") == null) return data.get("course_groups");
            String groupId = call.param("group_id", "");
            JsonArray all = new JsonArray();
            for (Map.Entry<String, JsonElement> e : classes.entrySet()) {
                String group = e.getValue().getAsJsonObject().getAsJsonObject("class_major").get("group_id").getAsString();
                if (groupId.isEmpty() || groupId.equals(group)) all.add(courseItem(call, e.getKey(), e.getValue(), "cs_selection_class_detail"));
            }
            int page = call.intParam("page", 1);
            int size = call.intParam("size", 10);
            JsonObject out = new JsonObject();
            out.add("data", ShellEndpoints.slice(all, page, size));
            out.addProperty("page", page);
            out.addProperty("pages", (all.size() + size - 1) / size);
            return out;
        });
        // An absent keyword matches every course, since every name contains the empty string. Only
        // /myClassList limits the list to owned courses.
        server.on("/courseSearch", call -> courses(call, classes, call.param("keyword", ""), false, "cs_selection_class_detail"));
        server.on("/userSelectionClass", call -> courses(call, classes, "", false, "cs_selection_class_detail"));
        server.on("/myClassList", call -> courses(call, classes, call.param("class_name", ""), true, "cs_common_class_detail"));
        server.on("/createOrderForApp", call -> {
            Store.User user = call.needUser();
            String classId = call.need("class_id");
            JsonObject course = classes.getAsJsonObject(classId);
            // An unknown class id is priced "0", which is not "0.00", so it is never claimed and
            // the order is for 0.
            String price = course == null ? "0" : course.getAsJsonObject("class_major").get("real_price").getAsString();
            // A free course is recognised only by the exact text "0.00". Ordering it again appends
            // the same id once more, and isPaid stays true.
            if (price.equals("0.00")) {
                if (!user.state.has("paid_classes")) user.state.add("paid_classes", new JsonArray());
                user.state.getAsJsonArray("paid_classes").add(classId);
            }
            String orderNo = "o" + System.nanoTime();
            JsonObject wx = new JsonObject();
            // All WeChat pay fields are blank except package_value and prepayId, which carries the
            // order number. No payment can complete.
            for (String key : new String[]{"appId", "nonceStr", "partnerId", "prepayId", "sign", "timeStamp"}) wx.addProperty(key, "");
            wx.addProperty("package_value", "Sign=WXPay");
            wx.addProperty("prepayId", orderNo);
            JsonObject order = new JsonObject();
            order.addProperty("order_no", orderNo);
            // The price string is sent as a float, so "199.00" becomes 199.0.
            order.addProperty("price", Float.parseFloat(price));
            order.addProperty("ali_url", "out_trade_no=" + orderNo);
            order.add("wx", wx);
            return order;
        });
        // a teacher's dynamic package: by block its info, followed and unfollowed stocks, a group's dynamics a page at a
        // time, or its case dynamics a page at a time (newest first); no block gives the package page (latest case only)
        server.on("/dynamicPackage", call -> {
            JsonObject pack = data.getAsJsonObject("dynamic_packages").getAsJsonObject(call.need("package_id"));
            if (pack == null) throw new ApiError(1, "动态包不存在");
            String block = call.param("block", "");
            int page = call.intParam("page", 1);
            int size = call.intParam("size", 10);
            JsonObject out = new JsonObject();
            if (block.equals("dy_latest")) {
                JsonArray cases = pack.getAsJsonArray("cases");
                out.add("data", ShellEndpoints.slice(cases, page, size));
                out.addProperty("page", page);
                // Cases are paged in the order they have in content.json.
                out.addProperty("pages", (cases.size() + size - 1) / size);
                return out;
            }
            if (block.equals("dy_list")) {
                String groupId = call.param("group_id", "");
                JsonArray all = new JsonArray();
                for (JsonElement item : pack.getAsJsonArray("contents")) {
                    if (groupId.isEmpty() || groupId.equals(item.getAsJsonObject().get("group_id").getAsString())) all.add(item);
                }
                JsonObject list = new JsonObject();
                list.add("data", ShellEndpoints.slice(all, page, size));
                list.addProperty("page", page);
                list.addProperty("pages", (all.size() + size - 1) / size);
                // total counts the dynamics after the group filter, not the whole package.
                list.addProperty("total", all.size());
                out.add("dy_list", list);
                return out;
            }
            for (String key : new String[]{"package_info", "follow", "unfollow", "dy_group"}) {
                // With no block, all four parts are returned. A named block returns only itself,
                // and an unknown block returns an empty object.
                if (block.isEmpty() || block.equals(key)) out.add(key, pack.get(key));
            }
            // The first entry of cases is shown as the latest, so cases must hold at least one
            // entry, newest first.
            if (block.isEmpty()) out.add("dy_latest", pack.getAsJsonArray("cases").get(0));
            return out;
        });
        // the service levels of the upgrade page
        server.on("/levels", call -> data.get("levels"));
        // the live rooms the user follows (the follows the video part keeps), as the followed list shows them
        JsonObject rooms = load("video.json").getAsJsonObject("rooms");
        server.on("/followLiveList", call -> {
            String uid = call.needUser().id();
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : rooms.entrySet()) {
                // A room is listed only if the follow set kept under its key holds the user's id.
                // A room with no entry counts as not followed.
                if (!VideoEndpoints.last.follows.getOrDefault(e.getKey(), java.util.Collections.emptySet()).contains(uid)) continue;
                JsonObject room = e.getValue().getAsJsonObject();
                JsonObject info = room.getAsJsonObject("live_info");
                JsonObject planner = room.getAsJsonArray("planner_info").get(0).getAsJsonObject();
                // The first planner's fields form the base of the item, and the room's own fields
                // are then written over them.
                JsonObject live = planner.deepCopy();
                // room_no and id both carry the room key, which is also the route's r_id.
                live.addProperty("room_no", e.getKey());
                live.addProperty("id", e.getKey());
                live.addProperty("notice_id", info.get("notice_id").getAsString());
                live.addProperty("title", info.get("title").getAsString());
                live.addProperty("content", info.get("live_room_summary").getAsString());
                live.addProperty("cover_images", info.get("live_room_image").getAsString());
                live.addProperty("live_status", info.get("live_status").getAsInt());
                live.addProperty("start_time", info.get("live_start_time").getAsString());
                live.add("planner_info", room.get("planner_info"));
                JsonObject roomInfo = new JsonObject();
                roomInfo.addProperty("title", info.get("live_room_title").getAsString());
                live.add("room_info", roomInfo);
                JsonObject params = new JsonObject();
                params.addProperty("r_id", e.getKey());
                JsonObject route = new JsonObject();
                route.addProperty("rname", "live_broadcast");
                route.add("params", params);
                live.add("route", route);
                out.add(live);
            }
            return out;
        });
    }

    static boolean isPaid(StubServer.Call call, String classId) {
        Store.User user = call.user();
        // Ids are compared as JSON strings, which matches how createOrderForApp stores them.
        return user != null && user.state.has("paid_classes") && user.state.getAsJsonArray("paid_classes").contains(new JsonPrimitive(classId));
    }

    /** One course as the lists show it (course zone, search, my courses), with its route and whether the user has it. */
    static JsonObject courseItem(StubServer.Call call, String classId, JsonElement course, String rname) {
        JsonObject item = course.getAsJsonObject().getAsJsonObject("class_major").deepCopy();
        item.addProperty("is_pay", isPaid(call, classId) ? 1 : 0);
        // On list items is_lock is the string "0", and total is the lesson count as a string.
        item.addProperty("is_lock", "0");
        item.addProperty("total", course.getAsJsonObject().getAsJsonArray("class_list").size() + "");
        JsonObject params = new JsonObject();
        params.addProperty("r_id", classId);
        JsonObject route = new JsonObject();
        route.addProperty("rname", rname);
        route.add("params", params);
        item.add("route", route);
        return item;
    }

    /** The courses whose name holds [name], all of them or only those the user has. */
    static JsonArray courses(StubServer.Call call, JsonObject classes, String name, boolean owned, String rname) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : classes.entrySet()) {
            String className = e.getValue().getAsJsonObject().getAsJsonObject("class_major").get("class_name").getAsString();
            // A course is listed when its class_name contains the text; with owned set, it must
            // also be one the user has.
            if (className.contains(name) && (!owned || isPaid(call, e.getKey()))) out.add(courseItem(call, e.getKey(), e.getValue(), rname));
        }
        return out;
    }

    static JsonObject load() {
        return load("content.json");
    }

    static JsonObject load(String name) {
        // The path is resolved against the working directory. A missing file fails registration
        // with UncheckedIOException.
        File file = new File(System.getProperty("user.dir"), "stubs/server/stubserver/" + name);
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
