/*
 * Builds and shows a centred, full-screen card dialog entirely in code. Builder collects texts,
 * colours, gravities and a cancel flag. One of its show overloads wraps the chosen listeners in a
 * new AmandaDialog, and AmandaDialog.show creates the Dialog, builds a CustomView from the Builder
 * and wires the clicks. CustomView stacks an optional title, two optional content blocks and an
 * optional button inside a rounded column 70% of the screen width wide, then centres that column
 * and draws a close circle below it. show and CustomView must test the same Builder fields,
 * because the views show wires exist only when those fields enable them.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AmandaDialog {
    /**
     * Either listener may stay null; the click handlers in show check for null before calling
     * them.
     */
    private OnCancelListener onCancelListener;
    private View.OnClickListener onBtnClickListener;
    /**
     * Fraction of the display width given to the card; on a 1080 px wide screen the column is
     * (int)(1080 * 0.7) = 756 px.
     */
    private static final float WIDTH_RATE = 0.7f;

    /**
     * The constructors are private, so instances come only from Builder.show; each one stores just
     * the listeners it is given and leaves the others null.
     */
    private AmandaDialog() {
        super();
    }

    private AmandaDialog(OnCancelListener onCancelListener) {
        super();
        this.onCancelListener = onCancelListener;
    }

    private AmandaDialog(OnCancelListener onCancelListener, View.OnClickListener onBtnClickListener) {
        super();
        this.onCancelListener = onCancelListener;
        this.onBtnClickListener = onBtnClickListener;
    }

    private AmandaDialog(View.OnClickListener onBtnClickListener) {
        super();
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Creates a new Dialog on every call, so calling it twice shows two dialogs; this object keeps
     * no reference to the Dialog it creates.
     */
    public void show(Context context, Builder builder) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();

        if (null != window) {
            // A zero colour is fully transparent, so the dialog's own background does not frame
            // the CustomView, which draws its own card.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        final CustomView view = new CustomView(context, builder);

        // cancel_view is created only when canCancel is true, so this check keeps the handler off
        // a null view. Both handlers run the caller's listener first and then dismiss.
        if (builder.canCancel) {
            view.cancel_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (null != onCancelListener) {
                        onCancelListener.onCancel();
                    }
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // This is the same test CustomView uses before creating btnView; if the two differed,
        // setOnClickListener would be called on null.
        if (!TextUtils.isEmpty(builder.btnText)) {
            view.btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onClick(v);
                    }
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // The content is set after show and the window attributes after that, so the window ends
        // up filling the screen. The card is then centred by CustomView.onLayout, not by the
        // window gravity.
        dialog.show();
        dialog.setContentView(view);

        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /** 取消点击监听 */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Full-size root whose onLayout places the children itself instead of using RelativeLayout
     * rules. The title and content fields stay null when their text is empty, btnView stays null
     * without button text, and cancel_view stays null when cancelling is off.
     */
    public static class CustomView extends RelativeLayout {
        LinearLayout container;
        TextView tv_title;
        TextView tv_primary_content;
        TextView tv_second_content;
        CancelView cancel_view;
        TextView btnView;

         /**
          * Close icon drawn on the canvas as a 3 px white stroked circle with an X inside.
          */
         public static class CancelView extends View {
            private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            public CancelView(Context context) {
                this(context, null);
            }

            public CancelView(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
            }

            public CancelView(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
                mPaint.setStrokeWidth(3);
                mPaint.setColor(Color.WHITE);
                mPaint.setStyle(Paint.Style.STROKE);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                int w = getWidth();
                int h = getHeight();
                // The radius is half the width minus the stroke width, so the stroke stays inside
                // the bounds. For a 102 px square (34 dp at density 3), this draws a circle at
                // (51, 51) with radius 48 and diagonals from (25, 25) to (77, 77) and from (25,
                // 77) to (77, 25), since 102 >> 2 = 25.
                canvas.drawCircle(w >> 1, h >> 1, (w >> 1) - 3, mPaint);
                canvas.drawLine(w >> 2, h >> 2, w - (w >> 2), h - (h >> 2), mPaint);
                canvas.drawLine(w >> 2, h - (h >> 2), w - (w >> 2), h >> 2, mPaint);
                super.onDraw(canvas);
            }
        }

        public CustomView(Context context, Builder builder) {
            super(context, null);

            // parseColor reads eight digits with alpha first, and the alpha here is zero, so the
            // root is fully transparent and only the card and the icon show.
            this.setBackgroundColor(Color.parseColor("#000000FF"));

            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // One 10 dp corner radius is shared by the card, title and button backgrounds, so
            // their rounded edges line up.
            float radius = dip2px(10);

            GradientDrawable cornerBg = new GradientDrawable();
            cornerBg.setCornerRadius(radius);
            cornerBg.setColor(Color.WHITE);

            GradientDrawable titleBg = new GradientDrawable();
            // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the title's top corners are rounded to match the card; the
            // button uses the reverse array.
            titleBg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            titleBg.setColor(builder.titleBackgroundColor);

            container = new LinearLayout(context);
            // The width is a fixed pixel count taken from the current display width; the height
            // wraps whatever sections are added below.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)(getResources().getDisplayMetrics().widthPixels * WIDTH_RATE), ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(layoutParams);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setBackground(cornerBg);

            /*标题*/
            if (!TextUtils.isEmpty(builder.title)) {
                // Reached only for a non-empty title. Builder gives the title a non-empty default,
                // so the title shows unless setTitle passes null or empty. Its height is fixed at
                // 58 dp.
                tv_title = new TextView(context);
                tv_title.setTextColor(Color.parseColor("#333333"));
                tv_title.setTextSize(18);
                tv_title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58f, getResources().getDisplayMetrics()))));
                tv_title.setGravity(Gravity.CENTER);
                tv_title.setBackground(titleBg);
                tv_title.setText(builder.title);

                container.addView(tv_title);
            }
            /*内容*/
            if (!TextUtils.isEmpty(builder.primaryContent)) {
                LinearLayout.LayoutParams primaryContentParams = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                primaryContentParams.topMargin = ((int) dip2px((24)));
                primaryContentParams.leftMargin = ((int) dip2px((16)));
                primaryContentParams.rightMargin = ((int) dip2px((16)));
                tv_primary_content = new TextView(context);
                tv_primary_content.setLayoutParams(primaryContentParams);
                tv_primary_content.setTextColor(Color.parseColor("#333333"));
                tv_primary_content.setTextSize(17);
                // Gravity 0, the Builder default, means unset and falls back to centred text.
                if (builder.primaryContentGravity != 0) {
                    tv_primary_content.setGravity(builder.primaryContentGravity);
                } else {
                    tv_primary_content.setGravity(Gravity.CENTER);
                }
                tv_primary_content.setBackgroundColor(builder.primaryContentBackgroundColor);
                tv_primary_content.setText(builder.primaryContent);

                container.addView(tv_primary_content);
            }

            /*内容*/
            if (!TextUtils.isEmpty(builder.secondContent)) {
                // The bottom margin here is the only gap between the content and the divider; if
                // this block is omitted, the primary text sits directly on the divider.
                LinearLayout.LayoutParams secondContentParams = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                secondContentParams.topMargin = ((int) dip2px((8)));
                secondContentParams.leftMargin = ((int) dip2px((16)));
                secondContentParams.rightMargin = ((int) dip2px((16)));
                secondContentParams.bottomMargin = ((int) dip2px((20)));
                tv_second_content = new TextView(context);
                tv_second_content.setLayoutParams(secondContentParams);
                tv_second_content.setTextColor(Color.parseColor("#666666"));
                tv_second_content.setTextSize(14);
                tv_second_content.setLineSpacing(0, 1.2f);
                tv_second_content.setBackgroundColor(builder.secondContentBackgroundColor);
                tv_second_content.setText(builder.secondContent);
                // Long text is capped at 237 dp and scrolls inside the view through the movement
                // method instead of growing the card.
                tv_second_content.setMaxHeight((int) dip2px((237)));
                tv_second_content.setMovementMethod(ScrollingMovementMethod.getInstance()); //超出部分滚动

                // Unlike the primary text, a zero gravity here keeps the TextView's own default
                // instead of centring.
                if (builder.secondContentGravity != 0) {
                    tv_second_content.setGravity(builder.secondContentGravity);
                }
                container.addView(tv_second_content);
            }

            if (!TextUtils.isEmpty(builder.btnText)) {
                // The divider is 2 raw pixels, not dp, so it looks thinner on denser screens.
                View lineView = new View(context);
                lineView.setBackgroundColor(Color.parseColor("#DDDDDD"));
                lineView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
                container.addView(lineView);
                btnView = new TextView(context);
                btnView.setTextSize(17);
                btnView.setTextColor(builder.btnTxtColor);

                GradientDrawable btnBg = new GradientDrawable();
                // The bottom corners are rounded and the top corners square, so the button closes
                // off the card's rounded bottom.
                btnBg.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
                btnBg.setColor(builder.btnTxtBackgroundColor);
                LinearLayout.LayoutParams usernameParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) dip2px((50)));
                btnView.setLayoutParams(usernameParams);
                btnView.setGravity(Gravity.CENTER);
                btnView.setBackground(btnBg);
                btnView.setText(builder.btnText);
                container.addView(btnView);
            }

            this.addView(container);

            // When canCancel is false, cancel_view stays null; onLayout and show both check for
            // that.
            if (builder.canCancel) {
                cancel_view = new CancelView(context);
                cancel_view.setLayoutParams(new ViewGroup.LayoutParams(((int) dip2px((34))), ((int) dip2px((34)))));
                this.addView(cancel_view);
            }
        }

        /**
         * Converts dp to pixels for the current density, for example 40 dp at density 3 gives
         * 120.0; callers truncate the result with an int cast.
         */
        public float dip2px(int dip) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Centres the card in the root. With a 1080 x 1920 root and a 756 x 600 card, the card
            // is placed at left (1080 - 756) >> 1 = 162, top (1920 - 600) >> 1 = 660, right 918
            // and bottom 1260.
            container.layout((getMeasuredWidth() - container.getMeasuredWidth()) >> 1,
                    ((getMeasuredHeight() - container.getMeasuredHeight()) >> 1),
                    ((getMeasuredWidth() - container.getMeasuredWidth()) >> 1) + container.getMeasuredWidth(),
                    ((getMeasuredHeight() - container.getMeasuredHeight()) >> 1) + container.getMeasuredHeight());

            if (null != cancel_view) {
                // The close icon is centred horizontally and placed 40 dp below the card's bottom.
                // Continuing the example at density 3, a 102 px icon goes at left 489, top 1260 +
                // 120 = 1380. Nothing clamps it to the root's height when the card is tall.
                cancel_view.layout((getMeasuredWidth() - cancel_view.getMeasuredWidth()) >> 1,
                        container.getBottom() + ((int) dip2px((40))),
                        ((getMeasuredWidth() - cancel_view.getMeasuredWidth()) >> 1) + cancel_view.getMeasuredWidth(),
                        container.getBottom() + ((int) dip2px((40))) + cancel_view.getMeasuredHeight());
            }
        }
    }

    /**
     * Holds every display option with its default; setters return this for chaining. Each show
     * overload reads the current values and shows the dialog at once.
     */
    public static class Builder {
        /** 文本内容 */
        String primaryContent;
        /** 文本内容2 */
        String secondContent;
        /** 文本内容 1的位置*/
        int primaryContentGravity = 0;
        /** 文本内容 2的位置*/
        int secondContentGravity = 0;
        /** 标题 */
        String title = "提示";
        /** 标题背景色*/
        int titleBackgroundColor = Color.parseColor("#f8f8f8");
        /** 文本内容背景色*/
        int primaryContentBackgroundColor = Color.WHITE;
        /** 文本内容背景色*/
        int secondContentBackgroundColor = Color.WHITE;
        /** 按钮文本颜色*/
        int btnTxtColor = Color.parseColor("#F74143");
        /** 按钮背景颜色*/
        int btnTxtBackgroundColor = Color.WHITE;
        /** 是否可以点击取消按钮 */
        boolean canCancel = true;
        /** 按钮文本 */
        String btnText;

        public Builder setPrimaryContent(String primaryContent) {
            this.primaryContent = primaryContent;
            return this;
        }

        public Builder setSecondContent(String secondContent) {
            this.secondContent = secondContent;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A null or empty text leaves out both the divider and the button, and show then attaches
         * no button handler.
         */
        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setTitleBackgroundColor(int titleBackgroundColor) {
            this.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder setPrimaryContentBackgroundColor(int primaryContentBackgroundColor) {
            this.primaryContentBackgroundColor = primaryContentBackgroundColor;
            return this;
        }

        public Builder setSecondContentBackgroundColor(int secondContentBackgroundColor) {
            this.secondContentBackgroundColor = secondContentBackgroundColor;
            return this;
        }

        public Builder setBtnTxtColor(int btnTxtColor) {
            this.btnTxtColor = btnTxtColor;
            return this;
        }

        public Builder setBtnTxtBackgroundColor(int btnTxtBackgroundColor) {
            this.btnTxtBackgroundColor = btnTxtBackgroundColor;
            return this;
        }

        /**
         * With false, no close icon is created, so no click path calls OnCancelListener.onCancel.
         */
        public Builder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        public Builder setPrimaryContentGravity(int primaryContentGravity) {
            this.primaryContentGravity = primaryContentGravity;
            return this;
        }

        public Builder setSecondContentGravity(int secondContentGravity) {
            this.secondContentGravity = secondContentGravity;
            return this;
        }

        /**
         * The overloads differ only in which listeners they pass; a listener that is not passed
         * stays null, and its click just dismisses.
         */
        public AmandaDialog show(Context context) {
            AmandaDialog amandaDialog = new AmandaDialog();
            amandaDialog.show(context, this);
            return amandaDialog;
        }

        public AmandaDialog show(Context context, OnCancelListener onCancelListener) {
            AmandaDialog amandaDialog = new AmandaDialog(onCancelListener);
            amandaDialog.show(context, this);
            return amandaDialog;
        }

        public AmandaDialog show(Context context, View.OnClickListener onBtnClickListener) {
            AmandaDialog amandaDialog = new AmandaDialog(onBtnClickListener);
            amandaDialog.show(context, this);
            return amandaDialog;
        }

        public AmandaDialog show(Context context, OnCancelListener onCancelListener, View.OnClickListener onBtnClickListener) {
            AmandaDialog amandaDialog = new AmandaDialog(onCancelListener, onBtnClickListener);
            amandaDialog.show(context, this);
            return amandaDialog;
        }
    }
}
