/*
 * Popup list of main-chart indicators, filtered by period and stock flags before it is shown. The
 * constructor builds the filtered name list, the adapter and the tap handling, and sets a width
 * that depends on which entries stay. showAtLocation opens it above or below the anchor, whichever
 * half of the screen the anchor sits in, and dims the window. Dismissing restores the alpha and
 * tells the IIndexListener to show its down arrow.
 */
package com.nortevio.chart.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.KlineIndexAdapter;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.listener.IIndexChangedListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.IndexHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.pelrezo.framework.util.DensityUtil;

import java.util.List;

/**
 * 主图指标选择器
 */

public class MainKlineIndexListPopup extends PopupWindow {

    private final Context context;
    private IIndexListener indexListener;
    /**
     * Starts as the DEFAULT listener, so taps reach the listener logic until the caller sets one.
     */
    private IIndexChangedListener indexChangedListener = IIndexChangedListener.DEFAULT;
    private final KlineIndexAdapter klineIndexAdapter;
    /**
     * Computed from the row count in the constructor. showAtLocation uses it to place the popup
     * above the anchor.
     */
    private int listViewHeight;

    public MainKlineIndexListPopup(Context context,
                                   boolean hasHkFlag,
                                   boolean hasWarrants,
                                   boolean hasVip,
                                   LineType realKLineType,
                                   boolean mIsGoldChannelVisible) {
        super(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.context = context;
        final View popuWindowView = LayoutInflater.from(context).inflate(R.layout.popup_kline_index_list, null);

        List<String> data = IndexFactory.getMainKlineIndex(context);
        //dkk1d 排除 MA,BOLL
        if (realKLineType == LineType.dkk1d) {
            data.remove("MA");
            data.remove("BOLL");
        } else {
            //其他周期 排除 蓝粉彩带
            data.remove("蓝粉彩带");
        }
        //默认隐藏  黄金通道
        boolean mGoldChannelVis = mIsGoldChannelVisible && realKLineType == LineType.k1d && hasWarrants && !hasVip;
        if (!mGoldChannelVis) {
            data.remove("黄金通道-趋势版");
            data.remove("黄金通道-加速版");
        }
        if (!hasHkFlag) {
            // Without the HK flag, every indicator listed in ONLY_COMMON_STOCK_HAVE is removed.
            data.removeAll(ChartConstants.ONLY_COMMON_STOCK_HAVE);
        }
        if (!ArrayUtils.isEmpty(data)) {
            List<String> closeIndexs = IndexFactory.getCloseKlineIndex(context);
            if (!ArrayUtils.isEmpty(closeIndexs)) {
                // 屏蔽开关
                data.removeAll(closeIndexs);
            }
        }
        klineIndexAdapter = new KlineIndexAdapter(context, data);
        ListView listView = popuWindowView.findViewById(R.id.lv_kline_index);
        listView.setAdapter(klineIndexAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The popup closes on every tap, even when no switch follows.
            dismiss();
            if (indexChangedListener == null) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            // The position indexes the filtered data list given to the adapter, so it maps to the
            // name that was tapped.
            final String indexName = data.get(position);
            int allIndexIdFromString = IndexHelper.getAllIndexIdByIndexName(indexName);
            String funcNameFromString = IndexHelper.getFuncNameByIndexName(indexName);
            // The switch happens only when onJumpVipIndex returns true. On false the tap is only
            // recorded.
            boolean jumpToVip = indexChangedListener.onJumpVipIndex(allIndexIdFromString, indexName, funcNameFromString);
            if (!jumpToVip) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            // The adapter's current selection is passed as the old name, so the listener gets both
            // the previous and the new indicator.
            indexChangedListener.onIndexSwitched(klineIndexAdapter.getKlineIndexName(), indexName);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });

        //设置listView高度
        setListViewHeight(data.size());

        setContentView(popuWindowView);

        // 设置弹出窗体的宽
        if (mGoldChannelVis) {
            // Width follows the visible entries: 160 dp when the gold channel entries remain, 104
            // dp for dkk1d, 80 dp otherwise.
            this.setWidth((int) SysUtils.dp2px(context, 160));
        } else if (realKLineType == LineType.dkk1d) {
            this.setWidth((int) SysUtils.dp2px(context, 104));
        } else {
            this.setWidth((int) SysUtils.dp2px(context, 80));
        }

        // 设置Popupwindow以外可点击,即点击Popupwindow以外可取消Popupwindow
        setOutsideTouchable(true);
        // 设置弹出窗体可获取焦点
        setFocusable(true);

        setOnDismissListener(() -> {
            // Undoes the 0.6 dimming applied in showAtLocation. The Activity cast requires an
            // Activity context.
            SysUtils.setWindowsAlpha((Activity) context, 1f);
            if (indexListener != null) {
                indexListener.onShowArrowDown();
            }
        });
    }

    public void setIndexListener(IIndexListener listener) {
        this.indexListener = listener;
    }

    public void setIndexName(String indexName) {
        if (klineIndexAdapter != null) {
            klineIndexAdapter.setSelectIndexName(indexName);
        }
    }

    public void setOnIndexChangedListener(IIndexChangedListener listener) {
        this.indexChangedListener = listener;
    }


    //设置listview高度
    private void setListViewHeight(int length) {
        // Each row is taken as 34.5 dp, plus 5 dp of padding. At density 2 with 6 rows: 69 * 6 +
        // 10 = 424 px.
        listViewHeight = (int) (DensityUtil.convertDpToPixels(context, 34.5f) * length + DensityUtil.convertDpToPixels(context, 5f));
    }

    public void showAtLocation(View parent) {
        if (parent == null) {
            return;
        }
        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        Drawable drawable;
        int y = 0;

        // An anchor in the lower half of the screen opens the popup above it, with the down
        // background. For example, anchor top 1500, list 424 and anchor height 100 give y = 1500 -
        // 424 - 50 = 1026. Otherwise it opens below at top + 1.5 * height, e.g. 300 + 150 = 450.
        if (location[1] > SysUtils.getHeight(context) / 2) {
            drawable = ContextCompat.getDrawable(context, R.drawable.bg_popup_kline_index_down);
            y = (int) (location[1] - listViewHeight - (parent.getHeight() * 0.5));
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.bg_popup_kline_index_up);
            y = (int) (location[1] + parent.getHeight() * 1.5);
        }

        setBackgroundDrawable(drawable);
        // The x position is fixed 10 dp from the left edge, whatever the anchor's horizontal
        // position.
        this.showAtLocation(parent, Gravity.NO_GRAVITY, (int) DensityUtil.convertDpToPixels(context, 10), y);
        SysUtils.setWindowsAlpha((Activity) context, 0.6f);
    }
}
