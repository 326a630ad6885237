/*
 * Backs a list of chart index names in which the rows after the first fixed count can be
 * reordered. remove and insert change the same list the caller passed in and refresh the view, and
 * getDragableList returns the reorderable tail. Each row shows the index alias, an edit or
 * description icon that forwards the name to a ConfigClickListener, and a toggle that adds or
 * removes the name from the saved list of closed indices.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.util.PreferencesUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class DragSortAdapter extends BaseAdapter {
    private final Context      mContext;
    private final List<String> mItems;
    /**
     * The first this many items are fixed. For example, with 2 and items [A, B, C, D], only C and
     * D are returned as draggable.
     */
    private final int          mUnDragableSize;
    private       ConfigClickListener mListener;

    public DragSortAdapter(Context context, List<String> items, int unDragableSize) {
        this.mContext = context;
        // The list is kept by reference, so remove and insert are visible to the caller and the
        // caller's changes are visible here.
        this.mItems = items;
        this.mUnDragableSize = unDragableSize;
    }

    public void remove(int position) {
        mItems.remove(position);
        notifyDataSetChanged();
    }

    public void insert(String item, int position) {
        mItems.add(position, item);
        notifyDataSetChanged();
    }

    public String[] getDragableList() {
        // A list no longer than the fixed count yields an empty array; for example, size 2 with a
        // fixed count of 2 gives an empty array.
        if (mItems.size() <= mUnDragableSize) {
            return new String[0];
        } else {
            // subList is a view into mItems; toArray copies it out, so the result does not change
            // with later edits.
            List<String> dragArr = mItems.subList(mUnDragableSize, mItems.size());
            return dragArr.toArray(new String[0]);
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String itemIndex = mItems.get(position);

        DragViewHolder viewHolder;
        // A recycled row reuses the holder stored in its tag; otherwise a new row is inflated and
        // its holder is attached.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_drag_sort, null);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            viewHolder = new DragViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DragViewHolder) convertView.getTag();
        }

        // The listener reads the item at this position when the icon is clicked.
        // setCheckableListener has to be called before any click, because mListener is used
        // without a null check.
        ViewUtils.setOnClickListener(viewHolder.ivConfig, v -> {
            mListener.onConfigClick(getItem(position));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        DataHelper.setText(viewHolder.tvName, IndexFactory.getIndexAlias(itemIndex));

        List<String> closeKlineIndex = IndexFactory.getCloseKlineIndex(mContext);

        if (viewHolder.toggleButton != null) {
            // The old listener is cleared before setChecked, so a recycled row's handler does not
            // fire and save a state for a different index.
            viewHolder.toggleButton.setOnCheckedChangeListener(null);
            // Checked means the index is not in the closed list.
            viewHolder.toggleButton.setChecked(!closeKlineIndex.contains(itemIndex));
            viewHolder.toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The handler reloads the closed list at toggle time rather than using the one
                // read during binding. Checking removes the name; unchecking adds it only if it is
                // absent, so no duplicates are saved.
                List<String> strings = IndexFactory.getCloseKlineIndex(mContext);
                if (isChecked) {
                    strings.remove(itemIndex);
                } else {
                    if (!strings.contains(itemIndex)) {
                        strings.add(itemIndex);
                    }
                }
                PreferencesUtil.saveStringArray(mContext, "key_close_kline_index_list", strings.toArray(new String[0]));
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });

            // INVISIBLE hides the toggle for indices that cannot be closed, while still keeping
            // its space in the row.
            ViewUtils.setVisibility(viewHolder.toggleButton, ChartConstants.NO_CLOSE_ARR.contains(itemIndex) ? View.INVISIBLE : View.VISIBLE);
        }

        // Indices without settings get the description icon; all others get the edit icon.
        ViewUtils.setImageResource(viewHolder.ivConfig, ChartConstants.NO_CONFIG_ARR.contains(itemIndex) ? R.drawable.ic_kline_des : R.drawable.ic_kline_edit);
        return convertView;
    }

    /**
     * Caches the three row views so that recycled rows skip the findViewById calls.
     */
    static class DragViewHolder {
        private AppCompatTextView tvName;
        private AppCompatImageView ivConfig;
        private ToggleButton       toggleButton;

        DragViewHolder(View itemView) {
            tvName = itemView.findViewById(R.id.tv_name);
            ivConfig = itemView.findViewById(R.id.iv_config);
            toggleButton = itemView.findViewById(R.id.toggleButton);
        }
    }

    public interface ConfigClickListener {
        void onConfigClick(String name);
    }

    /**
     * Sets the receiver for icon clicks on the rows.
     */
    public void setCheckableListener(ConfigClickListener listener) {
        this.mListener = listener;
    }
}
