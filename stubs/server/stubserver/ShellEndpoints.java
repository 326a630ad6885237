// Stands in for the gateway endpoints of the app shell's tabs: the home page modules (banners, classes, lives,
// articles, invest tips, teachers, videos) and the live reservation, the learn page (VIP or new-user content by
// the user's services, and the paged tab lists of the VIP page), the mine page with the risk survey check, and
// the self-update package download. Content in shell.json beside this file.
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

import okhttp3.mockwebserver.MockResponse;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

public class ShellEndpoints {

    public static void register(StubServer server) {
        JsonObject data = load();
        server.on("/homePageBanner", call -> data.get("home_banners"));
        server.on("/homePageClass", call -> data.get("home_classes"));
        server.on("/homeLives", call -> data.get("home_live_banner"));
        server.on("/homePageArticle", call -> data.get("home_articles"));
        server.on("/homePageBigRoom", call -> data.get("home_lives"));
        server.on("/homePageInvest", call -> data.get("home_invest"));
        server.on("/homePageTeacher", call -> data.get("home_teachers"));
        server.on("/homeIndexVideoList", call -> page(data.getAsJsonObject("home_videos"), call.intParam("page_size", 60)));
        // the reservations of a signed-in user, kept in their state; the answer lists the reserved notice ids
        server.on("/liveReserve", call -> {
            Store.User user = call.needUser();
            String noticeId = call.need("notice_id");
            JsonArray reserved = user.state.has("live_reserves") ? user.state.getAsJsonArray("live_reserves") : new JsonArray();
            if (!reserved.contains(new JsonPrimitive(noticeId))) reserved.add(noticeId);
            user.state.add("live_reserves", reserved);
            return reserved;
        });

        // List<LearnInfoBean>: the VIP page (first item type 3) for a user with a VIP service, else the new-user tabs
        server.on("/userLearnBanner", call -> isVip(data, call.needUser()) ? data.get("learn_vip") : data.get("learn_noob"));
        // the tab lists of the VIP page, 10 a page; type 6 is one bean, not a list
        server.on("/userLearnBannerFooter", call -> {
            call.needUser();
            JsonElement tab = data.getAsJsonObject("learn_tabs").get(call.need("type"));
            if (tab == null) throw new ApiError(1, "参数错误type");
            if (!tab.isJsonArray()) return tab;
            return slice(tab.getAsJsonArray(), call.intParam("page", 1), call.intParam("size", 10));
        });

        server.on("/myPage", call -> {
            call.needUser();
            return data.get("mine_page");
        });
        // the risk survey: c_time stays null until the user has taken it
        server.on("/investigationCheck", call -> {
            call.needUser();
            return data.get("investigation");
        });
        // the self-update packages that appVersionForce names (package_url), as bytes
        server.on("/download/*", call -> new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody("stand-in package " + call.path));
    }

    static boolean isVip(JsonObject data, Store.User user) {
        JsonArray types = data.getAsJsonArray("vip_service_types");
        for (JsonElement service : user.services) {
            JsonElement type = service.getAsJsonObject().get("service_type");
            if (type != null && types.contains(type)) return true;
        }
        return false;
    }

    static JsonArray slice(JsonArray items, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(items.size(), page * size); i++) out.add(items.get(i));
        return out;
    }

    /** VideoListModule: its first page_size videos. */
    static JsonObject page(JsonObject module, int size) {
        JsonObject inner = new JsonObject();
        inner.add("data", slice(module.getAsJsonObject("data").getAsJsonArray("data"), 1, size));
        JsonObject out = new JsonObject();
        out.add("data", inner);
        return out;
    }

    static JsonObject load() {
        File file = new File(System.getProperty("user.dir"), "stubs/server/stubserver/shell.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
