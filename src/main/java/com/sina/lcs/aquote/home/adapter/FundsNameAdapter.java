/*
 * Binds the name and code cells of a fund-flow row; the type string picks which Finance fields are
 * read, and the shown name is written back into the item as its plate name.
 */
package com.sina.lcs.aquote.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.sina.lcs.baseui.dx_recyclerview.adapter.PartialLoadAdapter;
import com.sina.lcs.baseui.dx_recyclerview.viewholder.BaseViewHolder;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.Finance;

/**
 * 资金流，资金名称列表Adapter
 */

public class FundsNameAdapter extends PartialLoadAdapter<Finance> {

    private String type;

    public FundsNameAdapter(Context context, int pageSize, Finance dataList, String type) {
        super(context, pageSize, dataList);
        this.type = type;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.quote_item_funds_name;
    }

    @Override
    protected void convert(BaseViewHolder holder, Finance finance) {
        TextView nameTv = (TextView) holder.getView(R.id.item_funds_name);
        String name;
        String code;
        // type must be non-null. 自选 reads getSecurityName and getSecurityCode; every other type
        // reads getName and getInstCode.
        if (type.equals("自选")) {
            if (!TextUtils.isEmpty(finance.getSecurityName())) {
                name = finance.getSecurityName();
                // Names over six characters drop to 12sp, others use 15sp; an empty name gets the
                // placeholder and keeps whatever size the recycled view had.
                if (name.length() > 6) {
                    nameTv.setTextSize(12);
                } else {
                    nameTv.setTextSize(15);
                }
            } else {
                name = "载入中...";
            }
            code = finance.getSecurityCode();
        } else {
            if (!TextUtils.isEmpty(finance.getName())) {
                name = finance.getName();
                if (name.length() > 6) {
                    nameTv.setTextSize(12);
                } else {
                    nameTv.setTextSize(15);
                }
            } else {
                name = "载入中...";
            }
            code = finance.getInstCode();
        }

        nameTv.setText(name);
        // The placeholder is stored too when no name exists yet.
        finance.setPlateName(name);

        holder.setText(R.id.item_funds_name_code, code);
    }
}
