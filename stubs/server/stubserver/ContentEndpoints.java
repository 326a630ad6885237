// Stands in for the gateway endpoints of the content screens (news lists, ...). Content in content.json beside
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
