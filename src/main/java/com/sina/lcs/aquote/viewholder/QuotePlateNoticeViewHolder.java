/*
 * Shows a fixed two-line, grey, centred disclaimer row, 60dp tall, at the end of a quote list. The
 * passed view supplies only the context; the item view is a new TextView.
 */
package com.sina.lcs.aquote.viewholder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrezo.framework.util.DensityUtil;

public class QuotePlateNoticeViewHolder extends RecyclerView.ViewHolder {

    public QuotePlateNoticeViewHolder(View itemView) {
        super(new TextView(itemView.getContext()));
        TextView tv = (TextView) this.itemView;
        RecyclerView.LayoutParams rvLp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtil.convertDpToPixels(itemView.getContext(), 60));
        this.itemView.setLayoutParams(rvLp);

        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setText("以上行情数据均来源于第三方，仅供学习参考。\n" +
                "投资有风险，入市需谨慎！");
        // A bare size is in sp, so the text follows the user's font scale.
        tv.setTextSize(11);
        tv.setTextColor(Color.parseColor("#ADADAD"));
        tv.setMaxLines(2);
    }

}
