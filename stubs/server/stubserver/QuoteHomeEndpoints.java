// Stands in for the quotes home's market-data endpoints: the plate lists and a plate's stocks of the info center
// (POST /infoapi/v2/sectors/list), the rise/fall distribution of the data center (POST /quoteapi/v1/realtime/updownsection),
// and the main-funds ranks of plates and stocks on the value-added server (/quotes/sector, /quotes/stock). The stocks
// and plates are those of quotehome.json beside this file; a plate's change and inflow are worked out from its stocks.
// Also the caishang rank lists: the five-day strong stocks (/caishang/strongStock), yesterday's limit-up stocks
// (/caishang/ydayLimitUpRanking), the rise and fall ranks (/caishang/stockRanking), the trend-signal and new-stock
// lists (/caishang/stockQuotationNew).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class QuoteHomeEndpoints {
    private final JsonObject data;

    private QuoteHomeEndpoints(JsonObject data) {
        this.data = data;
    }

    public static void register(StubServer server) {
        QuoteHomeEndpoints q = new QuoteHomeEndpoints(load());
        server.on("/infoapi/v2/sectors/list", call -> valueInfo(q.sectors(JsonParser.parseString(call.body()).getAsJsonObject())));
        server.on("/quoteapi/v1/realtime/updownsection", call -> valueInfo(q.distribution()));
        // plates of one kind (SECTORAHY industry, SECTORAGN concept, SECTORADY region) ranked by one field
        server.on("/quotes/sector", call -> {
            int category = "SECTORAGN".equals(call.param("sectorType")) ? 2 : "SECTORADY".equals(call.param("sectorType")) ? 3 : 1;
            List<JsonObject> plates = new ArrayList<>();
            for (JsonElement e : q.data.getAsJsonArray("plates")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("category").getAsInt() == category) plates.add(q.plateFinance(p));
            }
            return rank(plates, call.param("sortType", "bigIn"), call.param("upDownType", "desc"), 1, plates.size());
        });
        server.on("/caishang/ydayLimitUpRanking", call -> q.ydayLimitUp(call.param("bin_type", "1")));
        server.on("/caishang/stockRanking", call -> q.stockRanking(call.intParam("type", 4), call.intParam("sub_type", 1),
                call.intParam("page", 1), call.intParam("num", 20)));
        server.on("/caishang/stockQuotationNew", call -> "all".equals(call.param("type", "")) ? HsHomeEndpoints.homeSections()
                : q.quotationSections(call.param("type", ""), call.intParam("good_shape_type", 1),
                call.intParam("ipo_type", 1), call.intParam("page", 1), call.intParam("num", 20)));
        server.on("/caishang/strongStock", call -> q.strongStocks(call.intParam("num", 20), call.intParam("page", 1)));
        // all stocks ranked by one field, a page at a time
        server.on("/quotes/stock", call -> {
            List<JsonObject> stocks = new ArrayList<>();
            for (JsonElement e : q.data.getAsJsonArray("stocks")) stocks.add(q.stockFinance(e.getAsJsonObject()));
            return rank(stocks, call.param("sortType", "bigIn"), call.param("upDownType", "desc"),
                    call.intParam("page", 1), call.intParam("pageSize", 100));
        });
    }

    /** A stock as a row of the rank lists (NStockModel): figures as the app shows them. */
    private static JsonObject stockRow(JsonObject stock, int rank) {
        JsonObject o = new JsonObject();
        o.addProperty("symbol", stock.get("market").getAsString() + stock.get("code").getAsString());
        o.addProperty("code", stock.get("code").getAsString());
        o.addProperty("name", stock.get("name").getAsString());
        o.addProperty("price", String.format(java.util.Locale.US, "%.2f", stock.get("price").getAsDouble()));
        o.addProperty("chg", percent(stock.get("upDown").getAsDouble()));
        o.addProperty("rank", String.valueOf(rank));
        o.addProperty("last_rank", "--");
        o.addProperty("five_chg", percent(stock.get("fiveUpDown").getAsDouble()));
        o.addProperty("five_turnover_rate", percent(stock.get("fiveTurnover").getAsDouble()).replace("+", ""));
        o.addProperty("is_option", 0);
        return o;
    }

    private static String percent(double fraction) {
        return String.format(java.util.Locale.US, "%s%.2f%%", fraction > 0 ? "+" : "", fraction * 100);
    }

    /** The five-day strong stocks: all stocks by five-day change, highest first, a page of num. */
    private JsonObject strongStocks(int num, int page) {
        List<JsonObject> stocks = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stocks")) stocks.add(e.getAsJsonObject());
        stocks.sort(Comparator.comparingDouble((JsonObject o) -> o.get("fiveUpDown").getAsDouble()).reversed());
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * num; i < stocks.size() && i < page * num; i++) rows.add(stockRow(stocks.get(i), i + 1));
        JsonObject out = new JsonObject();
        out.add("data", rows);
        out.addProperty("page", page);
        out.addProperty("pages", Math.max(1, (stocks.size() + num - 1) / num));
        out.addProperty("title", "近五日强势榜");
        out.addProperty("update_time", "15:00");
        return out;
    }

    /**
     * Yesterday's limit-up stocks by today's showing: bin_type 1 biggest gain first, 2 biggest loss first
     * (rate: limit-ups in a row), 4 highest turnover first (rate: turnover).
     */
    private JsonArray ydayLimitUp(String type) {
        List<JsonObject> stocks = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stocks")) if (e.getAsJsonObject().has("ydayLimitUp")) stocks.add(e.getAsJsonObject());
        String key = "4".equals(type) ? "turnover" : "upDown";
        Comparator<JsonObject> order = Comparator.comparingDouble(o -> o.get(key).getAsDouble());
        stocks.sort("2".equals(type) ? order : order.reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject s : stocks) {
            JsonObject o = new JsonObject();
            o.addProperty("symbol", s.get("market").getAsString() + s.get("code").getAsString());
            o.addProperty("name", s.get("name").getAsString());
            o.addProperty("code", s.get("code").getAsString());
            o.addProperty("chg", percent(s.get("upDown").getAsDouble()));
            o.addProperty("price", String.format(java.util.Locale.US, "%.2f", s.get("price").getAsDouble()));
            o.addProperty("rate", "4".equals(type) ? percent(s.get("turnover").getAsDouble()).replace("+", "") : s.get("ydayLimitUp").getAsString());
            rows.add(o);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("type", type);
        bean.add("data", rows);
        JsonArray out = new JsonArray();
        out.add(bean);
        return out;
    }

    /**
     * One page of the stock rank lists (RankingBean): the list of rank type 4 (rises: sub type 1 today, else
     * five days) or 256 (falls, likewise), ranked by that change; the rate column is the five-day turnover.
     * Other rank types are answered with no list.
     */
    private JsonObject stockRanking(int type, int subType, int page, int num) {
        boolean five = subType != 1;
        String key = five ? "fiveUpDown" : "upDown";
        List<JsonObject> stocks = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stocks")) stocks.add(e.getAsJsonObject());
        Comparator<JsonObject> order = Comparator.comparingDouble(o -> o.get(key).getAsDouble());
        stocks.sort(type == 256 ? order : order.reversed());
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * num; i < stocks.size() && i < page * num; i++) {
            JsonObject row = stockRow(stocks.get(i), i + 1);
            row.addProperty("chg", percent(stocks.get(i).get(key).getAsDouble()));
            row.addProperty("rate", percent(stocks.get(i).get("fiveTurnover").getAsDouble()).replace("+", ""));
            rows.add(row);
        }
        JsonObject list = new JsonObject();
        list.add("data", rows);
        list.addProperty("page", page);
        list.addProperty("pages", Math.max(1, (stocks.size() + num - 1) / num));
        JsonObject periods = new JsonObject();
        JsonObject out = new JsonObject();
        if (type == 4) {
            periods.add(five ? "rise_five" : "rise_today", list);
            out.add("rise", periods);
        } else if (type == 256) {
            periods.add(five ? "fall_five" : "fall_today", list);
            out.add("fall", periods);
        }
        return out;
    }

    private static final String[] SHAPES = {"macd_jc", "macd_bdl", "kdj_jc", "kdj_bdl"};
    private static final String[] IPO_LISTS = {"now", "up_sum", "up_rate", "tumble_publish_price"};

    /**
     * The A-share tab's sections by type (stockQuotationNew): "good_shape_stock" lists the stocks with each trend
     * signal (good_shape_type 1 to 4: MACD golden cross, MACD divergence, KDJ golden cross, KDJ divergence); "ipo"
     * the new stocks (ipo_type 1 listing performance by change, 2 limit-ups in a row, 3 limit-up rate, 4 below issue
     * price); a page of num each.
     */
    private JsonArray quotationSections(String type, int shapeType, int ipoType, int page, int num) {
        JsonObject section = new JsonObject();
        section.addProperty("type", type);
        List<JsonObject> stocks = new ArrayList<>();
        String list;
        if ("ipo".equals(type)) {
            list = IPO_LISTS[Math.max(0, Math.min(3, ipoType - 1))];
            for (JsonElement e : data.getAsJsonArray("stocks")) if (e.getAsJsonObject().has("ipo")) stocks.add(e.getAsJsonObject());
            String key = "up_sum".equals(list) ? "upSum" : "up_rate".equals(list) ? "upRate" : null;
            if ("tumble_publish_price".equals(list)) stocks.clear();
            stocks.sort(Comparator.comparingDouble((JsonObject o) -> key == null ? o.get("upDown").getAsDouble()
                    : o.getAsJsonObject("ipo").get(key).getAsDouble()).reversed());
        } else {
            list = SHAPES[Math.max(0, Math.min(3, shapeType - 1))];
            for (JsonElement e : data.getAsJsonArray("stocks")) {
                JsonObject s = e.getAsJsonObject();
                if (s.has("signals") && s.getAsJsonArray("signals").toString().contains("\"" + list + "\"")) stocks.add(s);
            }
            stocks.sort(Comparator.comparingDouble((JsonObject o) -> o.get("upDown").getAsDouble()).reversed());
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * num; i < stocks.size() && i < page * num; i++) rows.add(stockRow(stocks.get(i), i + 1));
        JsonObject pageOf = new JsonObject();
        pageOf.add("data", rows);
        pageOf.addProperty("page", page);
        pageOf.addProperty("pages", Math.max(1, (stocks.size() + num - 1) / num));
        JsonObject lists = new JsonObject();
        lists.add(list, pageOf);
        section.add("ipo".equals(type) ? "ipo" : "good_shape_stock", lists);
        JsonArray out = new JsonArray();
        out.add(section);
        return out;
    }

    static JsonObject load() {
        try {
            File file = new File(System.getProperty("user.dir"), "stubs/server/stubserver/quotehome.json");
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The info center's envelope: {Code, Msg, Data}. */
    private static Object valueInfo(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", 0);
        o.addProperty("Msg", "");
        o.add("Data", data);
        return StubServer.json(o);
    }

    private List<JsonObject> stocksOf(String plateCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement p : s.getAsJsonArray("plates")) if (p.getAsString().equals(plateCode)) out.add(s);
        }
        return out;
    }

    private static double inflow(JsonObject stock) {
        return stock.get("mainIn").getAsDouble() - stock.get("mainOut").getAsDouble();
    }

    /** A plate's change is the mean of its stocks' changes; its inflows and market value their sums. */
    private double[] plateFigures(String code) {
        List<JsonObject> stocks = stocksOf(code);
        double upDown = 0, inflow = 0, mainIn = 0, mainOut = 0, marketValue = 0;
        for (JsonObject s : stocks) {
            upDown += s.get("upDown").getAsDouble();
            inflow += inflow(s);
            mainIn += s.get("mainIn").getAsDouble();
            mainOut += s.get("mainOut").getAsDouble();
            marketValue += s.get("marketValue").getAsDouble();
        }
        return new double[]{stocks.isEmpty() ? 0 : upDown / stocks.size(), inflow, mainIn, mainOut, marketValue};
    }

    /** One plate or stock as a PlateComData item. */
    private static JsonObject item(String name, String code, String market, double upDown, double inflow, double marketValue, int category) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", name);
        o.addProperty("Code", code);
        o.addProperty("Market", market);
        o.addProperty("UpDown", upDown);
        o.addProperty("CapitalInflow", (long) inflow);
        o.addProperty("MarketValue", marketValue);
        o.addProperty("Category", category);
        return o;
    }

    /** Plates of a category, or the stocks of PlateCode, sorted by SortField (1 inflow, 2 change; SortType 1 high first), CountType of them. */
    private JsonObject sectors(JsonObject body) {
        String plateCode = body.has("PlateCode") ? body.get("PlateCode").getAsString() : "";
        int category = body.has("CategoryType") ? body.get("CategoryType").getAsInt() : 1;
        List<JsonObject> items = new ArrayList<>();
        if (!plateCode.isEmpty()) {
            for (JsonObject s : stocksOf(plateCode)) {
                items.add(item(s.get("name").getAsString(), s.get("code").getAsString(), s.get("market").getAsString(),
                        s.get("upDown").getAsDouble(), inflow(s), s.get("marketValue").getAsDouble(), category));
            }
        } else {
            for (JsonElement e : data.getAsJsonArray("plates")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("category").getAsInt() != category) continue;
                double[] f = plateFigures(p.get("code").getAsString());
                items.add(item(p.get("name").getAsString(), p.get("code").getAsString(), "BK", f[0], f[1], f[4], category));
            }
        }
        String key = body.has("SortField") && body.get("SortField").getAsInt() == 2 ? "UpDown" : "CapitalInflow";
        Comparator<JsonObject> order = Comparator.comparingDouble(o -> o.get(key).getAsDouble());
        items.sort(body.has("SortType") && body.get("SortType").getAsInt() == 2 ? order : order.reversed());
        int count = body.has("CountType") && body.get("CountType").getAsInt() > 0 ? body.get("CountType").getAsInt() : items.size();
        JsonArray list = new JsonArray();
        double inMax = 0, inMin = 0, udMax = 0, udMin = 0;
        for (JsonObject o : items.subList(0, Math.min(count, items.size()))) {
            list.add(o);
            inMax = Math.max(inMax, o.get("CapitalInflow").getAsDouble());
            inMin = Math.min(inMin, o.get("CapitalInflow").getAsDouble());
            udMax = Math.max(udMax, o.get("UpDown").getAsDouble());
            udMin = Math.min(udMin, o.get("UpDown").getAsDouble());
        }
        JsonObject out = new JsonObject();
        out.addProperty("CapitalInflowMax", (long) inMax);
        out.addProperty("CapitalInflowMin", (long) inMin);
        out.addProperty("UpDownMax", udMax);
        out.addProperty("UpDownMin", udMin);
        out.add("Items", list);
        return out;
    }

    /** How many stocks rose, fell or stayed flat, and how many fell in each change section. */
    private JsonObject distribution() {
        JsonArray names = data.getAsJsonArray("distribution_sections");
        int[] counts = new int[names.size()];
        int up = 0, down = 0, flat = 0;
        for (JsonElement e : data.getAsJsonArray("stocks")) {
            double ud = e.getAsJsonObject().get("upDown").getAsDouble() * 100;
            int section;
            if (ud >= 9.9) section = 0;
            else if (ud > 7) section = 1;
            else if (ud > 5) section = 2;
            else if (ud > 3) section = 3;
            else if (ud > 0) section = 4;
            else if (ud == 0) section = 5;
            else if (ud >= -3) section = 6;
            else if (ud >= -5) section = 7;
            else if (ud >= -7) section = 8;
            else if (ud > -9.9) section = 9;
            else section = 10;
            counts[section]++;
            if (ud > 0) up++;
            else if (ud < 0) down++;
            else flat++;
        }
        JsonArray detail = new JsonArray();
        for (int i = 0; i < counts.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("Section", names.get(i).getAsString());
            d.addProperty("SectionNum", counts[i]);
            detail.add(d);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Market", "SHSZ");
        out.addProperty("UpNum", up);
        out.addProperty("DownNum", down);
        out.addProperty("FlatNum", flat);
        out.addProperty("TotalNum", up + down + flat);
        out.add("Detail", detail);
        return out;
    }

    /** A plate as a Finance row of the funds lists. */
    private JsonObject plateFinance(JsonObject plate) {
        double[] f = plateFigures(plate.get("code").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("Name", plate.get("name").getAsString());
        o.addProperty("InstCode", plate.get("code").getAsString());
        o.addProperty("ExchCode", "BK");
        o.addProperty("UpDown", f[0]);
        o.addProperty("MainIn", f[2]);
        o.addProperty("MainOut", f[3]);
        o.addProperty("TotalIn", f[1]);
        o.addProperty("BigIn", (long) f[1]);
        return o;
    }

    /** A stock as a Finance row of the funds lists. */
    private JsonObject stockFinance(JsonObject stock) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", stock.get("name").getAsString());
        o.addProperty("InstCode", stock.get("code").getAsString());
        o.addProperty("ExchCode", stock.get("market").getAsString());
        o.addProperty("LastPrice", stock.get("price").getAsDouble());
        o.addProperty("UpDown", stock.get("upDown").getAsDouble());
        o.addProperty("MainIn", stock.get("mainIn").getAsDouble());
        o.addProperty("MainOut", stock.get("mainOut").getAsDouble());
        o.addProperty("TotalIn", inflow(stock));
        o.addProperty("BigIn", (long) inflow(stock));
        return o;
    }

    /** Rows sorted by the funds lists' sort key (bigIn, mainIn, mainOut, upDown, lastPrice), one page of them. */
    private static JsonArray rank(List<JsonObject> rows, String sortType, String upDownType, int page, int pageSize) {
        String key = "mainIn".equals(sortType) ? "MainIn" : "mainOut".equals(sortType) ? "MainOut"
                : "upDown".equals(sortType) ? "UpDown" : "lastPrice".equals(sortType) ? "LastPrice" : "BigIn";
        Comparator<JsonObject> order = Comparator.comparingDouble(o -> o.has(key) ? o.get(key).getAsDouble() : 0);
        rows.sort("asc".equals(upDownType) ? order : order.reversed());
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * pageSize; i < rows.size() && i < page * pageSize; i++) out.add(rows.get(i));
        return out;
    }
}
