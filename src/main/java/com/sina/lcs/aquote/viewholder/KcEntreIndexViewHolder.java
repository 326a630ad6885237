/*
 * Shows a quote card for one fixed index: a header of price fields above a single intraday
 * average-line chart, held in a pager that cannot be swiped. The constructor builds the category
 * for the hard-coded code, inflates the layout, creates the chart page and fills the header from
 * the global cache. onResume registers an observer on GlobalCommonStockCache and subscribes to
 * dynamic quotes; onPause undoes both, and onDestroyView removes the observer and tears the chart
 * pages down. Every quote change goes through updateHandicap, which writes the header fields and
 * then gives them equal widths.
 */
package com.sina.lcs.aquote.viewholder;

import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.sina.lcs.QuotationApi;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.widgets.NoScrollViewPager;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.quotation.view.AvgChartPage;
import com.sina.lcs.stock_chart.model.CategoryInfo;
import com.nortevio.chart.model.LineType;
import com.sina.lcs.stock_chart.util.BigDecimalUtil;

import java.util.ArrayList;

/**
 * description：科创 - 科创50指数
 */
public class KcEntreIndexViewHolder extends BaseHandicapViewHolder {
    /**
     * Chart pages backing the pager; initViewholder adds exactly one, and onResume, onPause and
     * onDestroyView forward to each page.
     */
    private ArrayList<AvgChartPage> pages;
    private CategoryInfo categoryInfo;
    /**
     * Created on the first onResume that has a category and reused afterwards, so the same
     * instance is removed in onPause and onDestroyView.
     */
    private GlobalCommonStockCache.CommonStockInfoObserver observers;
    private NoScrollViewPager vp;

