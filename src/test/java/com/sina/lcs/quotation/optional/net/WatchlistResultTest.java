/*
 * Checks two rules: how the handleResult transformer routes server answers, and how the quotation
 * cache shares stock instances. run pushes one answer through handleResult and records whichever
 * consumer fires, writing an error as "code:message", so a single list shows which path was taken.
 * The second test looks stocks up in QuotationHelper's cache, where the same code in a different
 * letter case must give the same instance and a different market a different one.
 */
package com.sina.lcs.quotation.optional.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.quotation.optional.model.NResult;
import com.sina.lcs.quotation.util.QuotationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** Rules the watchlist and detail screens rest on: answer codes, shared stock instances. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WatchlistResultTest {

    /**
     * Fills the answer's fields directly, so a test can pick any code, message and data.
     */
    private static NResult<String> result(int code, String msg, String data) {
        NResult<String> result = new NResult<>();
        result.code = code;
        result.msg = msg;
        result.data = data;
        return result;
    }

    /**
     * Records the data for a result and "code:message" for an error. For example, code -1001 with
     * 分组已存在 is recorded as "-1001:分组已存在".
     */
    private static List<String> run(NResult<String> answer) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        Observable.just(answer).compose(ObservableConvert.<String>handleResult())
                .subscribe((ConsumerResult<String>) seen::add, new ConsumerError<Throwable>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        seen.add(errorCode + ":" + message);
                    }
                });
        // Polls up to 50 times, sleeping 20 ms and running the main looper's pending work each
        // time, so it waits about one second at most and stops as soon as anything arrives. If
        // nothing arrives, it returns an empty list.
        for (int i = 0; i < 50 && seen.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen;
    }

    @Test
    public void serverCodeReachesTheErrorConsumerAndDataTheResultConsumer() throws Exception {
        assertEquals("[-1001:分组已存在]", run(result(-1001, "分组已存在", null)).toString());
        // Code 0 with data "ok" gives exactly one entry, so only the result consumer fired.
        assertEquals("[ok]", run(result(0, "", "ok")).toString());
    }

    @Test
    public void oneStockInstancePerInstrument() {
        // the cache is the app's: an earlier page may have put this stock in already
        Stock first = QuotationHelper.getInstance().getStock(Stock.buildStock("sh600519", "贵州茅台"));
        // An upper-case market prefix and a null name still find the cached instance.
        Stock again = Stock.buildStock("SH600519", null);
        assertSame(first, QuotationHelper.getInstance().getStock(again));
        // The same number under another market prefix is a separate instrument with its own
        // instance.
        assertNotSame(first, QuotationHelper.getInstance().getStock(Stock.buildStock("sz600519", null)));
    }
}
