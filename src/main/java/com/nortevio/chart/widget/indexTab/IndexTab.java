/*
 * A tab for one indicator that inflates lay_index_tab and binds its text and image children. It
 * also stores an indexType key, separate from the label it shows, which containers use to look the
 * tab up and compare it.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;

/**
 * 指标的Tab
 */
public class IndexTab extends RelativeLayout {
    /**
     * This can differ from the label; for example, IndexTabFactory shows "BS点" for the type
     * "黄金BS点".
     */
    private String indexType;
    private final AppCompatTextView textView;
    private final AppCompatImageView imageView;

    public IndexTab(Context context) {
        this(context, null);
    }

    public IndexTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with this view as its root, so both children are found inside it and
     * stay fixed for the tab's lifetime.
     */
    public IndexTab(Context context, AttributeSet attrs,
                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.lay_index_tab, this);
        textView = view.findViewById(R.id.textView);
        imageView = view.findViewById(R.id.imageView);
    }

    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    /**
     * The color is picked after super.setSelected, so isSelected() already returns the new state;
     * the two states use two fixed colors.
     */
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        DataHelper.setTextColor(textView, Color.parseColor(isSelected() ? "#FF4B4B" : "#4D4D4D"));
    }

    public void setImageView(int resId) {
        ViewUtils.setImageResource(imageView, resId);
    }

    public void setImageViewVisibility(int visibility) {
        ViewUtils.setVisibility(imageView, visibility);
    }

    public void setText(String text) {
        DataHelper.setText(textView, text);
    }

    public void setTextSize(float textSize) {
        DataHelper.setTextSize(textView, textSize);
    }
}
