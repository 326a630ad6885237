/*
 * A single-choice list built on RecyclerView, where each row is a TextView and exactly one
 * position is the selected one. The inner Adapter holds the title array and the selected index. It
 * binds each row with its position stored as the view tag and its selected state set on the view.
 * A click reads that tag back, moves the selection, rebinds the old and new rows, and reports the
 * new index to the listener. Until one of the setup overloads supplies data, the item count is
 * zero.
 */
package com.sina.lcs.aquote.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.quotation.R;

public class RecyclerRadioGroup extends RecyclerView {
    /**
     * The one adapter instance is created with the view and attached in init(), so every setup
     * call and selection query goes through it.
     */
    private Adapter adapter = new Adapter();

    public RecyclerRadioGroup(Context context) {
        this(context, null);
    }

    public RecyclerRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setAdapter(adapter);
    }

    /**
     * 设置数据项
     *
     * @param data
     */
    public void setup(String[] data) {
        // Resets the selection to the first item and keeps whatever custom layout an earlier call
        // set.
        adapter.setDatas(data);
    }

    /**
     * 设置自定义布局和数据项
     *
     * @param data             数据项信息
     * @param customLayoutId   item布局文件
     * @param defaultSelectPos 默认选中位置
     */
    public void setup(String[] data, int customLayoutId, int defaultSelectPos) {
        // defaultSelectPos is not range-checked; a value outside 0..data.length-1 matches no bound
        // position, so no row shows as selected.
        adapter.setDatas(data, customLayoutId, defaultSelectPos);
    }

    /**
     * 设置数据项和自定义布局
     *
     * @param data           数据项信息
     * @param customLayoutId item布局文件
     */
    public void setup(String[] data, int customLayoutId) {
        adapter.setDatas(data, customLayoutId);
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        adapter.setOnSelectedItemChangedListener(listener);
    }

    /**
     * 获取选中项的下标
     *
     * @return
     */
    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    static class Adapter extends RecyclerView.Adapter<Holder> implements OnClickListener {
        /**
         * The value -1 means no custom layout, and onCreateViewHolder then falls back to the
         * built-in item layout.
         */
        private int mCustomLayoutId = -1;
        /**
         * Starts empty so getItemCount returns 0 before setup; passing null data later makes
         * titles.length throw a NullPointerException.
         */
        private String[] titles = new String[0];
        private OnSelectedItemChangedListener listener;
        private int selectedPos = 0; //默认第一项为选中状态

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Any custom layout's root view must be a TextView, because Holder.bind casts itemView
            // to one.
            int layoutId = mCustomLayoutId == -1 ? R.layout.quotation_item_radiobtn : mCustomLayoutId;
            View view = inflater.inflate(layoutId, parent, false);
            return new Holder(view, this);
        }

        public void setDatas(String[] data) {
            titles = data;
            selectedPos = 0;
            notifyDataSetChanged();
        }

        public void setDatas(String[] data, int customLayoutId) {
            mCustomLayoutId = customLayoutId;
            titles = data;
            selectedPos = 0;
            notifyDataSetChanged();
        }

        public void setDatas(String[] data, int customLayoutId, int defaultSelectPos) {
            mCustomLayoutId = customLayoutId;
            titles = data;
            selectedPos = defaultSelectPos;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.bind(titles[position], selectedPos == position, position);
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The tag holds the Integer position that bind stored on this row.
            int pos = (int) v.getTag();
            // Tapping the row that is already selected changes nothing and does not call the
            // listener; the exit and tracking calls still run so they pair with the enter call.
            if (pos == selectedPos) { // 点击已经选中的选项
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 更新selectedPos
            int lastPos = selectedPos;
            selectedPos = pos;
            // Example: with 0 selected and row 2 tapped, lastPos is 0 and selectedPos becomes 2,
            // so row 0 rebinds unselected, row 2 rebinds selected, and the listener receives 2.
            notifyItemChanged(lastPos, "1");
            notifyItemChanged(selectedPos, "1");
            if (listener != null) { //回调
                listener.onItemSelected(selectedPos);
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
            this.listener = listener;
        }

        int getSelectedPosition() {
            return selectedPos;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView, OnClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(listener);
        }

        /**
         * pos is stored as the tag read by Adapter.onClick, and isSelected drives any
         * selected-state styling of the row.
         */
        public void bind(String title, boolean isSelected, int pos) {
            TextView tb = (TextView) itemView;
            tb.setText(title);
            tb.setTag(pos);
            tb.setSelected(isSelected);
        }
    }

    public interface OnSelectedItemChangedListener {
        void onItemSelected(int pos);
    }
}
