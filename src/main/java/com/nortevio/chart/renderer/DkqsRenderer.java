/*
 * Recomputes two exponential averages of the closes on every draw, taking their periods from the
 * first two index values of PriceChangeConfig. Each pair of neighbouring visible bars becomes one
 * four-cornered shape from the fast line to the slow line. The shared Transformer turns the
 * corners into pixels, and the colour depends on which average leads at the right-hand bar. The
 * fill flag switches the paint between filling these shapes and stroking their outlines.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.index.PriceChangeConfig;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.List;

/**
 * The blue and pink band ("蓝粉彩带") between a fast and a slow exponential average of the close
 * (periods of PriceChangeConfig): pink where the fast one is above, blue where it is below; filled
 * or drawn as its two edges.
 */
public class DkqsRenderer {

    /**
     * Both colours have alpha 0x80, about half opacity, so candles underneath stay visible.
     */
    private static final int PINK = Color.parseColor("#80F7A1C4");
    private static final int BLUE = Color.parseColor("#804A90E2");

    private final Transformer transformer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DkqsRenderer(Context context, Transformer transformer) {
        this.transformer = transformer;
    }

    public void drawDkqsData(Canvas canvas, List<QuoteData> quoteDataList, int startIndex, int endIndex, boolean fill) {
        if (ArrayUtils.isEmpty(quoteDataList)) {
            return;
        }
        int end = Math.min(endIndex, quoteDataList.size());
        float[] closes = IndexUtil.closes(quoteDataList, end);
        float[] fast = IndexUtil.ema(closes, PriceChangeConfig.getInstance().getIndexValues()[0].value);
        float[] slow = IndexUtil.ema(closes, PriceChangeConfig.getInstance().getIndexValues()[1].value);
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        // Starting at 1 at least keeps i - 1 in range. Because x counts from startIndex, the first
        // segment starts at x = -1 when startIndex > 0, just left of the view.
        for (int i = Math.max(1, startIndex); i < end; i++) {
            float x0 = i - 1 - startIndex;
            float x1 = i - startIndex;
            // The corners run fast(i-1), fast(i), slow(i), slow(i-1). pointValuesToPixel converts
            // these x,y pairs in place.
            float[] pts = {x0, fast[i - 1], x1, fast[i], x1, slow[i], x0, slow[i - 1]};
            transformer.pointValuesToPixel(pts);
            // A new Path is built for each segment, because neighbouring segments can take
            // different colours.
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            path.lineTo(pts[2], pts[3]);
            path.lineTo(pts[4], pts[5]);
            path.lineTo(pts[6], pts[7]);
            path.close();
            // Example: a fast average of 10.2 against a slow average of 10.0 at i colours the
            // segment pink, even if fast was below slow at i-1.
            paint.setColor(fast[i] >= slow[i] ? PINK : BLUE);
            canvas.drawPath(path, paint);
        }
    }
}
