// Stands in for the gateway endpoints of the live rooms and videos (LiveService, PlayService): room info with
// its stream addresses, rules and password check, replays page by page, reservations, follows and fan groups,
// shares, replay and course video details, video addresses (video.php) and saved play progress. Content in
// video.json beside this file; what the app changes is kept here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

public class VideoEndpoints {
    private final JsonObject data;
    /** notice_id -> phones that reserved it */
    public final Map<String, Set<String>> reservations = new HashMap<>();
    /** room_no -> ids of the users following it */
    public final Map<String, Set<String>> follows = new HashMap<>();
    /** room_no -> ids of the users in its fan group */
    public final Map<String, Set<String>> fans = new HashMap<>();
    /** "class/detail" -> seconds watched */
    public final Map<String, String> watched = new HashMap<>();
    private final Map<String, Integer> shares = new HashMap<>();

    VideoEndpoints(JsonObject data) {
        this.data = data;
    }

    /** The instance serving the last started server, for tests to look at its state. */
    public static VideoEndpoints last;

    public static void register(StubServer server) throws IOException {
        File file = new File(System.getProperty("user.dir"), "stubs/server/stubserver/video.json");
        VideoEndpoints v = new VideoEndpoints(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        last = v;
        server.on("/liveInfoMultiPullUrl", v::liveInfo);
        server.on("/liveRule", call -> v.room(call.need("room_id")).get("rule"));
        server.on("/liveRoomAuth", call -> {
            if (!v.room(call.need("room_no")).get("password").getAsString().equals(call.param("password", ""))) throw new ApiError(-1, "密码错误");
            return "验证成功";
        });
        server.on("/livePlaybackNew", v::histories);
        server.on("/liveVideoDetail", call -> v.history(call.need("video_id")));
        server.on("/liveReserve", call -> {
            String noticeId = call.need("notice_id");
            String phone = call.need("phone");
            if (!phone.matches("1\\d{10}")) throw new ApiError(1, "手机号格式不正确");
            synchronized (v) {
                v.reservations.computeIfAbsent(noticeId, k -> new LinkedHashSet<>()).add(phone);
            }
            JsonArray out = new JsonArray();
            out.add(noticeId);
            return out;
        });
        server.on("/liveShare", call -> {
            String room = call.need("room_no");
            synchronized (v) {
                v.shares.merge(room, 1, Integer::sum);
            }
            return v.room(room).get("share");
        });
        server.on("/joinLiveFans", call -> {
            String room = call.need("room_no");
            String uid = call.needUser().id();
            synchronized (v) {
                v.fans.computeIfAbsent(room, k -> new HashSet<>()).add(uid);
            }
            JsonObject o = new JsonObject();
            o.addProperty("room_no", room);
            o.addProperty("fans_title", v.room(room).get("fans_title").getAsString());
            return o;
        });
        server.on("/followLiveRoom", call -> {
            String room = call.need("room_no");
            String uid = call.needUser().id();
            synchronized (v) {
                Set<String> users = v.follows.computeIfAbsent(room, k -> new HashSet<>());
                // status 0 follows, -1 unfollows
                if (call.intParam("status", 0) == -1) users.remove(uid);
                else users.add(uid);
            }
            return new JsonObject();
        });
        server.on("/followLiveRoomStatus", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("is_follow", v.isFollow(call.need("room_no"), call.user()));
            return o;
        });
        server.on("/video.php", call -> {
            JsonElement video = v.data.getAsJsonObject("videos").get(call.need("videoId"));
            if (video == null) throw new ApiError(-1, "视频不存在");
            return video;
        });
        server.on("/articleInfo", call -> {
            JsonElement article = v.data.getAsJsonObject("articles").get(call.need("video_id"));
            if (article == null) throw new ApiError(-1, "视频不存在");
            return article;
        });
        server.on("/recommendClassInfo", call -> v.classDetail(call.param("class_id", "0"), call.param("detail_id", "0")));
        server.on("/saveVideoPlayingDuration", call -> {
            String classId = call.param("pay_class_id", "0");
            String detailId = call.param("major_id", "0");
            synchronized (v) {
                v.watched.put(classId + "/" + detailId, call.param("total_video_duration", "0"));
            }
            return v.classDetail(classId, detailId);
        });
    }

    private JsonObject room(String roomNo) throws ApiError {
        JsonObject room = data.getAsJsonObject("rooms").getAsJsonObject(roomNo);
        if (room == null) throw new ApiError(-2200, "直播已结束");
        return room;
    }

    private synchronized int isFollow(String roomNo, Store.User user) {
        return user != null && follows.getOrDefault(roomNo, new HashSet<>()).contains(user.id()) ? 1 : 0;
    }

    /** LiveInfo: the room's live_info (reserved for the signed-in user's phone), anchors, follow and fan state. */
    private Object liveInfo(Call call) throws ApiError {
        String roomNo = call.need("room_no");
        JsonObject room = room(roomNo);
        Store.User user = call.user();
        if (room.getAsJsonObject("rule").get("login").getAsInt() == 1 && user == null) throw new ApiError(-999, "用户未登录");
        JsonObject live = room.getAsJsonObject("live_info").deepCopy();
        String noticeId = live.get("notice_id").getAsString();
        synchronized (this) {
            Set<String> phones = reservations.getOrDefault(noticeId, new HashSet<>());
            live.addProperty("is_reserve", user != null && phones.contains(user.get("phone")) ? 1 : 0);
        }
        JsonObject o = new JsonObject();
        o.add("live_info", live);
        if (room.has("share_route")) o.add("share_route", room.get("share_route"));
        o.add("planner_info", room.get("planner_info"));
        o.addProperty("is_follow", isFollow(roomNo, user));
        synchronized (this) {
            boolean fan = user != null && fans.getOrDefault(roomNo, new HashSet<>()).contains(user.id());
            o.addProperty("is_show_join_fans", fan ? 0 : 1);
        }
        JsonObject share = new JsonObject();
        share.addProperty("image", room.get("live_room_image") == null ? live.get("live_room_image").getAsString() : room.get("live_room_image").getAsString());
        o.add("share", share);
        return o;
    }

    /** LiveHistory: one page of the room's replays. */
    private Object histories(Call call) throws ApiError {
        JsonArray all = data.getAsJsonObject("histories").getAsJsonArray(call.need("room_no"));
        if (all == null) all = new JsonArray();
        int num = call.intParam("num", 10);
        int page = call.intParam("page", 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * num; i < Math.min(all.size(), page * num); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("data", list);
        o.addProperty("num", num);
        o.addProperty("count", list.size());
        o.addProperty("page", page);
        o.addProperty("pages", (all.size() + num - 1) / num);
        o.addProperty("total", all.size());
        return o;
    }

    /** History: one replay by its video id. */
    private Object history(String videoId) throws ApiError {
        for (Map.Entry<String, JsonElement> room : data.getAsJsonObject("histories").entrySet()) {
            for (JsonElement h : room.getValue().getAsJsonArray()) {
                if (videoId.equals(h.getAsJsonObject().get("video_id").getAsString())) return h;
            }
        }
        throw new ApiError(-1, "视频不存在");
    }

    /** VideoContentBean: one lesson of a class. */
    private Object classDetail(String classId, String detailId) throws ApiError {
        JsonObject lessons = data.getAsJsonObject("classes").getAsJsonObject(classId);
        if (lessons == null || !lessons.has(detailId)) throw new ApiError(-1, "课程不存在");
        return lessons.get(detailId);
    }
}
