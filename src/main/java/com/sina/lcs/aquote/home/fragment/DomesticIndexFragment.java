/*
 * Shows a vertical list of index quotes that update live from a push feed. The "type" argument
 * picks the list: 0 gives the ten domestic symbols, and any other value gives the three HK symbols
 * followed by the three US ones. onResume subscribes each symbol with the shared listener, and
 * onPause unsubscribes the same keys. Each pushed update is converted to an AQuote, given the id
 * this list uses, posted on the event bus, and received back in onNewQuote, which refreshes the
 * matching adapter row. The bus registration and the global cache listener last for the life of
 * the view and are removed in onDestroyView.
 */
package com.sina.lcs.aquote.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sina.lcs.QuotationApi;
import com.sina.lcs.aquote.application.BaseFragment;
import com.sina.lcs.aquote.home.adapter.DomesticIndexAdapter;
import com.sina.lcs.aquote.home.entity.HomeEvent;
import com.nortevio.chart.util.BusProvider;
import com.sina.lcs.lcs_quote_service.astock.model.AQuote;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.R;
import com.sina.lcs.stock_chart.db.ConvertDataHelper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DomesticIndexFragment extends BaseFragment {
    // 自行配置板块
    private static final String[] MAIN_PLATES_TYPE = new String[]{"I", "I", "I", "I", "I", "I", "I", "I", "I", "I"};
    /**
     * For type 0, position in this array is the adapter row that onNewQuote refreshes.
     * subscribeQuote splits each entry into its letter part and its digit part.
     */
    public static final String[] MAIN_PLATES_SYMBOLS =
            new String[]{
                    "sh000001", "sz399001", "sz399006", "sh000300", "sh000016", "sh000688", "sh000905", "sz399005",
                    "sh000010",
                    "sh000009"
            };
    /**
     * For type != 0 these come after the HK entries, so DIA, QQQ and SPY take rows 3, 4 and 5. The
     * listener writes these ids by index, so reordering changes which feed fills which id.
     */
    public static final String[] US_PLATES_SYMBOLS = new String[]{"DIA", "QQQ", "SPY"};
    /**
     * These fill rows 0-2 for type != 0. The listener maps the feed codes .HSI, .HSCE and .HSCC to
     * indices 0, 1 and 2 in that order.
     */
    public static final String[] HK_PLATES_SYMBOLS = new String[]{"hkHSI", "hkHSCEI", "hkHSCCI"};
    public NBSTraceUnit _nbs_trace;
    /**
     * 0 selects the domestic list and any other value the HK plus US list. It stays 0 when there
     * are no arguments or no "type" key.
     */
    private int type;

    /**
     * Reads type as soon as the arguments are attached, so they must be set before onCreateView
     * builds the list. A later null Bundle keeps the previous type.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            type = args.getInt("type");
        }
    }

    private RecyclerView recyclerView;
    private static final String TAG = "DomesticIndexFragment";
    private DomesticIndexAdapter adapter;
    /**
     * Replaced in onCreateView. It starts empty so that onResume and unSubscribeQuote see an empty
     * list, not null, before the view is built.
     */
    private List<String> quotes = new ArrayList<>(9);
    /**
     * Kept across view destruction, so a re-created view reuses the same inflated layout, list and
     * adapter instead of rebuilding them.
     */
    private View contentView;

    /**
     * Runs for every pushed update of a subscribed symbol, and a null conversion drops the update.
     * HK and US feed codes differ from the list entries, so quoteId is rewritten. For example,
     * market "HKIDX" with code ".HSI" becomes "hkHSI", and AMEX "SPY" becomes "SPY". Other quotes
     * keep the id set by the conversion. The quote goes out through the bus rather than straight
     * to the adapter.
     */
    private GlobalCommonStockCache.OnUpdateCommonStockInfoListener onUpdateCommonStockInfoListener = (market, code, commonStockInfo) -> {
        AQuote aQuote = ConvertDataHelper.convertToAQuote(commonStockInfo);
        if (aQuote == null) {
            return;
        }
        // Only these three HK codes are rewritten. Any other HKIDX code keeps its converted id and
        // matches no row.
        if (market.equalsIgnoreCase("HKIDX")) {
            if (code.equalsIgnoreCase(".HSI")) {
                aQuote.quoteId = DomesticIndexFragment.HK_PLATES_SYMBOLS[0];
            } else if (code.equalsIgnoreCase(".HSCE")) {
                aQuote.quoteId = DomesticIndexFragment.HK_PLATES_SYMBOLS[1];
            } else if (code.equalsIgnoreCase(".HSCC")) {
                aQuote.quoteId = DomesticIndexFragment.HK_PLATES_SYMBOLS[2];
            }
        } else if (market.equalsIgnoreCase("AMEX") && code.equalsIgnoreCase("DIA")) {
            aQuote.quoteId = DomesticIndexFragment.US_PLATES_SYMBOLS[0];
        } else if (market.equalsIgnoreCase("AMEX") && code.equalsIgnoreCase("SPY")) {
            aQuote.quoteId = DomesticIndexFragment.US_PLATES_SYMBOLS[2];
        } else if (market.equalsIgnoreCase("NASDAQ") && code.equalsIgnoreCase("QQQ")) {
            aQuote.quoteId = DomesticIndexFragment.US_PLATES_SYMBOLS[1];
        }


        BusProvider.getInstance().post(new HomeEvent.NewQuoteEvent(aQuote));
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.DomesticIndexFragment", container);
        // Only the first call inflates and builds the list. The layout is inflated with
        // attachToRoot false, so the fragment framework adds it to the container.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.quote_fragment_domestic_index, container, false);
            if (type != 0) {
                quotes = new ArrayList<>();
                for (int i = 0; i < HK_PLATES_SYMBOLS.length; i++) {
                    quotes.add(HK_PLATES_SYMBOLS[i]);
                }
                for (int j = 0; j < US_PLATES_SYMBOLS.length; j++) {
                    quotes.add(US_PLATES_SYMBOLS[j]);
                }
            } else {
                // Arrays.asList gives a fixed-size view over the shared static array, so this list
                // must not be added to or removed from.
                quotes = Arrays.asList(MAIN_PLATES_SYMBOLS);
            }
            initView(contentView);
        }
        //订阅推送的数据
        GlobalCommonStockCache.getInstance().addOnUpdateCommonStockInfoListener(onUpdateCommonStockInfoListener);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.DomesticIndexFragment");
        return contentView;
    }

    private void initView(View contentView) {
        recyclerView = contentView.findViewById(R.id.rv_index);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets a row count, not the symbols: 10 rows for type 0 and 6 otherwise. Rows
        // are filled later through refresh.
        adapter = new DomesticIndexAdapter(getActivity(),quotes.size(),type);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.DomesticIndexFragment");
        super.onResume();
        // Subscribing needs the list built in onCreateView, which has already run by the time
        // onResume is called.
        if (quotes != null && quotes.size() > 0) {
            subscribeQuote();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.DomesticIndexFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // Unsubscribes with the same keys that subscribeQuote built, so pushes stop while paused
        // even though the listener stays registered in the global cache.
        unSubscribeQuote();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, which pairs the bus with the view's
        // lifetime. onNewQuote only fires while registered.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalCommonStockCache.getInstance().removeOnUpdateCommonStockInfoListener(onUpdateCommonStockInfoListener);
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onNewQuote(HomeEvent.NewQuoteEvent newQuoteEvent) {
        if (quotes == null||quotes.size()==0) return;
        AQuote quote = newQuoteEvent.getQuote();
        for (int i = 0; i < quotes.size(); i++) {
            if (quotes.get(i).equalsIgnoreCase(quote.quoteId)) {
                if ("hkHSCEI".equalsIgnoreCase(quote.quoteId)) {
                    quote.quoteName = "国企指数";
                } else if ("hkHSCCI".equalsIgnoreCase(quote.quoteId)) {
                    quote.quoteName = "红筹指数";
                }
                adapter.refresh(i, quote);
                return;
            }
        }
    }

    /**
     * For type 0, each symbol splits into its market letters and its numeric code, so "sh000001"
     * gives "sh" and "000001". Otherwise, ConvertDataHelper supplies a market and instrument pair
     * for each HK symbol and a market for each US symbol, and the US symbol itself is used as the
     * code.
     */
    private void subscribeQuote() {
        if (type == 0) {
            for (String q : quotes) {
                QuotationApi.getInstance().subscribeDyna(q.replaceAll("[0-9]", ""), q.replaceAll("[a-zA-Z]", ""), onUpdateCommonStockInfoListener);
            }
        } else {
            for (String hkIndexCode : HK_PLATES_SYMBOLS) {
                String[] codePair = ConvertDataHelper.getHKIndexMarketInstrument(hkIndexCode);
                QuotationApi.getInstance().subscribeDyna(codePair[0], codePair[1], onUpdateCommonStockInfoListener);
            }

            for (String usIndexCode : US_PLATES_SYMBOLS) {
                String usIndexMarket = ConvertDataHelper.getUSIndexMarket(usIndexCode);
                QuotationApi.getInstance().subscribeDyna(usIndexMarket, usIndexCode, onUpdateCommonStockInfoListener);
            }
        }

    }

    /**
     * Mirrors subscribeQuote step by step, so each unsubscribe uses the same market and code pair
     * that was subscribed. Changing one method without the other leaves live subscriptions behind.
     */
    private void unSubscribeQuote() {
        if (type == 0) {
            for (String q : quotes) {
                QuotationApi.getInstance().unsubscribeDyna(q.replaceAll("[0-9]", ""), q.replaceAll("[a-zA-Z]", ""));
            }
        } else {
            for (String hkIndexCode : HK_PLATES_SYMBOLS) {
                String[] codePair = ConvertDataHelper.getHKIndexMarketInstrument(hkIndexCode);
                QuotationApi.getInstance().unsubscribeDyna(codePair[0], codePair[1]);
            }

            for (String usIndexCode : US_PLATES_SYMBOLS) {
                String usIndexMarket = ConvertDataHelper.getUSIndexMarket(usIndexCode);
                QuotationApi.getInstance().unsubscribeDyna(usIndexMarket, usIndexCode);
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.sina.lcs.aquote.home.fragment.DomesticIndexFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.DomesticIndexFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
