/*
 * Builds a two-page state pager for one contract: a trade detail page titled "成交明细" (trade
 * details) and a trade statistics page titled "成交统计" (trade statistics). Both fragments get the
 * same market and contract code as arguments, under the keys CONTRACT_MARKET and CONTRACT_CODE.
 */
package com.nortevio.chart.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.nortevio.base.adpater.AbsStatePagerAdp;
import com.nortevio.base.base.NavHelper;
import com.nortevio.chart.fragment.QuoteTradeDetailFrag;
import com.nortevio.chart.fragment.QuoteTradeStatisticsFrag;
import com.google.common.collect.Lists;

public class QuoteTradeTabAdp extends AbsStatePagerAdp {

    public QuoteTradeTabAdp(FragmentManager fm, Context ctx, String market, String contractCode) {
        super(fm, ctx);

        // Titles line up by index with the fragments list built below, so the two orders must
        // change together.
        titles = new String[]{"成交明细", "成交统计"};
        QuoteTradeDetailFrag QuoteTradeDetailFrag = new QuoteTradeDetailFrag();
        QuoteTradeDetailFrag.setArguments(NavHelper.obtainArg("", "CONTRACT_MARKET", market, "CONTRACT_CODE", contractCode));
        QuoteTradeStatisticsFrag QuoteTradeStatisticsFrag = new QuoteTradeStatisticsFrag();
        QuoteTradeStatisticsFrag.setArguments(NavHelper.obtainArg("", "CONTRACT_MARKET", market, "CONTRACT_CODE", contractCode));
        fragments = Lists.newArrayList(QuoteTradeDetailFrag, QuoteTradeStatisticsFrag);
    }
}
