// Stands in for the quote screens' caishang calls (Domain.CSAPI): a stock's F10 pages, shareholders
// (stockMoreShareholderEquity) and dividends (stockDividendDistribution), from quotation.json beside this file;
// and the quote web page (/quote/h5/*) that LinkDetailActivity opens, which calls the app's LcsBridge.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;

public class QuotationEndpoints {

    public static void register(StubServer server) {
        JsonObject f10;
        try {
            f10 = JsonParser.parseString(Files.readString(new File(System.getProperty("user.dir"),
                    "stubs/server/stubserver/quotation.json").toPath())).getAsJsonObject().getAsJsonObject("f10");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.on("/caishang/stockMoreShareholderEquity", call -> stock(f10, call.need("symbol")).get("holders"));
        server.on("/caishang/stockDividendDistribution", call -> stock(f10, call.need("symbol")).get("dividends"));
        server.on("/quote/h5/*", call -> new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>个股</title></head><body>\n"
                        + "<script>\n"
                        + "window.LcsBridge = {callByNative: function (answer) {}};\n"
                        + "prompt(JSON.stringify({name: 'getCookies', token: 1, param: {}}));\n"
                        + "</script></body></html>\n"));
    }

    private static JsonObject stock(JsonObject f10, String symbol) throws StubServer.ApiError {
        JsonElement stock = f10.get(symbol.toLowerCase());
        if (stock == null) throw new StubServer.ApiError(404, "no F10 data for " + symbol);
        return stock.getAsJsonObject();
    }
}
