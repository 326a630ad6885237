package com.sina.lcs.aquote.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows each scroll sideways in a CustomHScrollView, all kept at one shared offset: a
 * row that scrolls reports its offset here, and the other rows shown follow it.
 */
public class HorizontalRecyclerView extends RecyclerView {
    private int childScrollX;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getChildScrollX() {
        return childScrollX;
    }

    public void setCurrentXScroll(int x) {
        childScrollX = x;
        for (int i = 0; i < getChildCount(); i++) {
            CustomHScrollView row = findScrollView(getChildAt(i));
            if (row != null && row.getScrollX() != x) {
                row.scrollTo(x, 0);
            }
        }
    }

    private static CustomHScrollView findScrollView(View view) {
        if (view instanceof CustomHScrollView) {
            return (CustomHScrollView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CustomHScrollView found = findScrollView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
