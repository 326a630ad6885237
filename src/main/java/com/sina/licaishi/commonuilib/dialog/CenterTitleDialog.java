/*
 * Shows a centered confirm dialog with a title, an optional second line and two buttons whose
 * texts and colors can be overridden. The constructors only store values. onCreate applies each
 * override only when it is non-empty or non-zero and otherwise keeps the layout's defaults. Any
 * button tap dismisses the dialog before calling the listener, and touching outside does not close
 * it. The Context must be an Activity, because onCreate and setWindowAlpa cast it.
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
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.R;

public class CenterTitleDialog extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    private String title;
    private CenterTextView textView_content;

    private TextView sure, cancel, submittxt;
    private OnCenterTitleItemCliclListener listener;

    /**
     * Text of the second line; null or empty hides the line.
     */
    private String msecondtxt = null; //文本内容

    /**
     * Button text overrides; null or empty keeps the layout text.
     */
    private String sure_txt = null;
    private String left_txt = null;
    /**
     * Color ints where 0 keeps the layout color, so a fully transparent color value of 0 cannot be
     * chosen.
     */
    private int leftcolor = 0;
    private int rightcolor = 0;

    public CenterTitleDialog(Context context, String title) {
        super(context, R.style.lcs_MyDialog);
        this.context = context;
        this.title = title;
    }

    /**
     * The confirm text comes before the title in this argument list.
     */
    public CenterTitleDialog(Context context, String suretxt, String title) {
        super(context, R.style.lcs_MyDialog);
        this.context = context;
        this.title = title;
        this.sure_txt = suretxt;
    }

    /**
     * 显示两个button颜色不同的dialog
     *
     * @param context
     * @param cancel
     * @param cancelcolor
     * @param sure
     * @param surecolor
     * @param title
     * @param secondtitle
     */
    public CenterTitleDialog(Context context, String cancel, int cancelcolor, String sure, int surecolor, String title, String secondtitle) {
        super(context, R.style.lcs_MyDialog);
        this.context = context;
        this.title = title;
        this.sure_txt = sure;
        this.left_txt = cancel;
        this.leftcolor = cancelcolor;
        this.rightcolor = surecolor;
        this.msecondtxt = secondtitle;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.lcs_dialog_layout); //加载自定义弹出框布局文件


        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        LayoutParams p = getWindow().getAttributes();
        //设置弹出框的宽度，
        p.width = (d.getWidth() * 5) / 7;
        getWindow().setAttributes(p);
        // Touches outside the dialog are ignored, so a button tap is the way to close it.
        setCanceledOnTouchOutside(false);

        textView_content = findViewById(R.id.dialog_text);
        sure = findViewById(R.id.dialog_sure);
        cancel = findViewById(R.id.dialog_cancel);
        submittxt = findViewById(R.id.dialog_submittxt);

        textView_content.setText(title);
        if (!TextUtils.isEmpty(sure_txt)) {
            sure.setText(sure_txt);
        }

        if (!TextUtils.isEmpty(left_txt)) {
            cancel.setText(left_txt);
        }

        // 0 means no color was given, so the layout color stays.
        if (leftcolor != 0) {
            cancel.setTextColor(leftcolor);
        }

        if (rightcolor != 0) {
            sure.setTextColor(rightcolor);
        }
        // The second line is shown only when it has text, and is set to GONE otherwise so that it
        // takes no space.
        if (!TextUtils.isEmpty(msecondtxt)) {
            submittxt.setVisibility(View.VISIBLE);
            submittxt.setText(msecondtxt);
        } else {
            submittxt.setVisibility(View.GONE);
        }

        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    /**
     * 控制dialog回调点击事件
     *
     * @param listener
     */
    public void setOnCenterTitleItemClickListener(OnCenterTitleItemCliclListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog is dismissed before the callback for either button. A listener must be set
        // before any tap.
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
     * sure and cancel each receive the dialog and the tapped view.
     */
    public interface OnCenterTitleItemCliclListener {
        public void sure(CenterTitleDialog dialog, View view);

        public void cancel(CenterTitleDialog diaog, View v);
    }

    /***
     * 编辑dialog 弹出透明效果
     *
     * @param isopen
     */
    public void setWindowAlpa(boolean isopen) {
        // Below API 11 nothing happens, because ValueAnimator is not available there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        // Animates the host Activity's window alpha from 1.0 to 0.5 over 400 ms for true and back
        // for false, after turning on dimming behind.
        final Window window = ((Activity) context).getWindow();
        final LayoutParams lp = window.getAttributes();
        window.setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator animator;
        if (isopen) {
            animator = ValueAnimator.ofFloat(1.0f, 0.5f);
        } else {
            animator = ValueAnimator.ofFloat(0.5f, 1.0f);
        }
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Reapplies the same LayoutParams each frame so that the alpha change reaches the
                // window.
                float value = (float) animation.getAnimatedValue();
                lp.alpha = value;
                window.setAttributes(lp);
            }
        });
        animator.start();
    }


}
