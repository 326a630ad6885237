/*
 * Follows quote subscriptions from QuoteService and QuotationApi down to the quote server, whose
 * subscriptionCount() reports how many subscriptions it holds. Recorder queues a dyna only when
 * its volume differs from the last one, so next() returns distinct pushes instead of resent ones.
 * QuotationApi results reach observers through GlobalCommonStockCache on the main looper, so those
 * tests pump the Robolectric main looper while they poll. Each test unsubscribes everything it
 * opened and waits for a count of zero. The server rule is shared by the whole class, and a
 * leftover subscription would shift the counts later tests wait for.
 */
package com.sina.lcs.co_quote_service.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrezo.business.main.Servers;
import com.sina.lcs.QuotationApi;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.lcs_quote_service.proto.quote.DynaProto;
import com.sina.lcs.quotation.GlobalCommonStockCache;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.QuoteServer;

/** Quotes of the stand-in quote server fanned out to QuoteService listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuoteServiceTest {
    /**
     * A class rule: one server serves every test in the class, so subscriptions carry over unless
     * a test ends them.
     */
    @ClassRule
    public static final Servers servers = new Servers();

    static class Recorder extends AbstractQuoteListener {
        /**
         * A blocking queue lets next() wait with a timeout while onReceive adds dynas from the
         * delivery side.
         */
        final BlockingQueue<DynaProto.Dyna> dynas = new LinkedBlockingQueue<>();
        /**
         * The last queued dyna, compared by volume. For example, pushes with volumes 100, 100, 120
         * queue only the first and the third.
         */
        DynaProto.Dyna last;

        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            // static and statistics answers hand on the wrap with the dyna already seen
            if (quoteWrap.dyna != null && (last == null || quoteWrap.dyna.getVolume() != last.getVolume())) dynas.add(last = quoteWrap.dyna);
        }

        /**
         * Waits up to 10 s and returns null on timeout, which the callers turn into an
         * assertNotNull failure.
         */
        DynaProto.Dyna next() throws InterruptedException {
            return dynas.poll(10, TimeUnit.SECONDS);
        }
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s, then asserts the exact count, so a timeout fails
     * showing expected against actual.
     */
    private static void waitFor(int subscriptions) throws InterruptedException {
        for (int i = 0; i < 100 && servers.quotes.subscriptionCount() != subscriptions; i++) Thread.sleep(50);
        assertEquals(subscriptions, servers.quotes.subscriptionCount());
    }

    @Test
    public void listenersShareOneSubscriptionAndHearNothingAfterUnsubscribing() throws Exception {
        QuoteService service = QuoteService.getInstance();
        Recorder first = new Recorder();
        service.subscribe("SH", "600519", first);
        DynaProto.Dyna quote = first.next();
        assertNotNull(quote);
        assertEquals("600519", quote.getInstrumentID());
        DynaProto.Dyna update = first.next();
        assertNotNull(update);
        // The second push must carry a larger volume, showing updates keep coming after the first
        // quote.
        assertTrue(update.getVolume() > quote.getVolume());
        waitFor(2); // statistics and dyna

        Recorder second = new Recorder();
        // A second listener on the same instrument leaves the count at two, so both listeners hear
        // the same server subscriptions.
        service.subscribe("SH", "600519", second);
        assertNotNull(second.next());
        waitFor(2);

        // The two unsubscribe forms are both exercised: by instrument and listener, and by
        // listener alone.
        service.unSubscribe("SH", "600519", first);
        service.unSubscribe(second);
        waitFor(0);
        // Waiting two steps after the count reaches zero lets pushes already under way arrive
        // before the queues are cleared. Any dyna in the following three steps was pushed after
        // unsubscribing.
        Thread.sleep(QuoteServer.STEP_MS * 2);
        first.dynas.clear();
        second.dynas.clear();
        Thread.sleep(QuoteServer.STEP_MS * 3);
        assertNull(first.dynas.poll());
        assertNull(second.dynas.poll());
    }

    /** QuotationApi feeds the cache on the main thread: run its queue while waiting. */
    private static <T> T nextOnMainThread(BlockingQueue<T> queue) throws InterruptedException {
        // Up to 200 rounds of draining the main looper and a 50 ms poll, about 10 s; null on
        // timeout.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T next = queue.poll(50, TimeUnit.MILLISECONDS);
            if (next != null) return next;
        }
        return null;
    }

    @Test
    public void quotationApiKeepsTheCacheFedUntilTheLastUnsubscribe() throws Exception {
        BlockingQueue<MCommonStockInfo> updates = new LinkedBlockingQueue<>();
        GlobalCommonStockCache.CommonStockInfoObserver observer = new GlobalCommonStockCache.CommonStockInfoObserver("sz", "300750") {
            @Override
            public boolean update(String market, String code, MCommonStockInfo info) {
                // Updates without a dyna are skipped, so only quote updates reach the queue.
                if (info.getDyna() != null) updates.add(info);
                return true;
            }
        };
        GlobalCommonStockCache.getInstance().addObservable(observer);
        QuotationApi api = QuotationApi.getInstance();
        api.subscribeDyna("SZ", "300750");
        MCommonStockInfo info = nextOnMainThread(updates);
        assertNotNull(info);
        assertEquals("宁德时代", info.getInstrumentName());
        assertEquals(188.60, info.getPreClosePrice(), 0.001);
        // The change from getUD is parsed from a string and must equal last price minus the
        // previous close within 0.006. For example, a last price of 190.00 expects 1.40.
        assertEquals(info.getLastPrice() - 188.60, Double.parseDouble(GlobalCommonStockCache.getInstance().getUD(info)), 0.006);

        // Subscribing twice and unsubscribing once must keep updates flowing. Only the second
        // unsubscribe is expected to bring the server count to zero.
        api.subscribeDyna("SZ", "300750");
        api.unsubscribeDyna("SZ", "300750");
        updates.clear();
        assertNotNull(nextOnMainThread(updates));
        api.unsubscribeDyna("SZ", "300750");
        waitFor(0);
        // The observer is taken off the shared cache so later tests do not keep calling it.
        GlobalCommonStockCache.getInstance().removeObservable(observer);
    }

    /** Base prices (5 and 20 days ago, the year's start) asked for an instrument already quoted, by QuotationApi or by a chart. */
    @Test
    public void basePricesComeForAnInstrumentAlreadyQuoted() throws Exception {
        BlockingQueue<MCommonStockInfo> quotes = new LinkedBlockingQueue<>();
        BlockingQueue<MCommonStockInfo> basePrices = new LinkedBlockingQueue<>();
        GlobalCommonStockCache.CommonStockInfoObserver observer = new GlobalCommonStockCache.CommonStockInfoObserver("us", "MSFT") {
            @Override
            public boolean update(String market, String code, MCommonStockInfo info) {
                if (info.getDyna() != null) quotes.add(info);
                // An info counts as carrying base prices once both the five-day and the year-start
                // prices are positive.
                if (info.getPriceDay5() > 0 && info.getPriceYear() > 0) basePrices.add(info);
                return true;
            }
        };
        GlobalCommonStockCache.getInstance().addObservable(observer);
        QuotationApi api = QuotationApi.getInstance();
        api.subscribeDyna("US", "MSFT");
        assertNotNull(nextOnMainThread(quotes));
        // The extra true asks for base prices of MSFT, which the call above already quotes.
        api.subscribeDyna("US", "MSFT", true);
        assertNotNull(nextOnMainThread(basePrices));

        // BABA is quoted only through QuoteService, as a chart would, and not through
        // QuotationApi.
        Recorder chart = new Recorder();
        QuoteService.getInstance().subscribe("US", "BABA", chart);
        assertNotNull(chart.next());
        // Clearing after updateInfo keeps an MSFT entry from satisfying the wait for BABA's base
        // prices.
        observer.updateInfo("us", "BABA");
        basePrices.clear();
        api.subscribeDyna("US", "BABA", true);
        assertNotNull(nextOnMainThread(basePrices));

        // MSFT went through subscribeDyna twice, so it is unsubscribed twice.
        api.unsubscribeDyna("US", "MSFT");
        api.unsubscribeDyna("US", "MSFT");
        api.unsubscribeDyna("US", "BABA");
        QuoteService.getInstance().unSubscribe(chart);
        waitFor(0);
        GlobalCommonStockCache.getInstance().removeObservable(observer);
    }
}
