// Stands in for the quote socket server ("QAS") that the app's SocketConnection reaches at the setting
// app.quote.server (host:port). It speaks the client's framing (4-byte big-endian length, then one serialized
// BaseProto.BaseMsg), answers every request under its ReqID from the instruments in quotes.json beside this
// file, moves their prices every STEP_MS and pushes the changes to the SubOn subscriptions of each connection
// until the SubOff that carries the same ReqID. start() listens on a free loopback port and sets the setting.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto.EnumMsgID;
import com.sina.lcs.lcs_quote_service.proto.quote.BasePriceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.DynaProto;
import com.sina.lcs.lcs_quote_service.proto.quote.InstStatusProto;
import com.sina.lcs.lcs_quote_service.proto.quote.KlineProto;
import com.sina.lcs.lcs_quote_service.proto.quote.MinProto;
import com.sina.lcs.lcs_quote_service.proto.quote.MmpProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto.ServiceError;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto.SubType;
import com.sina.lcs.lcs_quote_service.proto.quote.StaticProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StatisticsProto;
import com.sina.lcs.lcs_quote_service.proto.quote.SysAlarmProto;
import com.sina.lcs.lcs_quote_service.proto.quote.TickProto;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class QuoteServer {
    public static final String SETTING = "app.quote.server";
    /** How often prices move and subscribers get pushes. */
    public static final long STEP_MS = 300;
    private static final int HISTORY_DAYS = 60;
    private static final long DAY = 86_400;
    private static int port;
    /** The server last started, which also answers the chart's history requests over HTTP (ChartEndpoints). */
    private static volatile QuoteServer running;

    /** One instrument with its moving state; all times in epoch seconds. */
    static class Inst {
        String market, code, name;
        double preClose, open, last, high, low, amount, history;
        int decimals;
        long unit, shares, volume;
        boolean suspended, settlement;
        Random random;
        final List<TickProto.Tick> ticks = new ArrayList<>();
        /** Closed daily bars, oldest first; today's bar is built from the ticks. */
        final List<KlineProto.Kline> days = new ArrayList<>();
    }

    /** A SubOn subscription of one connection, under its ReqID. */
    static class Sub {
        EnumMsgID rsp;
        Inst inst;
        String market;
        ServiceProto.PeriodType period;
        SysAlarmProto.EnumRuleType rule;
        int sentTicks, sentAlarms;
    }

    class Client {
        final Socket socket;
        final DataOutputStream out;
        final Map<Long, Sub> subs = new ConcurrentHashMap<>();

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    handle(this, BaseProto.BaseMsg.parseFrom(frame));
                }
            } catch (IOException e) {
                clients.remove(this);
            }
        }

        synchronized void send(EnumMsgID msgID, long reqId, Message data) {
            byte[] bytes = BaseProto.BaseMsg.newBuilder()
                    .setHead(BaseProto.BaseHead.newBuilder().setReqID(reqId).setMsgID(msgID))
                    .setBody(BaseProto.Body.newBuilder().setMsgData(data == null ? ByteString.EMPTY : data.toByteString()))
                    .build().toByteArray();
            try {
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                clients.remove(this);
            }
        }
    }

    private final ServerSocket serverSocket;
    private final Map<String, Inst> instruments = new LinkedHashMap<>();
    private final Map<String, List<String>> sectors = new LinkedHashMap<>();
    private final List<SysAlarmProto.SysAlarm> alarms = new CopyOnWriteArrayList<>();
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService stepper = Executors.newSingleThreadScheduledExecutor();
    private final long today;

    private QuoteServer(ServerSocket serverSocket) throws IOException {
        this.serverSocket = serverSocket;
        long now = System.currentTimeMillis() / 1000;
        today = now - now % DAY;
        File file = new File(System.getProperty("user.dir"), "stubs/server/stubserver/quotes.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("instruments")) {
            JsonObject o = e.getAsJsonObject();
            Inst inst = new Inst();
            inst.market = o.get("market").getAsString();
            inst.code = o.get("code").getAsString();
            inst.name = o.get("name").getAsString();
            inst.preClose = o.get("preClose").getAsDouble();
            inst.open = o.get("open").getAsDouble();
            inst.history = o.get("history").getAsDouble();
            inst.decimals = o.get("decimals").getAsInt();
            inst.unit = o.get("unit").getAsLong();
            inst.shares = o.get("shares").getAsLong();
            inst.suspended = o.has("suspended") && o.get("suspended").getAsBoolean();
            inst.settlement = o.has("settlement") && o.get("settlement").getAsBoolean();
            inst.random = new Random(inst.code.hashCode());
            inst.last = inst.high = inst.low = inst.open;
            buildHistory(inst);
            // half an hour of trading before the start, one tick a minute
            for (int i = 30; i > 0 && !inst.suspended; i--) move(inst, now - i * 60);
            instruments.put(key(inst.market, inst.code), inst);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("sectors").entrySet()) {
            List<String> members = new ArrayList<>();
            for (JsonElement m : e.getValue().getAsJsonArray()) members.add(m.getAsString());
            sectors.put(e.getKey(), members);
        }
    }

    /** Listens on a free loopback port (the first one again on later starts) and sets app.quote.server. */
    public static QuoteServer start() throws IOException {
        ServerSocket socket;
        try {
            socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException busy) {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        }
        port = socket.getLocalPort();
        QuoteServer server = new QuoteServer(socket);
        Thread accept = new Thread(server::accept, "QuoteServer-accept");
        accept.setDaemon(true);
        accept.start();
        server.stepper.scheduleAtFixedRate(server::step, STEP_MS, STEP_MS, TimeUnit.MILLISECONDS);
        System.setProperty(SETTING, server.address());
        running = server;
        return server;
    }

    /**
     * The running server's instruments of one market (indices and funds left out: those without shares) that are
     * rising, falling and unchanged against their previous close, for the HK and US tabs' breadth bar.
     */
    public static int[] riseFallCounts(String market) {
        int[] counts = new int[3];
        QuoteServer server = running;
        if (server == null) return counts;
        synchronized (server) {
            for (Inst inst : server.instruments.values()) {
                if (!inst.market.equalsIgnoreCase(market) || inst.shares == 0) continue;
                counts[inst.last > inst.preClose ? 0 : inst.last < inst.preClose ? 1 : 2]++;
            }
        }
        return counts;
    }

    /**
     * The chart's history query (GET /v2/http, answered by ChartEndpoints): servicetype MIN gives the minutes of
     * the trading days before endtime, STATISTICS their previous closes (oldest day first), any other (KLINE, KLINEA,
     * KLINEB) the bars of period from starttime up to before endtime. A negative limit keeps the last ones (the last
     * days for MIN and STATISTICS). ErrServiceNotFound when no server runs or the instrument is unknown.
     */
    public static Message history(String servicetype, String market, String code, String period, long start, long end, int limit) {
        QuoteServer server = running;
        Inst inst = server == null ? null : server.instruments.get(key(market, code));
        ServiceError result = inst == null ? ServiceError.ErrServiceNotFound : ServiceError.ErrServiceOK;
        if ("MIN".equals(servicetype) || "STATISTICS".equals(servicetype)) {
            List<KlineProto.Kline> days = new ArrayList<>();
            if (inst != null) {
                for (KlineProto.Kline day : inst.days) if (day.getTradingDay() < end) days.add(day);
                if (limit < 0 && days.size() > -limit) days = days.subList(days.size() + limit, days.size());
            }
            if ("MIN".equals(servicetype)) {
                ServiceProto.ResponseMin.Builder b = ServiceProto.ResponseMin.newBuilder().setResult(result);
                for (KlineProto.Kline day : days) b.addAllMinData(server.dayMins(inst, day));
                return b.build();
            }
            ServiceProto.ResponseStatistics.Builder b = ServiceProto.ResponseStatistics.newBuilder().setResult(result);
            for (KlineProto.Kline day : days) {
                int index = inst.days.indexOf(day);
                double preClose = index == 0 ? day.getOpenPrice() : inst.days.get(index - 1).getClosePrice();
                b.addStatisticsData(StatisticsProto.Statistics.newBuilder().setExchangeID(inst.market).setInstrumentID(inst.code)
                        .setTradingDay(day.getTradingDay()).setPreClosePrice(preClose).setSettlementPrice(day.getClosePrice()));
            }
            return b.build();
        }
        ServiceProto.PeriodType periodType = ServiceProto.PeriodType.valueOf(period);
        ServiceProto.ResponseKline.Builder b = ServiceProto.ResponseKline.newBuilder().setResult(result).setPeriod(periodType);
        if (inst != null) {
            List<KlineProto.Kline> bars = new ArrayList<>();
            for (KlineProto.Kline bar : server.klines(inst, periodType, start)) if (bar.getTime() < end) bars.add(bar);
            if (limit < 0 && bars.size() > -limit) bars = bars.subList(bars.size() + limit, bars.size());
            b.addAllKlineData(bars);
        }
        return b.build();
    }

    /**
     * The minutes of a closed day, 9:30-11:30 and 13:00-15:00 Beijing time: the price walks from the day's open to
     * its close within its high and low, the average price and volume following.
     */
    private List<MinProto.Min> dayMins(Inst inst, KlineProto.Kline day) {
        List<MinProto.Min> mins = new ArrayList<>();
        Random random = new Random(day.getTradingDay());
        int count = 240;
        long volume = 0;
        double amount = 0;
        for (int i = 0; i < count; i++) {
            long minute = day.getTradingDay() + (i < 120 ? 90 + i : 300 + i - 120) * 60L;
            double trend = day.getOpenPrice() + (day.getClosePrice() - day.getOpenPrice()) * i / (count - 1);
            double price = i == count - 1 ? day.getClosePrice()
                    : round(inst, Math.max(day.getLowestPrice(), Math.min(day.getHighestPrice(), trend * (1 + random.nextGaussian() * 0.002))));
            long v = day.getVolume() / count;
            volume += v;
            amount += price * v;
            mins.add(MinProto.Min.newBuilder().setTime(minute).setTradingDay(day.getTradingDay()).setPrice(price)
                    .setAveragePrice(round(inst, volume == 0 ? price : amount / volume)).setVolume(v).setAmount(price * v).build());
        }
        return mins;
    }

    /** Runs the stand-in alone until killed; prints its address (the value for app.quote.server). */
    public static void main(String[] args) throws Exception {
        System.out.println(SETTING + "=" + start().address());
        Thread.sleep(Long.MAX_VALUE);
    }

    public String address() {
        return serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort();
    }

    public void shutdown() throws IOException {
        stepper.shutdownNow();
        serverSocket.close();
        for (Client client : clients) client.socket.close();
        if (address().equals(System.getProperty(SETTING))) System.clearProperty(SETTING);
    }

    /** The number of SubOn subscriptions open on all connections. */
    public int subscriptionCount() {
        int count = 0;
        for (Client client : clients) count += client.subs.size();
        return count;
    }

    /** The subscriptions open on these instruments (others may be left by earlier screens). */
    public int subscriptionCount(String... codes) {
        int count = 0;
        for (Client client : clients) {
            for (Sub sub : client.subs.values()) {
                if (sub.inst != null && java.util.Arrays.asList(codes).contains(sub.inst.code)) count++;
            }
        }
        return count;
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Client client = new Client(serverSocket.accept());
                clients.add(client);
                Thread reader = new Thread(client::read, "QuoteServer-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private static String key(String market, String code) {
        return (market + "/" + code).toUpperCase();
    }

    private double round(Inst inst, double price) {
        double scale = Math.pow(10, inst.decimals);
        return Math.round(price * scale) / scale;
    }

    private void buildHistory(Inst inst) {
        Random random = new Random(inst.code.hashCode() * 31L);
        double close = inst.history;
        for (int d = HISTORY_DAYS; d >= 1; d--) {
            double open = close;
            close = d == 1 ? inst.preClose : round(inst, close + (inst.preClose - close) / d + close * random.nextGaussian() * 0.01);
            inst.days.add(KlineProto.Kline.newBuilder().setTime(today - d * DAY).setTradingDay(today - d * DAY)
                    .setOpenPrice(open).setClosePrice(close)
                    .setHighestPrice(Math.max(open, close) * 1.005).setLowestPrice(Math.min(open, close) * 0.995)
                    .setVolume(inst.unit * (1000 + random.nextInt(9000))).setAmount(close * inst.unit * 5000).build());
        }
    }

    /** One trade: the price walks within the daily limits (±10% of the previous close). */
    private synchronized void move(Inst inst, long time) {
        double before = inst.last;
        double price = round(inst, inst.last * (1 + inst.random.nextGaussian() * 0.002));
        price = Math.max(round(inst, inst.preClose * 0.9), Math.min(round(inst, inst.preClose * 1.1), price));
        long volume = inst.unit * (1 + inst.random.nextInt(50));
        inst.last = price;
        inst.high = Math.max(inst.high, price);
        inst.low = Math.min(inst.low, price);
        inst.volume += volume;
        inst.amount += price * volume;
        inst.ticks.add(TickProto.Tick.newBuilder().setID(inst.ticks.size() + 1).setTime(time).setPrice(price).setVolume(volume)
                .setOrderDirection(price > before ? TickProto.TypeOrderDirection.OrderBuy
                        : price < before ? TickProto.TypeOrderDirection.OrderSell : TickProto.TypeOrderDirection.OrderNone).build());
        double change = price / inst.preClose - 1, changeBefore = before / inst.preClose - 1;
        SysAlarmProto.EnumRuleType rule = null;
        if (price >= round(inst, inst.preClose * 1.1) && before < price) rule = SysAlarmProto.EnumRuleType.RuleLimitUp;
        else if (price <= round(inst, inst.preClose * 0.9) && before > price) rule = SysAlarmProto.EnumRuleType.RuleLimitDown;
        else if (change >= 0.05 && changeBefore < 0.05) rule = SysAlarmProto.EnumRuleType.RulePriceUp;
        else if (change <= -0.05 && changeBefore > -0.05) rule = SysAlarmProto.EnumRuleType.RulePriceDown;
        if (rule != null) {
            alarms.add(SysAlarmProto.SysAlarm.newBuilder().setExchangeID(inst.market).setInstrumentID(inst.code).setTime(time)
                    .setRuleType(rule).setPrice(price).setDesc(inst.name + " " + rule.name()).build());
        }
    }

    private void step() {
        long now = System.currentTimeMillis() / 1000;
        for (Inst inst : instruments.values()) {
            if (!inst.suspended) move(inst, now);
        }
        for (Client client : clients) {
            for (Map.Entry<Long, Sub> e : client.subs.entrySet()) {
                Message push = push(e.getValue());
                if (push != null) client.send(e.getValue().rsp, e.getKey(), push);
            }
        }
    }

    /** What a subscription gets after a step, or null when nothing changed for it. */
    private synchronized Message push(Sub sub) {
        switch (sub.rsp) {
            case Msg_Quotation_RspDyna:
                return sub.inst.suspended ? null : ServiceProto.ResponseDyna.newBuilder().setSub(SubType.SubOn).addDynaData(dyna(sub.inst)).build();
            case Msg_Quotation_RspMMP:
                return sub.inst.suspended ? null : ServiceProto.ResponseMmp.newBuilder().setSub(SubType.SubOn).addMmpData(mmp(sub.inst)).build();
            case Msg_Quotation_RspTick:
                if (sub.sentTicks == sub.inst.ticks.size()) return null;
                List<TickProto.Tick> ticks = new ArrayList<>(sub.inst.ticks.subList(sub.sentTicks, sub.inst.ticks.size()));
                sub.sentTicks = sub.inst.ticks.size();
                return ServiceProto.ResponseTick.newBuilder().setSub(SubType.SubOn).addAllTickData(ticks).build();
            case Msg_Quotation_RspMin:
                List<MinProto.Min> mins = mins(sub.inst, 0);
                return mins.isEmpty() ? null : ServiceProto.ResponseMin.newBuilder().setSub(SubType.SubOn).addMinData(mins.get(mins.size() - 1)).build();
            case Msg_Quotation_RspKline:
            case Msg_Quotation_RspKlineA:
            case Msg_Quotation_RspKlineB:
                List<KlineProto.Kline> bars = klines(sub.inst, sub.period, 0);
                return ServiceProto.ResponseKline.newBuilder().setSub(SubType.SubOn).setPeriod(sub.period).addKlineData(bars.get(bars.size() - 1)).build();
            case Msg_Quotation_RspSysAlarm:
                List<SysAlarmProto.SysAlarm> fresh = alarmsOf(sub.market, sub.rule, sub.sentAlarms);
                sub.sentAlarms = alarms.size();
                return fresh.isEmpty() ? null : ServiceProto.ResponseSysAlarm.newBuilder().setSub(SubType.SubOn).addAllSysAlarmData(fresh).build();
            default:
                return null;
        }
    }

    private void handle(Client client, BaseProto.BaseMsg msg) throws InvalidProtocolBufferException {
        long reqId = msg.getHead().getReqID();
        ByteString data = msg.getBody().getMsgData();
        switch (msg.getHead().getMsgID()) {
            case Msg_Heartbeat:
                client.send(EnumMsgID.Msg_Heartbeat, reqId, null);
                break;
            case Msg_Quotation_ReqAuth:
                client.send(EnumMsgID.Msg_Quotation_RspAuth, reqId, ServiceProto.ResponseAuth.newBuilder().setResult(ServiceError.ErrServiceOK).build());
                break;
            case Msg_Quotation_ReqStatic: {
                ServiceProto.RequestStatic r = ServiceProto.RequestStatic.parseFrom(data);
                Inst inst = instruments.get(key(r.getMarket(), r.getInstrument()));
                ServiceProto.ResponseStatic.Builder b = ServiceProto.ResponseStatic.newBuilder().setSub(r.getSub()).setResult(result(inst));
                if (inst != null) b.addStaticData(staticData(inst));
                client.send(EnumMsgID.Msg_Quotation_RspStatic, reqId, b.build());
                break;
            }
            case Msg_Quotation_ReqStatistics: {
                ServiceProto.RequestStatistics r = ServiceProto.RequestStatistics.parseFrom(data);
                Inst inst = instruments.get(key(r.getMarket(), r.getInstrument()));
                ServiceProto.ResponseStatistics.Builder b = ServiceProto.ResponseStatistics.newBuilder().setSub(r.getSub());
                b.setResult(subscribe(client, reqId, r.getSub(), EnumMsgID.Msg_Quotation_RspStatistics, inst, r.getMarket()));
                if (inst != null && r.getSub() != SubType.SubOff) b.addStatisticsData(statistics(inst));
                client.send(EnumMsgID.Msg_Quotation_RspStatistics, reqId, b.build());
                break;
            }
            case Msg_Quotation_ReqDyna: {
                ServiceProto.RequestDyna r = ServiceProto.RequestDyna.parseFrom(data);
                Inst inst = instruments.get(key(r.getMarket(), r.getInstrument()));
                ServiceProto.ResponseDyna.Builder b = ServiceProto.ResponseDyna.newBuilder().setSub(r.getSub());
                b.setResult(subscribe(client, reqId, r.getSub(), EnumMsgID.Msg_Quotation_RspDyna, inst, r.getMarket()));
                if (inst != null && r.getSub() != SubType.SubOff) b.addDynaData(dyna(inst));
                client.send(EnumMsgID.Msg_Quotation_RspDyna, reqId, b.build());
                break;
            }
            case Msg_Quotation_ReqBasePrice: {
                ServiceProto.RequestBasePrice r = ServiceProto.RequestBasePrice.parseFrom(data);
                Inst inst = instruments.get(key(r.getMarket(), r.getInstrument()));
                ServiceProto.ResponseBasePrice.Builder b = ServiceProto.ResponseBasePrice.newBuilder().setSub(r.getSub()).setResult(result(inst));
                if (inst != null) b.addBasePriceData(basePrice(inst));
                client.send(EnumMsgID.Msg_Quotation_RspBasePrice, reqId, b.build());
                break;
            }
            case Msg_Quotation_ReqMin: {
                ServiceProto.RequestMin r = ServiceProto.RequestMin.parseFrom(data);
                Inst inst = instruments.get(key(r.getMarket(), r.getInstrument()));
                ServiceProto.ResponseMin.Builder b = ServiceProto.ResponseMin.newBuilder().setSub(r.getSub());
                b.setResult(subscribe(client, reqId, r.getSub(), EnumMsgID.Msg_Quotation_RspMin, inst, r.getMarket()));
                if (inst != null && r.getSub() != SubType.SubOff) b.addAllMinData(mins(inst, r.getBegintime()));
                client.send(EnumMsgID.Msg_Quotation_RspMin, reqId, b.build());
                break;
            }
            case Msg_Quotation_ReqKline:
            case Msg_Quotation_ReqKlineA:
            case Msg_Quotation_ReqKlineB: {
                ServiceProto.RequestKline r = ServiceProto.RequestKline.parseFrom(data);
                EnumMsgID rsp = EnumMsgID.forNumber(msg.getHead().getMsgID().getNumber() + 1);
                Inst inst = instruments.get(key(r.getMarket(), r.getInstrument()));
                ServiceProto.ResponseKline.Builder b = ServiceProto.ResponseKline.newBuilder().setSub(r.getSub()).setPeriod(r.getPeriod());
                b.setResult(subscribe(client, reqId, r.getSub(), rsp, inst, r.getMarket()));
                Sub sub = client.subs.get(reqId);
                if (sub != null) sub.period = r.getPeriod();
                if (inst != null && r.getSub() != SubType.SubOff) b.addAllKlineData(klines(inst, r.getPeriod(), r.getBegintime()));
                client.send(rsp, reqId, b.build());
                break;
            }
            case Msg_Quotation_ReqTick: {
                ServiceProto.RequestTick r = ServiceProto.RequestTick.parseFrom(data);
                Inst inst = instruments.get(key(r.getMarket(), r.getInstrument()));
                ServiceProto.ResponseTick.Builder b = ServiceProto.ResponseTick.newBuilder().setSub(r.getSub());
                b.setResult(subscribe(client, reqId, r.getSub(), EnumMsgID.Msg_Quotation_RspTick, inst, r.getMarket()));
                if (inst != null && r.getSub() != SubType.SubOff) {
                    synchronized (this) {
                        b.addAllTickData(ticks(inst, r));
                        Sub sub = client.subs.get(reqId);
                        if (sub != null) sub.sentTicks = inst.ticks.size();
                    }
                }
                client.send(EnumMsgID.Msg_Quotation_RspTick, reqId, b.build());
                break;
            }
            case Msg_Quotation_ReqMMP: {
                ServiceProto.RequestMmp r = ServiceProto.RequestMmp.parseFrom(data);
                Inst inst = instruments.get(key(r.getMarket(), r.getInstrument()));
                ServiceProto.ResponseMmp.Builder b = ServiceProto.ResponseMmp.newBuilder().setSub(r.getSub());
                b.setResult(subscribe(client, reqId, r.getSub(), EnumMsgID.Msg_Quotation_RspMMP, inst, r.getMarket()));
                if (inst != null && r.getSub() != SubType.SubOff) b.addMmpData(mmp(inst));
                client.send(EnumMsgID.Msg_Quotation_RspMMP, reqId, b.build());
                break;
            }
            case Msg_Quotation_ReqSectorPoolMem: {
                ServiceProto.RequestSectorPoolMem r = ServiceProto.RequestSectorPoolMem.parseFrom(data);
                List<String> members = sectors.get(r.getStockPoolCode());
                client.send(EnumMsgID.Msg_Quotation_RspSectorPoolMem, reqId, ServiceProto.ResponseSectorPoolMem.newBuilder().setSub(r.getSub())
                        .setResult(members == null ? ServiceError.ErrServiceNotFound : ServiceError.ErrServiceOK)
                        .addAllInstrument(members == null ? new ArrayList<>() : members).build());
                break;
            }
            case Msg_Quotation_ReqInstrumentList: {
                ServiceProto.RequestInstrumentList r = ServiceProto.RequestInstrumentList.parseFrom(data);
                List<String> codes = new ArrayList<>();
                for (Inst inst : instruments.values()) {
                    List<String> members = sectors.get(r.getIndustry());
                    if (inst.market.equalsIgnoreCase(r.getMarket()) && (members == null || members.contains(inst.code))) codes.add(inst.code);
                }
                int from = r.hasStartID() ? (int) Math.min(r.getStartID(), codes.size()) : 0;
                int to = r.hasEndID() ? (int) Math.min(r.getEndID() + 1, codes.size()) : codes.size();
                client.send(EnumMsgID.Msg_Quotation_RspInstrumentList, reqId, ServiceProto.ResponseInstrumentList.newBuilder().setSub(r.getSub())
                        .setResult(ServiceError.ErrServiceOK).addAllInstrument(codes.subList(from, Math.max(from, to))).build());
                break;
            }
            case Msg_Quotation_ReqSysAlarm: {
                ServiceProto.RequestSysAlarm r = ServiceProto.RequestSysAlarm.parseFrom(data);
                ServiceProto.ResponseSysAlarm.Builder b = ServiceProto.ResponseSysAlarm.newBuilder().setSub(r.getSub());
                b.setResult(subscribe(client, reqId, r.getSub(), EnumMsgID.Msg_Quotation_RspSysAlarm, null, r.getMarket()));
                Sub sub = client.subs.get(reqId);
                if (sub != null) {
                    sub.rule = r.getRuleType();
                    sub.sentAlarms = alarms.size();
                }
                if (r.getSub() != SubType.SubOff) b.addAllSysAlarmData(alarmsOf(r.getMarket(), r.getRuleType(), 0));
                client.send(EnumMsgID.Msg_Quotation_RspSysAlarm, reqId, b.build());
                break;
            }
            case Msg_Quotation_ReqInstrumentStatus: {
                ServiceProto.RequestInstStatus r = ServiceProto.RequestInstStatus.parseFrom(data);
                Inst inst = instruments.get(key(r.getMarket(), r.getInstrument()));
                ServiceProto.ResponseInstStatus.Builder b = ServiceProto.ResponseInstStatus.newBuilder().setSub(r.getSub());
                b.setResult(subscribe(client, reqId, r.getSub(), EnumMsgID.Msg_Quotation_RspInstrumentStatus, inst, r.getMarket()));
                if (inst != null && r.getSub() != SubType.SubOff) {
                    b.addInstStatusData(InstStatusProto.InstStatus.newBuilder().setExchangeID(inst.market).setInstrumentID(inst.code)
                            .setStatusType(inst.suspended ? InstStatusProto.TypeInstStatus.InstStatusSuspend : InstStatusProto.TypeInstStatus.InstStatusNormal));
                }
                client.send(EnumMsgID.Msg_Quotation_RspInstrumentStatus, reqId, b.build());
                break;
            }
            default:
                break;
        }
    }

    private ServiceError result(Inst inst) {
        return inst == null ? ServiceError.ErrServiceNotFound : ServiceError.ErrServiceOK;
    }

    /** SubOn opens the subscription under reqId, SubOff closes the one under reqId; SubNone is a one-off answer. */
    private ServiceError subscribe(Client client, long reqId, SubType subType, EnumMsgID rsp, Inst inst, String market) {
        if (subType == SubType.SubOff) {
            client.subs.remove(reqId);
            return ServiceError.ErrServiceOK;
        }
        if (inst == null && rsp != EnumMsgID.Msg_Quotation_RspSysAlarm) return ServiceError.ErrServiceNotFound;
        if (subType != SubType.SubOn) return ServiceError.ErrServiceOK;
        if (client.subs.containsKey(reqId)) return ServiceError.ErrServiceAlreadySubscribe;
        Sub sub = new Sub();
        sub.rsp = rsp;
        sub.inst = inst;
        sub.market = market;
        client.subs.put(reqId, sub);
        return ServiceError.ErrServiceOK;
    }

    private StaticProto.Static staticData(Inst inst) {
        StaticProto.TradeTime.Builder tradeTime = StaticProto.TradeTime.newBuilder().setTimezone(8);
        tradeTime.addDuration(StaticProto.Duration.newBuilder().setBegin(570).setEnd(690));
        tradeTime.addDuration(StaticProto.Duration.newBuilder().setBegin(780).setEnd(900));
        return StaticProto.Static.newBuilder().setExchangeID(inst.market).setInstrumentID(inst.code).setInstrumentName(inst.name)
                .setPriceDecimalBitNum(inst.decimals).setTradingUnit(inst.unit).setTradetime(tradeTime).build();
    }

    private StatisticsProto.Statistics statistics(Inst inst) {
        StatisticsProto.Statistics.Builder b = StatisticsProto.Statistics.newBuilder().setExchangeID(inst.market).setInstrumentID(inst.code)
                .setTradingDay(today).setPreTradingDay(today - DAY).setOpenPrice(inst.open).setPreClosePrice(inst.preClose)
                .setUpperLimitPrice(round(inst, inst.preClose * 1.1)).setLowerLimitPrice(round(inst, inst.preClose * 0.9));
        if (inst.settlement) b.setPreSettlementPrice(inst.preClose);
        return b.build();
    }

    private synchronized DynaProto.Dyna dyna(Inst inst) {
        MmpProto.Mmp mmp = mmp(inst);
        long circulating = Math.max(inst.shares, 1);
        double lastTrade = inst.ticks.isEmpty() ? 0 : inst.ticks.get(inst.ticks.size() - 1).getVolume();
        long buyVolume = 0, sellVolume = 0;
        for (TickProto.Tick t : inst.ticks) {
            if (t.getOrderDirection() == TickProto.TypeOrderDirection.OrderBuy) buyVolume += t.getVolume();
            if (t.getOrderDirection() == TickProto.TypeOrderDirection.OrderSell) sellVolume += t.getVolume();
        }
        KlineProto.Kline yesterday = inst.days.get(inst.days.size() - 1);
        return DynaProto.Dyna.newBuilder().setExchangeID(inst.market).setInstrumentID(inst.code)
                .setTime(inst.ticks.isEmpty() ? today : inst.ticks.get(inst.ticks.size() - 1).getTime()).setTradingDay(today)
                .setLastPrice(inst.last).setClosePrice(inst.suspended ? inst.preClose : inst.last).setOpenPrice(inst.open)
                .setHighestPrice(inst.high).setLowestPrice(inst.low).setVolume(inst.volume).setAmount(inst.amount)
                .setAveragePrice(inst.volume == 0 ? inst.last : round(inst, inst.amount / inst.volume))
                .setUpdown(round(inst, inst.last - inst.preClose)).setTurnoverRate((double) inst.volume / circulating)
                .addAllBuyPrice(mmp.getBuyPriceList()).addAllBuyVolume(mmp.getBuyVolumeList())
                .addAllSellPrice(mmp.getSellPriceList()).addAllSellVolume(mmp.getSellVolumeList())
                .setBidPrice(mmp.getBuyPrice(0)).setAskPrice(mmp.getSellPrice(0))
                .setSA((inst.high - inst.low) / inst.preClose)
                .setCommittee((double) (sumOf(mmp.getBuyVolumeList()) - sumOf(mmp.getSellVolumeList())) / (sumOf(mmp.getBuyVolumeList()) + sumOf(mmp.getSellVolumeList())))
                .setRatio(yesterday.getVolume() == 0 ? 0 : (double) inst.volume / yesterday.getVolume())
                .setThreeMinsUpdown(changeSince(inst, 180)).setFiveMinsUpdown(changeSince(inst, 300))
                .setWP(buyVolume).setNP(sellVolume)
                .setCirStock(inst.shares).setTotStock(inst.shares).setCirVal(inst.shares * inst.last).setTotVal(inst.shares * inst.last)
                .setLimitUp(round(inst, inst.preClose * 1.1)).setLimitDown(round(inst, inst.preClose * 0.9))
                .setNextDayPreClosePrice(inst.last).setAfterTradeVolume(0).setAfterTradeAmount(0)
                .setWk52High(Math.max(inst.high, maxClose(inst))).setWk52Low(Math.min(inst.low, minClose(inst)))
                .setPERatio(inst.last / (inst.preClose / 20)).setTtm(inst.last / (inst.preClose / 22))
                .setPES(inst.last / (inst.preClose / 21)).setNAV(round(inst, inst.preClose / 6))
                .setLastTradeVol((long) lastTrade)
                .setOrderDirection(inst.ticks.isEmpty() ? TickProto.TypeOrderDirection.OrderNone : inst.ticks.get(inst.ticks.size() - 1).getOrderDirection())
                .build();
    }

    private static long sumOf(List<Long> values) {
        long sum = 0;
        for (long v : values) sum += v;
        return sum;
    }

    private double changeSince(Inst inst, long seconds) {
        if (inst.ticks.isEmpty()) return 0;
        long from = inst.ticks.get(inst.ticks.size() - 1).getTime() - seconds;
        double base = inst.open;
        for (TickProto.Tick t : inst.ticks) {
            if (t.getTime() <= from) base = t.getPrice();
        }
        return (inst.last - base) / base;
    }

    private double maxClose(Inst inst) {
        double max = 0;
        for (KlineProto.Kline k : inst.days) max = Math.max(max, k.getHighestPrice());
        return max;
    }

    private double minClose(Inst inst) {
        double min = Double.MAX_VALUE;
        for (KlineProto.Kline k : inst.days) min = Math.min(min, k.getLowestPrice());
        return min;
    }

    /** Five levels each side, one price step apart, around the last price. */
    private MmpProto.Mmp mmp(Inst inst) {
        double tick = Math.pow(10, -inst.decimals);
        Random random = new Random(inst.ticks.size() * 7919L + inst.code.hashCode());
        MmpProto.Mmp.Builder b = MmpProto.Mmp.newBuilder().setTime(inst.ticks.isEmpty() ? today : inst.ticks.get(inst.ticks.size() - 1).getTime());
        for (int i = 0; i < 5; i++) {
            b.addBuyPrice(round(inst, inst.last - (i + 1) * tick)).addBuyVolume(inst.unit * (1 + random.nextInt(200)));
            b.addSellPrice(round(inst, inst.last + (i + 1) * tick)).addSellVolume(inst.unit * (1 + random.nextInt(200)));
        }
        return b.build();
    }

    private BasePriceProto.BasePrice basePrice(Inst inst) {
        List<KlineProto.Kline> days = inst.days;
        return BasePriceProto.BasePrice.newBuilder().setExchangeID(inst.market).setInstrumentID(inst.code)
                .setPriceDay3(closeBefore(days, 3)).setPriceDay5(closeBefore(days, 5)).setPriceDay6(closeBefore(days, 6))
                .setPriceDay10(closeBefore(days, 10)).setPriceDay20(closeBefore(days, 20)).setPriceDay60(closeBefore(days, 60))
                .setPriceDay120(closeBefore(days, 120)).setPriceDay250(closeBefore(days, 250))
                .setPriceYear(days.get(0).getClosePrice()).build();
    }

    /** The close n trading days ago (the oldest one held when the history is shorter). */
    private static double closeBefore(List<KlineProto.Kline> days, int n) {
        return days.get(Math.max(0, days.size() - n)).getClosePrice();
    }

    /** Today's minutes from the ticks: last price, average price so far, volume and amount of the minute. */
    private synchronized List<MinProto.Min> mins(Inst inst, long begin) {
        List<MinProto.Min> mins = new ArrayList<>();
        long volume = 0;
        double amount = 0;
        MinProto.Min.Builder current = null;
        for (TickProto.Tick t : inst.ticks) {
            long minute = t.getTime() - t.getTime() % 60;
            volume += t.getVolume();
            amount += t.getPrice() * t.getVolume();
            if (current == null || current.getTime() != minute) {
                if (current != null && current.getTime() >= begin) mins.add(current.build());
                current = MinProto.Min.newBuilder().setTime(minute).setTradingDay(today);
            }
            current.setPrice(t.getPrice()).setAveragePrice(round(inst, amount / volume))
                    .setVolume(current.getVolume() + t.getVolume()).setAmount(current.getAmount() + t.getPrice() * t.getVolume());
        }
        if (current != null && current.getTime() >= begin) mins.add(current.build());
        return mins;
    }

    /** Bars of a period: minute periods from today's ticks, day and longer from the daily history plus today. */
    private synchronized List<KlineProto.Kline> klines(Inst inst, ServiceProto.PeriodType period, long begin) {
        List<KlineProto.Kline> source = new ArrayList<>();
        long span;
        switch (period) {
            case Min1: span = 60; break;
            case Min5: span = 300; break;
            case Min15: span = 900; break;
            case Min30: span = 1800; break;
            case Min60: span = 3600; break;
            case Week: span = 7 * DAY; break;
            case Month: span = 30 * DAY; break;
            case Quarter: span = 91 * DAY; break;
            case Year: span = 365 * DAY; break;
            default: span = DAY; break;
        }
        if (span < DAY) {
            for (TickProto.Tick t : inst.ticks) {
                source.add(KlineProto.Kline.newBuilder().setTime(t.getTime()).setTradingDay(today).setOpenPrice(t.getPrice())
                        .setHighestPrice(t.getPrice()).setLowestPrice(t.getPrice()).setClosePrice(t.getPrice())
                        .setVolume(t.getVolume()).setAmount(t.getPrice() * t.getVolume()).build());
            }
        } else {
            source.addAll(inst.days);
            source.add(KlineProto.Kline.newBuilder().setTime(today).setTradingDay(today).setOpenPrice(inst.open)
                    .setHighestPrice(inst.high).setLowestPrice(inst.low).setClosePrice(inst.last)
                    .setVolume(inst.volume).setAmount(inst.amount).build());
        }
        List<KlineProto.Kline> bars = new ArrayList<>();
        KlineProto.Kline.Builder bar = null;
        for (KlineProto.Kline k : source) {
            long start = k.getTime() - Math.floorMod(k.getTime(), span);
            if (bar == null || bar.getTime() != start) {
                if (bar != null && bar.getTime() >= begin) bars.add(bar.build());
                bar = k.toBuilder().setTime(start);
            } else {
                bar.setHighestPrice(Math.max(bar.getHighestPrice(), k.getHighestPrice())).setLowestPrice(Math.min(bar.getLowestPrice(), k.getLowestPrice()))
                        .setClosePrice(k.getClosePrice()).setTradingDay(k.getTradingDay())
                        .setVolume(bar.getVolume() + k.getVolume()).setAmount(bar.getAmount() + k.getAmount());
            }
        }
        if (bar != null && (bar.getTime() >= begin || bars.isEmpty())) bars.add(bar.build());
        return bars;
    }

    /** StartID and EndID bound the ids; Limits below 0 takes the last ones, above 0 the first ones, 0 all. */
    private List<TickProto.Tick> ticks(Inst inst, ServiceProto.RequestTick r) {
        List<TickProto.Tick> ticks = new ArrayList<>();
        for (TickProto.Tick t : inst.ticks) {
            if ((!r.hasStartID() || t.getID() >= r.getStartID()) && (!r.hasEndID() || t.getID() <= r.getEndID())) ticks.add(t);
        }
        if (r.getLimits() < 0 && ticks.size() > -r.getLimits()) return ticks.subList((int) (ticks.size() + r.getLimits()), ticks.size());
        if (r.getLimits() > 0 && ticks.size() > r.getLimits()) return ticks.subList(0, (int) r.getLimits());
        return ticks;
    }

    private List<SysAlarmProto.SysAlarm> alarmsOf(String market, SysAlarmProto.EnumRuleType rule, int from) {
        List<SysAlarmProto.SysAlarm> list = new ArrayList<>();
        for (int i = from; i < alarms.size(); i++) {
            SysAlarmProto.SysAlarm alarm = alarms.get(i);
            if (alarm.getExchangeID().equalsIgnoreCase(market) && (rule == SysAlarmProto.EnumRuleType.RuleNone || rule == alarm.getRuleType())) list.add(alarm);
        }
        return list;
    }
}
