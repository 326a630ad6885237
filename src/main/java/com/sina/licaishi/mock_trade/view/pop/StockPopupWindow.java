/*
 * Shows a single dropdown list of stock search results under an anchor view and reports the user's
 * choice. One shared instance holds the current PopupWindow, RecyclerView and adapter;
 * showPopupWindow builds them and sizes the window from the row count, and any dismissal clears
 * them. A tapped row is passed to the callback and the window is then closed. Closing runs
 * onDismiss, which sends null to the callback and drops it, so a pick yields the model and then
 * null.
 */
package com.sina.licaishi.mock_trade.view.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.adapter.MultiItemTypeAdapter;
import com.sina.licaishi.mock_trade.model.MSearchResultModel;
import com.sina.licaishi.mock_trade.view.RecycleViewDivider;
import com.sina.licaishi.mock_trade.view.StockDelegate;
import com.pelrezo.framework.util.DensityUtil;

import java.util.List;

public class StockPopupWindow implements com.sina.licaishi.mock_trade.listener.OnItemClickListener, PopupWindow.OnDismissListener{

    private RecyclerView recyclerView;
    private PopupWindow popupWindow;
    private MultiItemTypeAdapter<MSearchResultModel> mAdapter;
    private OnItemClickListener mOnItemClickListener;


    private StockPopupWindow(){}

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    private static class SingletonHolder{
        private static StockPopupWindow instance = new StockPopupWindow();
    }


    public static StockPopupWindow getInstance(){
        return SingletonHolder.instance;
    }

    /***
     *
     * @param context
     * @param datas 数据源
     * @param view 依附控件
     * @param width 宽度
     * @param items 显示item数量，大于0
     * @param left 左边距
     * @param top 顶边距
     */
    public void showPopupWindow(Context context, List<MSearchResultModel> datas, View view, int width, int items, int left, int top){
        // Inflated with no parent; the PopupWindow constructor supplies the size.
        View popView = LayoutInflater.from(context).inflate(R.layout.mock_trade_trade_popup_window, null);

        //适应高度   0.5dp的线 算40x
        float height;
        // Each row counts as 40dp. Example: 3 results with items = 5 gives 120dp, which is 360px
        // at 480 dpi; 8 results give 5 * 40 + 10 = 210dp, so the list ends partway into the sixth
        // row. An empty list gives height 0.
        if(datas.size() <= items){
            height = convertDpToPixels(context,datas.size()*40);
        } else{
            //多出一个offset的高度
            height = convertDpToPixels(context,items*40 + 10);
        }
        // Dismissing the old window runs onDismiss, which sends null to the current callback and
        // clears it, so setCallBack must be called after showPopupWindow.
        if(popupWindow != null){
            destroyPopWindow();
        }
        // Width is passed unconverted, so callers give it in pixels.
        popupWindow = new PopupWindow(popView, width, (int) height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));// || 响应用户返回键
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        //重要，不写在输入时会被键盘遮挡
        // The popup stays non-focusable so typing goes on in the search field; INPUT_METHOD_NEEDED
        // still places it clear of the open keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        recyclerView = popView.findViewById(R.id.recyclerview_popupwindow);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The 0.5dp divider is converted to pixels and truncated to int; below 2.0 density it
        // becomes 0.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, (int) DensityUtil.convertDpToPixels(context, 0.5f), ContextCompat
                .getColor(context, R.color.mock_trade_color_f0f0f0)));
        mAdapter = new MultiItemTypeAdapter<>(context, datas);
        mAdapter.addItemViewDelegate(new StockDelegate(), MSearchResultModel.class);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Drops the window below the anchor, shifted by left and top pixels.
        popupWindow.showAsDropDown(view, left, top);
    }

    public void setCallBack(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public void onDismiss() {
        // Clearing all state lets the next showPopupWindow start fresh.
        popupWindow = null;
        recyclerView = null;
        mAdapter = null;
        if(mOnItemClickListener!=null){
            // The callback sees null on every dismissal, including outside taps and back presses.
            mOnItemClickListener.onItemClick(null);
            mOnItemClickListener = null;
        }
    }

    public interface OnItemClickListener{
        void onItemClick(MSearchResultModel resultModel);
    }

    private void destroyPopWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /***
     * 列表点击事件
     *
     *
     * @param view
     * @param holder
     * @param data
     * @param position
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
        if(mOnItemClickListener!=null){
            // Safe only because the sole delegate registered binds MSearchResultModel rows.
            MSearchResultModel model = (MSearchResultModel) data;
            mOnItemClickListener.onItemClick(model);
        }
        // Runs after the callback, which then receives a second call with null from onDismiss.
        destroyPopWindow();
    }

    /***
     * dp单位转像素单位
     *
     * @param context
     * @param dp 单位
     * @return pixel
     */
    public static float convertDpToPixels(Context context, final float dp) {
        // densityDpi over 160 gives the scale, e.g. 480 dpi gives 3.0, so 40dp becomes 120px.
        final float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return dp * (scale);
    }
}
