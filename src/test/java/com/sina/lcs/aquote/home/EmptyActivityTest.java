package com.sina.lcs.aquote.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.nortevio.base.base.NavHelper;
import com.nortevio.chart.fragment.QuoteTradeFrag;
import com.sina.lcs.quotation.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.QuoteServer;

/** A stock chart's trade statistics open in EmptyActivity, the fragment host NavHelper names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmptyActivityTest {
    private static QuoteServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = QuoteServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void hostsTheNamedFragmentUnderItsTitle() {
        FragmentActivity from = Robolectric.setupActivity(FragmentActivity.class);
        NavHelper.launchFrag(from, QuoteTradeFrag.class.getName(), NavHelper.obtainArg("成交统计",
                "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600000", "CONTRACT_NAME", "浦发银行", "STOCK_PAGE", 1));
        Intent intent = shadowOf(from).getNextStartedActivity();

        EmptyActivity host = Robolectric.buildActivity(EmptyActivity.class, intent).setup().get();

        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof QuoteTradeFrag);
        assertEquals("成交统计", ((Toolbar) host.findViewById(R.id.common_toolbar)).getTitle().toString());
    }
}
