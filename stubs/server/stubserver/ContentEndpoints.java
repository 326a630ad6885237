// Stands in for the gateway endpoints of the content screens (news lists, invest tips, the live zone and its groups). Content in content.json beside
// this file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer.ApiError;

public class ContentEndpoints {

    public static void register(StubServer server) {
        JsonObject data = load();
        // ArticleModule of one type ("zy" yesterday/today, "yw" hot news): a page of `size` and the page count
        server.on("/homePageArticleMore", call -> {
            JsonArray all = data.getAsJsonObject("articles").getAsJsonArray(call.param("type", "zy"));
            if (all == null) throw new ApiError(1, "参数错误type");
            int page = call.intParam("page", 1);
            int size = call.intParam("size", 10);
            JsonObject article = new JsonObject();
            article.add("data", ShellEndpoints.slice(all, page, size));
            article.addProperty("page", page);
            article.addProperty("pages", (all.size() + size - 1) / size);
            JsonObject module = new JsonObject();
            module.addProperty("module_intro", "");
            module.add("article", article);
            return module;
        });
        // the teachers of the invest tips, and one teacher's tips a page at a time
        server.on("/homePageInvestTeacher", call -> data.get("invest_teachers"));
        server.on("/homePageInvestMore", call -> {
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
                JsonObject out = new JsonObject();
                out.add("video_list", page.get("video_list"));
                return out;
            }
            if (!module.equals("3")) return page;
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
    }

    static JsonObject load() {
        File file = new File(System.getProperty("user.dir"), "stubs/server/stubserver/content.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
