/*
 * Shows a fixed two-line grey disclaimer as a centred 11sp TextView in a row 90dp tall.
 */
package com.sina.lcs.aquote.viewholder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrezo.framework.util.DensityUtil;

/**
 * @description：TD协议申明
 */
public class QuoteTDNoticeViewHolder extends RecyclerView.ViewHolder {

    public QuoteTDNoticeViewHolder(View itemView) {
        // The passed view is not used as the row; a new TextView is created from its context, and
        // the view only supplies that context.
        super(new TextView(itemView.getContext()));
        TextView textView = (TextView) this.itemView;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtil.convertDpToPixels(itemView.getContext(), 90));
        this.itemView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText("以上行情数据均来源于第三方，仅供学习参考。\n投资有风险，入市需谨慎！");
        textView.setTextSize(11);
        textView.setTextColor(Color.parseColor("#ADADAD"));
        textView.setMaxLines(2);
    }
}
