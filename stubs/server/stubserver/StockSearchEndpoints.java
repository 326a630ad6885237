// Stands in for the stock suggest server that the mock trade's Volley search GETs
// (http://suggest3.sinajs.cn/suggest/type=..&name=..&key=..): a script line var <name>="entry;entry;…";
// each entry name,type,code,symbol,name,abbreviation, for the stocks of data.json whose code, symbol, name
// or abbreviation begins with the key.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StockSearchEndpoints {
    private static final int LIMIT = 20;

    public static void register(StubServer server) {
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
