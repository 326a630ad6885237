/*
 * Builds left-axis marker labels from a signal status string and reads three price levels from a
 * DayKSignalModel. Both helpers are static and fall back to null or NaN when input is missing or
 * unknown.
 */
package com.sina.lcs.quotation.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.sina.lcs.quotation.R;
import com.sina.lcs.stock_chart.model.DayKSignalModel;
import com.sina.lcs.stock_chart.renderer.NewKLineLeftYAxisRenderer;

public class ChartExtraLabel {

    /**
     * Maps each known status string to a label at the given price with a color and icon; the first
     * two statuses share one color, the next three another, and the last has its own. Two statuses
     * share one icon, and a null or unmatched status yields null.
     */
    public static NewKLineLeftYAxisRenderer.ExtraLabel buildDKLabel(Context context, String status, double price) {

        if (status == null) {
            return null;
        }
        switch (status) {
            case "\u591a\u5934\u5f3a\u52bf":
                return new NewKLineLeftYAxisRenderer.ExtraLabel(Color.parseColor("#F74143"),
                        price, null, context.getResources().getDrawable(R.drawable.icon_quotation_dtqs));

            case "\u591a\u5934\u8f6c\u5f3a":
                return new NewKLineLeftYAxisRenderer.ExtraLabel(Color.parseColor("#F74143"),
                        price, null, context.getResources().getDrawable(R.drawable.icon_quotation_dtzq));

            case "\u7a7a\u5934\u5f3a\u52bf":
                return new NewKLineLeftYAxisRenderer.ExtraLabel(Color.parseColor("#19BD7A"),
                        price, null, context.getResources().getDrawable(R.drawable.icon_quotation_ktqs));
            case "\u7a7a\u5934\u8f6c\u5f3a":
            case "\u7a7a\u5934\u6e10\u5f3a":
                return new NewKLineLeftYAxisRenderer.ExtraLabel(Color.parseColor("#19BD7A"),
                        price, null, context.getResources().getDrawable(R.drawable.icon_quotation_ktjq));

            case "\u591a\u7a7a\u4e0d\u660e":
                return new NewKLineLeftYAxisRenderer.ExtraLabel(Color.parseColor("#2D83E0"),
                        price, null, context.getResources().getDrawable(R.drawable.icon_quotation_dkbm));
        }
        return null;
    }

    public static double[] getPriceRange(DayKSignalModel signalModel) {
        // NaN marks an absent level; Float.NaN widens to a double NaN.
        double min = Float.NaN;
        double max = Float.NaN;
        double exePrice = Float.NaN;
        // Parsing runs zl, trade, zc inside one try, so a bad value stops the rest: zl "10.5",
        // trade "x", zc "12" gives {10.5, NaN, NaN}.
        try {
            if (signalModel != null) {
                if (signalModel.getSub() != null) {
                    if (!TextUtils.isEmpty(signalModel.getSub().getZl())) {
                        min = Double.parseDouble(signalModel.getSub().getZl());
                    }

                    if (!TextUtils.isEmpty(signalModel.getSub().getTrade())) {
                        exePrice = Double.parseDouble(signalModel.getSub().getTrade());
                    }

                    if (!TextUtils.isEmpty(signalModel.getSub().getZc())) {
                        max = Double.parseDouble(signalModel.getSub().getZc());
                    }
                }
            }
        } catch (NumberFormatException ignore) {
        }

        // Index 0 comes from zl, 1 from trade and 2 from zc; a null model or null sub gives three
        // NaN values.
        return new double[]{min, exePrice, max};
    }
}
