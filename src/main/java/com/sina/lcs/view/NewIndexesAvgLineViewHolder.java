/*
 * Shows a row of index tabs, one per CategoryInfo, each with a live quote, plus a handicap block
 * (open, previous close, high, low, volume, amount) for the selected index and a collapsible
 * ViewPager2 of average-line charts, one AvgChartPage per index. Quote pushes arrive through one
 * GlobalCommonStockCache observer per index. Each push goes to onUpdate, which refreshes the
 * matching tab and, only for the selected tab, the handicap. Pages and the pager are built lazily
 * by initViewIfNeed on the first tab selection or onShow. selectedPosition decides which page
 * onShow, onDismiss and tab changes resume or pause, and onDestroyView unregisters the observers
 * and destroys the pages.
 */
package com.sina.lcs.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pelredex.LcsEventClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.QuotationApi;
import com.sina.lcs.aquote.home.entity.ResponseStockStauts;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.viewholder.BaseHandicapViewHolder;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.IndexStockSettingActivity;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.quotation.view.AvgChartPage;
import com.sina.lcs.stock_chart.model.CategoryInfo;
import com.nortevio.chart.model.LineType;
import com.sina.lcs.stock_chart.util.BigDecimalUtil;
import com.sina.lcs.stock_chart.util.DataHelper;
import com.sina.lcs.stock_chart.util.QuoteUtil;
import com.sina.licaishi.commonuilib.view.NumberTextView;

import java.util.ArrayList;
import java.util.List;

public class NewIndexesAvgLineViewHolder extends BaseHandicapViewHolder {
    private Context mContext;
    /**
     * One observer per entry of categoryInfos at the same index; a slot stays null where its
     * CategoryInfo was null.
     */
    private GlobalCommonStockCache.CommonStockInfoObserver[] observers;
    private List<CategoryInfo> categoryInfos;
    private View avgLineContainer;
    /**
     * Null until initViewIfNeed runs, then one page per category in list order, so page i, tab i
     * and categoryInfos i all describe the same index.
     */
    private ArrayList<AvgChartPage> pages;
    /**
     * Index of the tab whose chart page is resumed and whose quote fills the handicap; starts at
     * the first tab.
     */
    private int selectedPosition = 0;
    private String mGroupId;

    private TabLayout tabLayout;
    private ViewPager2 vp;
    private ImageView ivTabstatus;
    /**
     * Position of the last ACTION_DOWN on the content area, compared with the ACTION_UP position
     * to tell a tap from a drag.
     */
    private float avgEventX, avgEventY;
    /**
     * True between onShow and onDismiss; the attach listener resumes a page only while this holds.
     */
    private boolean onShowing = false;
    private boolean avgEventDown;
    private View.OnAttachStateChangeListener onAttachStateChangeListener;


    /**
     * For each non-null category the constructor registers an observer and subscribes to its
     * dynamic quotes before the tabs exist; pushes arriving that early change nothing because
     * updateStockTab and updateHandicap return while tabLayout is null, and loadCache at the end
     * fills the new tabs from whatever is already cached.
     */
    public NewIndexesAvgLineViewHolder(Context context, List<CategoryInfo> categoryInfos, String groudId) {
        super(LayoutInflater.from(context).inflate(R.layout.lcs_quotation_new_indexes_avg_line, null, false), false);
        this.mContext = context;
        mGroupId = groudId;
        ivTabstatus = itemView.findViewById(R.id.iv_tab_status);
        initView();
        if (categoryInfos != null && categoryInfos.size() > 0) {
            this.categoryInfos = categoryInfos;
            // Sized to the whole list so observers[i] lines up with categoryInfos i, null entries
            // included.
            observers = new GlobalCommonStockCache.CommonStockInfoObserver[categoryInfos.size()];
            for (int i = 0; i < categoryInfos.size(); i++) {
                CategoryInfo categoryInfo = categoryInfos.get(i);
                if (categoryInfo != null) {
                    observers[i] = new GlobalCommonStockCache.CommonStockInfoObserver(
                            categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument()) {
                        @Override
                        public boolean update(String groupID, String key, MCommonStockInfo newData) {
                            // Rebuilds the combined key from the group ID and key the cache passes
                            // in, and routes it to onUpdate.
                            onUpdate(MCommonStockInfo.CombineKey(groupID, key), newData);
                            return true;
                        }
                    };
                    GlobalCommonStockCache.getInstance().addObservable(observers[i]);
                    QuotationApi.getInstance().subscribeDyna(categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument());
                }
            }
        }
        initTabLayout();
        loadCache();
    }

