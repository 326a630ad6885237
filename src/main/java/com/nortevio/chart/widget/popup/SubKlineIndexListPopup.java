/*
 * Popup list of sub-chart indicators tied to an arrow icon. Indicators switched off in
 * IndexFactory are filtered out. A tap dismisses the popup and reports the previous and the new
 * indicator name. showAtLocation opens the popup above or below the anchor depending on its half
 * of the screen, points the arrow up and dims the window. Dismissing points the arrow down again
 * and restores full alpha.
 */
package com.nortevio.chart.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.KlineIndexAdapter;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.listener.IIndexChangedListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.pelrezo.framework.util.DensityUtil;

import java.util.List;

/**
 * 副图指标选择器
 */

public class SubKlineIndexListPopup extends PopupWindow {

    private final Context context;
    /**
     * The arrow icon reflects the popup state: up while shown, down after dismissal.
     */
    private final ImageView arrowImageview;
    private IIndexChangedListener listener = IIndexChangedListener.DEFAULT;
    private final KlineIndexAdapter klineIndexAdapter;
    private int listViewHeight;

    public SubKlineIndexListPopup(Context mContext, ImageView arrowImageview) {
        super(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.context = mContext;
        this.arrowImageview = arrowImageview;
        final View popuWindowView = LayoutInflater.from(mContext).inflate(R.layout.popup_kline_index_list, null);
        List<String> data = IndexFactory.getSubKlineIndex(mContext);
        // Closed indicators are removed only when the list has entries. The tap handler then
        // indexes this filtered list, so positions match the rows.
        if (!ArrayUtils.isEmpty(data)) {
            List<String> closeIndexs = IndexFactory.getCloseKlineIndex(mContext);
            if (!ArrayUtils.isEmpty(closeIndexs)) {
                // 屏蔽开关
                data.removeAll(closeIndexs);
            }
        }
        klineIndexAdapter = new KlineIndexAdapter(mContext, data);
        ListView listView = popuWindowView.findViewById(R.id.lv_kline_index);
        listView.setAdapter(klineIndexAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // With a null listener the tap is only recorded and the popup stays open.
            if (listener != null) {
                dismiss();
                // The adapter's current selection is passed as the old name, together with the
                // tapped name as the new one.
                listener.onIndexSwitched(klineIndexAdapter.getKlineIndexName(), data.get(position));
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });

        //设置listView高度
        setListViewHeight(listView, data.size());

        setContentView(popuWindowView);

        // 设置弹出窗体的宽
        this.setWidth((int) SysUtils.dp2px(mContext, 80));

        // 设置Popupwindow以外可点击,即点击Popupwindow以外可取消Popupwindow
        setOutsideTouchable(true);
        // 设置弹出窗体可获取焦点
        setFocusable(true);

        setOnDismissListener(() -> {
            // Undoes the dimming from showAtLocation. The cast requires an Activity context.
            SysUtils.setWindowsAlpha((Activity) mContext, 1f);
            ViewUtils.setImageResource(arrowImageview, R.drawable.ic_arrow_down);
        });
    }

    public void setIndexName(String indexName) {
        if (klineIndexAdapter != null) {
            klineIndexAdapter.setSelectIndexName(indexName);
        }
    }

    public void setOnIndexChangedListener(IIndexChangedListener listener) {
        this.listener = listener;
    }

    //设置listview高度
    private void setListViewHeight(ListView listView, int length) {
        // 34.5 dp per row plus 5 dp of padding. At density 3 with 4 rows: 103.5 * 4 + 15 = 429 px.
        listViewHeight = (int) (DensityUtil.convertDpToPixels(context, 34.5f) * length + DensityUtil.convertDpToPixels(context, 5f));
    }

    public void showAtLocation(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        Drawable drawable;
        int y;

        // An anchor below mid-screen opens the popup above it: y = top - list height - half the
        // anchor height. Otherwise the popup opens below at top + 1.5 times the anchor height.
        if (location[1] > SysUtils.getHeight(context) / 2) {
            drawable = ContextCompat.getDrawable(context, R.drawable.bg_popup_kline_index_down);
            y = (int) (location[1] - listViewHeight - (parent.getHeight() * 0.5));
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.bg_popup_kline_index_up);
            y = (int) (location[1] + parent.getHeight() * 1.5);
        }

        setBackgroundDrawable(drawable);
        this.showAtLocation(parent, Gravity.NO_GRAVITY, (int) DensityUtil.convertDpToPixels(context, 10), y);
        // The arrow is flipped up only after the popup is shown, and the dismiss listener flips it
        // back down.
        ViewUtils.setImageResource(arrowImageview, R.drawable.ic_arrow_up);
        SysUtils.setWindowsAlpha((Activity) context, 0.6f);
    }
}
