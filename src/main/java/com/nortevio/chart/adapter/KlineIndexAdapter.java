/*
 * List adapter that shows index names in rows, highlighting the selected one and marking VIP
 * indexes with an icon. Whether the list holds any VIP index is decided once in the constructor,
 * and that decides whether non-VIP rows reserve space for the icon. Each getView call sets every
 * row property again, so recycled rows carry no state from their earlier position.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.util.IndexHelper;

import java.util.List;

public class KlineIndexAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<String> indexs;
    private String klineIndexName;
    /**
     * Computed once; later changes to the list's contents do not update it.
     */
    private boolean hasVipIndex;

    public KlineIndexAdapter(Context context, List<String> indexs) {
        this.indexs = indexs;
        // indexs is assigned first because hasVipIndex reads it.
        this.hasVipIndex = hasVipIndex();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return indexs == null ? 0 : indexs.size();
    }

    @Override
    public String getItem(int position) {
        return indexs == null ? "" : indexs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_kline_index, parent, false);
        }
        TextView tvIndexName = convertView.findViewById(R.id.tv_index_name);
        String indexName = indexs.get(position);
        // The icon is VISIBLE when IndexHelper.isVipIndexAndShowIcon is true. Otherwise it is
        // INVISIBLE, which keeps its space, when the list has a VIP index, and GONE when it has
        // none.
        ViewUtils.setVisibility(convertView.findViewById(R.id.iv_index),
                IndexHelper.isVipIndexAndShowIcon(indexName) ? View.VISIBLE : hasVipIndex ? View.INVISIBLE : View.GONE);
        // TextUtils.equals accepts null, so with no selection every row uses the grey colour.
        DataHelper.setTextColor(tvIndexName, Color.parseColor(TextUtils.equals(klineIndexName, indexName) ? "#FF2929" : "#808080"));
        // One specific index name is shown under a shorter label, and all others appear as they
        // are.
        DataHelper.setText(tvIndexName, "\u9ec4\u91d1BS\u70b9".equals(indexName) ? "BS\u70b9" : indexName);
        return convertView;
    }

    public String getKlineIndexName() {
        return klineIndexName;
    }

    /**
     * Does not refresh rows; the new highlight appears once the list redraws.
     */
    public void setSelectIndexName(String indexName) {
        klineIndexName = indexName;
    }

    public boolean hasVipIndex() {
        if (ArrayUtils.isEmpty(indexs)) {
            return false;
        }
        for (String indexName : indexs) {
            if (IndexHelper.isVipIndex(indexName)) {
                return true;
            }
        }
        return false;
    }
}
