/*
 * Horizontal tab that shows one chart line type. initView picks one of three layouts: a label with
 * a small icon when originalType is negative, an image with a badge when typeName equals
 * LineType.getDK1DString(), and a single text label otherwise. setSelected restyles the label or
 * swaps the image, then redraws the background. For a selected tab that background is a fill with
 * a red rounded bar near the bottom. The bar is placed from the current width, so a global-layout
 * listener repaints it whenever the size changes, and drawables come from a small per-tab weak
 * cache.
 */
package com.nortevio.chart.widget.lineType;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.model.LineType;

import java.lang.ref.WeakReference;

public class LineTypeTab extends LinearLayout {

    // 特殊处理
    public static final int SPEC_TYPE_MINUTE = LineType.mm.minutesOfAdjacentData;
    public static final int SPEC_TYPE_MORE = LineType.mp.minutesOfAdjacentData;

    /** 缓存的图片资源 */
    private final SparseArray<WeakReference<Drawable>> drawableCache = new SparseArray();

    private Context context;
    private AppCompatTextView textView;
    // 分时线, 日5线，五日线 等时间线的类型
    private String lineTypeValue;
    // 分时线, 日5线，五日线 等时间线的类型 对应showtextview显示的文本
    private String typeName;

    // 用于区分特殊时间
    private int originalType;

    private int iconRes;
    private AppCompatImageView icon;
    /**
     * Background for the unselected state; it is built on first need and reused afterwards.
     */
    private Drawable background;

