/*
 * A DialogFragment that builds a fixed-width centered dialog from string and color arguments, with
 * up to four buttons. Builder puts texts into a Bundle and stores click callbacks directly on one
 * CommonDialog instance, and create() then attaches the Bundle as the arguments. onViewCreated
 * reads those arguments once, shows each text view only when its string is non-empty, and wires
 * every button to run its callback and then dismiss. onStart sizes the window to 246 dp, and the
 * other lifecycle overrides wrap the framework calls with tracing and analytics hooks.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sina.licaishi.commonuilib.R;

public class CommonDialog extends DialogFragment {

    public NBSTraceUnit _nbs_trace;
    /**
     * Callbacks live only in memory, and each one is optional: it is checked for null before it is
     * used.
     */
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener otherListener;
    private View.OnClickListener anotherListener;

    /**
     * The fragment framework needs this empty public constructor to recreate the fragment, so all
     * content must come through the arguments.
     */
    public CommonDialog() {
    }

    /**
     * This runs once the dialog exists, so getDialog() is non-null here, and the window layout is
     * set again on every start, including a return from the background.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.sina.licaishi.commonuilib.dialog.CommonDialog");
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent background lets the layout's own shape show instead of the platform dialog
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // This turns a fixed 246 dp into pixels (738 px at density 3.0), and the height then
        // follows the content.
        lp.width = dp2px(getContext(),246);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.sina.licaishi.commonuilib.dialog.CommonDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is bracketed by begin and end tracing calls so the SDK can time view creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.sina.licaishi.commonuilib.dialog.CommonDialog", container);
        View view = inflater.inflate(R.layout.dialog_custom, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.sina.licaishi.commonuilib.dialog.CommonDialog");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView title = (TextView) view.findViewById(R.id.tv_title);
        final TextView content = (TextView) view.findViewById(R.id.tv_content);
        ScrollView scrollableText = (ScrollView) view.findViewById(R.id.scrollview);
        TextView scrollableTextView = (TextView) view.findViewById(R.id.tv_scroll_content);

        TextView secondTitle= (TextView) view.findViewById(R.id.tv_secondtitle);
        TextView secondContent = (TextView) view.findViewById(R.id.tv_secondcontent);

        TextView mark= (TextView) view.findViewById(R.id.tv_mark);

        TextView positive = (TextView) view.findViewById(R.id.tv_positive);
        TextView negative = (TextView) view.findViewById(R.id.tv_negative);
        TextView other = (TextView) view.findViewById(R.id.tv_other);
        TextView another = (TextView) view.findViewById(R.id.tv_another);
        View divider = view.findViewById(R.id.divider);
        View divider1 = view.findViewById(R.id.divider1);
        View divider2 = view.findViewById(R.id.divider2);

        // Arguments must already be set, as Builder.create() does; a dialog made with the bare
        // constructor and no arguments fails on the next line with a NullPointerException.
        Bundle arguments = getArguments();
        String mTitle = arguments.getString("title");
        String mContent = arguments.getString("content");
        String mScrollContent = arguments.getString("scrollContent");

        // The keys are spelled secontTitle and secontContent both here and in the Builder, so the
        // two sides must change together.
        String mSecondTitle = arguments.getString("secontTitle");
        String mSecondContent = arguments.getString("secontContent");

        String mMark = arguments.getString("mark");

        String positiveStr = arguments.getString("positiveStr");
        String negativeStr = arguments.getString("negativeStr");
        String otherStr = arguments.getString("other");
        String anotherStr = arguments.getString("another");
        // -1 marks an unset color for both colors here; opaque white is also -1 as an int, so
        // asking for white keeps the layout's color.
        int posColor = arguments.getInt("pos_color", -1);

        int contentCol = arguments.getInt("content_color", -1);


        // Each optional text below follows the same rule: null or empty hides the view with GONE
        // so it takes no space, and anything else is shown.
        if (!TextUtils.isEmpty(mTitle)) {
            title.setVisibility(View.VISIBLE);
            title.setText(mTitle);
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mContent)) {
            content.setVisibility(View.VISIBLE);
            content.setText(mContent);
        } else {
            content.setVisibility(View.GONE);
        }
        if (contentCol != -1) {
            content.setTextColor(contentCol);
        }

        // For the scrolling text, visibility is switched on the ScrollView while the string goes
        // into the TextView inside it.
        if (!TextUtils.isEmpty(mScrollContent)) {
            scrollableText.setVisibility(View.VISIBLE);
            scrollableTextView.setText(mScrollContent);
        } else {
            scrollableText.setVisibility(View.GONE);
        }
        //第二标题
        if(!TextUtils.isEmpty(mSecondTitle)){
            secondTitle.setVisibility(View.VISIBLE);
            secondTitle.setText(mSecondTitle);
        }else {
            secondTitle.setVisibility(View.GONE);
        }
        //第二内容
        if(!TextUtils.isEmpty(mSecondContent)){
            secondContent.setVisibility(View.VISIBLE);
            secondContent.setText(mSecondContent);
        }else {
            secondContent.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(mMark)){
            mark.setVisibility(View.VISIBLE);
            mark.setText(mMark);
        }else {
            mark.setVisibility(View.GONE);
        }

        // The positive button is always visible; only its text is replaced when one is given. Its
        // listener is set through setPositive.
        if (!TextUtils.isEmpty(positiveStr)) {
            positive.setText(positiveStr);
        }
        if (posColor != -1) {
            positive.setTextColor(posColor);
        }

        // Each extra button is shown or hidden together with its divider, so a hidden button
        // leaves no stray separator, and an empty label hides both.
        if (!TextUtils.isEmpty(negativeStr)) {
            negative.setText(negativeStr);
            negative.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            negative.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(otherStr)) {
            other.setText(otherStr);
            other.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
        } else {
            other.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(anotherStr)) {
            another.setText(anotherStr);
            another.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
        } else {
            another.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }

        // The listener, when one is set, runs before dismiss(). A listener is absent after the
        // dialog is recreated, since listeners are not kept in the arguments.
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls let the tracing SDK time the tap; exit runs after
                // dismiss(), and the analytics call records the view last.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (positiveListener != null) positiveListener.onClick(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The other three buttons follow the same pattern, each reading its own listener field
        // when tapped.
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (negativeListener != null) negativeListener.onClick(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (otherListener != null) otherListener.onClick(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        another.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (anotherListener != null) anotherListener.onClick(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Reports the finished view to the analytics SDK after all wiring is done.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Private, yet reachable from the nested Builder, which is the only caller of this setter and
     * the negative one.
     */
    private void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    private void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    /**
     * Unlike the positive and negative setters these are public, so a listener can also be put on
     * an existing instance before its button is tapped.
     */
    public void setOtherListener(View.OnClickListener otherListener) {
        this.otherListener = otherListener;
    }

    public void setAnotherListener(View.OnClickListener anotherListener) {
        this.anotherListener = anotherListener;
    }

    /**
     * The dialog instance is created up front so the listener setters can store callbacks on it,
     * while the texts wait in the Bundle until create().
     */
    public static class Builder {
        CommonDialog dialog;
        Bundle bundle;

        public Builder() {
            bundle = new Bundle();
            dialog = new CommonDialog();
        }

        public Builder setTitle(String title) {
            bundle.putString("title", title);
            return this;
        }

        public Builder setContent(String content) {
            bundle.putString("content", content);
            return this;
        }
        public Builder setScrollContent(String scrollContent){
            bundle.putString("scrollContent",scrollContent);
            return this;
        }

        public Builder setSecontTitle(String secondTitle){
            bundle.putString("secontTitle",secondTitle);
            return this;
        }

        public Builder setSecontContent(String secondContent){
            bundle.putString("secontContent",secondContent);
            return this;
        }

        public Builder setMark(String mark){
            bundle.putString("mark",mark);
            return this;
        }

        /**
         * A null or empty label hides this button and its divider, even when a listener is given.
         */
        public Builder setNegative(String negativeStr, View.OnClickListener listener) {
            bundle.putString("negativeStr", negativeStr);
            dialog.setNegativeListener(listener);
            return this;
        }

        /**
         * An empty label keeps the layout's default text, but the button still shows and still
         * calls this listener.
         */
        public Builder setPositive(String positiveStr, View.OnClickListener listener) {
            bundle.putString("positiveStr", positiveStr);
            dialog.setPositiveListener(listener);
            return this;
        }


        public Builder setOther(String secondStr, View.OnClickListener listener) {
            bundle.putString("other", secondStr);
            dialog.setOtherListener(listener);
            return this;
        }


        public Builder setAnother(String anotherStr, View.OnClickListener listener) {
            bundle.putString("another", anotherStr);
            dialog.setAnotherListener(listener);
            return this;
        }

        /**
         * Takes a resolved ARGB color int, not a resource id, and -1 counts as no color.
         */
        public Builder setPositiveColor(int color) {
            bundle.putInt("pos_color", color);
            return this;

        }

        public Builder setContentColor(int color) {
            bundle.putInt("content_color", color);
            return this;

        }

        /**
         * Attaches the Bundle and returns the same instance on every call, so one Builder serves
         * one dialog.
         */
        public CommonDialog create() {
            dialog.setArguments(bundle);
            return dialog;
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 246 dp at density 2.75 gives
     * 676.5 + 0.5 = 677.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the framework onCreate and the end marker follows it, so the SDK
        // measures the whole call.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * The pause, resume and visibility overrides all keep the framework call and add session and
     * analytics hooks around it.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.sina.licaishi.commonuilib.dialog.CommonDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.sina.licaishi.commonuilib.dialog.CommonDialog");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
