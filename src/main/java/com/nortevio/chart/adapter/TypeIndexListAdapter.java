/*
 * Lists chart line types by their display names for a ListView-style adapter and colours the row
 * that matches the selected type name. The constructor keeps a shallow clone of the given list, so
 * later additions or removals in the caller's list do not change the rows. Row views are reused
 * from convertView when one is given.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.R;
import com.nortevio.chart.widget.lineType.KeyLineValueCombine;

import java.util.ArrayList;
import java.util.List;

public class TypeIndexListAdapter extends BaseAdapter {
    private final List<KeyLineValueCombine> datas;
    private final LayoutInflater inflater;

    private String typeName;

    public TypeIndexListAdapter(Context context, List<KeyLineValueCombine> datas) {
        super();
        // The list is cast to ArrayList, so callers must pass an ArrayList. The clone copies the
        // list but shares the element objects.
        this.datas = (ArrayList<KeyLineValueCombine>) ((ArrayList<KeyLineValueCombine>) datas).clone();
        if (context == null) {
            throw new RuntimeException("context can not be empty!!");
        }
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_type_index_list, parent, false);
        }
        final AppCompatTextView tvId = (AppCompatTextView) convertView.findViewById(R.id.tv_id);
        String id = datas.get(position).getValue().getLineTypeShow();
        // A row counts as selected when its name equals typeName or typeName with "钟" appended;
        // e.g. typeName "5分" matches a row named "5分钟".
        DataHelper.setTextColorResId(tvId, (TextUtils.equals(id, typeName) || TextUtils.equals(id, typeName + "钟")) ? R.color.color_type_index_list_select : R.color.color_type_index_list_unselect);
        DataHelper.setText(tvId, id);

        return convertView;
    }


    /**
     * Only stores the name; rows pick up the new colour the next time getView draws them.
     */
    public void setSelect(String typeName) {
        this.typeName = typeName;
    }
}
