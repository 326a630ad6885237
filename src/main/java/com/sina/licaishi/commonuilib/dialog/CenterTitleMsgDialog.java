/*
 * A centered modal dialog that shows a title, an optional secondary line and two buttons, whose
 * labels and colors either stay as the layout gives them or are overridden from constructor
 * arguments. The constructors only store values in fields, and onCreate reads them once to fill
 * the views, so every value must be set before the dialog is first shown. A tap on either button
 * dismisses the dialog and then goes to the listener set through
 * setOnCenterTitleItemClickListener. setWindowAlpa separately fades the host activity's window, to
 * dim it or restore it around the dialog.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.R;

/**
 * 描述: 居中显示标题和副文本的对话框, 带确定和取消按钮<br>
 */
public class CenterTitleMsgDialog extends Dialog implements View.OnClickListener {
    private CenterTextView textView_content;

    /**
     * Null or empty texts keep the layout's own button labels, and an empty secondary text hides
     * that view.
     */
    private String msecondtxt = null,
            sure_txt = null,
            left_txt = null;
    /**
     * These are ARGB ints where 0 means unset, so fully transparent black cannot be applied
     * through them.
     */
    private int leftcolor = 0,
            rightcolor = 0,
            secondColor = 0;

    private TextView sure;
    private TextView cancel;
    /**
     * onCreate and setWindowAlpa both cast this to Activity, so it must be an Activity instance or
     * those casts throw ClassCastException.
     */
    private Context context;
    private OnCenterTitleItemCliclListener listener;

    /**
     * Its methods are called after the dialog has already been dismissed, so the dialog passed in
     * is no longer showing.
     */
    public interface OnCenterTitleItemCliclListener {
        void sure(CenterTitleMsgDialog dialog, View view);

        void cancel(CenterTitleMsgDialog dialog, View view);
    }

    private String title;
    private TextView submittxt;

    public CenterTitleMsgDialog(Context context, String title) {
        super(context, R.style.lcs_MyDialog);
        this.context = context;
        this.title = title;
    }

    public CenterTitleMsgDialog(Context context, String left_btxt, int leftcolor, String rigth_btxt,
                                int rightcolor, String title, String secondtxt) {
        super(context, R.style.lcs_MyDialog);
        this.context = context;
        this.title = title;
        this.sure_txt = rigth_btxt;
        this.left_txt = left_btxt;
        this.leftcolor = leftcolor;
        this.rightcolor = rightcolor;
        this.msecondtxt = secondtxt;
    }

    public CenterTitleMsgDialog(Context context, String title, String msg) {
        super(context, R.style.lcs_MyDialog);
        this.context = context;
        this.title = title;
        msecondtxt = msg;
    }

    /**
     * Same as the seven-argument form, plus a secondary text color that onCreate applies only when
     * the secondary text is shown.
     */
    public CenterTitleMsgDialog(Context context, String left_btxt, int leftcolor, String rigth_btxt,
                                int rightcolor, String title, String secondtxt, int secondColor) {
        this(context, left_btxt, leftcolor, rigth_btxt, rightcolor, title, secondtxt);
        this.secondColor = secondColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        setContentView(R.layout.lcs_dialog_layout_msg);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // noinspection deprecation
        p.width = d.getWidth() * 5 / 7; // 宽度设置为屏幕的5/7
        // The width is integer arithmetic: a display 1080 pixels wide gives 1080 * 5 / 7 = 771
        // pixels, while the height stays as the style and layout set it.
        getWindow().setAttributes(p); // 设置生效
        // Taps outside are ignored, but the back key still cancels the dialog without calling the
        // listener.
        setCanceledOnTouchOutside(false);

        textView_content = (CenterTextView) findViewById(R.id.dialog_text); // 标题文本
        sure = (TextView) findViewById(R.id.dialog_sure); // 确定按钮
        cancel = (TextView) findViewById(R.id.dialog_cancel); // 取消按钮
        submittxt = (TextView) findViewById(R.id.dialog_submittxt); // 副文本
        textView_content.setText(title);
        // Each override below replaces the layout default only when a value was given; empty
        // strings and 0 colors leave the default.
        if (!TextUtils.isEmpty(sure_txt)) {
            sure.setText(sure_txt);
        }
        if (!TextUtils.isEmpty(left_txt)) {
            cancel.setText(left_txt);
        }
        if (leftcolor != 0) {
            cancel.setTextColor(leftcolor);
        }
        if (rightcolor != 0) {
            sure.setTextColor(rightcolor);
        }
        if (!TextUtils.isEmpty(msecondtxt)) {

            submittxt.setVisibility(View.VISIBLE);
            submittxt.setText(msecondtxt);

            if (secondColor != 0) {
                submittxt.setTextColor(secondColor);
            }
        } else {
            // GONE rather than INVISIBLE, so an absent secondary line takes no space.
            submittxt.setVisibility(View.GONE);
        }
        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Must be called before either button can be tapped, because onClick calls the listener
     * without a null check.
     */
    public void setOnCenterTitleItemClickListener(
            OnCenterTitleItemCliclListener listener) {
        this.listener = listener;
    }

    /**
     * Buttons are matched by reference to the fields set in onCreate, the instrumentation enter
     * and exit calls bracket the body, and the analytics call comes last.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dismiss();
        if (v == sure) {
            listener.sure(this, v);
        } else if (v == cancel) {
            listener.cancel(this, v);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 描述：设置alpa渐变动画.
     *
     * @param isopen true 时窗口变暗, false 时恢复
     */
    public void setWindowAlpa(boolean isopen) {
        // ValueAnimator exists from API 11, so older platforms skip the fade entirely.
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        // This works on the host activity's window, not the dialog's, so the alpha change fades
        // the screen content behind the dialog.
        final Window window = ((Activity) context).getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator va;
        // Dimming runs from full opacity to half over 400 ms and restoring runs the reverse range,
        // so calls are meant to alternate true and then false.
        if (isopen) {
            va = ValueAnimator.ofFloat(1f, 0.5f);
        } else {
            va = ValueAnimator.ofFloat(0.5f, 1f);
        }

        va.setDuration(400);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the value back through setAttributes, because changing lp
                // alone does not update the window.
                float alpha = (Float) animation.getAnimatedValue();
                lp.alpha = alpha; // 透明度
                window.setAttributes(lp);
            }
        });
        va.start();
    }
}
