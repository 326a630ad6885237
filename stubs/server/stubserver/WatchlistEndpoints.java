// Stands in for the watchlist (自选) API of the caishang server (Domain.CSAPI, /caishang/…, the app's
// optional.net.APIClient) and its two calls on the app server (/app/…): the user's stock groups (add, rename,
// delete, order, hide) and the stocks in each (add, delete, move, pin, order), one watchlist per signed-in
// user and one for the signed-out app, kept for the run of one start(); a symbol in any form (sz000001, 000001)
// is kept as its instrument's (resolve);
// stock names and prices come from the stocks of data.json (a name missing there from quotes.json), and so do the
// signals of userStockSignal (the analysis dialog's 自选情报).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WatchlistEndpoints {
    /** The group every add without a group goes to. */
    private static final String DEFAULT_GROUP = "1";

    private static class Group {
        final String id;
        String name;
        String hide = "0";
        final List<String> symbols = new ArrayList<>();

        Group(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final StubServer server;
    private int nextGroupId = 2;

    private WatchlistEndpoints(StubServer server) {
        this.server = server;
        groups.put(DEFAULT_GROUP, new Group(DEFAULT_GROUP, "我的自选"));
    }

    private interface Handler {
        Object handle(WatchlistEndpoints w, StubServer.Call call) throws StubServer.ApiError;
    }

    /** Answers with the watchlist of the signed-in user, or the signed-out one. */
    private static void on(StubServer server, Map<String, WatchlistEndpoints> lists, String path, Handler handler) {
        server.on(path, call -> {
            Store.User user = call.user();
            String key = user == null ? "" : user.id();
            return handler.handle(lists.computeIfAbsent(key, k -> new WatchlistEndpoints(server)), call);
        });
    }

    public static void register(StubServer server) {
        Map<String, WatchlistEndpoints> lists = new java.util.HashMap<>();
        for (String root : new String[]{"/caishang/", "/app/"}) {
            on(server, lists, root + "getStockGroupList", (w, call) -> w.groupList());
            on(server, lists, root + "addStockGroup", (w, call) -> {
                String name = call.need("group_name");
                for (Group g : w.groups.values()) if (g.name.equals(name)) throw new StubServer.ApiError(1001, "分组已存在");
                String id = String.valueOf(w.nextGroupId++);
                w.groups.put(id, new Group(id, name));
                return w.groupList();
            });
            on(server, lists, root + "modifyStockGroupName", (w, call) -> {
                w.group(call.need("group_id")).name = call.need("group_name");
                return w.groupList();
            });
            on(server, lists, root + "deleteStockGroup", (w, call) -> {
                String id = call.need("group_id");
                if (DEFAULT_GROUP.equals(id)) throw new StubServer.ApiError(1002, "默认分组不能删除");
                w.group(id);
                w.groups.remove(id);
                return w.groupList();
            });
            on(server, lists, root + "stockGroupHide", (w, call) -> {
                w.group(call.need("group_id")).hide = call.param("is_hide", "0");
                return "ok";
            });
            on(server, lists, root + "syncStockGroupList", (w, call) -> {
                Map<String, Group> ordered = new LinkedHashMap<>();
                for (String id : list(call.need("group_ids"))) if (w.groups.containsKey(id)) ordered.put(id, w.groups.get(id));
                ordered.putAll(w.groups);
                w.groups.clear();
                w.groups.putAll(ordered);
                return w.groupList();
            });
            on(server, lists, root + "getStockList", (w, call) -> w.stockList(w.group(call.param("group_id", "-1"))));
            on(server, lists, root + "getSystemStockList", (w, call) -> w.stockList(w.group(call.param("group_id", "-1"))).get("list"));
            on(server, lists, root + "addStock", (w, call) -> {
                Group g = w.group(call.param("group_id", "-1"));
                for (String s : w.symbols(call.need("symbols"))) if (!g.symbols.contains(s)) g.symbols.add(0, s);
                JsonObject added = new JsonObject();
                added.add("group_list", w.groupList());
                return added;
            });
            on(server, lists, root + "deleteStock", (w, call) -> {
                Group g = w.group(call.param("group_id", "-1"));
                g.symbols.removeAll(w.symbols(call.need("symbols")));
                return w.groupList();
            });
            on(server, lists, root + "moveStock", (w, call) -> {
                List<String> symbols = w.symbols(call.need("symbols"));
                w.group(call.need("from_group_id")).symbols.removeAll(symbols);
                Group to = w.group(call.need("to_group_id"));
                for (String s : symbols) if (!to.symbols.contains(s)) to.symbols.add(0, s);
                return w.groupList();
            });
            on(server, lists, root + "changeStockGroup", (w, call) -> {
                String symbol = resolve(server, call.need("symbol"));
                List<String> ids = list(call.param("group_ids", ""));
                for (Group g : w.groups.values()) {
                    boolean in = g.symbols.contains(symbol), want = ids.contains(g.id);
                    if (want && !in) g.symbols.add(0, symbol);
                    if (!want && in) g.symbols.remove(symbol);
                }
                return "ok";
            });
            on(server, lists, root + "getUserStockInGroups", (w, call) -> {
                String symbol = resolve(server, call.need("symbol"));
                JsonArray ids = new JsonArray();
                for (Group g : w.groups.values()) if (g.symbols.contains(symbol)) ids.add(Integer.parseInt(g.id));
                return ids;
            });
            on(server, lists, root + "setTopStock", (w, call) -> {
                Group g = w.group(call.need("group_id"));
                String symbol = resolve(server, call.need("symbol"));
                if (!g.symbols.remove(symbol)) throw new StubServer.ApiError(1003, "股票不在分组中");
                g.symbols.add(0, symbol);
                JsonArray answer = new JsonArray();
                answer.add(w.stockList(g));
                return answer;
            });
            on(server, lists, root + "syncStockList", (w, call) -> {
                Group g = w.group(call.need("group_id"));
                List<String> ordered = new ArrayList<>();
                for (String s : w.symbols(call.param("symbols", ""))) if (g.symbols.contains(s)) ordered.add(s);
                for (String s : g.symbols) if (!ordered.contains(s)) ordered.add(s);
                g.symbols.clear();
                g.symbols.addAll(ordered);
                return "ok";
            });
            on(server, lists, root + "getStockInfo", (w, call) -> {
                JsonArray infos = new JsonArray();
                for (String s : list(call.param("symbols", ""))) {
                    JsonObject info = new JsonObject();
                    info.addProperty("symbol", s);
                    info.addProperty("status", "L");
                    info.addProperty("status_text", "");
                    info.add("tags", new JsonArray());
                    infos.add(info);
                }
                return infos;
            });
            on(server, lists, root + "deleteUnloginStockList", (w, call) -> "ok");
            on(server, lists, root + "addStockGroupIndex", (w, call) -> "ok");
            on(server, lists, root + "applySelectFields", (w, call) -> "ok");
            on(server, lists, root + "checkOptionStock", (w, call) -> {
                JsonObject status = new JsonObject();
                status.addProperty("status", "0");
                return status;
            });
            on(server, lists, root + "userStockSignal", (w, call) -> {
                JsonObject signal = new JsonObject();
                signal.addProperty("stock_num", w.group(DEFAULT_GROUP).symbols.size());
                signal.add("data", w.signals());
                return signal;
            });
            on(server, lists, root + "search", (w, call) -> StockSearchEndpoints.search(server, call.param("key", ""),
                    call.intParam("page", 1), call.intParam("num", 20),
                    symbol -> w.groups.values().stream().anyMatch(g -> g.symbols.contains(symbol))));
            on(server, lists, root + "strategyList", (w, call) -> new JsonArray());
            on(server, lists, root + "strategyStock", (w, call) -> new JsonArray());
        }
    }

    private static List<String> list(String joined) {
        List<String> items = new ArrayList<>();
        for (String s : Arrays.asList(joined.toLowerCase().split(","))) if (!s.trim().isEmpty()) items.add(s.trim());
        return items;
    }

    /** The symbols of a comma list, each as resolve gives it. */
    private List<String> symbols(String joined) {
        List<String> items = new ArrayList<>();
        for (String s : list(joined)) items.add(resolve(server, s));
        return items;
    }

    /**
     * The symbol of the instrument that a symbol names in any form, whatever its prefix or padding (sz000001 / 000001,
     * hk00700 / 00700 / 0700): data.json's stocks first, then the quote server's instruments; else as it came, lower-cased.
     */
    static String resolve(StubServer server, String asked) {
        String s = asked.trim().toLowerCase();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([a-z]*)(\\d+)").matcher(s);
        boolean numeric = m.matches();
        List<String[]> known = new ArrayList<>(); // symbol, market prefix, code
        for (JsonElement e : server.store.data.getAsJsonArray("stocks")) {
            String symbol = e.getAsJsonObject().get("symbol").getAsString(), code = e.getAsJsonObject().get("code").getAsString();
            known.add(new String[]{symbol, symbol.substring(0, symbol.length() - code.length()), code});
        }
        for (JsonElement e : ContentEndpoints.load("quotes.json").getAsJsonArray("instruments")) {
            String market = e.getAsJsonObject().get("market").getAsString().toLowerCase(), code = e.getAsJsonObject().get("code").getAsString();
            known.add(new String[]{market + code, market, code});
        }
        for (String[] k : known) {
            if (s.equalsIgnoreCase(k[0]) || s.equalsIgnoreCase(k[2])) return k[0];
            if (numeric && k[2].matches("\\d+") && (m.group(1).isEmpty() || m.group(1).equals(k[1]))
                    && m.group(2).replaceFirst("^0+", "").equals(k[2].replaceFirst("^0+", ""))) return k[0];
        }
        return s;
    }

    /** The group of an id; "-1" is the default group. */
    private Group group(String id) throws StubServer.ApiError {
        Group g = groups.get("-1".equals(id) ? DEFAULT_GROUP : id);
        if (g == null) throw new StubServer.ApiError(1004, "分组不存在");
        return g;
    }

    private JsonArray groupList() {
        JsonArray list = new JsonArray();
        for (Group g : groups.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("group_id", g.id);
            o.addProperty("group_name", g.name);
            o.addProperty("stock_num", String.valueOf(g.symbols.size()));
            o.addProperty("is_hide", g.hide);
            list.add(o);
        }
        return list;
    }

    /** The name quotes.json gives the instrument, or "" when it has none. */
    private static String quoteName(String market, String code) {
        for (JsonElement e : ContentEndpoints.load("quotes.json").getAsJsonArray("instruments")) {
            JsonObject q = e.getAsJsonObject();
            if (market.equals(q.get("market").getAsString()) && code.equals(q.get("code").getAsString())) return q.get("name").getAsString();
        }
        return "";
    }

    /** The watched stocks that have signals in data.json: name, change rate (price on close) and the signals. */
    private JsonArray signals() {
        JsonArray data = new JsonArray();
        for (JsonElement e : server.store.data.getAsJsonArray("stocks")) {
            JsonObject stock = e.getAsJsonObject();
            String symbol = stock.get("symbol").getAsString();
            if (!stock.has("signals") || groups.values().stream().noneMatch(g -> g.symbols.contains(symbol))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("symbol", symbol);
            o.addProperty("symbol_name", stock.get("name").getAsString());
            double price = stock.get("price").getAsDouble(), close = stock.get("close").getAsDouble();
            o.addProperty("rate", String.format(java.util.Locale.US, "%.2f", (price - close) / close * 100));
            o.add("signal", stock.get("signals"));
            data.add(o);
        }
        return data;
    }

    private JsonObject stockList(Group g) {
        JsonArray stocks = new JsonArray();
        for (String symbol : g.symbols) {
            JsonObject o = new JsonObject();
            o.addProperty("symbol", symbol);
            o.addProperty("code", symbol.length() > 2 ? symbol.substring(2) : symbol);
            o.addProperty("market", symbol.length() > 2 ? symbol.substring(0, 2).toUpperCase() : "");
            o.addProperty("instrument", symbol.length() > 2 ? symbol.substring(2).toUpperCase() : symbol);
            o.addProperty("state_code", "00");
            o.addProperty("state_type", 1);
            for (JsonElement e : server.store.data.getAsJsonArray("stocks")) {
                JsonObject stock = e.getAsJsonObject();
                if (!symbol.equals(stock.get("symbol").getAsString())) continue;
                o.addProperty("name", stock.get("name").getAsString());
                o.addProperty("cur_price", stock.get("price").getAsString());
                o.addProperty("Pre_cl_pri", stock.get("close").getAsString());
            }
            if (!o.has("name")) o.addProperty("name", quoteName(o.get("market").getAsString(), o.get("code").getAsString()));
            stocks.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("group_id", g.id);
        answer.addProperty("group_name", g.name);
        answer.addProperty("version", String.valueOf(g.symbols.hashCode()));
        answer.add("list", stocks);
        return answer;
    }
}
