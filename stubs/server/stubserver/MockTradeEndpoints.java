// Stands in for the mock-trade server (Domain.CSAPI, http://api.appserver.example/caishang/): one paper account
// per user (signed in by the access-token header or the caishang-token parameter) with the starting money and
// commission rate of data.json, limit orders against the last prices of data.json's stocks (a buy at or above
// the last price, a sell at or below it, deals at once at the last price; others wait, with money or shares
// frozen, until cancelled), holdings, order and deal lists by date and page. Buys pay the commission on top
// (price * amount * (1 + rate)), sells receive the sum less it; buys go in lots of 100.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

public class MockTradeEndpoints {
    private static final String P = "/caishang/";
    static final int OPEN = 1, DEALT = 2, CANCELLED = 3;

    private final Store store;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private int nextOrderId = 1;

    static class Account {
        final String id;
        final String userId;
        final double initMoney;
        final double rate;
        double available;
        double frozen;
        /** symbol -> {hold, available, cost (total paid)} */
        final Map<String, double[]> holdings = new LinkedHashMap<>();
        final List<JsonObject> orders = new ArrayList<>();

        Account(String id, String userId, double initMoney, double rate) {
            this.id = id;
            this.userId = userId;
            this.initMoney = initMoney;
            this.rate = rate;
            this.available = initMoney;
        }
    }

    MockTradeEndpoints(Store store) {
        this.store = store;
    }

    public static void register(StubServer server) {
        MockTradeEndpoints trade = new MockTradeEndpoints(server.store);
        server.on(P + "initTradeAccount", trade::initAccount);
        server.on(P + "myAccount", trade::myAccount);
        server.on(P + "submitTradeOrder", trade::submit);
        server.on(P + "cancelTradeOrder", trade::cancel);
        server.on(P + "tradeOrderList", call -> trade.page(call, trade.account(call).orders, "1".equals(call.param("is_curr"))));
        server.on(P + "tradeTransactionList", call -> {
            List<JsonObject> deals = new ArrayList<>();
            for (JsonObject order : trade.account(call).orders) if (order.get("status").getAsInt() == DEALT) deals.add(order);
            return trade.page(call, deals, false);
        });
    }

