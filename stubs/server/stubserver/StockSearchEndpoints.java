// Stands in for the stock suggest server that the mock trade's Volley search GETs
// (http://suggest3.sinajs.cn/suggest/type=..&name=..&key=..): a script line var <name>="entry;entry;…";
// each entry name,type,code,symbol,name,abbreviation, for the stocks of data.json whose code, symbol, name
// or abbreviation begins with the key; and the quote search of the caishang server (search, a page of the stocks
// matching the key, each with its own market (e.g. SGE) or its symbol's prefix and flagged when in the caller's
// watchlist, answered through WatchlistEndpoints) and the search page's banners (searchBanner).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StockSearchEndpoints {
    private static final int LIMIT = 20;

    /** One page (1-based) of the stocks whose code, symbol, name or abbreviation begins with key. */
    static JsonObject search(StubServer server, String key, int page, int num, java.util.function.Predicate<String> inWatchlist) {
        com.google.gson.JsonArray found = new com.google.gson.JsonArray();
        key = key.toLowerCase();
        for (JsonElement item : server.store.data.getAsJsonArray("stocks")) {
            JsonObject stock = item.getAsJsonObject();
            String code = stock.get("code").getAsString(), symbol = stock.get("symbol").getAsString();
            String name = stock.get("name").getAsString(), abbr = stock.get("abbr").getAsString();
            if (key.isEmpty() || !(code.startsWith(key) || symbol.startsWith(key) || name.startsWith(key) || abbr.startsWith(key))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", symbol);
            o.addProperty("code", code);
            o.addProperty("name", name);
            String market = stock.has("market") ? stock.get("market").getAsString() : symbol.substring(0, 2);
            o.addProperty("market", market);
            o.addProperty("type", "symbol");
            o.addProperty("type_text", market.toUpperCase());
            o.addProperty("is_option", inWatchlist.test(symbol) ? 1 : 0);
            found.add(o);
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = (page - 1) * num; i >= 0 && i < found.size() && i < page * num; i++) list.add(found.get(i));
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        answer.addProperty("pages", (found.size() + num - 1) / num);
        return answer;
    }

    public static void register(StubServer server) {
        server.on("/caishang/searchBanner", call -> {
            JsonObject banner = new JsonObject(), route = new JsonObject();
            banner.addProperty("title", "贵州茅台");
            banner.addProperty("image", "http://img.example/search_banner.png");
            route.addProperty("type", "stock");
            route.addProperty("relation_id", "sh600519");
            banner.add("route", route);
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            list.add(banner);
            JsonObject answer = new JsonObject();
            answer.add("search", list);
            return answer;
        });
        server.on("/suggest/*", call -> {
            // the parameters stand in the path: /suggest/type=111&name=suggestData&key=…
            Map<String, String> params = new HashMap<>();
            for (String pair : call.path.substring("/suggest/".length()).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            String key = params.getOrDefault("key", "").toLowerCase();
            StringBuilder entries = new StringBuilder();
            int count = 0;
            for (JsonElement item : server.store.data.getAsJsonArray("stocks")) {
                JsonObject stock = item.getAsJsonObject();
                String code = stock.get("code").getAsString(), symbol = stock.get("symbol").getAsString();
                String name = stock.get("name").getAsString(), abbr = stock.get("abbr").getAsString();
                if (key.isEmpty() || count == LIMIT) break;
                if (!(code.startsWith(key) || symbol.startsWith(key) || name.startsWith(key) || abbr.startsWith(key))) continue;
                if (count++ > 0) entries.append(';');
                entries.append(name).append(',').append(stock.get("type").getAsString()).append(',').append(code).append(',')
                        .append(symbol).append(',').append(name).append(',').append(abbr);
            }
            return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/javascript; charset=utf-8")
                    .setBody("var " + params.getOrDefault("name", "suggestData") + "=\"" + entries + "\";");
        });
    }
}
