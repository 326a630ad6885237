// Stands in for the A-share tab's and market overview's caishang endpoints: the tab's sections
// (/caishang/stockQuotationNew with type "all"; QuoteHomeEndpoints answers its other types), the overview's index day
// with its plate changes (/caishang/stockQuotation), the plate and single-stock change lists (/caishang/stockMarket),
// the news flash list and one item (/caishang/dynamicNews, /caishang/dynamicNewsInfo) and the visit count
// (/app/realTimeCount). Stocks and plates come from quotehome.json beside this file; the index day is worked out
// from the Shanghai index's previous close in quotes.json (3050.12), one point a trading minute of today.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HsHomeEndpoints {
    private static final double INDEX_PRE_CLOSE = 3050.12;
    /** The plate changes of the day: minute of the day (0 = 9:30), plate code, what it did. */
    private static final Object[][] PLATE_CHANGES = {
            {15, "BK1036", "快速拉升"}, {60, "BK0477", "快速下跌"}, {150, "BK0815", "快速拉升"}};
    /** The single-stock changes: minute, stock code, what it did, volume. */
    private static final Object[][] STOCK_CHANGES = {
            {5, "688981", "快速拉升", "1.2万手"}, {32, "600519", "大笔买入", "860手"}, {70, "300750", "快速下跌", "2.3万手"},
            {128, "601318", "大笔卖出", "5400手"}, {200, "000858", "快速拉升", "1.1万手"}};
    private static final int NEWS = 20;

    private final JsonObject data;

    private HsHomeEndpoints(JsonObject data) {
        this.data = data;
    }

    /** QuoteHomeEndpoints hands the quote home's "all" sections here. */
    static JsonArray homeSections() {
        return new HsHomeEndpoints(QuoteHomeEndpoints.load()).sections();
    }

    public static void register(StubServer server) {
        HsHomeEndpoints h = new HsHomeEndpoints(QuoteHomeEndpoints.load());
        server.on("/caishang/stockQuotation", call -> h.overview());
        server.on("/caishang/stockMarket", call -> h.stockMarket(call.intParam("type", 1), call.intParam("page", 1), call.intParam("num", 20)));
        server.on("/caishang/dynamicNews", call -> news(call.param("id", ""), call.param("order", "f"), call.intParam("page_size", 15)));
        server.on("/caishang/dynamicNewsInfo", call -> {
            String id = call.param("id", "");
            for (JsonElement e : news("", "f", NEWS)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e;
            }
            throw new StubServer.ApiError(404, "no news " + id);
        });
        server.on("/app/realTimeCount", call -> "ok");
    }

    private static String percent(double fraction) {
        return String.format(Locale.US, "%s%.2f%%", fraction > 0 ? "+" : "", fraction * 100);
    }

    /** Epoch seconds of a trading minute of today (0 = 9:30, 121 = 13:00). */
    private static long minuteTime(int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int m = minute <= 120 ? 9 * 60 + 30 + minute : 13 * 60 + minute - 121;
        c.set(Calendar.HOUR_OF_DAY, m / 60);
        c.set(Calendar.MINUTE, m % 60);
        return c.getTimeInMillis() / 1000;
    }

    private static double indexAt(int minute) {
        return INDEX_PRE_CLOSE * (1 + 0.006 * Math.sin(minute / 40.0) + 0.00002 * minute);
    }

    private JsonObject stock(String code) {
        for (JsonElement e : data.getAsJsonArray("stocks")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException(code);
    }

    private static String symbol(JsonObject stock) {
        return stock.get("market").getAsString() + stock.get("code").getAsString();
    }

    private List<JsonObject> stocksOf(String plate) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stocks")) {
            if (e.getAsJsonObject().getAsJsonArray("plates").toString().contains("\"" + plate + "\"")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private String plateName(String code) {
        for (JsonElement e : data.getAsJsonArray("plates")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject().get("name").getAsString();
        }
        return code;
    }

    /** A plate's change: the mean of its stocks' changes. */
    private double plateChange(String code) {
        List<JsonObject> stocks = stocksOf(code);
        double sum = 0;
        for (JsonObject s : stocks) sum += s.get("upDown").getAsDouble();
        return stocks.isEmpty() ? 0 : sum / stocks.size();
    }

    /** The index's day (ChartsBean): one point a minute up to 15:00, with volume and rising/falling counts. */
    private static JsonObject charts() {
        JsonArray points = new JsonArray();
        for (int i = 0; i < 241; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("time", minuteTime(i));
            p.addProperty("price", Math.round(indexAt(i) * 100) / 100.0);
            p.addProperty("volume", 200000 + (i * 7919) % 150000);
            p.addProperty("up", 2000 + (int) (800 * Math.sin(i / 40.0)));
            p.addProperty("down", 2200 - (int) (800 * Math.sin(i / 40.0)));
            points.add(p);
        }
        JsonObject charts = new JsonObject();
        charts.addProperty("pre_close_price", INDEX_PRE_CLOSE);
        charts.add("data", points);
        return charts;
    }

    private JsonArray plateChanges() {
        JsonArray out = new JsonArray();
        for (Object[] c : PLATE_CHANGES) {
            int minute = (Integer) c[0];
            String code = (String) c[1];
            double chg = plateChange(code);
            JsonObject o = new JsonObject();
            o.addProperty("c_time", minuteTime(minute));
            o.addProperty("price", Math.round(indexAt(minute) * 100) / 100.0);
            o.addProperty("name", plateName(code));
            o.addProperty("code", code);
            o.addProperty("tag", (String) c[2]);
            o.addProperty("chg", percent(chg));
            o.addProperty("color", ((String) c[2]).contains("跌") ? -1 : 1);
            out.add(o);
        }
        return out;
    }

    /** A stock's move (StockChgBean / SingleStockModel). */
    private JsonObject stockChange(Object[] c) {
        JsonObject s = stock((String) c[1]);
        JsonObject o = new JsonObject();
        o.addProperty("c_time", minuteTime((Integer) c[0]));
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("code", s.get("code").getAsString());
        o.addProperty("symbol", symbol(s));
        o.addProperty("chg", percent(s.get("upDown").getAsDouble()));
        o.addProperty("tag", (String) c[2]);
        o.addProperty("color", ((String) c[2]).contains("跌") || ((String) c[2]).contains("卖") ? -1 : 1);
        o.addProperty("volume", (String) c[3]);
        return o;
    }

    private static JsonObject row(JsonObject stock) {
        JsonObject o = new JsonObject();
        o.addProperty("symbol", symbol(stock));
        o.addProperty("code", stock.get("code").getAsString());
        o.addProperty("name", stock.get("name").getAsString());
        o.addProperty("price", String.format(Locale.US, "%.2f", stock.get("price").getAsDouble()));
        o.addProperty("chg", percent(stock.get("upDown").getAsDouble()));
        return o;
    }

    /** The A-share tab's sections, in the order the tab shows them. */
    private JsonArray sections() {
        JsonArray out = new JsonArray();
        out.add(section("market_index"));

        JsonObject comment = section("market_comment");
        JsonObject mc = new JsonObject();
        JsonObject planner = new JsonObject();
        planner.addProperty("planner_id", "10001");
        planner.addProperty("name", "林老师");
        planner.addProperty("image", "");
        planner.addProperty("short_summary", "十年A股策略研究");
        mc.add("planner_info", planner);
        mc.addProperty("tag", "午间点评");
        mc.addProperty("content", "两市早盘震荡走高，半导体板块领涨，白酒板块小幅回调，成交量较昨日略有放大。");
        JsonObject router = new JsonObject();
        router.addProperty("type", "live");
        router.addProperty("relation_id", "3001");
        mc.add("router", router);
        comment.add("market_comment", mc);
        out.add(comment);

        List<JsonObject> stocks = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stocks")) stocks.add(e.getAsJsonObject());
        int up = 0, down = 0, flat = 0;
        for (JsonObject s : stocks) {
            double ud = s.get("upDown").getAsDouble();
            if (ud > 0) up++;
            else if (ud < 0) down++;
            else flat++;
        }
        JsonObject market = section("market");
        JsonObject mb = new JsonObject();
        mb.addProperty("limit_up_down_compare", "45:12");
        JsonArray limitUp = new JsonArray();
        JsonArray limitDown = new JsonArray();
        for (int i = 0; i < 241; i++) {
            limitUp.add(10 + i * 35 / 240);
            limitDown.add(4 + i * 8 / 240);
        }
        mb.add("limit_up", limitUp);
        mb.add("limit_down", limitDown);
        mb.addProperty("yesterday_limit_down", "+2.35%");
        mb.addProperty("yesterday_symbol", "中芯国际");
        mb.addProperty("net_inflow", "12.56亿");
        mb.addProperty("net_inflow_symbol", "贵州茅台");
        mb.addProperty("up_num", String.valueOf(up));
        mb.addProperty("down_num", String.valueOf(down));
        mb.addProperty("flat_num", String.valueOf(flat));
        market.add("market", mb);
        out.add(market);

        // hot plates: industry and concept plates by change, each with its best stock
        List<JsonObject> plates = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("plates")) {
            if (e.getAsJsonObject().get("category").getAsInt() != 3 && !stocksOf(e.getAsJsonObject().get("code").getAsString()).isEmpty()) {
                plates.add(e.getAsJsonObject());
            }
        }
        plates.sort(Comparator.comparingDouble((JsonObject p) -> plateChange(p.get("code").getAsString())).reversed());
        JsonArray hot = new JsonArray();
        for (JsonObject p : plates.subList(0, Math.min(4, plates.size()))) {
            String code = p.get("code").getAsString();
            JsonObject top = stocksOf(code).stream().max(Comparator.comparingDouble(s -> s.get("upDown").getAsDouble())).get();
            JsonObject o = new JsonObject();
            o.addProperty("plate_code", code);
            o.addProperty("plate_name", p.get("name").getAsString());
            o.addProperty("plate_rate", percent(plateChange(code)));
            o.addProperty("top_stock_code", symbol(top));
            o.addProperty("top_stock_name", top.get("name").getAsString());
            o.addProperty("top_stock_rate", percent(top.get("upDown").getAsDouble()));
            hot.add(o);
        }
        JsonObject plateBean = new JsonObject();
        plateBean.add("data", hot);
        JsonObject hotPlate = section("hot_plate");
        hotPlate.add("plate", plateBean);
        out.add(hotPlate);

        out.add(section("beixiang"));

        JsonObject changes = section("plate_changes");
        changes.add("charts", charts());
        changes.add("plate_changes", plateChanges());
        JsonArray marketChanges = new JsonArray();
        String[] typeTexts = {"大盘", "个股", "涨跌", "快讯"};
        for (int i = 0; i < 4; i++) {
            JsonObject sc = stockChange(STOCK_CHANGES[i]);
            JsonObject m = new JsonObject();
            m.addProperty("type", i + 1);
            m.addProperty("type_text", typeTexts[i]);
            m.addProperty("c_time", sc.get("c_time").getAsLong());
            m.addProperty("content", sc.get("name").getAsString() + sc.get("tag").getAsString());
            m.add("symbols", sc);
            marketChanges.add(m);
        }
        changes.add("market_changes", marketChanges);
        changes.add("stock_changes", stockChange(STOCK_CHANGES[STOCK_CHANGES.length - 1]));
        out.add(changes);

        // signals: stocks with a trend signal; new stocks: those with an ipo record
        JsonArray signals = new JsonArray();
        JsonArray ipo = new JsonArray();
        for (JsonObject s : stocks) {
            if (s.has("signals") && s.getAsJsonArray("signals").size() > 0) {
                JsonObject o = row(s);
                String sig = s.getAsJsonArray("signals").get(0).getAsString();
                o.addProperty("tag", (sig.startsWith("macd") ? "MACD" : "KDJ") + (sig.endsWith("jc") ? "金叉" : "底背离"));
                signals.add(o);
            }
            if (s.has("ipo")) {
                JsonObject o = row(s);
                o.addProperty("rate", percent(s.get("upDown").getAsDouble()));
                o.addProperty("color", s.get("upDown").getAsDouble() >= 0 ? "1" : "-1");
                o.addProperty("desc", "上市新股");
                ipo.add(o);
            }
        }
        JsonObject signal = section("stock_signal");
        signal.add("stock_signal", signals);
        signal.add("new_ipo", ipo);
        out.add(signal);

        stocks.sort(Comparator.comparingDouble((JsonObject o) -> o.get("fiveUpDown").getAsDouble()).reversed());
        JsonArray strong = new JsonArray();
        for (JsonObject s : stocks.subList(0, Math.min(5, stocks.size()))) {
            JsonObject o = row(s);
            o.addProperty("five_chg", percent(s.get("fiveUpDown").getAsDouble()));
            strong.add(o);
        }
        JsonObject strongStock = section("strong_stock");
        strongStock.add("strong_stock", strong);
        out.add(strongStock);

        out.add(section("stock_ranking"));
        return out;
    }

    private static JsonObject section(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("is_trade_day", 1);
        return o;
    }

    /** The market overview's index day (MultiQuotationHsModel): the chart and its plate changes. */
    private JsonObject overview() {
        JsonObject o = section("plate_changes");
        o.add("charts", charts());
        o.add("plate_changes", plateChanges());
        return o;
    }

    /** type 1: the plate changes, 2: the single-stock changes; both pages of num, newest first. */
    private JsonObject stockMarket(int type, int page, int num) {
        JsonArray all = new JsonArray();
        if (type == 1) {
            JsonArray plates = plateChanges();
            for (int i = plates.size() - 1; i >= 0; i--) all.add(plates.get(i));
        } else {
            for (int i = STOCK_CHANGES.length - 1; i >= 0; i--) all.add(stockChange(STOCK_CHANGES[i]));
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * num; i < all.size() && i < page * num; i++) rows.add(all.get(i));
        JsonObject list = new JsonObject();
        list.add("data", rows);
        list.addProperty("num", num);
        list.addProperty("page", page);
        list.addProperty("pages", Math.max(1, (all.size() + num - 1) / num));
        list.addProperty("total", all.size());
        JsonObject out = new JsonObject();
        JsonObject empty = new JsonObject();
        empty.add("data", new JsonArray());
        empty.addProperty("page", page);
        empty.addProperty("pages", list.get("pages").getAsInt());
        out.add(type == 1 ? "plate_changes" : "stock_changes", list);
        out.add(type == 1 ? "stock_changes" : "plate_changes", empty);
        return out;
    }

    /**
     * The news flash, newest first: NEWS items, ids 1 (oldest) to NEWS, one every 37 minutes back from now; order "f"
     * gives the newest page, "b" the page after the item id.
     */
    private static JsonArray news(String afterId, String order, int pageSize) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        String[][] stocks = {{"SH600519", "贵州茅台"}, {"SZ300750", "宁德时代"}, {"SH601318", "中国平安"}};
        int start = NEWS;
        if ("b".equals(order) && !afterId.isEmpty()) start = Integer.parseInt(afterId) - 1;
        JsonArray out = new JsonArray();
        for (int id = start; id >= 1 && out.size() < pageSize; id--) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(id));
            String[] stock = stocks[id % stocks.length];
            o.addProperty("content", "快讯" + id + "：" + stock[1] + "盘中异动，成交活跃。");
            o.addProperty("created_time", format.format(new Date(now - (NEWS - id) * 37 * 60_000L)));
            JsonArray symbols = new JsonArray();
            JsonObject sym = new JsonObject();
            sym.addProperty("code", stock[0]);
            sym.addProperty("name", stock[1]);
            symbols.add(sym);
            o.add("symbols", symbols);
            out.add(o);
        }
        return out;
    }
}
