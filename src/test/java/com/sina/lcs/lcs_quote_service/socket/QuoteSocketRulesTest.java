/*
 * Tests the socket layer under QuoteService. It checks how QuoSocketApi pairs request ids across
 * subscribe and unsubscribe packets, and that system alarm and K-line requests come back as their
 * own response types. It checks that a quote for a Hong Kong code subscribed as 00700 reaches its
 * listener. It also checks how QuotePacketDispatcher routes incoming packets between id handlers
 * and listeners. Answers keeps only responses whose id matches the one a test stores, and Kept
 * records the packets and reconnection calls it gets. Listeners added to the getInstance()
 * registries are removed in finally blocks or right after use, so they do not outlive their test.
 */
package com.sina.lcs.lcs_quote_service.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garrezo.business.main.Servers;
import com.sina.lcs.co_quote_service.service.AbstractQuoteListener;
import com.sina.lcs.co_quote_service.service.QuoteService;
import com.sina.lcs.co_quote_service.service.QuoteWrap;
import com.sina.lcs.co_quote_service.tcpimpl.QuotePacket;
import com.sina.lcs.co_quote_service.tcpimpl.QuotePacketDispatcher;
import com.sina.lcs.co_quote_service.tcpimpl.QuotePacketListener;
import com.sina.lcs.co_quote_service.tcpimpl.QuotePacketManager;
import com.sina.lcs.co_quote_service.tcpimpl.QuoteProxy;
import com.sina.lcs.co_quote_service.tcpimpl.RequestID;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto.EnumMsgID;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.SysAlarmProto;
import com.sina.lcs.lcs_quote_service.socket.api.QuoSocketApi;
import com.sina.lcs.lcs_quote_service.socket.listener.OnQuoMsgListener;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.ConnPool;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuoteSocketRulesTest {
    /**
     * One server for the whole class, so the subscription test waits until its own subscriptions
     * are gone.
     */
    @ClassRule
    public static final Servers servers = new Servers();

    /** Records the answers of one request id. */
    static class Answers extends OnQuoMsgListener {
        /**
         * A blocking queue lets the test wait with a timeout while the callbacks add answers.
         */
        final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
        /**
         * Volatile, so the id the test writes is visible to whichever thread runs the callbacks.
         */
        volatile long reqId;

        @Override
        protected void onResponseSysAlarm(long id, String market, String instrument, ServiceProto.ResponseSysAlarm data) {
            // Answers to any other request id, including earlier ones, are dropped.
            if (id == reqId) received.add(data);
        }

        @Override
        protected void onResponseKline(long id, String market, String instrument, ServiceProto.PeriodType period, ServiceProto.ResponseKline data) {
            if (id == reqId) received.add(data);
        }
    }

    @Test
    public void subOffCarriesTheIdOfItsSubscriptionAndEndsThePushes() throws Exception {
        BaseQuoPacket on = QuoSocketApi.requestDyna("SZ", "000858", ServiceProto.SubType.SubOn);
        BaseQuoPacket other = QuoSocketApi.requestDyna("SZ", "300750", ServiceProto.SubType.SubOn);
        // Two SubOn requests for different instruments must get different ids.
        assertNotEquals(on.getReqId(), other.getReqId());
        // Polls about 5 s until the server holds both subscriptions.
        for (int i = 0; i < 100 && servers.quotes.subscriptionCount("000858", "300750") < 2; i++) Thread.sleep(50);
        assertEquals(2, servers.quotes.subscriptionCount("000858", "300750"));

        BaseQuoPacket off = QuoSocketApi.requestDyna("SZ", "000858", ServiceProto.SubType.SubOff);
        // The SubOff packet reuses the id of its SubOn, and ConnPool afterwards keeps
        // RequestID.NULL for that message type and instrument.
        assertEquals(on.getReqId(), off.getReqId());
        assertEquals(RequestID.NULL, ConnPool.getReqIdInst(EnumMsgID.Msg_Quotation_ReqDyna, "SZ", "000858"));
        QuoSocketApi.requestDyna("SZ", "300750", ServiceProto.SubType.SubOff);
        // Polls until both subscriptions are gone, so later tests start from zero.
        for (int i = 0; i < 100 && servers.quotes.subscriptionCount("000858", "300750") > 0; i++) Thread.sleep(50);
        assertEquals(0, servers.quotes.subscriptionCount("000858", "300750"));
    }

    @Test
    public void sysAlarmAndKlineRequestsAreAnsweredAsWhatTheyAsk() throws Exception {
        Answers answers = new Answers();
        QuoListenerManager.getInstance().addListener(answers);
        try {
            answers.reqId = QuoSocketApi.requestSysAlarm("SH", SysAlarmProto.EnumRuleType.RuleNone, ServiceProto.SubType.SubNone).getReqId();
            // poll yields null after 10 s, which fails the instanceof check.
            assertTrue(answers.received.poll(10, TimeUnit.SECONDS) instanceof ServiceProto.ResponseSysAlarm);
            answers.reqId = QuoSocketApi.requestKline("SH", "600519", 0, ServiceProto.SubType.SubNone,
                    ServiceProto.PeriodType.Day, ServiceProto.FrequencyType.FreqDefault).getReqId();
            ServiceProto.ResponseKline kline = (ServiceProto.ResponseKline) answers.received.poll(10, TimeUnit.SECONDS);
            assertNotNull(kline);
            // The K-line answer must echo the requested day period and hold more than one bar.
            assertEquals(ServiceProto.PeriodType.Day, kline.getPeriod());
            assertTrue(kline.getKlineDataCount() > 1);
        } finally {
            QuoListenerManager.getInstance().removeListener(answers);
        }
    }

    @Test
    public void hongKongQuotesReachTheListenerOfTheFullCode() throws Exception {
        BlockingQueue<QuoteWrap> wraps = new LinkedBlockingQueue<>();
        AbstractQuoteListener listener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap quoteWrap) {
                if (quoteWrap.dyna != null) wraps.add(quoteWrap);
            }
        };
        QuoteService.getInstance().subscribe("HK", "00700", listener);
        QuoteWrap wrap = wraps.poll(10, TimeUnit.SECONDS);
        // Unsubscribing before the asserts leaves no subscription behind even when an assert
        // fails.
        QuoteService.getInstance().unSubscribe(listener);
        assertNotNull(wrap);
        // The pushed instrument id has four digits while the subscription used five, yet the wrap
        // still reached this listener.
        assertEquals("0700", wrap.dyna.getInstrumentID());
        assertEquals("腾讯控股", wrap.getInstrumentName());
    }

    /** Packet listeners that keep what they are given. */
    static class Kept implements QuotePacketListener {
        final List<QuotePacket> packets = new ArrayList<>();
        /**
         * wants answers shouldProcess, and reconnects answers needReConnection.
         */
        final boolean wants, reconnects;
        /**
         * Counts reConnection calls so the test can see how many the dispatcher made.
         */
        int reconnections;

        Kept(boolean wants, boolean reconnects) {
            this.wants = wants;
            this.reconnects = reconnects;
        }

        public boolean shouldProcess(QuotePacket quotePacket) {
            return wants;
        }

        public void processReceiverPacket(QuotePacket quotePacket) {
            packets.add(quotePacket);
        }

        public void processSendFailPacket(QuotePacket quotePacket, Exception e) {
        }

        public boolean needReConnection(QuotePacket quotePacket) {
            return reconnects;
        }

        public void reConnection() {
            reconnections++;
        }
    }

    /**
     * The payload is empty; routing goes only by request id and message id.
     */
    private static QuotePacket packet(long reqId, EnumMsgID msgID) {
        QuotePacket packet = new QuotePacket();
        packet.setReqId(reqId);
        packet.setEnumMsgID(msgID);
        packet.setMsgData(com.google.protobuf.ByteString.EMPTY);
        return packet;
    }

    @Test
    public void dispatcherHandsPacketsToTheirHandlerOrToTheListenersThatWantThem() {
        // Both listeners accept reconnection, but only the first accepts packets.
        Kept wanting = new Kept(true, true), other = new Kept(false, true);
        QuoteProxy.getInstance().addListener(wanting);
        QuoteProxy.getInstance().addListener(other);
        List<QuotePacket> handled = new ArrayList<>();
        // Packets with request id 77 should go to this handle instead of the listeners.
        QuotePacketManager.getInstance().putHandle(77, handled::add);
        try {
            QuotePacketDispatcher dispatcher = new QuotePacketDispatcher();
            // The heartbeat and auth packets reach neither the handle nor the listeners, as the
            // sizes asserted below show.
            dispatcher.dispatch(packet(RequestID.HEATBEAT, EnumMsgID.Msg_Heartbeat));
            dispatcher.dispatch(packet(RequestID.AUTH, EnumMsgID.Msg_Quotation_RspAuth));
            QuotePacket mapped = packet(77, EnumMsgID.Msg_Quotation_RspKline);
            dispatcher.dispatch(mapped);
            // Id 78 has no handle, so this packet goes to the listeners whose shouldProcess
            // accepts it.
            QuotePacket free = packet(78, EnumMsgID.Msg_Quotation_RspTick);
            dispatcher.dispatch(free);

            assertEquals(1, handled.size());
            assertSame(mapped, handled.get(0));
            assertEquals(1, wanting.packets.size());
            assertSame(free, wanting.packets.get(0));
            assertTrue(other.packets.isEmpty());
            // Over the four dispatches the two listeners together get exactly one reconnection
            // call.
            assertEquals(1, wanting.reconnections + other.reconnections);
        } finally {
            // The handle and listeners live on singletons and must be removed even when an assert
            // fails.
            QuotePacketManager.getInstance().remove(77);
            QuoteProxy.getInstance().removeListener(wanting);
            QuoteProxy.getInstance().removeListener(other);
        }
    }
}
