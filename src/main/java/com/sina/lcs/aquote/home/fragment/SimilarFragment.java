/*
 * Shows a stock's recent candle chart beside the charts of other securities whose price moves are
 * rated most alike, and lets the user open any of them or share the whole page as one image. The
 * symbol arrives through setArguments. onCreateView then inflates the layout, initView binds the
 * views into fields and wires the toolbar, search and retry actions, and loadData requests the
 * similarity result off the main thread. The response callback fills the current chart first, then
 * the hy, gn and dy groups, then up to three entries of the general list. It hides each section
 * that has no data and finally switches the progress layout to its content. The share handler
 * stitches the toolbar, the full scroll content and a bottom banner into one bitmap, and the
 * remaining lifecycle overrides wrap the superclass calls with tracing and analytics hooks.
 */
package com.sina.lcs.aquote.home.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sina.lcs.aquote.bean.CandleData;
import com.sina.lcs.aquote.home.SimilarActivity;
import com.sina.lcs.aquote.widgets.CandleView;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.api.CommonApi;
import com.sina.lcs.quotation.model.CandleResponseBean;
import com.sina.lcs.quotation.model.SimilarKLineRequestBean;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.licaishi.commonuilib.listener.OnSingleClickListener;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.pelrezo.framework.util.SharedPreferencesUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Arguments must be set before the view is created, because onCreateView starts loading right away
 * with the symbol captured in setArguments.
 */
public class SimilarFragment extends Fragment {

    /**
     * Public trace slot for the tracing hooks; nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Symbol to analyse. Only setArguments assigns it, and while it is null or empty loadData
     * shows the empty state instead of sending a request.
     */
    private String mSymbol;
    /**
     * Root of the inflated layout. Every view lookup goes through it, and the response and error
     * callbacks return early while it is null.
     */
    private ViewGroup content;

    /**
     * Title and period labels per section: Current is the queried stock, and the other names are
     * the compared securities shown in fixed slots.
     */
    private TextView tvTitleCurrent;
    private TextView tvDateCurrent;
    private TextView tvTitleHY;
    private TextView tvDateHY;
    private TextView tvTitleGN;
    private TextView tvDateGN;
    private TextView tvTitleDY;
    private TextView tvDateDY;

    private TextView tvTitleOther1;
    private TextView tvDateOther1;
    private TextView tvTitleOther2;
    private TextView tvDateOther2;
    private TextView tvTitleOther3;
    private TextView tvDateOther3;

    /**
     * Similarity percentage labels, one per compared slot; the current section has none.
     */
    private TextView tvSimilarHY;
    private TextView tvSimilarGN;
    private TextView tvSimilarDY;
    private TextView tvSimilarOther1;
    private TextView tvSimilarOther2;
    private TextView tvSimilarOther3;

    /**
     * Chart views per section. Each receives converted candles plus a click action that opens the
     * matching stock.
     */
    private CandleView candleCurrent, candleHY, candleGN, candleDY;
    private CandleView candleOther1, candleOther2, candleOther3;

    /**
     * Switches between the progress, empty, error and content states; it shows progress from
     * initView until a load finishes.
     */
    private ProgressLayout progressWidget;

