// Stands in for the HK and US tabs' lists of the quotes home: the market home of the broker's quote server
// (POST /quotes/market/home on Domain.apistock_fdzq: the groups of one exchange, whose stocks the quote server's
// sectors hold) and the rising/falling/unchanged counts under each index (/caishang/getMarketIndex, Domain.CSAPI),
// counted from the quote server's instruments of that market.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class HkUsEndpoints {
    /** The groups of each exchange: name, sector code, exchange, market. */
    private static final String[][] HK = {{"主板涨幅榜", "HKMAIN_RISE", "HKEX", "HK"}, {"主板跌幅榜", "HKMAIN_FALL", "HKEX", "HK"}};
    private static final String[][] US = {{"纳斯达克", "US_NASDAQ", "US", "US"}, {"纽交所", "US_NYSE", "US", "US"}};

    public static void register(StubServer server) {
        server.on("/quotes/market/home", call -> {
            JsonArray list = new JsonArray();
            for (String[] g : "US".equalsIgnoreCase(call.param("exchange", "HK")) ? US : HK) {
                JsonObject industry = new JsonObject();
                industry.addProperty("name", g[0]);
                industry.addProperty("code", g[1]);
                industry.addProperty("exchange", g[2]);
                industry.addProperty("market", g[3]);
                industry.addProperty("upDown", "1");
                list.add(industry);
            }
            JsonObject out = new JsonObject();
            out.add("marketList", list);
            return out;
        });
        server.on("/caishang/getMarketIndex", call -> {
            boolean us = "us".equalsIgnoreCase(call.param("market", "hk"));
            int[] counts = QuoteServer.riseFallCounts(us ? "US" : "HK");
            JsonObject out = new JsonObject();
            for (String index : new String[]{"DJI", "ixic", "inx", "hsi", "hscei", "hscci"}) {
                JsonObject bean = new JsonObject();
                bean.addProperty("rise", counts[0]);
                bean.addProperty("fall", counts[1]);
                bean.addProperty("equal", counts[2]);
                out.add(index, bean);
            }
            return out;
        });
    }
}
