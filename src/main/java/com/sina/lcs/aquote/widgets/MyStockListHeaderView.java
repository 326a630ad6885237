/*
 * Builds its row in code: the name, price and rate texts, the news hint, a weighted spacer that
 * pushes the arrow to the right end, then the arrow. setCurrentPrice fills in the index values
 * from a stock info. The hint depends on two inputs that can arrive in either order, the emptiness
 * flag and the server status, and showAnimNewView combines them. refreshNewToday asks the server
 * and, on success, stores the reply and redraws the hint; errors are dropped and the hint stays as
 * it was.
 */
package com.sina.lcs.aquote.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.lcs.aquote.home.entity.ResponseStockStauts;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.quotation.optional.net.ConsumerError;
import com.sina.lcs.quotation.optional.net.IMOptStockImpl;
import com.sina.lcs.stock_chart.util.DataHelper;

/**
 * The line above the watchlist: the index of the index block (name, price, change rate) with an
 * arrow that opens or closes that block, and the hint that the watchlist has news today.
 */
public class MyStockListHeaderView extends LinearLayout {
    private final TextView tvName;
    private final TextView tvPrice;
    private final TextView tvRate;
    private final TextView tvNew;
    private final TextView tvArrow;
    private boolean isEmpty = true;
    private ResponseStockStauts stockStauts;

    public MyStockListHeaderView(Context context) {
        this(context, null);
    }

    public MyStockListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp in pixels: at density 2 this is 16 px top and bottom, and 32 px left and right.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding * 2, padding, padding * 2, padding);
        tvName = addText("--", Color.parseColor("#1F2A32"));
        tvPrice = addText("--", Color.parseColor("#1F2A32"));
        tvRate = addText("--", Color.parseColor("#1F2A32"));
        tvNew = addText("今日有新动态", Color.parseColor("#FFE62E2E"));
        tvNew.setVisibility(GONE);
        View space = new View(context);
        // Zero width with weight 1 takes all leftover width, which pushes the arrow to the right
        // end.
        addView(space, new LayoutParams(0, 0, 1));
        tvArrow = addText("▼", Color.parseColor("#9C9DA2"));
    }

    private TextView addText(String text, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(13);
        textView.setPadding(0, 0, (int) (8 * getResources().getDisplayMetrics().density), 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /** A tap on the line opens or closes the index block. */
    public void setOnIndexClick(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** The arrow points up while the index block is open. */
    public void checkArrow(boolean open) {
        // Turning the down arrow by 180 degrees makes it point up.
        tvArrow.setRotation(open ? 180 : 0);
    }

    public void setCurrentPrice(MCommonStockInfo info) {
        // An empty name keeps whatever name was shown before.
        if (!TextUtils.isEmpty(info.getInstrumentName())) {
            tvName.setText(info.getInstrumentName());
        }
        // A missing or zero previous close returns before the division, leaving price and rate as
        // they were.
        if (info.getPrePrice() == null || info.getPrePrice() == 0) {
            return;
        }
        double preClose = info.getPrePrice();
        // With last 3100 and previous close 3000, the rise is 100 and the rate is given 100/3000;
        // a negative rise takes the other colour.
        double rise = info.getLastPrice() - preClose;
        DataHelper.setFormatNum(tvPrice, info.getLastPrice());
        tvRate.setText(DataHelper.formatPercent(rise / preClose));
        tvPrice.setTextColor(DataHelper.getTextColor(rise));
        tvRate.setTextColor(DataHelper.getTextColor(rise));
    }

    public void setEmpty(boolean empty) {
        // Only stores the flag; the hint changes at the next showAnimNewView.
        isEmpty = empty;
    }

    /** Asks the server again whether the watchlist has news today. */
    public void refreshNewToday() {
        IMOptStockImpl.getOptionStockController().checkOptionStockState()
                .subscribe(this::refreshAnimNewView, new ConsumerError<Throwable>() {
                    @Override
                    public void onError(int errorCode, String message) {
                    }
                });
    }

    public void refreshAnimNewView(ResponseStockStauts stockStauts) {
        this.stockStauts = stockStauts;
        showAnimNewView();
    }

    /** The hint shows for status "1" while the list has stocks. */
    public void showAnimNewView() {
        boolean show = !isEmpty && stockStauts != null && TextUtils.equals(stockStauts.getStatus(), "1");
        tvNew.setVisibility(show ? VISIBLE : GONE);
    }
}
