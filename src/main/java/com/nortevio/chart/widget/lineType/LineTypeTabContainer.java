/*
 * Builds the row of chart period tabs from a preset in ChartConstants and keeps one of them
 * selected. initView chooses the preset from screen orientation and the stock flags, then fills
 * the row with one equal-width tab per entry. Tap handling runs in one of two ways. A plain tab is
 * selected at once and reported to the OnLineTypeChangeListener. A popup tab (negative original
 * type) opens a LineTypeListPopup of sub-periods, and the pick comes back through onItemSelected
 * into the same selection path. show() lets callers select a period from code, looking inside the
 * popup lists when no visible tab matches.
 */
package com.nortevio.chart.widget.lineType;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.widget.popup.LineTypeListPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineTypeTabContainer extends HorizontalScrollView implements LineTypeListPopup.TypeIndexPopuplistener {

    private static final String TAG = LineTypeTabContainer.class.getSimpleName();
    private final Context context;
    private final LinearLayout llTabContainer;
    /**
     * Maps each preset entry to its tab. It is rebuilt only when the preset changes, and show()
     * uses it to find tabs, including the mm and mp popup tabs.
     */
    private final Map<LineType,LineTypeTab> tabs = new HashMap<>();
    private boolean alreadyReLayout;
    private LineTypeListPopup lineTypePopup;
    private boolean isPortrait;
    /**
     * The preset last built. Comparing against it lets a repeated initView keep the existing tabs
     * and the current selection.
     */
    private Pair<LineType, LineType[]>[] cacheTabConfig;
    /**
     * The selected tab. refreshTabs deselects it and resets its text before moving the selection
     * to another tab.
     */
    private LineTypeTab currentTab;
    /**
     * Sub-periods shown by the popup of the mm tab; morePopTabs holds those of the mp tab. Both
     * are filled from the second element of the matching preset pair.
     */
    private final List<KeyLineValueCombine> avgPopTabs = new ArrayList<>();
    private final List<KeyLineValueCombine> morePopTabs = new ArrayList<>();
    /**
     * Starts as a logging listener, so refreshTabs can notify without a null check until a real
     * listener is set.
     */
    private OnLineTypeChangeListener listener = OnLineTypeChangeListener.EMPTY;
    private final ViewTreeObserver.OnGlobalLayoutListener reLayoutListener = () -> {
        if (alreadyReLayout) {
            return;
        }
        alreadyReLayout = true;
    };

    public LineTypeTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.widget_line_type_tab_container, this, false);
        addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        llTabContainer = rootView.findViewById(R.id.ll_tab_container);
    }

    public void initView(String productType, String productCode, boolean isHkConstituent, boolean isWarrantsVisible, boolean isVipVisible, boolean isHkStock, boolean isUsStock) {
        // Without a product type and code nothing is built and no layout listener is registered.
        if (TextUtils.isEmpty(productType) || TextUtils.isEmpty(productCode)) {
            return;
        }
        initTabsAndPopup(isHkConstituent, isWarrantsVisible, isVipVisible, isHkStock, isUsStock);
        alreadyReLayout = false;
        // The single global layout listener is removed before being registered again.
        getViewTreeObserver().removeOnGlobalLayoutListener(reLayoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(reLayoutListener);
    }

    @SuppressWarnings("unchecked")
    private void initTabsAndPopup(boolean hasHkFlag,
                                  boolean hasWarrants,
                                  boolean hasVip,
                                  boolean isHkStock,
                                  boolean isUsStock) {
        isPortrait = SysUtils.isPort(context);
        // TABS_CN is the fallback. Within each orientation the warrants flag is checked first,
        // then VIP, then HK/US market, so a stock with both warrants and VIP gets the warrants
        // preset.
        Pair<LineType, LineType[]>[] tabConfig = ChartConstants.TABS_CN;

        if (isPortrait) {
            if (hasWarrants) {
                if (hasHkFlag) {
                    tabConfig = ChartConstants.TABS_CN;
                } else {
                    tabConfig = ChartConstants.TABS_TD_CN;
                }
            } else if (hasVip) {
                tabConfig = ChartConstants.TABS_TD_PORT;
            } else if (isHkStock || isUsStock) {
                /* 港美股-竖屏 */
                if (hasHkFlag) {
                    tabConfig = ChartConstants.TABS_HKUS_INDEX;
                } else {
                    tabConfig = ChartConstants.TABS_CN;
                }
            }
        } else {
            // Landscape mirrors the portrait choice with landscape presets. A plain stock that
            // matches none of the flags keeps TABS_CN.
            if (hasWarrants) {
                if (hasHkFlag) {
                    tabConfig = ChartConstants.TABS_AVG5_LAND;
                } else {
                    tabConfig = ChartConstants.TABS_AVG5_DK_LAND;
                }
            } else if (hasVip) {
                tabConfig = ChartConstants.TABS_LAND;
            } else if (isHkStock || isUsStock) {
                if (hasHkFlag) {
                    tabConfig = ChartConstants.TABS_HKUS_INDEX;
                } else {
                    tabConfig = ChartConstants.TABS_AVG5_LAND;
                }
            }
        }

        // Arrays.equals compares the pairs element by element. A pair is equal when both members
        // are equal, and the array member is compared by reference. Passing the same constant
        // array again therefore returns early and leaves the tabs untouched.
        if (Arrays.equals(cacheTabConfig,tabConfig)) {
            return;
        }

        llTabContainer.removeAllViews();

        // 是否已经在全局布局监听中 重绘过
        alreadyReLayout = false;

        tabs.clear();
        avgPopTabs.clear();
        morePopTabs.clear();
        cacheTabConfig = tabConfig;

        // Tabs share the screen width equally. For example, 1080 px across 5 entries gives 216 px
        // per tab.
        int tabWidth = SysUtils.getWidth(context) / tabConfig.length;
        /*横屏时等屏宽*/
        if (!isPortrait) {
            // In landscape the status bar height is subtracted first. For example, (2340 - 80) / 6
            // = 376 px after integer division.
            tabWidth = (SysUtils.getWidth(context) - StatusBarUtil.getStatusBarHeight(context)) / tabConfig.length;
        }

        for (Pair<LineType, LineType[]> pair : tabConfig) {

            LineType lineType = pair.first;
            LineType[] dataList = pair.second;
            // Only the mm and mp entries carry sub-periods. Their child types become popup rows
            // keyed by the type value and labelled with the type name. Other entries ignore their
            // array.
            switch (lineType) {
                case mm :{
                    if (dataList != null && dataList.length >0) {
                        for (LineType childType : dataList) {
                            avgPopTabs.add(new KeyLineValueCombine(childType.value,new PopupLineTypeTab(childType.name)));
                        }
                    }
                    break;
                }
                case mp:{
                    if (dataList != null && dataList.length >0) {
                        for (LineType childType : dataList) {
                            morePopTabs.add(new KeyLineValueCombine(childType.value,new PopupLineTypeTab(childType.name)));
                        }
                    }
                    break;
                }
                default:break;
            }

            // A tab is built for every entry, including mm and mp, so the popup anchors also
            // appear in the row.
            LineTypeTab tab = new LineTypeTab(context, lineType, 0);
            tab.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setGravity(Gravity.CENTER_HORIZONTAL);

            tabs.put(lineType, tab);
            llTabContainer.addView(tab);
        }
        // Click listeners are attached only after every tab exists, so the order of the HashMap
        // does not matter.
        for (LineTypeTab tab : tabs.values()) {
            setTabClickListener(tab);

        }
    }



    private void setTabClickListener(LineTypeTab tab) {
        tab.setOnClickListener(v -> {

            // 如果 点击的和上次一样,并且不是弹窗的话, 就不用  执行下面的
            if (currentTab != null && TextUtils.equals(((LineTypeTab) v).getLineType(), currentTab.getLineType()) && tab.getOriginalType() >= 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            refreshTabState(tab);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void refreshTabState(LineTypeTab tab) {
        // A negative original type marks a popup tab. Such a tab opens its list instead of
        // becoming selected right away. Selection happens later, in onItemSelected.
        if (tab.getOriginalType() < 0) { //代表是需要弹框标签
            initPopupTabs(tab);
        } else {
            refreshTabs(tab);
        }
    }

    private void initPopupTabs(final LineTypeTab tab) {
        List<KeyLineValueCombine> data = null;
        int type = tab.getOriginalType();
        // The tab's special type picks which sub-period list to show. A type with no list, or an
        // empty list, opens nothing and leaves the tab inactive.
        if (type == LineTypeTab.SPEC_TYPE_MINUTE) {
            data = avgPopTabs;
        } else if (type == LineTypeTab.SPEC_TYPE_MORE) {
            data = morePopTabs;
        }
        if (data != null && !data.isEmpty()) {
            showPopupWindow(data, tab);
            // The tab stays activated while the popup is open. The dismiss listener in
            // showPopupWindow clears it.
            tab.setActivated(true);
        }
    }

    /**
     * Moves the selection from the previous tab to the given one and reports the tab's current
     * line type. For popup tabs that type is the sub-period set by onItemSelected.
     */
    private void refreshTabs(LineTypeTab tab) {
        LineTypeTab lastTab = currentTab;
        currentTab = tab;
        LineType lineType = LineType.getByValue(tab.getLineType());
        if (lineType == null) {
            return;
        }
        if (lastTab != null) {
            lastTab.setSelected(false);
            lastTab.resetText();
        }
        currentTab.setSelected(true);

        // Popup tabs show the chosen sub-period's name with the character 钟 removed, so the label
        // reads as the picked period and not as the group.
        if (currentTab.getOriginalType() == LineTypeTab.SPEC_TYPE_MINUTE ||
                currentTab.getOriginalType() == LineTypeTab.SPEC_TYPE_MORE) {

            LineType curLineType = LineType.getByValue(currentTab.getLineType());
            String showText = ((curLineType != null) ? curLineType.name.replace("钟", "") : "");
            currentTab.setLineTypeShowText(showText);
        }
        listener.onLineTypeChanged(lineType);
        // Clearing the flag lets the global layout listener run its pass again after the selection
        // changes.
        alreadyReLayout = false;
    }


    private void showPopupWindow(final List<KeyLineValueCombine> data, final LineTypeTab tab) {
        // Only one popup is kept open. The previous one is dismissed before a new one replaces it.
        if(lineTypePopup != null){
            lineTypePopup.dismiss();
        }
        lineTypePopup = new LineTypeListPopup(context, tab, data, isPortrait);
        lineTypePopup.setTypeIndexlistener(this);
        lineTypePopup.showAtLocation(tab, isPortrait);
        // The context is cast to Activity to dim the window to 0.6 alpha. The dismiss listener
        // restores full alpha, so the container must be created with an Activity context.
        SysUtils.setWindowsAlpha((Activity) context, 0.6f);

        lineTypePopup.setOnDismissListener(() -> {
            SysUtils.setWindowsAlpha((Activity) context, 1f);
            tab.setActivated(false);
        });
    }

    @Override
    public void onItemSelected(LineTypeTab tab, KeyLineValueCombine valueCombine) {
        tab.setLineType(valueCombine.getKey());
        tab.setLineTypeShowText(valueCombine.getValue().getLineTypeShow());
        refreshTabs(tab);
    }

    /**
     * Selects a period by type. A visible tab is used directly. Otherwise the sub-period lists of
     * mm and then mp are searched, and a match is selected on that popup tab. If nothing matches,
     * the code falls back to avg.
     */
    public void show(LineType lineType) {

        LineTypeTab lineTypeTab = tabs.get(lineType);
        if (lineTypeTab == null || lineTypeTab.getVisibility() == View.GONE) {
            for (KeyLineValueCombine combine : avgPopTabs) {
                String key = combine.getKey();
                PopupLineTypeTab value = combine.getValue();
                if (lineType.value.equals(key)) {
                    KeyLineValueCombine mValueCombine = new KeyLineValueCombine(key, value);
                    LineTypeTab tab = tabs.get(LineType.mm);
                    handlePopupSelect(tab, mValueCombine);
                    return;
                }
            }
            for (KeyLineValueCombine combine : morePopTabs) {
                String key = combine.getKey();
                PopupLineTypeTab value = combine.getValue();
                if (lineType.value.equals(key)) {
                    LineTypeTab tab = tabs.get(LineType.mp);
                    KeyLineValueCombine mvC = new KeyLineValueCombine(key, value);
                    handlePopupSelect(tab, mvC);
                    return;
                }
            }
            //找不到所在弹窗 就默认切回 分时
            if (lineType == LineType.avg) {
                return;
            }
            show(LineType.avg);
        } else {
            // 切换到其他标签, 或者是弹窗标签时才刷新
            if (currentTab != lineTypeTab || lineTypeTab.getOriginalType() < 0) {
                refreshTabState(lineTypeTab);
            }
        }
    }

    /**
     * Marks the popup tab selected and applies the sub-period without opening the popup.
     */
    private void handlePopupSelect(LineTypeTab tab, KeyLineValueCombine mvC) {
        tab.setSelected(true);
        onItemSelected(tab, mvC);
    }

    public void setOnLineTypeChangeListener(OnLineTypeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 竖屏时把剩余宽度平均分配为各标签的左右边距
     */
    private void fixPadding() {
        if (!isPortrait) {
            return;
        }

        float accounted = 0;
        for (int i = 0; i < llTabContainer.getChildCount(); i++) {
            accounted += llTabContainer.getChildAt(i).getWidth();
        }
        float marging = 0.0f;
        if (accounted < SysUtils.getWidth(context)) {
            marging = (SysUtils.getWidth(context) - accounted) * 1.0f / (llTabContainer.getChildCount() + 1);
        }
        if (0 < marging) {
            for (int i = 0; i < llTabContainer.getChildCount(); i++) {
                View child = llTabContainer.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (i == llTabContainer.getChildCount() - 1) {
                    lp.leftMargin = lp.rightMargin = (int) marging;
                } else {
                    lp.leftMargin = (int) marging;
                }
                child.setLayoutParams(lp);
            }
        }
    }

    /**
     * Callback for the period chosen by a tap, by a popup pick or by show().
     */
    public interface OnLineTypeChangeListener {

        /**
         * Default listener that only logs the value of the chosen type.
         */
        OnLineTypeChangeListener EMPTY = lineType -> Log.d(TAG, "===lineType: " + lineType.value);

        /**
         * 返回当前切换的周期类型
         * @param lineType 当前切换的周期
         */
        void onLineTypeChanged(LineType lineType);
    }
}
