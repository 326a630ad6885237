// Stands in for the chart's history host (ServerDomainType.CHART_BASE_QUOTE): GET /v2/http answers the K-line,
// five-day minute and previous-close queries of QuoteHistoryApi in protobuf, from the instruments of the running
// QuoteServer (see QuoteServer.history). Also the detail pages' signal query (caishang stockInfoSignal, Domain.CSAPI):
// the guidance line and the text banner under a stock's or contract's chart.
package stubserver;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class ChartEndpoints {
    public static void register(StubServer server) {
        server.on("/v2/http", call -> {
            long start = Long.parseLong(call.param("starttime", "0"));
            long end = Long.parseLong(call.param("endtime", String.valueOf(Long.MAX_VALUE)));
            // the history host names the gold exchange SSGE (MarketUtil.convertTDMarket), the socket SGE
            String market = "SSGE".equals(call.need("market")) ? "SGE" : call.need("market");
            byte[] body = QuoteServer.history(call.need("servicetype"), market, call.need("inst"),
                    call.param("period", "Day"), start, end, call.intParam("limit", 0)).toByteArray();
            return new MockResponse().setHeader("Content-Type", "application/x-protobuf").setBody(new Buffer().write(body));
        });
        server.on("/caishang/stockInfoSignal", call -> {
            String symbol = call.need("symbol");
            JsonObject route = new JsonObject();
            // the quote pages' banner route (BannerClickListener): type and relation_id
            route.addProperty("type", "stock");
            route.addProperty("relation_id", symbol);
            JsonObject banner = new JsonObject();
            banner.addProperty("title", "走势解读");
            banner.addProperty("text", "看懂" + symbol + "的多空走势");
            banner.add("route", route);
            JsonObject signal = new JsonObject();
            signal.addProperty("optional_guidance", "加入自选，及时获取买卖信号");
            signal.add("source_banner", banner);
            return signal;
        });
    }
}
