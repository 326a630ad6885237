/*
 * Popup list of sub-periods anchored under a tab of LineTypeTabContainer. Rows come from the given
 * key/label pairs, and the row matching the tab's shown name is marked selected. A pick dismisses
 * the popup and sends the tab and the chosen pair to the registered TypeIndexPopuplistener.
 * Tapping the blank root area also dismisses it.
 */
package com.nortevio.chart.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.TypeIndexListAdapter;
import com.nortevio.chart.widget.lineType.KeyLineValueCombine;
import com.nortevio.chart.widget.lineType.LineTypeTab;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Kline周期选择器
 */
public class LineTypeListPopup extends PopupWindow {
    private int listViewHeight;
    /**
     * Without a listener, tapping a row only records the click. The popup stays open and nothing
     * is selected.
     */
    private TypeIndexPopuplistener mTypeIndexlistener = null;

    public interface TypeIndexPopuplistener {
        void onItemSelected(LineTypeTab tab, KeyLineValueCombine valueCombine);
    }

    public LineTypeListPopup(Context mContext, LineTypeTab tab, final List<KeyLineValueCombine> tablist, boolean flag) {
        super(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final View popuWindowView = LayoutInflater.from(mContext).inflate(R.layout.popup_line_type_list, null);
        setContentView(popuWindowView);

        // 空白处点击消失
        View root = popuWindowView.findViewById(R.id.rl_root);
        ViewUtils.setOnClickListener(root, v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TypeIndexListAdapter itemAdapter = new TypeIndexListAdapter(mContext, tablist);
        // The tab's current label picks the highlighted row, so reopening shows the last pick.
        itemAdapter.setSelect(tab.getShowTypeName());
        ListView listView = popuWindowView.findViewById(R.id.listView);
        listView.setAdapter(itemAdapter);
        setListViewHeight(mContext, tablist.size());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mTypeIndexlistener != null) {
                // Dismissing before the callback lets the dismiss listener set by the caller
                // restore the window alpha before the tab is refreshed.
                dismiss();
                // The position indexes the list handed to the adapter, so each row maps to its own
                // pair.
                mTypeIndexlistener.onItemSelected(tab, tablist.get(position));
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });

        // 设置Popupwindow显示的背景
        int bgRes = flag ? R.drawable.bg_popup_linetype_right_up : R.drawable.bg_popup_linetype_center_down;
        setBackgroundDrawable(ContextCompat.getDrawable(mContext, bgRes));

        // 设置Popupwindow以外可点击,即点击Popupwindow以外可取消Popupwindow
        setOutsideTouchable(true);
        // 设置弹出窗体可获取焦点
        setFocusable(true);
    }

    public void showAtLocation(View parent, boolean isPort) {
        // The popup is a fixed 80 dp wide and right-aligned with a 10 dp margin, just below the
        // anchor. At density 3 on a 1080 px screen: xOff = 1080 - 240 - 30 = 810, and y is the
        // anchor's top plus its height.
        int width = (int) SysUtils.dp2px(parent.getContext(), 80);
        this.setWidth(width);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int xOff = (int) (SysUtils.getWidth(parent.getContext()) - width - SysUtils.dp2px(parent.getContext(), 10));
        this.showAtLocation(parent, Gravity.NO_GRAVITY, xOff, location[1] + parent.getHeight());
    }

    public void setTypeIndexlistener(TypeIndexPopuplistener typeIndexlistener) {
        this.mTypeIndexlistener = typeIndexlistener;
    }

    private void setListViewHeight(Context mContext, int count) {
    }
}