    /**
     * Compares the pushed key with the key of every configured index. A key that matches none is
     * dropped; a match refreshes that tab's text and, when it is the selected index, the handicap.
     */
    private void onUpdate(String keyCombined, MCommonStockInfo newData) {
        if (categoryInfos != null) {
            for (int i = 0; i < categoryInfos.size(); i++) {
                CategoryInfo categoryInfo = categoryInfos.get(i);
                if (categoryInfo == null) {
                    continue;
                }
                String key = MCommonStockInfo.CombineKey(categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument());
                if (TextUtils.equals(keyCombined, key)) {
                    updateStockTab(keyCombined, newData);
                    updateHandicap(keyCombined, newData);
                }
            }
        }
    }

    /**
     * Applies the latest cached quote for each index as if it had just been pushed; an index with
     * nothing cached keeps its current views.
     */
    private void loadCache() {
        if (categoryInfos != null) {
            for (int i = 0; i < categoryInfos.size(); i++) {
                CategoryInfo categoryInfo = categoryInfos.get(i);
                if (categoryInfo == null) {
                    continue;
                }
                String keyCombined = MCommonStockInfo.CombineKey(categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument());
                MCommonStockInfo newData = GlobalCommonStockCache.getInstance().getInfo(keyCombined);
                if (newData != null) {
                    String key = MCommonStockInfo.CombineKey(categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument());
                    if (TextUtils.equals(keyCombined, key)) {
                        updateStockTab(keyCombined, newData);
                        updateHandicap(keyCombined, newData);
                    }
                }
            }
        }
    }

