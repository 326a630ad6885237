/*
 * Builds a centred message dialog with an optional title, subtitle and content and up to two
 * buttons, all given to the constructor and applied in onCreate. Each text view is hidden when its
 * value is null or empty. The number of button labels selects the layout: none hides both buttons
 * and both dividers, one shows only the left button, and two or more show both buttons and ignore
 * any extra labels. Click listeners can be set before or after creation, because the setters both
 * store them and attach them once the buttons exist. The getters expose the views for further
 * styling but return null until onCreate has run.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sina.licaishi.commonuilib.R;

public class MonicaDialog extends Dialog {

    private TextView mTv_title;
    private TextView mTv_subtitle;
    private TextView mTv_content;
    private View mDivider_h;
    private TextView mBtn_left;
    private View mDivider_v;
    private TextView mBtn_right;
    private CharSequence content;
    private String title;
    private String subtitle;
    /**
     * Holds the varargs labels; it is empty when no labels are passed and null only if the caller
     * passes null explicitly.
     */
    private String[] btnTexts;
    private View.OnClickListener onClickLeftBtnListener;
    private View.OnClickListener onClickRightBtnListener;

    public MonicaDialog(Context context, String title, String subtitle, CharSequence content, String... btnText) {
        super(context, R.style.lcs_MyDialog);
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.btnTexts = btnText;
    }

    public void setOnClickLeftBtnListener(View.OnClickListener onClickLeftBtnListener) {
        this.onClickLeftBtnListener = onClickLeftBtnListener;
        // Before onCreate the button is still null, so the listener is only stored here and then
        // attached in onCreate.
        if (mBtn_left != null) {
            mBtn_left.setOnClickListener(onClickLeftBtnListener);
        }
    }

    public void setOnClickRightBtnListener(View.OnClickListener onClickRightBtnListener) {
        this.onClickRightBtnListener = onClickRightBtnListener;
        if (mBtn_right != null) {
            mBtn_right.setOnClickListener(onClickRightBtnListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        // Touches outside the dialog do not close it, but the back key still cancels it because
        // the dialog remains cancelable.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_monica);
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
            //宽度设置为屏幕的5/7
            p.width = getContext().getResources().getDisplayMetrics().widthPixels * 5 / 7;
            // With widthPixels 1080 the width is 1080 * 5 / 7 = 771 pixels in integer arithmetic;
            // multiplying first matters, because 5 / 7 alone would be 0.
            getWindow().setAttributes(p);
        }
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mTv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        mTv_content = (TextView) findViewById(R.id.tv_content);
        mDivider_h = findViewById(R.id.divider_h);
        mBtn_left = (TextView) findViewById(R.id.btn_left);
        mDivider_v = findViewById(R.id.divider_v);
        mBtn_right = (TextView) findViewById(R.id.btn_right);
        //支持 selectable
        mTv_content.setTextIsSelectable(true);
        // A null or empty content hides the view. The movement method and line spacing below are
        // still applied, which has no visible effect on a hidden view.
        if (TextUtils.isEmpty(content)) {
            mTv_content.setVisibility(View.GONE);
        } else {
            mTv_content.setText(content);
        }
        // Lets ClickableSpan links in spanned content respond to taps; selectable text and link
        // handling are combined here.
        mTv_content.setMovementMethod(LinkMovementMethod.getInstance());
        //去掉selectable之后的高亮色处理
        mTv_content.setHighlightColor(Color.TRANSPARENT);
        //设置行距
        mTv_content.setLineSpacing(0, 1.2f);
        if (TextUtils.isEmpty(title)) {
            mTv_title.setVisibility(View.GONE);
        } else {
            mTv_title.setText(title);
        }
        if (TextUtils.isEmpty(subtitle)) {
            mTv_subtitle.setVisibility(View.GONE);
        } else {
            mTv_subtitle.setText(subtitle);
        }
        // One label keeps the horizontal divider above the left button but hides the vertical
        // divider between the buttons.
        if (btnTexts == null || btnTexts.length == 0) {
            mDivider_h.setVisibility(View.GONE);
            mDivider_v.setVisibility(View.GONE);
            mBtn_left.setVisibility(View.GONE);
            mBtn_right.setVisibility(View.GONE);
        } else if (btnTexts.length == 1) {
            mDivider_v.setVisibility(View.GONE);
            mBtn_right.setVisibility(View.GONE);
            mBtn_left.setText(btnTexts[0]);
            // The listener may still be null at this point; a later call to
            // setOnClickLeftBtnListener attaches it directly.
            mBtn_left.setOnClickListener(onClickLeftBtnListener);
        } else {
            // Only the first two labels are used; any further entries in btnTexts are ignored.
            mBtn_left.setText(btnTexts[0]);
            mBtn_right.setText(btnTexts[1]);
            mBtn_left.setOnClickListener(onClickLeftBtnListener);
            mBtn_right.setOnClickListener(onClickRightBtnListener);
        }
    }

    /**
     * This and the following getters return null if they are called before the dialog has been
     * shown and onCreate has run.
     */
    public TextView getTvTitle() {
        return mTv_title;
    }

    public TextView getTvSubtitle() {
        return mTv_subtitle;
    }

    public TextView getTvContent() {
        return mTv_content;
    }

    public View getDivider_h() {
        return mDivider_h;
    }

    public TextView getBtnLeft() {
        return mBtn_left;
    }

    public View getDivider_v() {
        return mDivider_v;
    }

    public TextView getBtnRight() {
        return mBtn_right;
    }
}
