/*
 * Base for a row of indicator tabs keyed by index type. The constructor inflates the subclass
 * layout and lets the subclass register its setting adapters. Then initIndexes has the subclass
 * fill the tab map and choose the current tab, and it gives every non-null tab a click handler. A
 * click on another tab asks onJumpVipIndex, switches only on a true result and then reports
 * onIndexSwitched; every click is tracked. All of this runs inside the superclass constructor, so
 * the subclass hooks run before the subclass's field initializers and constructor bodies.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.interfaces.IIndexSettingChangedListener;
import com.nortevio.chart.listener.IIndexChangedListener;
import com.nortevio.chart.util.IndexHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 承载指标的容器，自动创建指标View，以及处理指标的点击切换事件
 */
public abstract class AbsKlineIndexContainer extends RelativeLayout {
    protected Context mContext;
    protected Map<String, IndexSettingBaseAdapter> indexSettingAdapters = new HashMap<>();
    protected Map<String, IndexTab> indexes = new HashMap<>();
    protected IIndexChangedListener indexChangedListener = IIndexChangedListener.DEFAULT;
    /**
     * The lambda reads indexChangedListener when it runs, so adapters created in the constructor
     * still reach a listener that is set later.
     */
    protected IIndexSettingChangedListener indexSettingChangedListener = (indexName) -> indexChangedListener.onIndexSettingChanged(indexName);
    /**
     * Assigned by the subclass's setCurrentIndex(); initIndexes and getCurrentIndex dereference it
     * without a null check.
     */
    protected IndexTab currentIndex;

    public AbsKlineIndexContainer(Context context) {
        this(context, null);
    }

    public AbsKlineIndexContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsKlineIndexContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public void setOnIndexChangedListener(IIndexChangedListener listener) {
        if (listener != null) {
            this.indexChangedListener = listener;
        }
    }

    private void init() {
        // The layout is inflated first because the subclass hooks look up their views with
        // findViewById.
        LayoutInflater.from(mContext).inflate(getLayoutResource(), this);
        addIndexSettingAdapters(mContext, indexSettingAdapters);
        initIndexes();
    }

    public void initIndexes() {
        addIndexes(indexes);
        setCurrentIndex();
        currentIndex.setSelected(true);
        for (IndexTab tab : indexes.values()) {
            if (tab == null) {
                continue;
            }
            // Setting a listener replaces any earlier one, so calling initIndexes again does not
            // stack handlers.
            tab.setOnClickListener((v) -> {
                int id = v.getId();
                if (id == currentIndex.getId()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A false result leaves the selection unchanged, and the click is still tracked.
                boolean vipSwitch = indexChangedListener.onJumpVipIndex(id, tab.getIndexType(),
                        IndexHelper.getFuncNameByIndexId(id));
                if (!vipSwitch) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Tabs are matched by view id. The new tab is selected before the old one is
                // cleared, and the listener receives the previous type first, then the new one.
                IndexTab lastIndex = currentIndex;
                currentIndex = tab;
                tab.setSelected(true);
                lastIndex.setSelected(false);
                indexChangedListener.onIndexSwitched(lastIndex.getIndexType(), currentIndex.getIndexType());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

    }

    public String getCurrentIndex() {
        return currentIndex.getIndexType();
    }

    public void setCurrentIndex(String type) {
        IndexTab indexTab = indexes.get(type);
        // currentIndex is not changed here; the switch is left to the click handler installed in
        // initIndexes.
        ViewUtils.performClick(indexTab);
    }

    protected abstract int getLayoutResource();

    protected abstract void addIndexSettingAdapters(Context context, Map<String, IndexSettingBaseAdapter> map);

    protected abstract void addIndexes(Map<String, IndexTab> indexTabsMap);

    protected abstract void setCurrentIndex();

}