    /**
     * Adds one custom tab view per category, tagged with its CategoryInfo so quote updates can
     * find a tab by market and instrument. With no list it returns before tabLayout is looked up,
     * so every later tab update becomes a no-op.
     */
    private void initTabLayout() {
        if (itemView != null) {
            if (categoryInfos == null) {
                return;
            }
            tabLayout = itemView.findViewById(R.id.tab_layout);
            for (int i = 0; i < categoryInfos.size(); i++) {
                View item = LayoutInflater.from(mContext).inflate(R.layout.lcs_quotation_index_stock_tab, tabLayout, false);
                item.setTag(categoryInfos.get(i));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(item);
                tabLayout.addTab(tab);
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int index = tab.getPosition();
                    // vp and pages are created on the first selection, so this must run before
                    // either is touched below.
                    initViewIfNeed();
                    vp.setCurrentItem(index, false);
                    // The old page is paused while selectedPosition still points at it, then the
                    // new page is resumed further down.
                    pages.get(selectedPosition).onPause(LineType.avg);
                    selectedPosition = index;
                    // Records the expanded tab so that reselecting it collapses the chart.
                    preTabSelected = index;
                    setTabStatus(tab, true);
                    showStockAvgLine(View.VISIBLE);
                    // Reapplies cached quotes so the handicap switches to the newly selected index
                    // without waiting for the next push.
                    loadCache();
                    pages.get(index).onResume(LineType.avg);
                    // Runs after selectedPosition is updated, so the reported event belongs to the
                    // new position.
                    reportClickEvent(tab);
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    setTabStatus(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // preTabSelected of -1 means the chart is collapsed. In that case a reselect
                    // expands the chart and resumes the page; otherwise the reselect collapses it
                    // and stores -1. Example: select tab 1 (expanded, value 1), tap it again
                    // (collapsed, -1), tap once more (expanded, 1).
                    if (preTabSelected == -1) {
                        preTabSelected = tab.getPosition();
                        setTabStatus(tab, true);
                        showStockAvgLine(View.VISIBLE);
                        if (pages != null && pages.size() > 0) {
                            selectedPosition = tab.getPosition();
                            pages.get(selectedPosition).onResume(LineType.avg);
                        }
                    } else {
                        preTabSelected = -1;
                        setTabStatus(tab, false);
                        showStockAvgLine(View.GONE);
                    }
                }
            });
        }
    }

    // 埋点事件上报
    private void reportClickEvent(TabLayout.Tab tab) {
        // Uses the tab's stock name as the message title, or an empty string when it is blank, and
        // reports a separate event for positions 0, 1 and 2; any other position reports nothing.
        if (tab != null && tab.getCustomView() != null && tab.getCustomView().findViewById(R.id.stockName) != null && tab.getCustomView().findViewById(R.id.stockName) instanceof TextView) {
            String messageTitle = (String) ((TextView) tab.getCustomView().findViewById(R.id.stockName)).getText();
            if (TextUtils.isEmpty(messageTitle)) {
                messageTitle = "";
            }
            if (selectedPosition == 0)
                new LcsEventClick().eventName("自选-指数-第一个点击").messageTitle(messageTitle).report();
            else if (selectedPosition == 1)
                new LcsEventClick().eventName("自选-指数-第二个点击").messageTitle(messageTitle).report();
            else if (selectedPosition == 2)
                new LcsEventClick().eventName("自选-指数-第三个点击").messageTitle(messageTitle).report();
        }
    }

    /**
     *
     * @param tab tab对象
     * @param isSelect 选中状态
     */
    private void setTabStatus(TabLayout.Tab tab, boolean isSelect) {
        // Only the tab's indicator child changes; a tab without a custom view or without that
        // child is left as it is.
        if (tab == null) {
            return;
        }
        View view = tab.getCustomView();
        if (view == null){
            return;
        }
        View indicator = view.findViewById(R.id.stockIndicator);
        if (indicator != null) {
            indicator.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * -1 while no tab is expanded; otherwise the position of the tab last expanded by a select or
     * reselect.
     */
    private int preTabSelected = -1;//上一次选中的pos
    /**
     * Passed to every AvgChartPage as its third constructor argument; this class never sets it to
     * true.
     */
    private boolean isTD = false;

    private void initViewIfNeed() {
        // isInit is set before the empty-list check, so a holder without categories does not try
        // again to build pages.
        if (isInit) {
            return;
        }
        isInit = true;
        if (categoryInfos == null || categoryInfos.size() == 0) {
            return;
        }
        avgLineContainer = itemView.findViewById(R.id.avgLineContainer);
        pages = new ArrayList<>(categoryInfos.size());
        for (int i = 0; i < categoryInfos.size(); i++) {
            // Every page gets the same background drawable, has the gesture listeners of both its
            // charts removed and hides its volume count. updateTabIndexs builds replacement pages
            // the same way.
            AvgChartPage page = new AvgChartPage(null, categoryInfos.get(i), isTD, ContextCompat.getDrawable(mContext, R.drawable.shape_avg_line_bg));
            View view = page.buildView(mContext, vp, null);
            page.getAvgVolumeView().removeOnChartGestureListener();
            page.getAvgChartView().removeOnChartGestureListener();
            view.setTag(i);
            page.hideVolumeCount();
            pages.add(page);
        }
        vp = itemView.findViewById(R.id.vp);
        // The offscreen limit equals the page count, so the pager keeps every page bound instead
        // of rebuilding charts on swipe.
        vp.setOffscreenPageLimit(categoryInfos.size());
        vp.setAdapter(new MyPagerAdapter());
        // Lets onShow put off resuming the selected page until the holder reaches a window, as
        // long as it is still showing by then.
        onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (onShowing && pages != null && selectedPosition < pages.size() && pages.get(selectedPosition) != null) {
                    pages.get(selectedPosition).onResume(LineType.avg);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        // Consumes every event on the content area. A down/up pair that moved at most 5 pixels on
        // both axes counts as a tap and opens the detail screen for the selected index's code.
        // Example: down at (100, 50) and up at (103, 54) differ by 3 and 4, so it navigates; an up
        // at (100, 57) differs by 7 vertically, so it does not.
        itemView.findViewById(R.id.ll_content).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                avgEventX = event.getX();
                avgEventY = event.getY();
                avgEventDown = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (avgEventDown) {
                    if (Math.abs(avgEventX - event.getX()) <= 5 && Math.abs(avgEventY - event.getY()) <= 5) {
                        StockDetailNavHelper.startStockDetailActivity(v.getContext(), categoryInfos.get(selectedPosition).code);
                    }
                }
                // Clearing on up and cancel means an up without a recorded down is ignored.
                avgEventX = avgEventY = 0;
                avgEventDown = false;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                avgEventX = avgEventY = 0;
                avgEventDown = false;
            }
            return true;
        });
        itemView.findViewById(R.id.avgLineSettingView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The settings screen opens, and the click is reported, only when isToLogin
                // returns false; the group id is passed as the my_stock_group_id extra.
                if (!QuotationHelper.getInstance().getNavigator().isToLogin(mContext)) {
                    Intent intent = new Intent(mContext, IndexStockSettingActivity.class);
                    intent.putExtra("my_stock_group_id", mGroupId);
                    mContext.startActivity(intent);
                    new LcsEventClick().eventName("自选-指数管理点击").report();
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        /**
         * 点击行情指数数据所在区域，切换至分时图界面
         */
        itemView.findViewById(R.id.rl_tab_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // When the tab at selectedPosition is already selected, TabLayout calls
                // onTabReselected, so this click toggles the chart open or closed.
                if (tabLayout != null) {
                    if (selectedPosition >= 0 && selectedPosition < tabLayout.getTabCount()) {
                        tabLayout.selectTab(tabLayout.getTabAt(selectedPosition));
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Makes initViewIfNeed create pages, pager and listeners at most once.
     */
    private boolean isInit = false;

    /**
     * 是否显示分时图需要根据TabLayout状态设定
     */
    public void showStockAvgLine(int visibility) {
        // Does nothing before initViewIfNeed has found avgLineContainer; the arrow points up while
        // the chart is visible and down while it is hidden.
        if (avgLineContainer != null) {
            avgLineContainer.setVisibility(visibility);
            if (View.VISIBLE == visibility) {
                ivTabstatus.setBackgroundResource(R.drawable.lcs_quotation_ic_arrow_up);
            } else {
                ivTabstatus.setBackgroundResource(R.drawable.lcs_quotation_ic_arrow_down);
            }
        }
    }

    /**
     * Removes every observer from the cache and destroys every chart page that was built.
     */
    public void onDestroyView() {
        if (observers != null) {
            for (GlobalCommonStockCache.CommonStockInfoObserver observer : observers) {
                GlobalCommonStockCache.getInstance().removeObservable(observer);
            }
        }
        if (pages != null) {
            for (AvgChartPage avgChartPage : pages) {
                avgChartPage.onDestroyView(LineType.avg);
            }
        }
    }

    /**
     * Writes the quote into the first tab whose tagged CategoryInfo gives the same key; null data
     * or a missing tab layout changes nothing.
     */
    private void updateStockTab(String keyCombined, MCommonStockInfo data) {
        if (data == null){
            return;
        }
        if (tabLayout == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = tab.getCustomView();
            if (view != null && view.getTag() != null && view.getTag() instanceof CategoryInfo) {
                CategoryInfo categoryInfo = (CategoryInfo) view.getTag();
                String key = MCommonStockInfo.CombineKey(categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument());
                if (TextUtils.equals(key, keyCombined)) {
                    setCurrentPrice(view, data);
                    return;
                }
            }
        }
    }

    /**
     * Fills one tab view: the name when the quote carries one, then price, change and percent
     * change against the previous close. Example: a previous close of 3000 and a last price of
     * 3030 give a rise of 30 and a ratio of 0.01 for formatPercent; a previous close of 0 shows
     * "--" in both change fields.
     */
    public void setCurrentPrice(View itemView, MCommonStockInfo data) {
        if (itemView == null || data == null) {
            return;
        }
        TextView tvName = itemView.findViewById(R.id.stockName);
        if (tvName != null && !TextUtils.isEmpty(data.getInstrumentName())) {
            tvName.setText(data.getInstrumentName());
        }
        NumberTextView tvCurrentPrice = itemView.findViewById(R.id.stockPrice);
        NumberTextView tvCurrentUp = itemView.findViewById(R.id.stockUp);
        NumberTextView tvCurrentUpDown = itemView.findViewById(R.id.stockUpDown);

        double preClosingPrice = 0.00;
        double currentPrice = data.getLastPrice();
        double rise = 0.00;
        String risingAndFalling = "";
        //获得昨日收盘价
        if (data.getPrePrice() == null) {
            return;
        }
        preClosingPrice = data.getPrePrice();
        if (tvCurrentPrice != null) {
            DataHelper.setNum(tvCurrentPrice, currentPrice, preClosingPrice, true);
        }
        rise = currentPrice - preClosingPrice;
        risingAndFalling = DataHelper.calculatePercent(rise, preClosingPrice);
        if (tvCurrentUp != null) {
            // An empty percent from calculatePercent, or a zero previous close, switches the
            // change fields to "--".
            if (!TextUtils.isEmpty(risingAndFalling) && preClosingPrice != 0) {
                DataHelper.setNum(tvCurrentUp, rise, preClosingPrice, true);
                tvCurrentUp.setTextColor(DataHelper.getTextColor(rise));
            } else {
                DataHelper.setText(tvCurrentUp, "--");
            }
        }
        if (tvCurrentUpDown != null) {
            if (!TextUtils.isEmpty(risingAndFalling) && preClosingPrice != 0) {
                tvCurrentUpDown.setText(DataHelper.formatPercent(rise / preClosingPrice));
                tvCurrentUpDown.setTextColor(DataHelper.getTextColor(rise));
            } else {
                DataHelper.setText(tvCurrentUpDown, "--");
            }
        }
    }

    /**
     * Applies the quote to the handicap only when its key belongs to the selected tab, so pushes
     * for other indices refresh only their tab text.
     */
    private void updateHandicap(String keyCombined, MCommonStockInfo newData) {
        if (itemView == null) {
            return;
        }
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(selectedPosition);
            View view = tab.getCustomView();
            if (view != null && view.getTag() != null && view.getTag() instanceof CategoryInfo) {
                CategoryInfo categoryInfo = (CategoryInfo) view.getTag();
                String key = MCommonStockInfo.CombineKey(categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument());
                if (TextUtils.equals(key, keyCombined)) {
                    setCurrentData(newData);
                }
            }
        }
    }

    /**
     * Null data resets all six fields to gray "--". Otherwise open and previous close are always
     * set, while high, low, volume and amount change only when the quote carries dynamic data and
     * keep their last values if it does not.
     */
    private void setCurrentData(MCommonStockInfo data) {
        if (data == null) {
            setDefChar(tvTodayOpen);
            setDefChar(tvPreClose);
            setDefChar(tvHighest);
            setDefChar(tvLowest);
            setDefChar(tvVolume);
            setDefChar(tvAmount);
        } else {
            setTodayOpen(data.getOpenPrice(), data.getPreClosePrice(), true);
            tvPreClose.setText(BigDecimalUtil.format(data.getPreClosePrice(), 2));
            if (data.getDyna() != null) {
                setHighest(data.getDyna().getHighestPrice(), data.getPreClosePrice(), true);
                setLowest(data.getDyna().getLowestPrice(), data.getPreClosePrice(), true);
                // Volume is divided by 100 before formatting with the 手 unit, so 250000 shows as
                // 2500.
                tvVolume.setText(QuoteUtil.formatCommitNumber(data.getDyna().getVolume() / 100d, 2, "手"));
                setAmount(data.getDyna().getAmount());
            }
        }
    }

    /**
     * Measures each non-empty handicap text with the open field's paint and gives all six fields
     * the widest width rounded up, e.g. 41.3 becomes 42. When every text is empty the widths stay
     * unchanged.
     */
    private void updateHandicapWidth() {
        String todayOpenText = (String) tvTodayOpen.getText();
        String preCloseText = (String) tvPreClose.getText();
        String highestText = (String) tvHighest.getText();
        String lowestText = (String) tvLowest.getText();
        String volumeText = (String) tvVolume.getText();
        String amountText = (String) tvAmount.getText();
        TextPaint paint = tvTodayOpen.getPaint();
        float width = 0;
        if (!TextUtils.isEmpty(todayOpenText)) {
            width = Math.max(width, paint.measureText(todayOpenText));
        }
        if (!TextUtils.isEmpty(preCloseText)) {
            width = Math.max(width, paint.measureText(preCloseText));
        }
        if (!TextUtils.isEmpty(highestText)) {
            width = Math.max(width, paint.measureText(highestText));
        }
        if (!TextUtils.isEmpty(lowestText)) {
            width = Math.max(width, paint.measureText(lowestText));
        }
        if (!TextUtils.isEmpty(volumeText)) {
            width = Math.max(width, paint.measureText(volumeText));
        }
        if (!TextUtils.isEmpty(amountText)) {
            width = Math.max(width, paint.measureText(amountText));
        }
        if (width > 0) {
            int w = (int) Math.ceil(width);
            tvTodayOpen.setWidth(w);
            tvPreClose.setWidth(w);
            tvHighest.setWidth(w);
            tvLowest.setWidth(w);
            tvVolume.setWidth(w);
            tvAmount.setWidth(w);
        }
    }

    /**
     * Gray "--" placeholder for a field with no data.
     */
    private void setDefChar(TextView tv) {
        tv.setTextColor(tv.getResources().getColor(R.color.equal_gray));
        tv.setText("--");
    }

    /**
     * Same gray color as the placeholder, but with text supplied by the caller.
     */
    private void setDefChar(TextView tv, String text) {
        tv.setTextColor(tv.getResources().getColor(R.color.equal_gray));
        tv.setText(text);
    }

    /**
     * Marks the holder as showing and builds pages if needed. The selected page resumes at once
     * when the holder is attached; otherwise the attach listener resumes it later.
     */
    public void onShow() {
        onShowing = true;
        initViewIfNeed();
        if (itemView.isAttachedToWindow()) {
            pages.get(selectedPosition).onResume(LineType.avg);
        } else {
            itemView.addOnAttachStateChangeListener(onAttachStateChangeListener);
        }
    }

    /**
     * Pauses the selected page and removes the pending attach listener, so a later attach cannot
     * resume a chart that is no longer shown.
     */
    public void onDismiss() {
        onShowing = false;
        pages.get(selectedPosition).onPause(LineType.avg);
        itemView.removeOnAttachStateChangeListener(onAttachStateChangeListener);
    }

    /**
     * Acts only on a three-item list, and only when the current list, pages and pager adapter are
     * already three-wide and in place; otherwise it returns without changes. For each position
     * whose market or instrument changed, the old page is paused and destroyed, a new page takes
     * its slot (resumed if selected), the tab is retagged, and the old observer and subscription
     * are replaced. Unchanged positions only re-subscribe and resume the page if it is selected.
     */
    public void updateTabIndexs(List<CategoryInfo> categoryInfoList) {
        if (categoryInfoList == null || categoryInfoList.size() != 3) {
            return;
        }
        if (categoryInfos == null || categoryInfos.size() != 3) {
            return;
        }
        if (pages == null || pages.size() != 3) {
            return;
        }
        if (vp == null) {
            return;
        }
        MyPagerAdapter adapter = (MyPagerAdapter) vp.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < categoryInfoList.size(); i++) {
            CategoryInfo newItem = categoryInfoList.get(i);
            CategoryInfo oldItem = categoryInfos.get(i);
            if (newItem != null && oldItem != null && (!TextUtils.equals(newItem.getMarketOfInstrument(), oldItem.getMarketOfInstrument()) || !TextUtils.equals(newItem.getInstrument(), oldItem.getInstrument()))) {
                AvgChartPage avgChartPage = pages.get(i);
                if (avgChartPage != null) {
                    avgChartPage.onPause(LineType.avg);
                    avgChartPage.onDestroyView(LineType.avg);
                    avgChartPage = new AvgChartPage(null, categoryInfoList.get(i), isTD, ContextCompat.getDrawable(mContext, R.drawable.shape_avg_line_bg));
                    View view = avgChartPage.buildView(mContext, vp, null);
                    avgChartPage.getAvgVolumeView().removeOnChartGestureListener();
                    avgChartPage.getAvgChartView().removeOnChartGestureListener();
                    view.setTag(i);
                    avgChartPage.hideVolumeCount();
                    pages.set(i, avgChartPage);
                    if (i == selectedPosition) {
                        avgChartPage.onResume(LineType.avg);
                    }
                }
                if (tabLayout != null && i < tabLayout.getTabCount()) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null && tab.getCustomView() != null) {
                        tab.getCustomView().setTag(newItem);
                    }
                }
                if (observers != null) {
                    for (int j = 0; j < observers.length; j++) {
                        GlobalCommonStockCache.CommonStockInfoObserver observer = observers[j];
                        if (observer != null && observer.theSameKey(oldItem.getMarketOfInstrument(), oldItem.getInstrument())) {
                            GlobalCommonStockCache.getInstance().removeObservable(observer);
                            QuotationApi.getInstance().unsubscribeDyna(oldItem.getMarketOfInstrument(), oldItem.getInstrument());
                            observers[j] = observers[i] = new GlobalCommonStockCache.CommonStockInfoObserver(newItem.getMarketOfInstrument(), newItem.getInstrument()) {
                                @Override
                                public boolean update(String groupID, String key, MCommonStockInfo newData) {
                                    onUpdate(MCommonStockInfo.CombineKey(groupID, key), newData);
                                    return true;
                                }
                            };
                            GlobalCommonStockCache.getInstance().addObservable(observers[i]);
                            QuotationApi.getInstance().subscribeDyna(newItem.getMarketOfInstrument(), newItem.getInstrument());
                        }
                    }
                }
            } else {
                AvgChartPage avgChartPage = pages.get(i);
                if (avgChartPage != null) {
                    if (i == selectedPosition) {
                        avgChartPage.onResume(LineType.avg);
                    }
                }
                QuotationApi.getInstance().subscribeDyna(newItem.getMarketOfInstrument(), newItem.getInstrument());
            }
        }
        // Rebinding makes each pager frame pick up the current page views; then categoryInfos is
        // replaced and cached quotes are applied to the retagged tabs.
        adapter.notifyDataSetChanged();
        categoryInfos = categoryInfoList;
        loadCache();
    }

    /**
     * Removes the current observers, then creates a fresh observer at the same index for each
     * non-null category and subscribes it again to dynamic quotes.
     */
    public void reSubscribeStock() {
        if (observers != null) {
            for (int i = 0; i < observers.length; i++) {
                GlobalCommonStockCache.getInstance().removeObservable(observers[i]);
            }
        }
        if (categoryInfos != null) {
            for (int i = 0; i < categoryInfos.size(); i++) {
                CategoryInfo categoryInfo = categoryInfos.get(i);
                if (categoryInfo != null) {
                    observers[i] = new GlobalCommonStockCache.CommonStockInfoObserver(
                            categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument()) {
                        @Override
                        public boolean update(String groupID, String key, MCommonStockInfo newData) {
                            onUpdate(MCommonStockInfo.CombineKey(groupID, key), newData);
                            return true;
                        }
                    };
                    GlobalCommonStockCache.getInstance().addObservable(observers[i]);
                    QuotationApi.getInstance().subscribeDyna(categoryInfo.getMarketOfInstrument(), categoryInfo.getInstrument());
                }
            }
        }
    }


    /**
     * Each pager item is a blank full-size FrameLayout, and the page view for its position is
     * moved into it at bind time. The AvgChartPage objects in pages keep the chart views, and the
     * adapter only hosts them.
     */
    public class MyPagerAdapter extends RecyclerView.Adapter {
        class MyViewHolder extends RecyclerView.ViewHolder {
            public MyViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(new FrameLayout(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null || !(holder.itemView instanceof FrameLayout)) {
                return;
            }
            FrameLayout frameLayout = (FrameLayout) holder.itemView;
            // Clearing first lets a recycled frame drop a view that was bound for another
            // position.
            frameLayout.removeAllViews();
            if (position < 0 || pages == null || position >= pages.size() || pages.get(position) == null || pages.get(position).getView() == null) {
                return;
            }
            View view = pages.get(position).getView();
            // A view can have only one parent, so the page view is removed from any earlier frame
            // before it is added here.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frameLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public int getItemCount() {
            // The count follows pages, so it is 0 until initViewIfNeed has built them.
            return pages == null ? 0 : pages.size();
        }
    }

    private boolean isEmpty = true;

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    private ResponseStockStauts stockStauts;

    /**
     * Keeps the response; a status string of "1" goes to showAnimNewView and anything else to
     * hideAnimNewView.
     */
    public void refreshAnimNewView(ResponseStockStauts stockStauts) {
        this.stockStauts = stockStauts;
        if (TextUtils.equals(stockStauts.getStatus(), "1"))
            showAnimNewView();
        else
            hideAnimNewView();
    }

    public void showAnimNewView() {
    }

    public void hideAnimNewView() {
    }
}