    /** MInitTradeAccount: the user's account, opened on first call. */
    synchronized Object initAccount(Call call) throws ApiError {
        Store.User user = call.user() != null ? call.user() : store.session(call.param("caishang-token"));
        if (user == null) throw new ApiError(-999, "用户未登录");
        Account account = null;
        for (Account a : accounts.values()) if (a.userId.equals(user.id())) account = a;
        if (account == null) {
            JsonObject config = store.data.getAsJsonObject("mock_trade");
            account = new Account(String.valueOf(90000 + accounts.size() + 1), user.id(),
                    config.get("init_money").getAsDouble(), config.get("trans_rate").getAsDouble());
            accounts.put(account.id, account);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", account.id);
        return o;
    }

    synchronized Account account(Call call) throws ApiError {
        Account account = accounts.get(call.need("account_id"));
        if (account == null) throw new ApiError(1, "账户不存在");
        return account;
    }

    JsonObject stock(String symbol) throws ApiError {
        for (JsonElement item : store.data.getAsJsonArray("stocks")) {
            if (item.getAsJsonObject().get("symbol").getAsString().equals(symbol)) return item.getAsJsonObject();
        }
        throw new ApiError(1, "股票不存在");
    }

    /** MAccountData: money, holdings at last prices, and their sums. */
    synchronized Object myAccount(Call call) throws ApiError {
        Account account = account(call);
        double value = 0, cost = 0;
        JsonArray holds = new JsonArray();
        for (Map.Entry<String, double[]> h : account.holdings.entrySet()) {
            JsonObject stock = stock(h.getKey());
            double price = stock.get("price").getAsDouble(), close = stock.has("close") ? stock.get("close").getAsDouble() : price;
            double[] v = h.getValue();
            JsonObject hold = new JsonObject();
            hold.addProperty("name", stock.get("name").getAsString());
            hold.addProperty("symbol", h.getKey());
            hold.addProperty("price", price);
            hold.addProperty("close_price", close);
            hold.addProperty("riseValue", price * v[0] - v[2]);
            hold.addProperty("riseRate", price / (v[2] / v[0]) - 1);
            hold.addProperty("cost", v[2] / v[0]);
            hold.addProperty("value", price * v[0]);
            hold.addProperty("hold", (int) v[0]);
            hold.addProperty("available", (int) v[1]);
            holds.add(hold);
            value += price * v[0];
            cost += v[2];
        }
        double asset = account.available + account.frozen + value;
        JsonObject o = new JsonObject();
        o.addProperty("init_money", account.initMoney);
        o.addProperty("yesterday_money", account.initMoney);
        o.addProperty("trans_rate", String.valueOf(account.rate));
        o.addProperty("available_money", account.available);
        o.addProperty("freeze_money", account.frozen);
        o.addProperty("value", value);
        o.addProperty("asset", asset);
        o.addProperty("total_profit", asset - account.initMoney);
        o.addProperty("cur_profit", value - cost);
        o.addProperty("rate", (asset - account.initMoney) / account.initMoney * 100);
        o.add("hold_info", holds);
        return o;
    }

    /** type 1 buy, 2 sell; order_amount shares (buys in lots of 100); order_price the limit. */
    synchronized Object submit(Call call) throws ApiError {
        Account account = account(call);
        int type = call.intParam("type", 0);
        JsonObject stock = stock(call.need("symbol"));
        int amount = call.intParam("order_amount", 0);
        double price;
        try {
            price = Double.parseDouble(call.need("order_price"));
        } catch (NumberFormatException e) {
            throw new ApiError(1, "委托价格错误");
        }
        if (type != 1 && type != 2) throw new ApiError(1, "委托类型错误");
        if (amount <= 0 || (type == 1 && amount % 100 != 0)) throw new ApiError(1, "委托数量错误");
        if (price <= 0) throw new ApiError(1, "委托价格错误");
        String symbol = stock.get("symbol").getAsString();
        double last = stock.get("price").getAsDouble();
        double[] hold = account.holdings.get(symbol);
        double frozen = price * amount * (1 + account.rate);
        if (type == 1 && account.available < frozen) throw new ApiError(1, "可用资金不足");
        if (type == 2 && (hold == null || hold[1] < amount)) throw new ApiError(1, "可卖数量不足");

        JsonObject order = new JsonObject();
        order.addProperty("id", nextOrderId++);
        order.addProperty("symbol", symbol);
        order.addProperty("name", stock.get("name").getAsString());
        order.addProperty("stock_name", stock.get("name").getAsString());
        order.addProperty("type", type);
        order.addProperty("category", type);
        order.addProperty("order_price", price);
        order.addProperty("order_amount", amount);
        order.addProperty("amount", String.valueOf(amount));
        order.addProperty("warrant_value", price * amount);
        order.addProperty("c_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        account.orders.add(0, order);
        boolean deals = type == 1 ? price >= last : price <= last;
        if (type == 1) {
            account.available -= frozen;
            account.frozen += frozen;
            order.addProperty("frozen", frozen);
        } else {
            hold[1] -= amount;
        }
        order.addProperty("status", OPEN);
        order.addProperty("deal_amount", 0);
        if (deals) deal(account, order, last);
        return new JsonObject();
    }

    private void deal(Account account, JsonObject order, double last) {
        String symbol = order.get("symbol").getAsString();
        int amount = order.get("order_amount").getAsInt();
        double price = order.get("order_price").getAsDouble();
        double[] hold = account.holdings.get(symbol);
        if (order.get("type").getAsInt() == 1) {
            double paid = last * amount * (1 + account.rate), frozen = order.get("frozen").getAsDouble();
            account.frozen -= frozen;
            account.available += frozen - paid;
            if (hold == null) account.holdings.put(symbol, hold = new double[3]);
            hold[0] += amount;
            hold[1] += amount;
            hold[2] += paid;
            order.addProperty("change_fund", -paid);
        } else {
            double received = last * amount * (1 - account.rate);
            hold[2] -= hold[2] / hold[0] * amount;
            hold[0] -= amount;
            account.available += received;
            if (hold[0] == 0) account.holdings.remove(symbol);
            order.addProperty("change_fund", received);
        }
        order.addProperty("status", DEALT);
        order.addProperty("deal_price", last);
        order.addProperty("deal_amount", amount);
        order.addProperty("deal_time", order.get("c_time").getAsString());
    }

    synchronized Object cancel(Call call) throws ApiError {
        Account account = account(call);
        String id = call.need("order_id");
        for (JsonObject order : account.orders) {
            if (!order.get("id").getAsString().equals(id)) continue;
            if (order.get("status").getAsInt() != OPEN) throw new ApiError(1, "该委托不可撤销");
            int amount = order.get("order_amount").getAsInt();
            if (order.get("type").getAsInt() == 1) {
                double money = order.get("frozen").getAsDouble();
                account.frozen -= money;
                account.available += money;
            } else {
                account.holdings.get(order.get("symbol").getAsString())[1] += amount;
            }
            order.addProperty("status", CANCELLED);
            return new JsonObject();
        }
        throw new ApiError(1, "委托不存在");
    }

    /** PageDataWrapper: newest first; today's only (is_curr) or those from st to et (yyyy-MM-dd); page from 1, num a page. */
    synchronized Object page(Call call, List<JsonObject> orders, boolean today) throws ApiError {
        String st = today ? new SimpleDateFormat("yyyy-MM-dd").format(new Date()) : call.param("st", "");
        String et = today ? st : call.param("et", "");
        int page = call.intParam("page", 1), num = call.intParam("num", 10);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject order : orders) {
            String day = order.get("c_time").getAsString().substring(0, 10);
            if ((st.isEmpty() || day.compareTo(st) >= 0) && (et.isEmpty() || day.compareTo(et) <= 0)) hits.add(order);
        }
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * num); i < Math.min(hits.size(), page * num); i++) list.add(hits.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }
}
