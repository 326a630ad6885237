// Stands in for the chart's history host (ServerDomainType.CHART_BASE_QUOTE): GET /v2/http answers the K-line,
// five-day minute and previous-close queries of QuoteHistoryApi in protobuf, from the instruments of the running
// QuoteServer (see QuoteServer.history).
package stubserver;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class ChartEndpoints {
    public static void register(StubServer server) {
        server.on("/v2/http", call -> {
            long start = Long.parseLong(call.param("starttime", "0"));
            long end = Long.parseLong(call.param("endtime", String.valueOf(Long.MAX_VALUE)));
            byte[] body = QuoteServer.history(call.need("servicetype"), call.need("market"), call.need("inst"),
                    call.param("period", "Day"), start, end, call.intParam("limit", 0)).toByteArray();
            return new MockResponse().setHeader("Content-Type", "application/x-protobuf").setBody(new Buffer().write(body));
        });
    }
}
