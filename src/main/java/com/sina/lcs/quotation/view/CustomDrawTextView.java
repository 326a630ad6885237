/*
 * The adapter hands over the row's cells through setDataList, which copies them into this view's
 * own list. Passing null clears the list. setDataList does not invalidate, so the new cells appear
 * on the next draw. onDraw paints all cells with one shared anti-aliased TextPaint at 17dp in the
 * number typeface, changing only the colour for each cell.
 */
package com.sina.lcs.quotation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.pelrezo.framework.util.DensityUtil;
import com.sina.lcs.quotation.optional.ui.adapter.MyStockListAdapter;
import com.sina.licaishi.commonuilib.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the watchlist's data columns, drawn as text rather than one TextView per cell: each
 * cell's text at its left position, in its colour, centred on the row's height.
 */
public class CustomDrawTextView extends View {
    private final TextPaint paint = new TextPaint();
    private final List<MyStockListAdapter.ListViewHolder.ItemDataInfo> dataList = new ArrayList<>();

    public CustomDrawTextView(Context context) {
        this(context, null);
    }

    public CustomDrawTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtil.convertDpToPixels(context, 17));
        paint.setTypeface(FontUtils.getInstance(context).getNumberTf());
    }

    public void setDataList(List<MyStockListAdapter.ListViewHolder.ItemDataInfo> dataList) {
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ascent is negative, so this centres the glyphs vertically. Example: with a height of 60,
        // an ascent of -16 and a descent of 4, the baseline is 30 - (-12)/2 = 36.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (MyStockListAdapter.ListViewHolder.ItemDataInfo info : dataList) {
            // Null entries and entries with null text are skipped, and the other cells are still
            // drawn.
            if (info == null || info.mDataText == null) {
                continue;
            }
            paint.setColor(info.mColor);
            // mLeft is used as the x position as given, and nothing here keeps cells from
            // overlapping or running past the view's width.
            canvas.drawText(info.mDataText, info.mLeft, baseline, paint);
        }
    }
}
