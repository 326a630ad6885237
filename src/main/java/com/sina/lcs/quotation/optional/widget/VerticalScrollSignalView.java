/*
 * A main-thread Handler drives the ticker. startAutoScroll runs the next Runnable at once, which
 * moves index round the signal list, sets that signal's text and reposts itself after stillTime,
 * until stopAutoScroll or detaching removes it. The factory builds the single-line TextViews the
 * switcher alternates between, and setAnimTime slides text in from 100 pixels below and out 100
 * pixels up. setTextList swaps the list and resets index but does not restart the loop.
 */
package com.sina.lcs.quotation.optional.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.sina.lcs.quotation.optional.model.NSignalModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The signal ticker under the watchlist: shows one signal at a time (stock name, tag, guidance)
 * and scrolls up to the next after the still time; a tap hands on the shown signal's position.
 */
public class VerticalScrollSignalView extends TextSwitcher {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<NSignalModel> signals = new ArrayList<>();
    /**
     * -1 means no signal has been shown yet; the first run makes it 0, and clicks are ignored
     * while it is negative.
     */
    private int index = -1;
    private long stillTime = 3000;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // An empty list ends the loop and clears scrolling, so the ticker stays stopped until
            // startAutoScroll runs again.
            if (signals.isEmpty()) {
                scrolling = false;
                return;
            }
            // Wraps round: with three signals, index goes 0, 1, 2, 0.
            index = (index + 1) % signals.size();
            setText(textOf(signals.get(index)));
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalScrollSignalView(Context context) {
        this(context, null);
    }

    public VerticalScrollSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(13);
            textView.setTextColor(Color.parseColor("#1F2A32"));
            return textView;
        });
    }

    private static String textOf(NSignalModel signal) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{signal.name, signal.tag, signal.optional_guidance}) {
            if (!TextUtils.isEmpty(part)) {
                // Two spaces go between parts and none before the first, so a signal with no name
                // starts with its tag.
                text.append(text.length() == 0 ? "" : "  ").append(part);
            }
        }
        return text.toString();
    }

    public void setAnimTime(long animDuration) {
        TranslateAnimation in = new TranslateAnimation(0, 0, 100, 0);
        in.setDuration(animDuration);
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -100);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setTextList(List<NSignalModel> list) {
        signals = list == null ? new ArrayList<>() : list;
        index = -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnClickListener(v -> {
            if (listener != null && index >= 0) {
                listener.onItemClick(index);
            }
        });
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void startAutoScroll() {
        // Removing a pending post first keeps two loops from running if this is called while
        // already scrolling.
        handler.removeCallbacks(next);
        scrolling = true;
        next.run();
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
        scrolling = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
