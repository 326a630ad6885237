/*
 * Custom View that draws its own wrapped text, shows at most a limited number of lines with an
 * optional ellipsis plus an expand label or drawable, and animates its height between the
 * collapsed and expanded states on click. The first onMeasure with a known width, and the next one
 * after updateText, calls measureHeightState. That method wraps the text with StaticLayout into
 * LineText records, works out both heights and the shortened last line, and then an animation
 * grows viewHeight from 0. ObjectAnimator drives setViewHeight, and each step requests layout, so
 * onMeasure fixes the height to viewHeight. onDraw paints the first targetLine lines, and onClick
 * swaps targetLine between maxLines and the full line count.
 */
package com.nortevio.base.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.chart.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandTextView extends View implements View.OnClickListener {

    /**
     * 最大行数
     */
    private int maxLines;
    /**
     * The configured limit (eMaxLines); maxLines is worked out from it for each text.
     */
    private int maxLinesLimit;
    /**
     * 动画执行时间
     */
    private int animDuration;
    /**
     * 字体大小
     */
    private int textSize;
    /**
     * 字体颜色
     */
    private int textColor;
    /**
     * 行间距
     */
    private float lineSpacingMultiplier;
    /**
     * 展开后的图片
     */
    private Drawable expandDrawable;
    /**
     * 收起后的图片
     */
    private Drawable shrinkDrawable;
    /**
     * 展开后图片和文字的总宽度
     */
    private int drawableTextWidth;
    /**
     * 图片的高度
     */
    private int drawableHeight;
    /**
     * 最大行数高度
     */
    private int maxLinesHeight;
    /**
     * 展开后的高度
     */
    private int expandHeight;
    /**
     * view的宽度
     */
    private int viewWidth;
    /**
     * textview全部文字
     */
    private String text;
    /**
     * 文字画笔
     */
    private TextPaint textPaint;
    /**
     * Paint for the expand and collapse labels: the same size as the text, a fixed color and the
     * default typeface.
     */
    private TextPaint expandPaint;
    /**
     * 收起的目标行数
     */
    private int targetLine;
    /**
     * 每一行的文字信息
     */
    private List<LineText> lineTexts = new ArrayList<LineText>();

    /**
     * Width of the ellipsis in textPaint. onDraw places the label this far right of
     * ellipsizStartX, even when the ellipsis is hidden.
     */
    private float ellipsizWidth;
    private String ellipsizText = "...";
    private String shrinkLineText = "";
    /**
     * X where the ellipsis starts on the last collapsed line: the width of shrinkLineText plus the
     * left padding.
     */
    private float ellipsizStartX;
    private boolean showEllipsizText = false;
    /**
     * True only when the text is cut and both drawables are set; otherwise the text labels are
     * drawn.
     */
    private boolean showTipDrawalbe = false;


    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        // -1 means no limit. measureHeightState sets maxLines to the real line count whenever
        // this limit is -1 or larger than the count, and takes it afresh for every text.
        maxLinesLimit = a.getInt(R.styleable.ExpandTextView_eMaxLines, -1);
        animDuration = a.getInt(R.styleable.ExpandTextView_eAnimDuration, 300);
        // The default of 14 is taken as pixels, because getDimensionPixelSize does not convert its
        // default value.
        textSize = a.getDimensionPixelSize(R.styleable.ExpandTextView_eTextSize, 14);
        textColor = a.getColor(R.styleable.ExpandTextView_eTextColor, Color.BLACK);
        lineSpacingMultiplier = a.getFloat(R.styleable.ExpandTextView_eLineSpacingMultiplier, 1.0f);

        expandDrawable = a.getDrawable(R.styleable.ExpandTextView_eExpandDrawable);
        if (expandDrawable != null) {
            drawableTextWidth = a.getDimensionPixelSize(R.styleable.ExpandTextView_eDrawableWidth, 40);
            drawableHeight = a.getDimensionPixelSize(R.styleable.ExpandTextView_eDrawableHeight, 14);
            shrinkDrawable = a.getDrawable(R.styleable.ExpandTextView_eShrinkDrawable);
        }

        CharSequence rawText = a.getText(R.styleable.ExpandTextView_eText);
        if (rawText != null) {
            text = rawText.toString();
        }

        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(FontCustomUtil.getDinMediumFont(context));

        expandPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        expandPaint.density = context.getResources().getDisplayMetrics().density;
        expandPaint.setColor(0xff2184FF);
        expandPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        expandPaint.setTextSize(textSize);

        // The configured width is added twice, plus the label's width. For example, with 40
        // configured and a label 42 px wide, the result is 40 + 42 + 40 = 122. Without a drawable
        // it is just the label width.
        drawableTextWidth += (int) expandPaint.measureText("展开>") + drawableTextWidth;

        a.recycle();
    }

    /**
     * Makes onMeasure split the text only once per text; updateText sets it again.
     */
    private boolean needMeasure = true;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //先执行系统原本的测量，以此获取该view的宽度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取该view的宽度
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        //如果有给宽赋值，且没有进行测量
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && needMeasure && !TextUtils.isEmpty(text)) {
            needMeasure = false;
            measureHeightState(text, viewWidth);//实时测量高度
            // Starting from 0 makes the view grow open the first time it is shown. This pass keeps
            // the size from super.onMeasure, and later passes, triggered by the animator, take the
            // else branch.
            startDrawAnim(0, viewHeight);
        } else {
            // Forces the height to the current, possibly mid-animation, viewHeight.
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Height currently applied in onMeasure; this is the property the animator changes.
     */
    private int viewHeight;

    /**
     * Empty or null text is ignored. Clearing the heights and setting needMeasure makes the next
     * layout pass split the new text and replay the opening animation.
     */
    public void updateText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            needMeasure = true;
            maxLinesHeight = 0;
            expandHeight = 0;
            requestLayout();
        }
    }

    /**
     * Results are built in locals and stored in fields only at the end. The width must already
     * include padding, which is subtracted here and clamped at 0 for StaticLayout.
     */
    private synchronized void measureHeightState(String t, int viewWidth) {

        int realWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        realWidth = Math.max(0, realWidth);
        final StaticLayout layout = new StaticLayout(t, textPaint, realWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0f, true);
        int allLineCount = layout.getLineCount();
        maxLines = (maxLinesLimit == -1 || maxLinesLimit > allLineCount) ? allLineCount : maxLinesLimit;

        List<LineText> lineTexts = new ArrayList<>();
        int maxLinesHeight = 0;
        int expandHeight = 0;
        for (int i = 0; i < allLineCount; i++) {
            int startIndex = layout.getLineStart(i);
            int endIndex = layout.getLineEnd(i);
            LineText lineText = new LineText();
            lineText.setStartIndex(startIndex);
            // getLineEnd is exclusive, so the stored end is inclusive and the substring adds the 1
            // back. A line covering characters 0 to 9 stores 0 and 9.
            lineText.setEndIndex(endIndex - 1);
            lineText.setText(t.substring(lineText.getStartIndex(), lineText.getEndIndex() + 1));
            lineText.setTopOffset(layout.getLineTop(i));
            lineText.setBottomOffset(layout.getLineBottom(i));
            // Baselines are moved into view coordinates by the top padding; the top and bottom
            // offsets stay in layout coordinates.
            lineText.setBaseLine(layout.getLineBaseline(i) + getPaddingTop());
            lineText.setWidth(layout.getLineWidth(i));
            lineText.setHeight(lineText.getBottomOffset() - lineText.getTopOffset());
            lineTexts.add(lineText);
            if (i < maxLines) {
                maxLinesHeight += lineText.getHeight();
            }
            expandHeight += lineText.getHeight();
        }
        maxLinesHeight += getPaddingTop() + getPaddingBottom();
        // For example, 5 lines of 20 px with a limit of 3 and 4 px padding top and bottom give
        // maxLinesHeight 60 + 8 = 68 and expandHeight 100 + 8 = 108.
        expandHeight += getPaddingTop() + getPaddingBottom();

        ellipsizWidth = textPaint.measureText(ellipsizText);
        if (maxLines < allLineCount) {
            showTipDrawalbe = expandDrawable != null && shrinkDrawable != null;
            int lasingLineLastIndex = maxLines - 1;
            float lasingLineTextWidth = lineTexts.get(lasingLineLastIndex).getWidth();
            float right = viewWidth - getPaddingLeft() - getPaddingRight();
            float drawableZoom = drawableTextWidth + ellipsizWidth;
            String lasingLineText = lineTexts.get(maxLines - 1).getText();
            // Room is needed after the last visible line for the ellipsis plus the label. With a
            // content width of 300, a line width of 280 and 60 needed, only 20 is free, so the
            // line is shortened.
            if (right - lasingLineTextWidth < drawableZoom) { //表示展开尾部空间不够 即需要截取 最后一行 空间不够的文字要省略
                showEllipsizText = true;
                // Tries ever shorter prefixes, from length-1 down to 1 character, and keeps the
                // longest one that leaves at least drawableZoom free, e.g. one no wider than 240
                // in the example above.
                for (int i = lasingLineText.length() - 1; i > 0; i--) {
                    String temp = lasingLineText.substring(0, i);
                    float tempTextWidth = textPaint.measureText(temp);
                    if (right - tempTextWidth >= drawableZoom) {
                        ellipsizStartX = tempTextWidth + getPaddingLeft();
                        shrinkLineText = temp;
                        break;
                    }
                }
            } else {
                shrinkLineText = lasingLineText;
                ellipsizStartX = lasingLineTextWidth + getPaddingLeft();
                showEllipsizText = false;
            }

            int lasingLineFullIndex = allLineCount - 1;
            float lasingLineFullWidth = lineTexts.get(lasingLineFullIndex).getWidth();
            // When the collapse label cannot fit after the full last line, one more line of height
            // is reserved; onDraw drops the label to that row using the same test.
            if (realWidth - lasingLineFullWidth < drawableTextWidth) {
                //尾部位置不够，则多增加一行空间
                expandHeight += lineTexts.get(lasingLineFullIndex).getHeight();
            }


        } else {
            showTipDrawalbe = false;
            showEllipsizText = false;
        }

        // The view starts collapsed when lines are hidden; otherwise it starts at the full height.
        int height = maxLines == allLineCount ? expandHeight : maxLinesHeight;
        this.maxLinesHeight = maxLinesHeight;
        this.expandHeight = expandHeight;
        this.viewHeight = height;
        this.targetLine = maxLines;
        this.lineTexts = lineTexts;
        // Only cut text becomes clickable, and the view registers itself as its own click
        // listener.
        if (height < expandHeight) {//如果展开的高度大于最大行数的高度
            setOnClickListener(this);
            setClickable(true);
        } else {
            setClickable(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing has been measured yet, e.g. when there is no text or no width has been given.
        if (lineTexts.size() == 0) {
            return;
        }
        // targetLine is the number of lines painted: maxLines when collapsed, the full count when
        // expanded.
        for (int i = 0; i < targetLine; i++) {
            LineText lineText = lineTexts.get(i);
            if (i < targetLine - 1) {
                canvas.drawText(lineText.getText(), getPaddingLeft(), lineText.getBaseLine(), textPaint);
            } else if (targetLine == maxLines && maxLines < lineTexts.size()) {//非展开，且还有多余的行
                if (showEllipsizText) {
                    canvas.drawText(ellipsizText, ellipsizStartX, lineText.getBaseLine(), textPaint);
                }
                canvas.drawText(shrinkLineText, getPaddingLeft(), lineText.getBaseLine(), textPaint);
                float x = ellipsizStartX + ellipsizWidth;

                if (showTipDrawalbe) {
                    canvas.drawBitmap(drawabletoZoomBitmap(shrinkDrawable, drawableTextWidth, drawableHeight), x, lineText.getBaseLine() - drawableHeight + 5, null);
                } else {
                    canvas.drawText("展开>", x, lineText.getBaseLine(), expandPaint);
                }

            } else if (targetLine == lineTexts.size()) {//展开
                canvas.drawText(lineText.getText(), getPaddingLeft(), lineText.getBaseLine(), textPaint);

                // The label is right-aligned inside the padding.
                float x = viewWidth - getPaddingRight() - drawableTextWidth;
                float lasingLineTextWidth = lineText.getWidth();
                float right = viewWidth - getPaddingLeft() - getPaddingRight();
                float y = lineText.getBaseLine();
                if (right - lasingLineTextWidth < drawableTextWidth) { //最后一行尾部空间不够，收起提示画到下一行
                    y = y + lineText.getHeight();
                }

                if (showTipDrawalbe) {
                    canvas.drawBitmap(drawabletoZoomBitmap(expandDrawable, drawableTextWidth, drawableHeight), x, y - drawableHeight + 5, null);
                } else {
                    canvas.drawText("收起<", x, y, expandPaint);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing is hidden, so there is nothing to toggle.
        if (maxLines == lineTexts.size()) {
            return;
        }
        if (targetLine == maxLines) {
            // targetLine changes before the animation starts, so every line is painted while the
            // height grows, and the lines beyond the current height are clipped.
            targetLine = lineTexts.size();
            startDrawAnim(maxLinesHeight, expandHeight);
        } else if (targetLine == lineTexts.size()) {
            targetLine = maxLines;
            startDrawAnim(expandHeight, maxLinesHeight);
        }
    }

    /**
     * 开始画动画了
     *
     * @param from
     * @param to
     */
    private void startDrawAnim(int from, int to) {
        // ObjectAnimator calls setViewHeight by reflection for the property name "viewHeight" on
        // each frame.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "viewHeight", new int[]{from, to});
        animator.setDuration(animDuration);
        animator.start();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        // The layout request makes onMeasure apply the new height.
        requestLayout();
    }


    public String getText() {
        return text;
    }

    /**
     * Only stores the text. Unlike updateText, it neither sets needMeasure nor requests layout.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Rasterizes at intrinsic size and then scales to w by h. For example, 20x10 scaled to 122x14
     * uses factors 6.1 and 1.4. Both intrinsic sizes must be positive, or Bitmap.createBitmap
     * throws.
     */
    public static Bitmap drawabletoZoomBitmap(Drawable drawable, int w, int h) {
        //取得Drawable的宽高
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        //构造对应的Bitmap
        Bitmap bitmap = drawabletoBitmap(drawable);
        //获取操作对象
        Matrix matrix = new Matrix();
        //缩放的比例
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        //产生resize后的Bitmap对象
        matrix.postScale(scaleWidht, scaleHeight); //按照固定大小对图片进行缩放
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static Bitmap drawabletoBitmap(Drawable drawable) {
        // Opaque drawables get RGB_565, which has no alpha; all others get ARGB_8888 to keep
        // transparency.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        //对应新的Bitmap设置画布，并设置绘制内容的尺寸和位置
        Canvas canvas = new Canvas(bitmap);
        //填充画布内容
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
