/*
 * A full-width popup that shows a list of id and title items as a single-row grid, highlights each
 * item whose id equals the current selection, and reports a choice through a listener. The
 * constructor copies the items, builds the view in init and then configures the popup. Tapping an
 * item records it, makes its id the selection, redraws the grid and dismisses, and the dismiss
 * override then hands the recorded item to the listener. Since the listener runs on every dismiss,
 * closing by an outside touch or by back also calls it, passing null if nothing was tapped.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.R;

import java.util.ArrayList;
import java.util.List;

public class CommonGridPopWindow extends PopupWindow {

    private RecyclerView listView;
    private MAdapter adapter;
    /**
     * A private copy of the caller's list, so later changes to that list do not reach the grid; a
     * null list gives an empty grid.
     */
    private List<CommonPopItem> mData;
    /**
     * Selection is held as an id, not a position, so every item carrying this id is highlighted.
     */
    private int select;
    /**
     * Null until the first tap, and never cleared afterward, so later dismissals report the same
     * item again.
     */
    private CommonPopItem itemAtPosition;
    private View popview;
    private OnPopItemClickListener onItemClickListener;

    public CommonGridPopWindow(Activity context, List<CommonPopItem> mdata, int select,OnPopItemClickListener listener) {
        super(context);
        mData = new ArrayList<CommonPopItem>();
        if (mdata!=null){
            mData.addAll(mdata);
        }
        // The copy above must come first, because init reads the item count to set the column
        // count.
        init(context);
        // select can be set after init because the adapter reads it only when rows bind, which
        // happens later.
        this.select = select;
        this.onItemClickListener = listener;
        // popview exists only once init has run, so this call must follow it.
        setContentView(popview);

        setAnimationStyle(R.style.Common_AnimBottom);// 设置动画效果
        setOutsideTouchable(true);// 设置点击pop外消失
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 设置软键盘可用
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置pop布局的大小
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);// 只有设置这个/其他属性 点击返回键才能生效
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popview = inflater.inflate(R.layout.common_pop_gride_layout, null);

        listView = popview.findViewById(R.id.listview);
        adapter = new MAdapter();
        // 每项占一列, 至少一列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(listView.getContext(), Math.max(1, mData.size()));
        // The span count equals the item count, so 4 items give 4 equal columns, and the floor of
        // 1 matters because GridLayoutManager rejects a span count below 1.
        listView.setLayoutManager(gridLayoutManager);
        listView.setAdapter(adapter);
    }

    /**
     * super.dismiss() runs first, so the popup is already gone when the listener runs.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemAtPosition);
        }
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public CommonPopItem getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mData.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_pop_item, null);
            TextView title = (TextView) inflate.findViewById(R.id.title);
            CommonPopItem commonPopItem = mData.get(position);
            if (commonPopItem != null) {
                title.setText(commonPopItem.title);
                if (commonPopItem.id == select) {
                    title.setTextColor(Color.parseColor("#ff484a"));
                }else {
                    title.setTextColor(Color.parseColor("#808080"));
                }

            }

            return inflate;
        }
    }

    /**
     * Reads mData and select straight from the enclosing popup, so any change to either shows
     * after the next notifyDataSetChanged.
     */
    private class MAdapter extends RecyclerView.Adapter<MAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.common_pop_grid_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final CommonPopItem commonPopItem = mData.get(position);
            if (commonPopItem != null) {
                holder.title.setText(commonPopItem.title);
                // Both branches set the background and the text color, so a recycled holder never
                // keeps an old highlight.
                if (commonPopItem.id == select) {
                    holder.llTitle.setBackgroundResource(R.drawable.shape_common_pop_bg_select);
                    holder.title.setTextColor(Color.parseColor("#F24B4B"));
                }else {
                    holder.llTitle.setBackgroundResource(R.drawable.shape_common_pop_bg);
                    holder.title.setTextColor(Color.parseColor("#4d4d4d"));
                }
                holder.llTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The item and the selection are stored before dismiss(), whose override
                        // passes itemAtPosition to the listener.
                        itemAtPosition = commonPopItem;
                        select =itemAtPosition.id ;
                        // Rebinds every row, so the new selection shows if this popup is displayed
                        // again.
                        CommonGridPopWindow.this.adapter.notifyDataSetChanged();
                        dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder{
            private final TextView title;
            private final LinearLayout llTitle;
            public ViewHolder(View inflate) {
                super(inflate);

                 llTitle = inflate.findViewById(R.id.llTitle);
                 title = (TextView) inflate.findViewById(R.id.title);
            }
        }
    }
    /**
     * A plain item holder: id is what the selection compares and title is the text shown.
     */
    public static class CommonPopItem {
        public int id;
        public String title;

        public CommonPopItem(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    public interface OnPopItemClickListener {
        void onItemClick(CommonPopItem item);
    }

}