    public LineTypeTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTypeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // On this XML path typeName is never assigned, so a text tab starts with empty text until
        // setLineTypeShowText is called.
        initAttrs(attrs, defStyleAttr);
        initView();
    }

    public LineTypeTab(Context context) {
        this(context, null);
    }

    /**
     * Copies the value, label and minute count from the LineType. The iconRes stored here is
     * replaced by initSpecial when the special layout is chosen.
     */
    public LineTypeTab(Context context, LineType lineType, int iconRes) {
        super(context);
        this.context = context;
        this.lineTypeValue = lineType.value;
        this.typeName = lineType.name;
        this.iconRes = iconRes;
        this.originalType = lineType.minutesOfAdjacentData;

        initView();

    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // Missing attributes fall back to null for lineType and 0 for both integers, so an XML tab
        // without originalType never takes the special layout.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LineTypeTab, defStyleAttr, 0);
        try {
            lineTypeValue = a.getString(R.styleable.LineTypeTab_lineType);
            originalType = a.getInteger(R.styleable.LineTypeTab_originalType, 0);
            iconRes = a.getResourceId(R.styleable.LineTypeTab_iconRes, 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally returns the TypedArray even when one of the reads throws.
            a.recycle();
        }
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        // A negative originalType takes priority over the DK name check.
        if (originalType < 0) {
            initSpecial();
        } else if (TextUtils.equals(typeName, LineType.getDK1DString())) {
            initDk();
        } else {
            initNormal();
        }


        // The fields start at 0, so the first layout with a real size triggers one repaint. Later
        // passes repaint only when the width or height actually change.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            int width;
            int height;

            @Override
            public void onGlobalLayout() {
                if (getWidth() != width || getHeight() != height) {
                    width = getWidth();
                    height = getHeight();
                    switchBackground();
                }
            }
        });

    }

    private void initDk() {
        // Clearing children first lets any init method run on a tab that already has views.
        removeAllViews();

        // The image is 39x12dp, centred in a RelativeLayout. The badge aligns to it through
        // R.id.icon_tab_dk, which setSelected also looks up, so the id must stay.
        RelativeLayout.LayoutParams dkParams = new RelativeLayout.LayoutParams((int) SysUtils.dp2px(context, 39), (int) SysUtils.dp2px(context, 12));
        dkParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        AppCompatImageView dk = new AppCompatImageView(context);
        dk.setId(R.id.icon_tab_dk);
        dk.setScaleType(ImageView.ScaleType.FIT_XY);
        dk.setLayoutParams(dkParams);
        dk.setBackgroundDrawable(getIcon(R.drawable.ic_tab_dk_unselected));

        RelativeLayout.LayoutParams tabHotParams = new RelativeLayout.LayoutParams((int) SysUtils.dp2px(context, 20.5f),(int) SysUtils.dp2px(context, 9.5f) );
        tabHotParams.addRule(RelativeLayout.ALIGN_RIGHT,R.id.icon_tab_dk);
        tabHotParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,R.id.icon_tab_dk);
        // The negative right margin pushes the badge 3dp past the image's right edge.
        tabHotParams.rightMargin = (int) SysUtils.dp2px(context, -3);
        tabHotParams.topMargin = (int) SysUtils.dp2px(context, 1);
        AppCompatImageView tabHot = new AppCompatImageView(context);
        tabHot.setScaleType(ImageView.ScaleType.FIT_XY);
        tabHot.setLayoutParams(tabHotParams);
        tabHot.setBackgroundDrawable(getIcon(R.drawable.ic_tab_dk_hot));

        RelativeLayout dkRl = new RelativeLayout(context);
        dkRl.addView(dk);
        dkRl.addView(tabHot);
        // In this layout textView stays null, which is why getShowTypeName, setLineTypeShowText,
        // resetText and switchTextColor all check it.
        addView(dkRl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void initNormal() {
        removeAllViews();

        // The label starts in unselected style; switchTextColor changes size, weight and colour
        // when the selection changes.
        textView = new AppCompatTextView(context);
        textView.setTextSize(ThemeConfig.themeConfig.lineType.unselect_text_size);
        textView.setTextColor(Color.parseColor("#808080"));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setText(typeName);
        addView(textView);
    }

    private void initSpecial() {
        removeAllViews();


        // A 6x4dp icon with weight 0, placed after the text with a 3dp gap.
        LayoutParams iconParams = new LayoutParams((int) SysUtils.dp2px(context, 6), (int)
                SysUtils.dp2px(context, 4), 0);
        iconParams.gravity = Gravity.CENTER;
        iconParams.leftMargin =  (int) SysUtils.dp2px(context, 3);

        icon = new AppCompatImageView(context);
        icon.setLayoutParams(iconParams);
        // This assignment overwrites iconRes, so every special tab shows ic_quotation_tab_min
        // whatever the constructor received.
        icon.setImageDrawable(getIcon(iconRes = R.drawable.ic_quotation_tab_min));

        textView = new AppCompatTextView(context);
        textView.setTextSize(ThemeConfig.themeConfig.lineType.unselect_text_size);
        textView.setTextColor(Color.parseColor("#808080"));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setText(typeName);
        // The text is added before the icon so the icon sits to its right.
        addView(textView);
        addView(icon);
    }

    public String getLineType() {
        return lineTypeValue;
    }

    public void setLineType(String lineType) {
        this.lineTypeValue = lineType;
    }

    /**
     * Without a text view (the DK layout), the fixed DK label is returned instead.
     */
    public String getShowTypeName() {
        if (textView != null) {
            return textView.getText().toString();
        }
        return LineType.getDK1DString();
    }

    public void setLineTypeShowText(String showText) {
        if (textView != null) {
            textView.setText(showText);
        }

    }

    public int getOriginalType() {
        return originalType;
    }

    /**
     * Restores the label captured at construction, undoing any setLineTypeShowText call.
     */
    public void resetText() {
        if (textView != null) {
            textView.setText(typeName);
        }
    }

    private Drawable getIcon(int resId) {
        Drawable drawable;
        // Both the cache entry and its referent are checked, because the referent may already have
        // been collected.
        if (drawableCache.get(resId) != null && drawableCache.get(resId).get() != null) {
            drawable = drawableCache.get(resId).get();
        } else {
            drawable = getResources().getDrawable(resId);
            drawableCache.put(resId, new WeakReference(drawable));
        }
        return drawable;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // The DK tab only swaps its image and text tabs restyle their label; both then redraw the
        // background for the new state.
        if (TextUtils.equals(typeName, LineType.getDK1DString())) {
            ImageView dk = (ImageView) findViewById(R.id.icon_tab_dk);
            if (selected) {
                dk.setBackground(getIcon(R.drawable.ic_tab_dk_selected));
            } else {
                dk.setBackground(getIcon(R.drawable.ic_tab_dk_unselected));
            }

        } else {
            switchTextColor();
        }
        switchBackground();
    }

    /**
     * 切换颜色
     */
    private void switchTextColor() {
        if (textView == null) {
            return;
        }
        if (this.isSelected()) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(ThemeConfig.themeConfig.lineType.selected_text_size);
            textView.setTextColor(Color.parseColor("#292929"));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(ThemeConfig.themeConfig.lineType.unselect_text_size);
            textView.setTextColor(Color.parseColor("#808080"));
        }
    }

    /**
     * 切换背景色
     */
    private void switchBackground() {
        if (this.isSelected()) {
            float space = getWidth() / 2.0f;

            float w = SysUtils.dp2px(context, 7.5f);
            // 红色条高度
            float h = SysUtils.dp2px(context, 2.5f);
            float radius = SysUtils.dp2px(context, 1.25f);
            float offset = SysUtils.dp2px(context, 2);
            // Example at 2 px per dp and a width of 100: space is 50 and w is 15, so the bar spans
            // x 35 to 65. It is 5 px tall with a corner radius of 2.5, and its bottom sits 4 px
            // above getBottom(). A new drawable is built on every call, which is why size changes
            // must call this again.
            MyShape myShape = new MyShape(space - w, getTop(), space + w, getBottom() - offset, h, radius);
            myShape.setBackgroundColor(ThemeConfig.themeConfig.lineType.background);
            myShape.setSelectBackgroundColor(Color.parseColor("#FF2929"));
            setBackground(new ShapeDrawable(myShape));

        } else {
            if (background == null) {
                // Created once. draw reads the theme colour and getRight()/getBottom() at draw
                // time, so the shape follows resizes without being rebuilt.
                background = new ShapeDrawable(new Shape() {
                    @Override
                    public void draw(Canvas canvas, Paint paint) {
                        paint.setStyle(Paint.Style.FILL);
                        paint.setAntiAlias(true);
                        paint.setColor(ThemeConfig.themeConfig.lineType.background);
                        canvas.drawRect(0, 0, getRight(), getBottom(), paint);
                    }
                });
            }
            setBackground(background);
        }
    }


    /**
     * Fills from the origin to (shape width, bottom) with the background color, then draws a rounded bar
     * of height selectOffset along the bottom between left and right.
     */
    static class MyShape extends Shape {
        /**
         * Height of the coloured bar, measured up from bottom.
         */
        float selectOffset;
        float left;
        float top;
        float right;
        float bottom;
        /**
         * Corner radius used for both axes of the bar.
         */
        float round;
        int backgroundColor;
        int selectBackgroundColor;

        public MyShape(float left, float top, float right, float bottom, float selectOffset, float round) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.selectOffset = selectOffset;
            this.round = round;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setSelectBackgroundColor(int selectBackgroundColor) {
            this.selectBackgroundColor = selectBackgroundColor;
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // 用于绘制被选中条目的背景色
            paint.setColor(backgroundColor);
            // The fill stops at bottom, so anything below the bar's lower edge is left undrawn.
            canvas.drawRect(0, 0, getWidth(), bottom, paint);

            paint.setColor(selectBackgroundColor);
            // The bar occupies the selectOffset pixels just above bottom, between left and right.
            canvas.drawRoundRect(left, bottom - selectOffset, right, bottom, round, round, paint);
        }
    }

}