    @Override
    public void setArguments(@Nullable Bundle arguments) {
        super.setArguments(arguments);
        // A null bundle or an empty symbol leaves mSymbol untouched, so an earlier value or null
        // stays in place.
        if (arguments == null || TextUtils.isEmpty(arguments.getString(SimilarActivity.SYMBOL_EXTRA))) {
            return;
        }
        mSymbol = arguments.getString(SimilarActivity.SYMBOL_EXTRA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tracing begin and end calls bracket inflation, view binding and the request launch,
        // so the measured span covers all three.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.SimilarFragment", container);
        View view = inflater.inflate(R.layout.quote_fragment_similar, container, false);
        content = (ViewGroup) view;
        // initView must run before loadData, because loadData uses progressWidget and its callback
        // writes to the fields bound there.
        initView();
        loadData();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.SimilarFragment");
        return view;
    }

    private void loadData() {
        // Without a symbol no request is made. The empty view's click calls loadData again, which
        // stops here until a symbol is set.
        if (TextUtils.isEmpty(mSymbol)) {
            progressWidget.showEmpty();
            return;
        }
        // The request runs on the io scheduler and results come back on the main thread for view
        // updates. The subscription is tied to this fragment's lifecycle, so it is disposed when
        // the matching lifecycle end event arrives.
        RetrofitUtil.getApiServer(CommonApi.class, Domain.siasys_caixun99)
                .querySimilayKLines(new SimilarKLineRequestBean(mSymbol))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(result -> {
                    // The view root may be gone by the time the result arrives; in that case
                    // nothing is touched.
                    if (content == null) {
                        return;
                    }
                    // A null result counts as failure. A non-null one passes through every section
                    // below and ends in showContent.
                    if (null == result) {
                        progressWidget.showError();
                    } else {
                        List<CandleResponseBean.OriKlineBean> oriKline = result.getOriKline();
                        // With no candles, the title still names the security, the period shows a
                        // dash, and the chart gets an empty list but keeps its click action.
                        if (oriKline == null || oriKline.isEmpty()) {
                            String oriSecurityName = result.getOriSecurityName();
                            this.tvTitleCurrent.setText(oriSecurityName + "最近30个交易日走势分析");
                            this.tvDateCurrent.setText("分析周期：-");
                            this.candleCurrent.setData(new ArrayList<>(), CandleView.MODE_CURRENT, () -> stockDetail(result.getOriSecurityCode()));
                        } else {
                            List<CandleData> candleList = new ArrayList<>();
                            // Each row's tradingDay is expected in year, month, day digit order.
                            // Slicing at 4 and 6 inserts slashes, so a YYYYMMDD string becomes
                            // YYYY/MM/DD; the same conversion repeats for every section below.
                            for (CandleResponseBean.OriKlineBean bean : oriKline) {
                                CandleData candleData = new CandleData();
                                String tradingDay = bean.getTradingDay();
                                candleData.setTradingDay(tradingDay.substring(0, 4) + "/" + tradingDay.substring(4, 6) + "/" + tradingDay.substring(6));
                                candleData.setKlineTime(bean.getKlineTime());
                                candleData.setOpPri(bean.getOpPri());
                                candleData.setHiPri(bean.getHiPri());
                                candleData.setLoPri(bean.getLoPri());
                                candleData.setClPri(bean.getClPri());
                                candleData.setPreClPri(bean.getPreClPri());
                                candleList.add(candleData);
                            }
                            this.tvTitleCurrent.setText(result.getOriSecurityName() + "最近30个交易日走势分析");
                            // Worked period texts: 30 candles give first-last. 20 candles give the
                            // first day followed by a bare dash, because the end date is added
                            // only above 29 entries. A single candle gives just a dash.
                            if (candleList.size() > 1) {
                                this.tvDateCurrent.setText("分析周期：" + candleList.get(0).getTradingDay() + "-" + (candleList.size() > 29 ? candleList.get(candleList.size() - 1).getTradingDay() : ""));
                            } else {
                                this.tvDateCurrent.setText("分析周期：-");
                            }
                            // MODE_CURRENT marks this chart as the queried stock, while every
                            // compared chart below uses MODE_DEFAULT.
                            this.candleCurrent.setData(candleList, CandleView.MODE_CURRENT, () -> stockDetail(result.getOriSecurityCode()));
                        }

                        // Only the first entry of the hy list is shown. A null or empty list, or a
                        // first entry without candles, removes the whole hy section from the
                        // layout with GONE.
                        List<CandleResponseBean.SimKlineBean> hy = result.getHySimInst() == null || result.getHySimInst().isEmpty()
                                ? null : result.getHySimInst().get(0).getSimKline();
                        if (hy == null || hy.isEmpty()) {
                            this.content.findViewById(R.id.layout_hy).setVisibility(View.GONE);
                        } else {
                            List<CandleData> hyCandleList = new ArrayList<>();
                            for (CandleResponseBean.SimKlineBean bean : hy) {
                                CandleData candleData = new CandleData();
                                String tradingDay = bean.getTradingDay();
                                candleData.setTradingDay(tradingDay.substring(0, 4) + "/" + tradingDay.substring(4, 6) + "/" + tradingDay.substring(6));
                                candleData.setKlineTime(bean.getKlineTime());
                                candleData.setOpPri(bean.getOpPri());
                                candleData.setHiPri(bean.getHiPri());
                                candleData.setLoPri(bean.getLoPri());
                                candleData.setClPri(bean.getClPri());
                                candleData.setPreClPri(bean.getPreClPri());
                                hyCandleList.add(candleData);
                            }
                            // The click lambda looks up the security code in the result only when
                            // tapped, and it always uses the first hy entry's code.
                            this.candleHY.setData(hyCandleList, CandleView.MODE_DEFAULT, () -> stockDetail(result.getHySimInst().get(0).getSimSecurityCode()));
                            this.tvTitleHY.setText(result.getHySimInst().get(0).getSimSecurityName() + "");
                            // simRatio is a fraction scaled to percent and formatted with #.00.
                            // For example, 0.8765 becomes 87.65, and 0.005 becomes .50 because #
                            // drops a zero integer part; rounding follows DecimalFormat's default
                            // half-even mode.
                            this.tvSimilarHY.setText("相似度 " + new DecimalFormat("#.00").format(result.getHySimInst().get(0).getSimRatio() * 100.0) + "%");
                            // The similar period spans this entry's own first and last candle
                            // days, which need not match the current stock's window.
                            this.tvDateHY.setText("相似周期 " + hyCandleList.get(0).getTradingDay() + "-" + hyCandleList.get(hyCandleList.size() - 1).getTradingDay());
                        }
                        // The gn list gets the same single-entry handling as the hy section: the
                        // first entry fills the slot, and an empty result hides layout_gn.
                        List<CandleResponseBean.SimKlineBean> gn = result.getGnSimInst() == null || result.getGnSimInst().isEmpty()
                                ? null : result.getGnSimInst().get(0).getSimKline();
                        if (gn == null || gn.isEmpty()) {
                            this.content.findViewById(R.id.layout_gn).setVisibility(View.GONE);
                        } else {
                            List<CandleData> gnCandleList = new ArrayList<>();
                            for (CandleResponseBean.SimKlineBean bean : gn) {
                                CandleData candleData = new CandleData();
                                String tradingDay = bean.getTradingDay();
                                candleData.setTradingDay(tradingDay.substring(0, 4) + "/" + tradingDay.substring(4, 6) + "/" + tradingDay.substring(6));
                                candleData.setKlineTime(bean.getKlineTime());
                                candleData.setOpPri(bean.getOpPri());
                                candleData.setHiPri(bean.getHiPri());
                                candleData.setLoPri(bean.getLoPri());
                                candleData.setClPri(bean.getClPri());
                                candleData.setPreClPri(bean.getPreClPri());
                                gnCandleList.add(candleData);
                            }
                            this.candleGN.setData(gnCandleList, CandleView.MODE_DEFAULT, () -> stockDetail(result.getGnSimInst().get(0).getSimSecurityCode()));
                            this.tvTitleGN.setText(result.getGnSimInst().get(0).getSimSecurityName() + "");
                            this.tvSimilarGN.setText("相似度 " + new DecimalFormat("#.00").format(result.getGnSimInst().get(0).getSimRatio() * 100.0) + "%");
                            this.tvDateGN.setText("相似周期 " + gnCandleList.get(0).getTradingDay() + "-" + gnCandleList.get(gnCandleList.size() - 1).getTradingDay());
                        }

                        // The dy list gets the same single-entry handling: the first entry fills
                        // the slot, and an empty result hides layout_dy.
                        List<CandleResponseBean.SimKlineBean> dy = result.getDySimInst() == null || result.getDySimInst().isEmpty()
                                ? null : result.getDySimInst().get(0).getSimKline();
                        if (dy == null || dy.isEmpty()) {
                            this.content.findViewById(R.id.layout_dy).setVisibility(View.GONE);
                        } else {
                            List<CandleData> dyCandleList = new ArrayList<>();
                            for (CandleResponseBean.SimKlineBean bean : dy) {
                                CandleData candleData = new CandleData();
                                String tradingDay = bean.getTradingDay();
                                candleData.setTradingDay(tradingDay.substring(0, 4) + "/" + tradingDay.substring(4, 6) + "/" + tradingDay.substring(6));
                                candleData.setKlineTime(bean.getKlineTime());
                                candleData.setOpPri(bean.getOpPri());
                                candleData.setHiPri(bean.getHiPri());
                                candleData.setLoPri(bean.getLoPri());
                                candleData.setClPri(bean.getClPri());
                                candleData.setPreClPri(bean.getPreClPri());
                                dyCandleList.add(candleData);
                            }
                            this.candleDY.setData(dyCandleList, CandleView.MODE_DEFAULT, () -> stockDetail(result.getDySimInst().get(0).getSimSecurityCode()));
                            this.tvTitleDY.setText(result.getDySimInst().get(0).getSimSecurityName() + "");
                            this.tvSimilarDY.setText("相似度 " + new DecimalFormat("#.00").format(result.getDySimInst().get(0).getSimRatio() * 100.0) + "%");
                            this.tvDateDY.setText("相似周期 " + dyCandleList.get(0).getTradingDay() + "-" + dyCandleList.get(dyCandleList.size() - 1).getTradingDay());
                        }

                        // The general list fills up to three slots by index, and slot one uses
                        // entry 0.
                        List<CandleResponseBean.SimKlineBean> other1 = result.getData() == null || result.getData().isEmpty()
                                ? null : result.getData().get(0).getSimKline();
                        // An empty first slot is treated as having no similar stock at all: its
                        // section is hidden, and the hint layout is shown with the current
                        // security's name.
                        if (other1 == null || other1.isEmpty()) {
                            this.content.findViewById(R.id.layout_other1).setVisibility(View.GONE);
                            content.findViewById(R.id.layout_similar_none).setVisibility(View.VISIBLE);
                            String oriSecurityName = result.getOriSecurityName();
                            TextView tvSimilarNoneHit = (TextView) content.findViewById(R.id.tv_similar_none_hint);
                            tvSimilarNoneHit.setText("暂无与" + oriSecurityName + "相似走势股票");
                        } else {
                            List<CandleData> other1CandleList = new ArrayList<>();
                            for (CandleResponseBean.SimKlineBean bean : other1) {
                                CandleData candleData = new CandleData();
                                String tradingDay = bean.getTradingDay();
                                candleData.setTradingDay(tradingDay.substring(0, 4) + "/" + tradingDay.substring(4, 6) + "/" + tradingDay.substring(6));
                                candleData.setKlineTime(bean.getKlineTime());
                                candleData.setOpPri(bean.getOpPri());
                                candleData.setHiPri(bean.getHiPri());
                                candleData.setLoPri(bean.getLoPri());
                                candleData.setClPri(bean.getClPri());
                                candleData.setPreClPri(bean.getPreClPri());
                                other1CandleList.add(candleData);
                            }
                            this.candleOther1.setData(other1CandleList, CandleView.MODE_DEFAULT, () -> stockDetail(result.getData().get(0).getSimSecurityCode()));
                            this.tvTitleOther1.setText(result.getData().get(0).getSimSecurityName() + "");
                            this.tvSimilarOther1.setText("相似度 " + new DecimalFormat("#.00").format(result.getData().get(0).getSimRatio() * 100.0) + "%");
                            this.tvDateOther1.setText("相似周期 " + other1CandleList.get(0).getTradingDay() + "-" + other1CandleList.get(other1CandleList.size() - 1).getTradingDay());
                        }

                        // Slot two needs at least two entries, and the size check keeps get(1) in
                        // range. Unlike slot one, an empty slot here only hides its own section.
                        List<CandleResponseBean.SimKlineBean> other2 = result.getData() == null || result.getData().isEmpty() || result.getData().size() < 2
                                ? null : result.getData().get(1).getSimKline();
                        if (other2 == null || other2.isEmpty()) {
                            this.content.findViewById(R.id.layout_other2).setVisibility(View.GONE);
                        } else {
                            List<CandleData> other2CandleList = new ArrayList<>();
                            for (CandleResponseBean.SimKlineBean bean : other2) {
                                CandleData candleData = new CandleData();
                                String tradingDay = bean.getTradingDay();
                                candleData.setTradingDay(tradingDay.substring(0, 4) + "/" + tradingDay.substring(4, 6) + "/" + tradingDay.substring(6));
                                candleData.setKlineTime(bean.getKlineTime());
                                candleData.setOpPri(bean.getOpPri());
                                candleData.setHiPri(bean.getHiPri());
                                candleData.setLoPri(bean.getLoPri());
                                candleData.setClPri(bean.getClPri());
                                candleData.setPreClPri(bean.getPreClPri());
                                other2CandleList.add(candleData);
                            }
                            this.candleOther2.setData(other2CandleList, CandleView.MODE_DEFAULT, () -> stockDetail(result.getData().get(1).getSimSecurityCode()));
                            this.tvTitleOther2.setText(result.getData().get(1).getSimSecurityName() + "");
                            this.tvSimilarOther2.setText("相似度 " + new DecimalFormat("#.00").format(result.getData().get(1).getSimRatio() * 100.0) + "%");
                            this.tvDateOther2.setText("相似周期 " + other2CandleList.get(0).getTradingDay() + "-" + other2CandleList.get(other2CandleList.size() - 1).getTradingDay());

                        }

                        // Slot three needs at least three entries so that get(2) stays in range;
                        // otherwise only its own section is hidden.
                        List<CandleResponseBean.SimKlineBean> other3 = result.getData() == null || result.getData().isEmpty() || result.getData().size() < 3
                                ? null : result.getData().get(2).getSimKline();
                        if (other3 == null || other3.isEmpty()) {
                            this.content.findViewById(R.id.layout_other3).setVisibility(View.GONE);
                        } else {
                            List<CandleData> other3CandleList = new ArrayList<>();
                            for (CandleResponseBean.SimKlineBean bean : other3) {
                                CandleData candleData = new CandleData();
                                String tradingDay = bean.getTradingDay();
                                candleData.setTradingDay(tradingDay.substring(0, 4) + "/" + tradingDay.substring(4, 6) + "/" + tradingDay.substring(6));
                                candleData.setKlineTime(bean.getKlineTime());
                                candleData.setOpPri(bean.getOpPri());
                                candleData.setHiPri(bean.getHiPri());
                                candleData.setLoPri(bean.getLoPri());
                                candleData.setClPri(bean.getClPri());
                                candleData.setPreClPri(bean.getPreClPri());
                                other3CandleList.add(candleData);
                            }
                            this.candleOther3.setData(other3CandleList, CandleView.MODE_DEFAULT, () -> stockDetail(result.getData().get(2).getSimSecurityCode()));
                            this.tvTitleOther3.setText(result.getData().get(2).getSimSecurityName() + "");
                            this.tvSimilarOther3.setText("相似度 " + new DecimalFormat("#.00").format(result.getData().get(2).getSimRatio() * 100.0) + "%");
                            this.tvDateOther3.setText("相似周期 " + other3CandleList.get(0).getTradingDay() + "-" + other3CandleList.get(other3CandleList.size() - 1).getTradingDay());
                        }

                        // This is reached only after every section has been filled or hidden, so
                        // the content first appears in its final arrangement.
                        progressWidget.showContent();
                    }
                }, throwable -> {
                    // Any error delivered to this consumer shows the error state, whose refresh
                    // listener calls loadData again.
                    if (content != null) {
                        progressWidget.showError();
                    }
                });
    }

    /**
     * Opens the stock detail screen for a tapped chart; a null or empty code does nothing.
     */
    private void stockDetail(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        StockDetailNavHelper.startStockDetailActivity(getActivity(), symbol);
    }

    /**
     * Opens the similar-trend search screen through the shared navigator, passing the 0 argument
     * as is.
     */
    private void toStockSearch() {
        QuotationHelper.getInstance().getNavigator().showSimilarSearch(getActivity(), 0);
    }

    private void initView() {
        // Without an inflated root there is nothing to bind, so every field stays null.
        if (content == null) {
            return;
        }
        Toolbar toolbar = content.findViewById(R.id.common_toolbar);
        // Back navigation finishes the host activity and then reports the click to analytics.
        toolbar.setNavigationOnClickListener(view -> {
            getActivity().finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        TextView tvTitle = content.findViewById(R.id.common_toolbar_title);
        tvTitle.setText("走势预测");
        content.findViewById(R.id.common_toolbar_right_action_container).setVisibility(View.GONE);
        ImageView imageView = content.findViewById(R.id.iv_circle_toolbar_search);
        // The share button is shown only when the stored is_share_hide value differs from 1; with
        // nothing stored, the default 1 hides it.
        int is_share_hide = (int) SharedPreferencesUtil.getParam(getContext(), "is_share_hide", 1);
        if (is_share_hide == 1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        imageView.setImageResource(R.drawable.similar_share_icon);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ScrollView scrollView = content.findViewById(R.id.scroll_similar);
                // Without a laid-out scroll view there is nothing to capture, so the click only
                // closes its tracking and returns.
                if (scrollView == null || scrollView.getWidth() <= 0 || scrollView.getHeight() <= 0) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Share image: toolbar on top, full scroll content below, bottom banner last
                toolbar.setNavigationIcon(null);
                // The back icon and share button are cleared before getDrawingCache reads the
                // toolbar snapshot and are restored right after it, so the snapshot is read while
                // both are hidden.
                imageView.setVisibility(View.GONE);
                toolbar.setDrawingCacheEnabled(true);
                content.setDrawingCacheEnabled(true);
                scrollView.setDrawingCacheEnabled(true);
                // A white background on the scroll child keeps areas the layout leaves transparent
                // from coming out transparent in the ARGB bitmap.
                scrollView.getChildAt(0).setBackgroundColor(Color.WHITE);
                // Scrolling to the top first matters because a ScrollView draws its child offset
                // by the current scroll position; from a scrolled state the capture would start
                // partway down.
                content.findViewById(R.id.scroll_similar).scrollTo(0, 0);
                Bitmap toolbarBitmap = toolbar.getDrawingCache();
                toolbar.setNavigationIcon(R.drawable.icon_back);
                imageView.setVisibility(View.VISIBLE);
                // The content bitmap is as tall as the scroll view's first child rather than the
                // visible viewport, so the whole scrollable page is captured.
                Bitmap contentBitmap = Bitmap.createBitmap(scrollView.getWidth(), scrollView.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
                Bitmap bottomBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.share_similar_bottom);
                Canvas canvas = new Canvas(contentBitmap);
                scrollView.draw(canvas);
                // The banner height is the toolbar width divided by 2.6. For example, a 1080-pixel
                // toolbar gives 1080 / 2.6 = 415.38, which the cast truncates to 415.
                int height = (int) (toolbarBitmap.getWidth() / 2.6f);
                // The final height stacks toolbar, content and banner. For example, a 150 px
                // toolbar and 3000 px of content with that banner give 150 + 3000 + 415 = 3565 px.
                Bitmap shareBitmap = Bitmap.createBitmap(toolbarBitmap.getWidth(), toolbarBitmap.getHeight() + contentBitmap.getHeight() + height, Bitmap.Config.ARGB_8888);
                Canvas shareCanvas = new Canvas(shareBitmap);
                shareCanvas.drawBitmap(toolbarBitmap, 0, 0, null);
                shareCanvas.drawBitmap(contentBitmap, 0, toolbarBitmap.getHeight(), null);
                // The banner is scaled from its decoded size into the full-width strip left at the
                // bottom, whatever dimensions it has.
                shareCanvas.drawBitmap(bottomBitmap, new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight()), new RectF(0, toolbarBitmap.getHeight() + contentBitmap.getHeight(), toolbarBitmap.getWidth(), shareBitmap.getHeight()), null);

                // The combined bitmap is handed to the shared navigator, which performs the actual
                // share.
                QuotationHelper.getInstance().getNavigator().shareBitmap(getActivity(), shareBitmap);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The search entry uses OnSingleClickListener, so its action is put in onSingleClick
        // rather than onClick.
        content.findViewById(R.id.lcs_quote_search).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                toStockSearch();
            }
        });

        progressWidget = content.findViewById(R.id.progress_widget);
        // The progress state stays until loadData reaches showEmpty, showError or showContent.
        progressWidget.showProgress();
        // Tapping the empty view and pulling to refresh both retry loadData with the current
        // mSymbol.
        progressWidget.setOnEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                loadData();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        progressWidget.setOnRefreshListener(() -> loadData());

        // Binds all section views. The response callback writes to these fields, which is fine
        // because onCreateView runs this before starting any request.
        tvTitleCurrent = content.findViewById(R.id.tv_current_title);
        tvDateCurrent = content.findViewById(R.id.tv_current_data);
        tvTitleHY = content.findViewById(R.id.tv_hy_title);
        tvDateHY = content.findViewById(R.id.tv_hy_data);
        tvTitleGN = content.findViewById(R.id.tv_gn_title);
        tvDateGN = content.findViewById(R.id.tv_gn_data);
        tvTitleDY = content.findViewById(R.id.tv_dy_title);
        tvDateDY = content.findViewById(R.id.tv_dy_data);
        tvTitleOther1 = content.findViewById(R.id.tv_other1_title);
        tvDateOther1 = content.findViewById(R.id.tv_other1_data);
        tvTitleOther2 = content.findViewById(R.id.tv_other2_title);
        tvDateOther2 = content.findViewById(R.id.tv_other2_data);
        tvTitleOther3 = content.findViewById(R.id.tv_other3_title);
        tvDateOther3 = content.findViewById(R.id.tv_other3_data);

        tvSimilarHY = content.findViewById(R.id.tv_hy_similar);
        tvSimilarGN = content.findViewById(R.id.tv_gn_similar);
        tvSimilarDY = content.findViewById(R.id.tv_dy_similar);
        tvSimilarOther1 = content.findViewById(R.id.tv_other1_similar);
        tvSimilarOther2 = content.findViewById(R.id.tv_other2_similar);
        tvSimilarOther3 = content.findViewById(R.id.tv_other3_similar);

        candleCurrent = content.findViewById(R.id.candle_current);
        candleHY = content.findViewById(R.id.candle_hy);
        candleGN = content.findViewById(R.id.candle_gn);
        candleDY = content.findViewById(R.id.candle_dy);
        candleOther1 = content.findViewById(R.id.candle_other1);
        candleOther2 = content.findViewById(R.id.candle_other2);
        candleOther3 = content.findViewById(R.id.candle_other3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides from here on call tracing hooks before and after the superclass
        // method and add analytics tracking; they change no state of this fragment.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden-state change is reported to analytics after the superclass handles it.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // Tracing records the pause together with the current visibility before the superclass
        // runs, and analytics records it afterwards.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        // Resume begin and end tracing hooks bracket the superclass call, and analytics is
        // notified last.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.SimilarFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.SimilarFragment");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        // The start hooks bracket the superclass onStart in the same way as resume.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.sina.lcs.aquote.home.fragment.SimilarFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.sina.lcs.aquote.home.fragment.SimilarFragment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The created view is reported to analytics after the superclass setup.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint goes to tracing before the superclass call and to analytics after
        // it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
