/*
 * Main-chart indicator row built on AbsKlineIndexContainer. During construction it registers
 * setting adapters for MA, BOLL and ENE, and fills ll_kline_index_container with cached tabs in
 * the stored order, minus any closed indicators. It then maps every name in
 * ChartConstants.ALL_MAIN_KLINE_INDEX to the tab found by id and picks the default current tab.
 * Afterwards, showDKIndexTabs and the show*IndexTab methods hide or show tabs by line type or
 * flag, moving the selection when the chosen tab is affected.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.BollIndexSettingAdapter;
import com.nortevio.chart.adapter.EneIndexSettingAdapter;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.adapter.MaIndexSettingAdapter;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.IndexHelper;
import com.pelrezo.framework.util.DensityUtil;

import java.util.List;
import java.util.Map;

public class MainKlineIndexContainer extends AbsKlineIndexContainer {
    /**
     * Assigned in addViewBySort, which runs during the superclass constructor. The field has no
     * initializer, so that assignment survives when this class's field initializers run
     * afterwards. Every method below reads it and needs addViewBySort to have run.
     */
    private LinearLayout llIndexContainer;

    public MainKlineIndexContainer(Context context) {
        super(context);
    }

    public MainKlineIndexContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainKlineIndexContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addIndexSettingAdapters(Context context, Map<String, IndexSettingBaseAdapter> map) {
        MaIndexSettingAdapter maIndexSettingAdapter = new MaIndexSettingAdapter(context);
        maIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        BollIndexSettingAdapter bollIndexSettingAdapter = new BollIndexSettingAdapter(context);
        bollIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        EneIndexSettingAdapter eneIndexSettingAdapter = new EneIndexSettingAdapter(context);
        eneIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        map.put("MA", maIndexSettingAdapter);
        map.put("BOLL", bollIndexSettingAdapter);
        map.put("ENE", eneIndexSettingAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.widget_kline_index_container;
    }

    @Override
    protected void addIndexes(Map<String, IndexTab> indexTabsMap) {
        // addViewBySort must run first so the lookups find the tabs just added. findViewById
        // searches only this container, so a name whose tab was not added maps to null, and
        // initIndexes skips that entry when wiring clicks.
        addViewBySort();
        for(String name : ChartConstants.ALL_MAIN_KLINE_INDEX) {
            indexTabsMap.put(name, findViewById(IndexHelper.getAllIndexIdByIndexName(name)));
        }

    }

    public void addViewBySort() {
        llIndexContainer = findViewById(R.id.ll_kline_index_container);
        // A cached MA tab's parent is a container that used the same Context, and removing all its
        // children detaches every tab it holds so they can be added here. With a new Context the
        // factory returns a fresh MA tab with no parent, and nothing is removed. The parent is
        // cast to LinearLayout, so the MA tab must only ever sit in one.
        IndexTab maIndexTab = IndexTabFactory.getIndexTab(mContext, "MA");
        if (maIndexTab != null) {
            LinearLayout parent = (LinearLayout) maIndexTab.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }

        // removeAll changes the list returned by getMainKlineIndex itself, taking the closed names
        // out of it.
        List<String> list = IndexFactory.getMainKlineIndex(mContext);
        if (!ArrayUtils.isEmpty(list)) {
            List<String> closeList = IndexFactory.getCloseKlineIndex(mContext);
            if (!ArrayUtils.isEmpty(closeList)) {
                list.removeAll(closeList);
            }
        }

        // If the stored list is empty, or every name in it was closed, all main indicators are
        // shown instead. For example, a stored list of [MA, BOLL] with both closed leaves an empty
        // list, so ALL_MAIN_KLINE_INDEX is used.
        if (ArrayUtils.isEmpty(list)) {
            list = ChartConstants.ALL_MAIN_KLINE_INDEX;
        }

        for(String name : list) {
            IndexTab indexTab = IndexTabFactory.getIndexTab(mContext, name);
            if(indexTab!= null) {
                // A cached tab can still carry the selected state from its previous container, and
                // still sit in it when MA was closed and so did not clear that container above.
                indexTab.setSelected(false);
                if (indexTab.getParent() != null) {
                    ((ViewGroup) indexTab.getParent()).removeView(indexTab);
                }
                // Tabs are added in list order, so the stored order sets their order in the row.
                llIndexContainer.addView(indexTab);
            }
        }
    }

    /**
     * Resizes the enclosing ScrollView, shows the tabs that fit the line type, and then selects
     * defaultIndex if its tab is visible. Otherwise it selects 蓝粉彩带 for dkk1d, or MA for any other
     * line type.
     */
    public void showDKIndexTabs(LineType lineType, String defaultIndex, boolean openHjtdForFreeUse) {
        if (getParent() != null && getParent().getParent() != null
                && getParent().getParent() instanceof ScrollView) {
            View parent = (View) getParent().getParent();
            // LayoutParams here resolves to RelativeLayout.LayoutParams, so the ScrollView must
            // sit in a RelativeLayout or this cast throws.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) parent.getLayoutParams();
            if (layoutParams != null) {
                // There are two widths: 54 + 54 = 108 dp when the 黄金通道 tabs will show, and 54 + 10
                // + 0.5 = 64.5 dp otherwise. The (int) cast drops any fraction of the converted
                // value.
                if (openHjtdForFreeUse && lineType == LineType.k1d) {
                    layoutParams.width = (int) DensityUtil.convertDpToPixels(getContext(), 54 + 54);
                } else {
                    layoutParams.width = (int) DensityUtil.convertDpToPixels(getContext(), 54 + 10 + 0.5f);
                }

                parent.setLayoutParams(layoutParams);
            }
        }
        // dkk1d hides MA and BOLL and shows 蓝粉彩带; every other line type does the reverse.
        boolean isDKIndex = lineType == LineType.dkk1d;
        IndexTab indexTabMA = llIndexContainer.findViewById(R.id.index_ma);
        ViewUtils.setVisibility(indexTabMA, isDKIndex ? View.GONE : View.VISIBLE);
        IndexTab indexTabBoll = llIndexContainer.findViewById(R.id.index_boll);
        ViewUtils.setVisibility(indexTabBoll, isDKIndex ? View.GONE : View.VISIBLE);
        IndexTab indexTabHlcd = llIndexContainer.findViewById(R.id.index_hlcd);
        ViewUtils.setVisibility(indexTabHlcd, isDKIndex ? View.VISIBLE : View.GONE);

        IndexTab indexTabHjtdQs = llIndexContainer.findViewById(R.id.index_hjtd_qs);
        // Both 黄金通道 tabs show only when openHjtdForFreeUse is set and the line type is k1d, the
        // same condition that picks the wider ScrollView above.
        boolean visible = openHjtdForFreeUse && lineType == LineType.k1d;
        ViewUtils.setVisibility(indexTabHjtdQs, visible ? View.VISIBLE : View.GONE);
        IndexTab indexTabHjtdJs = llIndexContainer.findViewById(R.id.index_hjtd_js);
        visible = openHjtdForFreeUse && lineType == LineType.k1d;
        ViewUtils.setVisibility(indexTabHjtdJs, visible ? View.VISIBLE : View.GONE);

        // The tabs are checked in a fixed order and matched by index type, not by label, and the
        // first visible match wins.
        if (ViewUtils.isVisible(indexTabMA) && TextUtils.equals(indexTabMA.getIndexType(), defaultIndex)) {
            setCurrentIndex("MA");
        } else if (ViewUtils.isVisible(indexTabBoll) && TextUtils.equals(indexTabBoll.getIndexType(), defaultIndex)) {
            setCurrentIndex("BOLL");
        } else if (ViewUtils.isVisible(indexTabHlcd) && TextUtils.equals(indexTabHlcd.getIndexType(), defaultIndex)) {
            setCurrentIndex("蓝粉彩带");
        } else if (ViewUtils.isVisible(indexTabHjtdQs) && TextUtils.equals(indexTabHjtdQs.getIndexType(), defaultIndex)) {
            setCurrentIndex("黄金通道-趋势版");
        } else if (ViewUtils.isVisible(indexTabHjtdJs) && TextUtils.equals(indexTabHjtdJs.getIndexType(), defaultIndex)) {
            setCurrentIndex("黄金通道-加速版");
        } else if(isDKIndex){
            setCurrentIndex("蓝粉彩带");
        } else {
            setCurrentIndex("MA");
        }
    }


    /**
     * If the tab being hidden is selected, MA is selected before the tab is hidden. The next three
     * methods apply the same rule to their own tab ids.
     */
    public void showHlcdIndexTab(boolean show) {
        IndexTab indexTab = llIndexContainer.findViewById(R.id.index_hlcd);
        if(ViewUtils.isSelected(indexTab) && !show) {
            setCurrentIndex("MA");
        }
        ViewUtils.setVisibility(indexTab, show ?  View.VISIBLE : View.GONE);
    }

    /**
     * The same rule as showHlcdIndexTab, applied to the index_hjbs tab.
     */
    public void showGoldBsIndexTab(boolean show) {
        IndexTab indexTab = llIndexContainer.findViewById(R.id.index_hjbs);
        if(ViewUtils.isSelected(indexTab) && !show) {
            setCurrentIndex("MA");
        }
        ViewUtils.setVisibility(indexTab, show ?  View.VISIBLE : View.GONE);
    }

    /**
     * The same rule, applied to the index_bdw tab.
     */
    public void showBdwIndexTab(boolean show) {
        IndexTab indexTab = llIndexContainer.findViewById(R.id.index_bdw);
        if(ViewUtils.isSelected(indexTab) && !show) {
            setCurrentIndex("MA");
        }
        ViewUtils.setVisibility(indexTab, show ?  View.VISIBLE : View.GONE);
    }

    /**
     * The same rule, applied to the index_dkqs tab.
     */
    public void showDkqsIndexTab(boolean show) {
        IndexTab indexTab = llIndexContainer.findViewById(R.id.index_dkqs);
        if(ViewUtils.isSelected(indexTab) && !show) {
            setCurrentIndex("MA");
        }
        ViewUtils.setVisibility(indexTab, show ?  View.VISIBLE : View.GONE);
    }

    /**
     * Called from initIndexes right after addIndexes, so both indexes and llIndexContainer are
     * already filled here.
     */
    @Override
    protected void setCurrentIndex() {
        // defaultIndex may map to no tab in indexes. If there is no such tab, or it is not inside
        // this container, for example because it was closed,
        // MA becomes current.
        String defaultIndex = IndexFactory.getDefaultIndexName(mContext, 0, null, 1);
        IndexTab defaultIndexTab = indexes.get(defaultIndex);
        if(defaultIndexTab != null && llIndexContainer.findViewById(defaultIndexTab.getId()) != null) {
            currentIndex = defaultIndexTab;
        } else {
            currentIndex = indexes.get("MA");
        }
    }

}
