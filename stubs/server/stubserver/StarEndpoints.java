// Stands in for the STAR market endpoints of the caishang server (Domain.CSAPI): /caishang/starMarket (type 1 the
// listing atlas: companies at each stage; 2 the market ranks of STAR stocks by sub_type 1 rise, 2 fall, 4 turnover,
// 8 swing; 4 the latest listing progress, a page of 10) and /caishang/starMarketProgress (with an id: that
// company and its filed documents, a page of pagesize; else the companies at stage dclr_state, a page of 10).
// The stages, stocks and companies are those of star.json beside this file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class StarEndpoints {
    private final JsonObject data;

    private StarEndpoints(JsonObject data) {
        this.data = data;
    }

    public static void register(StubServer server) {
        StarEndpoints s = new StarEndpoints(ContentEndpoints.load("star.json"));
        server.on("/caishang/starMarket", call -> {
            String type = call.param("type", "1");
            JsonObject out = new JsonObject();
            if ("1".equals(type)) out.add("atlas", s.atlas());
            else if ("2".equals(type)) out.add("market", s.market(call.param("sub_type", "1")));
            else if ("4".equals(type)) out.add("progress", s.progress(null, call.intParam("page", 1), 10));
            return out;
        });
        server.on("/caishang/starMarketProgress", call -> {
            String id = call.param("id", "");
            int page = call.intParam("page", 1);
            if (!id.isEmpty()) return s.files(id, page, call.intParam("pagesize", 10));
            return s.progress(call.param("dclr_state", ""), page, 10);
        });
    }

    private String stageText(String state) {
        for (JsonElement e : data.getAsJsonArray("stages")) {
            if (e.getAsJsonObject().get("dclr_state").getAsString().equals(state)) return e.getAsJsonObject().get("dclr_text").getAsString();
        }
        return "";
    }

    /** Each stage with the number of companies at it. */
    private JsonObject atlas() {
        JsonArray stages = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("stages")) {
            JsonObject stage = e.getAsJsonObject().deepCopy();
            int num = 0;
            for (JsonElement c : data.getAsJsonArray("companies")) {
                if (c.getAsJsonObject().get("dclr_state").getAsString().equals(stage.get("dclr_state").getAsString())) num++;
            }
            stage.addProperty("num", String.valueOf(num));
            stages.add(stage);
        }
        JsonObject atlas = new JsonObject();
        atlas.addProperty("update_time", data.get("update_time").getAsString());
        atlas.add("progress", stages);
        return atlas;
    }

    /** The STAR stocks ranked by the sub type's figure (falls lowest first); the others are left out. */
    private JsonObject market(String subType) {
        String key = "4".equals(subType) ? "turnover" : "8".equals(subType) ? "swing" : "upDown";
        List<JsonObject> stocks = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stocks")) stocks.add(e.getAsJsonObject());
        Comparator<JsonObject> order = Comparator.comparingDouble(o -> o.get(key).getAsDouble());
        stocks.sort("2".equals(subType) ? order : order.reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject o : stocks) {
            JsonObject row = new JsonObject();
            row.addProperty("name", o.get("name").getAsString());
            row.addProperty("code", o.get("code").getAsString());
            row.addProperty("symbol", o.get("symbol").getAsString());
            rows.add(row);
        }
        JsonObject list = new JsonObject();
        list.add("data", rows);
        JsonObject market = new JsonObject();
        market.add("2".equals(subType) ? "fall" : "4".equals(subType) ? "turnover_rate" : "8".equals(subType) ? "swing" : "rise", list);
        return market;
    }

    private JsonObject company(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "dclr_state", "update_time", "symbol"}) {
            if (c.has(k)) o.addProperty(k, c.get(k).getAsString());
        }
        o.addProperty("dclr_text", stageText(c.get("dclr_state").getAsString()));
        return o;
    }

    /** The companies at one stage (all when state is null), latest change first, a page at a time. */
    private JsonObject progress(String state, int page, int size) {
        JsonArray rows = new JsonArray();
        List<JsonObject> companies = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            if (state == null || state.isEmpty() || c.get("dclr_state").getAsString().equals(state)) companies.add(c);
        }
        companies.sort(Comparator.comparing((JsonObject o) -> o.get("update_time").getAsString()).reversed());
        for (int i = (page - 1) * size; i >= 0 && i < companies.size() && i < page * size; i++) rows.add(company(companies.get(i)));
        JsonObject out = new JsonObject();
        out.add("data", rows);
        return out;
    }

    /** One company with a page of its filed documents. */
    private JsonObject files(String id, int page, int size) throws StubServer.ApiError {
        for (JsonElement e : data.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("id").getAsString().equals(id)) continue;
            JsonObject out = company(c);
            JsonArray files = new JsonArray();
            JsonArray all = c.has("files") ? c.getAsJsonArray("files") : new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) files.add(all.get(i));
            out.add("declare_file", files);
            return out;
        }
        throw new StubServer.ApiError(404, "no company " + id);
    }
}
