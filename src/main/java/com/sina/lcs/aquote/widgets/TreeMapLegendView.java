package com.sina.lcs.aquote.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.lcs.aquote.utils.TreeMapColorUtil;
import com.sina.licaishi.commonuilib.utils.ViewUtils;

/**
 * The cloud map's legend: one swatch per colour band of TreeMapColorUtil, from the highest value
 * down to the lowest, each labelled with the value its band starts at (percent for changes, money
 * for inflows).
 */
public class TreeMapLegendView extends LinearLayout {

    public TreeMapLegendView(Context context) {
        super(context);
    }

    public TreeMapLegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void generatorLeegend(int showType, double maxValue, double minValue) {
        removeAllViews();
        double[] values = {maxValue, maxValue * 2 / 3, maxValue / 3, 0, minValue / 3, minValue * 2 / 3, minValue};
        for (int i = 0; i < TreeMapColorUtil.colors.length; i++) {
            TextView swatch = new TextView(getContext());
            swatch.setGravity(Gravity.CENTER);
            swatch.setTextSize(10);
            swatch.setTextColor(Color.WHITE);
            swatch.setBackgroundColor(Color.parseColor(TreeMapColorUtil.colors[i]));
            swatch.setText(showType == 0 ? ViewUtils.formatDouble(values[i]) + "%" : ViewUtils.formatData(values[i]));
            addView(swatch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