    public KcEntreIndexViewHolder(View itemView) {
        // The passed view is not the item; a fresh layout is inflated. The passed view only
        // supplies a Context, here and through initViewholder.
        super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_stock_entrelindex, null, false));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height for the RecyclerView item.
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // categoryInfo must be set first: initViewholder hands it to the chart page and the tap
        // handler, and loadCache builds its cache key from it.
        categoryInfo = getCategoryInfo();
        initView();
        initViewholder(itemView);
        // Fills the header from any cached quote, so the card has values before onResume fetches
        // live data.
        loadCache();
    }

    public void onResume() {
        if (categoryInfo != null) {
            if (observers == null) {
                observers = new GlobalCommonStockCache.CommonStockInfoObserver(categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument()) {
                    @Override
                    public boolean update(String market, String code, MCommonStockInfo stockInfo) {
                        // Forwards the change under a combined key; onUpdate checks that key
                        // against this holder's market and instrument before touching views.
                        KcEntreIndexViewHolder.this.onUpdate(MCommonStockInfo.CombineKey(market, code), stockInfo);
                        return true;
                    }
                };
            }
            // Paired with removeObservable in onPause, so resume and pause calls are expected to
            // alternate.
            GlobalCommonStockCache.getInstance().addObservable(observers);
            // The returned snapshot is shown at once; if it is null, updateHandicap sets the
            // header fields to "--".
            MCommonStockInfo stockInfo = QuotationApi.getInstance().subscribeDyna(categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument());
            updateHandicap(stockInfo);
        }
        if (pages != null) {
            for (AvgChartPage page : pages) {
                if (page != null) {
                    page.onResume(LineType.avg);
                }
            }
        }
    }

    public void onPause() {
        if (categoryInfo != null) {
            GlobalCommonStockCache.getInstance().removeObservable(observers);
            QuotationApi.getInstance().unsubscribeDyna(categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument());
        }
        if (pages != null) {
            for (AvgChartPage page : pages) {
                if (page != null) {
                    page.onPause(LineType.avg);
                }
            }
        }
    }

    private void initViewholder(View view) {
        // Looked up on this.itemView, the inflated layout, not on the constructor argument.
        vp = itemView.findViewById(R.id.vp);
        // Paging is turned off; with one page the pager only hosts the chart.
        vp.setCanSroll(false); // 关闭滚动事件
        pages = new ArrayList<>();

        AvgChartPage page = new AvgChartPage(null, categoryInfo, false);
        page.buildView(view.getContext(), vp, null);
        // Both the price and volume charts lose their gesture listeners, and the volume count is
        // hidden, before the page is added.
        page.getAvgVolumeView().removeOnChartGestureListener();
        page.getAvgChartView().removeOnChartGestureListener();
        page.hideVolumeCount();
        pages.add(page);
        // The single page is resumed right away, before any onResume call on the holder.
        pages.get(0).onResume(LineType.avg);

        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // check is enough.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = pages.get(position).getView();
                container.addView(v);
                return v;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });

        // Returns true for every event, so this listener keeps receiving the gesture through
        // ACTION_UP; only ACTION_UP navigates, using categoryInfo.code.
        itemView.findViewById(R.id.ll_item).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                StockDetailNavHelper.startStockDetailActivity(v.getContext(), categoryInfo.code);
            }
            return true;
        });
    }

    private void loadCache() {
        if (categoryInfo != null) {
            MCommonStockInfo mStockInfo = GlobalCommonStockCache.getInstance().getInfo(MCommonStockInfo.CombineKey(categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument()));
            if (mStockInfo != null) {
                updateHandicap(mStockInfo);
            }
        }
    }


    private void onUpdate(String key, MCommonStockInfo stockInfo) {
        // Ignores notifications for other instruments; the key is built the same way as in
        // loadCache.
        if (categoryInfo != null && TextUtils.equals(key, MCommonStockInfo.CombineKey(categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument()))) {
            updateHandicap(stockInfo);
        }
    }

    private void updateHandicap(MCommonStockInfo stockInfo) {
        // Returns early until initViewholder has set vp.
        if (itemView == null || this.vp == null) {
            return;
        }

        // With no quote, the nine header fields show "--" in the equal_gray color.
        if (stockInfo == null) {
            setDefChar(tvPrice);
            setDefChar(tvUDR);
            setDefChar(tvUD);
            setDefChar(tvTodayOpen);
            setDefChar(tvPreClose);
            setDefChar(tvHighest);
            setDefChar(tvLowest);
            setDefChar(tvVolume);
            setDefChar(tvAmount);
        } else {
            // Open, high and low are measured against the previous close, while price, change and
            // change rate use getPrePrice.
            setTodayOpen(stockInfo.getOpenPrice(), stockInfo.getPreClosePrice(), true);
            tvPreClose.setText(BigDecimalUtil.format(stockInfo.getPreClosePrice(), 2));
            setPrice(stockInfo.getLastPrice(), stockInfo.getPrePrice(), true);
            setUD(stockInfo.getLastPrice(), stockInfo.getPrePrice(), true);
            setUDR(stockInfo.getLastPrice(), stockInfo.getPrePrice(), true);

            // High and low come only from the dyna part; without it they keep their previous text.
            if (stockInfo.getDyna() != null) {
                setHighest(stockInfo.getDyna().getHighestPrice(), stockInfo.getPreClosePrice(), true);
                setLowest(stockInfo.getDyna().getLowestPrice(), stockInfo.getPreClosePrice(), true);
            }
        }

        // Runs in both branches, so the widths follow the current text, including "--".
        updateHandicapWidth();
    }

    /**
     * Measures the seven price fields (not volume or amount), takes the widest, rounds up and
     * applies that width to all seven so they line up. Example: texts measuring 48.2, 55.7 and
     * 51.0 px give minWidth 55.7, so each field gets width 56. If every text is empty, minWidth
     * stays 0 and widths are left unchanged.
     */
    private void updateHandicapWidth() {
        String strOpen = (String) tvTodayOpen.getText();
        String strPreClose = (String) tvPreClose.getText();
        String strHigh = (String) tvHighest.getText();
        String strLow = (String) tvLowest.getText();
        String strPrice = (String) tvPrice.getText();
        String strUDR = (String) tvUDR.getText();
        String strUD = (String) tvUD.getText();

        float openW = 0;
        float preC = 0;
        float h = 0;
        float l = 0;
        float price = 0;
        float udr = 0;
        float ud = 0;
        float minWidth = 0;

        // One paint, tvTodayOpen's, is used for all seven texts.
        TextPaint paint = tvTodayOpen.getPaint();
        if (!TextUtils.isEmpty(strOpen)) {
            openW = paint.measureText(strOpen);
            minWidth = Math.max(minWidth, openW);
        }

        if (!TextUtils.isEmpty(strPreClose)) {
            preC = paint.measureText(strPreClose);
            minWidth = Math.max(minWidth, preC);
        }

        if (!TextUtils.isEmpty(strHigh)) {
            h = paint.measureText(strHigh);
            minWidth = Math.max(minWidth, h);
        }

        if (!TextUtils.isEmpty(strLow)) {
            l = paint.measureText(strLow);
            minWidth = Math.max(minWidth, l);
        }

        if (!TextUtils.isEmpty(strPrice)) {
            price = paint.measureText(strPrice);
            minWidth = Math.max(minWidth, price);
        }

        if (!TextUtils.isEmpty(strUDR)) {
            udr = paint.measureText(strUDR);
            minWidth = Math.max(minWidth, udr);
        }

        if (!TextUtils.isEmpty(strUD)) {
            ud = paint.measureText(strUD);
            minWidth = Math.max(minWidth, ud);
        }

        if (0 < minWidth) {
            int realWidth = (int) Math.ceil(minWidth);
            tvTodayOpen.setWidth(realWidth);
            tvPreClose.setWidth(realWidth);
            tvHighest.setWidth(realWidth);
            tvLowest.setWidth(realWidth);
            tvPrice.setWidth(realWidth);
            tvUDR.setWidth(realWidth);
            tvUD.setWidth(realWidth);
        }
    }

    private void setDefChar(TextView tv) {
        if (tv != null && tv.getContext() != null) {
            tv.setTextColor(tv.getContext().getResources().getColor(R.color.equal_gray));
            tv.setText("--");
        }
    }

    /**
     * Builds the category for the fixed code "sh000688". Stripping letters gives the instrument
     * "000688" and stripping digits gives the market "sh"; these two values key the cache and the
     * quote subscription.
     */
    private CategoryInfo getCategoryInfo() {
        String code = "sh000688";
        String name = "科创50";
        String instrument = code.replaceAll("[a-zA-Z]", "");
        String market = code.replaceAll("[0-9]", "");
        Stock stock = Stock.buildStock(code, name);
        CategoryInfo category = CategoryInfo.buildCategoryByStock(stock);
        category.setInstrument(instrument);
        category.setMarketOfInstrument(market);
        return category;
    }

    public void onDestroyView() {
        // Only the observer is removed here; the dyna subscription is released in onPause.
        if (observers != null) {
            GlobalCommonStockCache.getInstance().removeObservable(observers);
        }

        if (pages != null) {
            for (AvgChartPage page : pages) {
                page.onDestroyView(LineType.avg);
            }
        }
    }
}
