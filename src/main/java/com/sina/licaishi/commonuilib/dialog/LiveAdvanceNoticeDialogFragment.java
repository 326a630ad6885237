/*
 * Shows a full-screen reminder dialog for an upcoming live stream and reports the user's choice
 * through DialogFragmentListener. Its two text lines come from the fragment arguments under
 * KEY_LINE1 and KEY_LINE2. onCreate applies the full-screen style, onCreateView inflates the
 * layout, onViewCreated binds the texts and click handlers, and onStart stretches the window. The
 * listener is kept only in a field of this instance, not in the arguments. Cancel notifies the
 * listener and dismisses, while subscribe only notifies and leaves the dialog open.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.R;

/**
 * 直播 -- 提前提醒弹窗
 */
public class LiveAdvanceNoticeDialogFragment extends AppCompatDialogFragment {

    /**
     * Not read or written by any code in this class.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Shared by both click handlers; it may stay null, and then clicks still run their dismiss and
     * tracking steps.
     */
    private DialogFragmentListener dialogFragmentListener;

    /**
     * 第一行文字内容
     */
    public static final String KEY_LINE1 = "key_line1";

    /**
     * 第二行文字内容
     */
    public static final String KEY_LINE2 = "key_line2";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the full-screen theme
        // to take effect; the window size is adjusted later in onStart.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_dialog_fragment_style);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        // The tracing session opened here is closed by fragmentStartEnd on every exit path below,
        // so begin and end calls stay paired.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.sina.licaishi.commonuilib.dialog.LiveAdvanceNoticeDialogFragment");
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can be null, for example when the fragment is not shown as a dialog; there
        // is then no window to size.
        if (dialog == null) {
            NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                    "com.sina.licaishi.commonuilib.dialog.LiveAdvanceNoticeDialogFragment");
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                    "com.sina.licaishi.commonuilib.dialog.LiveAdvanceNoticeDialogFragment");
            return;
        }
        // This runs after super.onStart(), which shows the dialog, so the window exists here;
        // MATCH_PARENT for both width and height makes the dialog cover the whole screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.sina.licaishi.commonuilib.dialog.LiveAdvanceNoticeDialogFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.sina.licaishi.commonuilib.dialog.LiveAdvanceNoticeDialogFragment", container);
        // attachToRoot is false because the dialog fragment places the returned view itself.
        View view = inflater.inflate(R.layout.dialog_fragment_live_advance_notice, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.sina.licaishi.commonuilib.dialog.LiveAdvanceNoticeDialogFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvSubscribe = view.findViewById(R.id.tv_subscribe);
        TextView tvLine1 = view.findViewById(R.id.tv_line1);
        TextView tvLine2 = view.findViewById(R.id.tv_line2);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        Bundle bundle = getArguments();
        // With no arguments the lines keep the layout's own text. With arguments but a missing
        // key, getCharSequence returns null and that line shows as empty.
        if (bundle != null) {
            tvLine1.setText(bundle.getCharSequence(KEY_LINE1));
            tvLine2.setText(bundle.getCharSequence(KEY_LINE2));
        }
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener is called before dismissing, so it runs while the fragment is still
                // attached.
                if (dialogFragmentListener != null) {
                    dialogFragmentListener.onClickCancel();
                }
                // dismissAllowingStateLoss does not throw when the host state has already been
                // saved, which a plain dismiss() would do.
                dismissAllowingStateLoss();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Subscribe does not dismiss; closing the dialog after subscribing is left to
                // whoever handles the callback.
                if (dialogFragmentListener != null) {
                    dialogFragmentListener.onSubscribe();
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置回调监听
     */
    public void setDialogFragmentListener(DialogFragmentListener dialogFragmentListener) {
        // Set this after creating the fragment; it is not restored if the system recreates the
        // fragment.
        this.dialogFragmentListener = dialogFragmentListener;
    }

    @Override
    public void onPause() {
        // Reports the pause and whether the fragment is visible to the tracing session before the
        // normal pause.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.sina.licaishi.commonuilib.dialog.LiveAdvanceNoticeDialogFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.sina.licaishi.commonuilib.dialog.LiveAdvanceNoticeDialogFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * dislog回调监听
     */
    public interface DialogFragmentListener {
        /**
         * 点击预约
         */
        void onSubscribe();

        /**
         * 点击取消
         */
        void onClickCancel();
    }
}
