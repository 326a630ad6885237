// Stands in for the stock page's own calls: the F10 main figures of a stock (caishang stockIntroduction,
// Domain.CSAPI) that its handicap shows, and the capital flows of its funds tab (NewsApi /capitalflow/main, today's
// flows, and /capitalflow/day, the flows of the last days), from detail.json beside this file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class DetailEndpoints {

    public static void register(StubServer server) {
        JsonObject data = ContentEndpoints.load("detail.json");
        JsonObject f10 = data.getAsJsonObject("f10");
        JsonObject funds = data.getAsJsonObject("funds");
        server.on("/caishang/stockIntroduction", call -> {
            String symbol = call.need("symbol");
            if (!f10.has(symbol)) throw new StubServer.ApiError(1004, "无此股票资料");
            return f10.get(symbol);
        });
        server.on("/capitalflow/main", call -> {
            JsonArray list = new JsonArray();
            JsonObject stock = funds.getAsJsonObject(call.need("market").toLowerCase() + call.need("instCode"));
            if (stock != null) list.add(stock.get("today"));
            return list;
        });
        server.on("/capitalflow/day", call -> {
            JsonObject stock = funds.getAsJsonObject(call.need("market").toLowerCase() + call.need("instCode"));
            return stock == null ? new JsonArray() : stock.get("days");
        });
    }
}
