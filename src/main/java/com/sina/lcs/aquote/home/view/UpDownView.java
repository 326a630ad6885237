/*
 * Fills the rise/fall page. updateData with a TradeInfo only sets the status line through onBind.
 * updateData with distribution data sets the three counts and reports the up and down counts to
 * the listener as tab 1. It then rebuilds a row of columns, each holding a count label, a bar
 * scaled to the largest section and the section's name.
 */
package com.sina.lcs.aquote.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.data.quote.DistributionComData;
import com.sina.lcs.aquote.viewholder.QuotationCommentPublishVH;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.TradeInfo;

import java.util.List;

/**
 * The rise/fall page of the market-overview card: how many stocks rose, fell or stayed flat, and
 * one bar per change section of the distribution (red for rises, green for falls, gray for flat).
 */
public class UpDownView extends BasePublishQuotationView {
    private TextView upNumView;
    private TextView flatNumView;
    private TextView downNumView;
    private LinearLayout sectionsView;

    public UpDownView(Context context) {
        this(context, null);
    }

    public UpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quote_view_up_down;
    }

    @Override
    protected void initView() {
        super.initView();
        upNumView = rootView.findViewById(R.id.tv_up_num);
        flatNumView = rootView.findViewById(R.id.tv_flat_num);
        downNumView = rootView.findViewById(R.id.tv_down_num);
        sectionsView = rootView.findViewById(R.id.ll_sections);
    }

    public void updateData(TradeInfo tradeInfo) {
        // No live data is passed; onBind here uses only the trade info.
        onBind(null, tradeInfo);
    }

    public void updateData(DistributionComData data, QuotationCommentPublishVH.OnTabValueChangeListener listener) {
        // Null data leaves the earlier counts and bars on screen.
        if (data == null) {
            return;
        }
        upNumView.setText("涨 " + data.getUpNum());
        flatNumView.setText("平 " + data.getFlatNum());
        downNumView.setText("跌 " + data.getDownNum());
        if (listener != null) {
            listener.onTabValueChange(1, String.valueOf(data.getUpNum()), String.valueOf(data.getDownNum()));
        }
        // The row is cleared before the empty check, so an empty detail list removes the old bars
        // instead of keeping them.
        sectionsView.removeAllViews();
        List<DistributionComData.DetailBean> detail = data.getDetail();
        if (detail == null || detail.isEmpty()) {
            return;
        }
        // Starting at 1 makes all-zero sections give zero-height bars rather than a division by 0.
        int max = 1;
        for (DistributionComData.DetailBean bean : detail) {
            max = Math.max(max, bean.getSectionNum());
        }
        int half = detail.size() / 2;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < detail.size(); i++) {
            DistributionComData.DetailBean bean = detail.get(i);
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            TextView num = new TextView(getContext());
            num.setTextSize(10);
            num.setText(String.valueOf(bean.getSectionNum()));
            column.addView(num);
            View bar = new View(getContext());
            // Bars before the middle get the rise colour and the rest the fall colour; with an odd
            // count the middle one is gray. For example, 11 sections give half 5: 0-4 red, 5 gray,
            // 6-10 green. With 10 sections, 0-4 are red and 5-9 green.
            bar.setBackgroundColor(detail.size() % 2 == 1 && i == half ? 0xFF8D8F97 : i < half ? 0xFFF24B4B : 0xFF24B383);
            // Each bar is 12 dp wide with a height of up to 80 dp in proportion to its count;
            // count 30 with max 120 gives 20 dp.
            column.addView(bar, new LinearLayout.LayoutParams((int) (12 * density), (int) (80 * density * bean.getSectionNum() / max)));
            TextView section = new TextView(getContext());
            section.setTextSize(9);
            section.setText(bean.getSection());
            column.addView(section);
            // Width 0 with weight 1 gives every column an equal share of the row.
            sectionsView.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
