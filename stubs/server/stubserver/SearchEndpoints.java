// Stands in for the similar K-line server (Domain.siasys_caixun99, POST /siasys/sksys/lcsqrysk, the stock
// page's 走势预测): the asked stock's (its code in any form) last 30 daily candles and, as its most similar, the other
// A-share stocks of data.json (the first as its industry's, all of them as the market's) with their candles and a similarity.
// Candles run evenly from 90% of a stock's close to its price, the day's open at the previous close.
// Also the HK-connect balances (Domain.CSAPI getMarketBalance): each channel's daily quota and what is left of it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SearchEndpoints {
    private static final int DAYS = 30;

    static JsonArray candles(JsonObject stock) {
        double close = Double.parseDouble(stock.get("close").getAsString()), price = Double.parseDouble(stock.get("price").getAsString());
        double start = close * 0.9, step = (price - start) / (DAYS - 1), previous = start;
        JsonArray list = new JsonArray();
        for (int i = 0; i < DAYS; i++) {
            double cl = start + step * i;
            JsonObject day = new JsonObject();
            day.addProperty("tradingDay", String.format("202411%02d", i + 1));
            day.addProperty("klineTime", "150000");
            day.addProperty("opPri", previous);
            day.addProperty("hiPri", Math.max(previous, cl) * 1.01);
            day.addProperty("loPri", Math.min(previous, cl) * 0.99);
            day.addProperty("clPri", cl);
            day.addProperty("preClPri", previous);
            list.add(day);
            previous = cl;
        }
        return list;
    }

    private static JsonObject channel(String total, String balance) {
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.addProperty("balance", balance);
        return o;
    }

    public static void register(StubServer server) {
        server.on("/caishang/getMarketBalance", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("stockName", "沪深港通");
            answer.addProperty("stockCode", "sh000159");
            answer.add("hgt", channel("520亿", "498.32亿"));
            answer.add("gst", channel("520亿", "505.17亿"));
            answer.add("ggt", channel("420亿", "411.06亿"));
            answer.add("sgt", channel("420亿", "415.88亿"));
            return answer;
        });
        server.on("/siasys/sksys/lcsqrysk", call -> {
            JsonObject asked = StubServer.GSON.fromJson(call.body(), JsonObject.class);
            String code = asked == null || !asked.has("securityCode") ? "" : WatchlistEndpoints.resolve(server, asked.get("securityCode").getAsString());
            JsonObject answer = new JsonObject();
            JsonArray similar = new JsonArray();
            double ratio = 0.92;
            for (JsonElement item : server.store.data.getAsJsonArray("stocks")) {
                JsonObject stock = item.getAsJsonObject();
                if (!"11".equals(stock.get("type").getAsString())) continue;
                if (stock.get("symbol").getAsString().equals(code)) {
                    answer.addProperty("oriSecurityCode", code);
                    answer.addProperty("oriSecurityName", stock.get("name").getAsString());
                    answer.add("oriKline", candles(stock));
                } else {
                    JsonObject one = new JsonObject();
                    one.addProperty("simSecurityCode", stock.get("symbol").getAsString());
                    one.addProperty("simSecurityName", stock.get("name").getAsString());
                    one.addProperty("simRatio", ratio);
                    one.add("simKline", candles(stock));
                    similar.add(one);
                    ratio -= 0.05;
                }
            }
            if (!answer.has("oriSecurityCode")) throw new StubServer.ApiError(1, "没有这只股票" + code);
            JsonArray industry = new JsonArray();
            if (similar.size() > 0) industry.add(similar.get(0));
            answer.add("hySimInst", industry);
            answer.add("gnSimInst", new JsonArray());
            answer.add("dySimInst", new JsonArray());
            answer.add("data", similar);
            return StubServer.json(answer);
        });
    }
}
