/*
 * Static helpers that build, show and return dialogs, plus one toast and one bottom sheet, from
 * this library's dialog classes and the platform's AlertDialog. The button handlers in the helpers
 * that wire their own buttons dismiss the dialog before calling the caller's callback. Most
 * helpers return the dialog so the caller can dismiss or adjust it later. The center title, edit
 * and limited-edit helpers call setWindowAlpa(true) just after show() and setWindowAlpa(false)
 * from a dismiss listener, so the two calls pair up however the dialog closes. The download helper
 * also starts an APK download and drives the dialog's progress bar from the download listener.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.R;
import com.sina.licaishi.commonuilib.utils.ViewUtils;
import com.pelrezo.framework.util.APKDownloadHandler;
import com.pelrezo.framework.util.ToastUtil;

public class DialogUtil {

    /**
     * Each of title, message and the two buttons is set only when its text is non-empty, so
     * passing null or "" leaves that part out. A tap on a button dismisses first, then calls
     * onConfirm or onCancel with the tapped view. dialogCallBack is called without a null check,
     * so it must be non-null whenever a button is shown. A touch outside closes the dialog without
     * calling either callback.
     */
    public static MaterialDialog showAlertDailog(Context mContext, String title, String message,
                                                 String positiveButton, String negativeButton, final DialogCallBack dialogCallBack) {
        final MaterialDialog materialDialog = new MaterialDialog(mContext);
        if (!TextUtils.isEmpty(positiveButton)) {
            materialDialog.setPositiveButton(positiveButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    materialDialog.dismiss();
                    dialogCallBack.onConfirm(v);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (!TextUtils.isEmpty(negativeButton)) {
            materialDialog.setNegativeButton(negativeButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    materialDialog.dismiss();
                    dialogCallBack.onCancel(v);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (!TextUtils.isEmpty(title)) {
            materialDialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            materialDialog.setMessage(message);
        }
        materialDialog.setCanceledOnTouchOutside(true);
        materialDialog.show();
        return materialDialog;
    }

    /**
     * Resource-id version: a value of 0 marks a part as absent. For example, negativeButton 0
     * gives a dialog with only a positive button. A null dialogCallBack is allowed here, and a
     * button then only dismisses.
     */
    public static MaterialDialog showAlertDailog(Context mContext, @StringRes int title, @StringRes int message, @StringRes int positiveButton,
                                                 @StringRes int negativeButton, final DialogCallBack dialogCallBack) {
        final MaterialDialog materialDialog = new MaterialDialog(mContext);
        if (positiveButton != 0) {
            materialDialog.setPositiveButton(positiveButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    materialDialog.dismiss();
                    if(dialogCallBack != null){
                        dialogCallBack.onConfirm(v);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (negativeButton != 0) {
            materialDialog.setNegativeButton(negativeButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    materialDialog.dismiss();
                    if(dialogCallBack != null){
                        dialogCallBack.onCancel(v);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (title != 0) {
            materialDialog.setTitle(title);
        }
        if (message != 0) {
            materialDialog.setMessage(message);
        }
        materialDialog.setCanceledOnTouchOutside(true);
        materialDialog.show();
        return materialDialog;
    }


    /**
     * 通用提示弹窗，内容支持 HTML 链接
     */
    public static MaterialDialog showTipDialog(final Context mContext, int title, int content, int btnText) {
        // title, content and btnText are string resource ids. content is read through getString
        // and parsed as HTML, and LinkMovementMethod makes its links tappable inside the text
        // view. The single button only dismisses, and outside touches also close the dialog.
        View view = View.inflate(mContext, R.layout.lcs_common_tip_dialog_layout, null);
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        final TextView tvContent = view.findViewById(R.id.tv_content);
        final TextView tvKnow = view.findViewById(R.id.tv_know);
        tvTitle.setText(title);
        tvContent.setText(Html.fromHtml(mContext.getString(content)));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvKnow.setText(btnText);
        final MaterialDialog materialDialog = new MaterialDialog(mContext).setView(view).setCanceledOnTouchOutside(true);
        materialDialog.show();
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                materialDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return materialDialog;
    }


    /**
     * 从底部展开的dialog
     */
    public static AlertDialog showBottomDialog(Context context, View rootView) {
        // The dialog is built with no title, message or buttons of its own; rootView becomes its
        // whole content.
        AlertDialog actionsheetdialog = new AlertDialog.Builder(context).create();
        Window window = null;
        actionsheetdialog.setCanceledOnTouchOutside(true);
        // show() runs before setContentView so that rootView replaces the content the AlertDialog
        // installs when it is first shown. The window is then pinned to the bottom and given full
        // width and wrap-content height.
        actionsheetdialog.show();
        window = actionsheetdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.lcs_share_dialog_style);
        window.setContentView(rootView);
        window.setBackgroundDrawableResource(R.drawable.lcs_dialog_bg);
        // Clearing the decor view's padding lets rootView span the full window width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return actionsheetdialog;
    }

    /**
     * Both methods receive the tapped button view after the dialog has already been dismissed.
     */
    public interface DialogCallBack {
        void onConfirm(View view);

        void onCancel(View view);
    }

    /**
     * The CenterTitleDialog constructor gets only the title. Both button events go straight to
     * callback, which has no null check and so must be non-null. The dismiss listener is
     * registered before show(), so even an immediate dismissal undoes the setWindowAlpa(true)
     * call.
     */
    public static CenterTitleDialog showCenterTitleDialog(Context context, String title, final TitleDialogCallback callback) {
        final CenterTitleDialog centerTitleDialog = new CenterTitleDialog(context, title);
        centerTitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                centerTitleDialog.setWindowAlpa(false);
            }
        });
        centerTitleDialog.setOnCenterTitleItemClickListener(new CenterTitleDialog.OnCenterTitleItemCliclListener() {
            @Override
            public void sure(CenterTitleDialog centerTitleDialog, View view) {
                callback.sure(centerTitleDialog, view);
            }

            @Override
            public void cancel(CenterTitleDialog centerTitleDialog, View view) {
                callback.cancel(centerTitleDialog, view);
            }
        });
        centerTitleDialog.show();
        centerTitleDialog.setWindowAlpa(true);
        return centerTitleDialog;
    }

    public interface TitleDialogCallback {
        void sure(CenterTitleDialog centerTitleDialog, View view);

        void cancel(CenterTitleDialog centerTitleDialog, View view);
    }

    /**
     * Same flow as the title-only version, but the constructor receives rightButton_Txt before
     * title, the reverse of this method's own parameter order.
     */
    public static CenterTitleDialog showCenterTitleDialog(Context context, String title, String rightButton_Txt, final TitleDialogCallback callback) {
        final CenterTitleDialog centerTitleDialog = new CenterTitleDialog(context, rightButton_Txt, title);
        centerTitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                centerTitleDialog.setWindowAlpa(false);
            }
        });
        centerTitleDialog.setOnCenterTitleItemClickListener(new CenterTitleDialog.OnCenterTitleItemCliclListener() {
            @Override
            public void sure(CenterTitleDialog centerTitleDialog, View view) {
                callback.sure(centerTitleDialog, view);
            }

            @Override
            public void cancel(CenterTitleDialog centerTitleDialog, View view) {
                callback.cancel(centerTitleDialog, view);
            }
        });
        centerTitleDialog.show();
        centerTitleDialog.setWindowAlpa(true);
        return centerTitleDialog;
    }

    /**
     * Shows a centered short toast with a custom image-and-text view instead of a dialog, so there
     * is nothing to return or dismiss. A null context makes the call do nothing. drawableid is a
     * drawable resource id set on the image.
     */
    public static void showCenterImageTitleDialog(Context context, String title, int drawableid) {

        if (context == null) return;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.lcs_dialogimage_layout, null);
        CenterTextView textView_content = (CenterTextView) view.findViewById(R.id.dialog_text);
        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_image);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        textView_content.setText(title);
        imageView.setImageResource(drawableid);
        toast.show();

    }

    public interface EditDialogCallback {
        void sure(CenterEditDialog centerTitleDialog, EditText editText, View view, String edit_text);

        void cancel(CenterEditDialog centerTitleDialog, View view);
    }

    /**
     * title, hiti and name go to the CenterEditDialog constructor unchanged. The forwarded
     * callbacks pass the dialog captured here, not the one handed in by the dialog, along with the
     * edit text and view exactly as the dialog reports them.
     */
    public static CenterEditDialog showCenterEditDialog(Context context, String title, String hiti, String name, final EditDialogCallback callback) {
        final CenterEditDialog centerEditDialog = new CenterEditDialog(context, title, hiti, name);
        centerEditDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                centerEditDialog.setWindowAlpa(false);
            }
        });
        centerEditDialog.setOnCenterTitleItemClickListener(new CenterEditDialog.OnCenterTitleItemCliclListener() {
            @Override
            public void sure(CenterEditDialog centerTitleDialog, EditText editText, View view, String edit_text) {
                callback.sure(centerEditDialog, editText, view, edit_text);
            }

            @Override
            public void cancel(CenterEditDialog centerTitleDialog, View view) {
                callback.cancel(centerEditDialog, view);
            }


        });
        centerEditDialog.show();
        centerEditDialog.setWindowAlpa(true);
        return centerEditDialog;
    }

    public interface EditDialogCallback1 {
        void sure(EditText editText, View view, String edit_text);

        void cancel(View view);
    }

    /**
     * Same as the previous overload, except that maxLenght is also passed to the CenterEditDialog
     * constructor.
     */
    public static CenterEditDialog showCenterEditDialog(Context context, String title, String hiti, String name, int maxLenght, final EditDialogCallback callback) {
        final CenterEditDialog centerEditDialog = new CenterEditDialog(context, title, hiti, name, maxLenght);
        centerEditDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                centerEditDialog.setWindowAlpa(false);
            }
        });
        centerEditDialog.setOnCenterTitleItemClickListener(new CenterEditDialog.OnCenterTitleItemCliclListener() {
            @Override
            public void sure(CenterEditDialog centerTitleDialog, EditText editText, View view, String edit_text) {
                callback.sure(centerEditDialog, editText, view, edit_text);
            }

            @Override
            public void cancel(CenterEditDialog centerTitleDialog, View view) {
                callback.cancel(centerEditDialog, view);
            }


        });
        centerEditDialog.show();
        centerEditDialog.setWindowAlpa(true);
        return centerEditDialog;
    }

    /**
     * cancel receives only the view, because the limited-edit helpers drop the dialog argument on
     * cancel.
     */
    public interface EditLimitDialogCallback {
        void sure(CenterEditLimitDialog centerTitleDialog, EditText editText, View view, String edit_text);

        void cancel(View view);
    }


    /**
     * title, hint, subHint and length go to the CenterEditLimitDialog constructor. sure forwards
     * the captured dialog, and cancel forwards only the view; callback must be non-null.
     */
    public static CenterEditLimitDialog showCenterLimitedEditDialog(Context context, String title, String hint, String subHint, int length, final EditLimitDialogCallback callback) {
        final CenterEditLimitDialog editLimitDialog = new CenterEditLimitDialog(context, title, hint, subHint, length);
        editLimitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                editLimitDialog.setWindowAlpa(false);
            }
        });
        editLimitDialog.setOnCenterTitleItemClickListener(new CenterEditLimitDialog.OnCenterEditLimitItemCliclListener() {
            @Override
            public void sure(CenterEditLimitDialog centerTitleDialog, EditText editText, View view, String edit_text) {
                callback.sure(editLimitDialog, editText, view, edit_text);
            }

            @Override
            public void cancel(CenterEditLimitDialog centerTitleDialog, View view) {
                callback.cancel(view);
            }
        });
        editLimitDialog.show();
        editLimitDialog.setWindowAlpa(true);
        return editLimitDialog;
    }

    /**
     * Same as the previous overload, with isHorHint passed as an extra constructor argument.
     */
    public static CenterEditLimitDialog showCenterLimitedEditDialog(Context context, String title, String hint, String subHint, int length, boolean isHorHint, final EditLimitDialogCallback callback) {
        final CenterEditLimitDialog editLimitDialog = new CenterEditLimitDialog(context, title, hint, subHint, length, isHorHint);
        editLimitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                editLimitDialog.setWindowAlpa(false);
            }
        });
        editLimitDialog.setOnCenterTitleItemClickListener(new CenterEditLimitDialog.OnCenterEditLimitItemCliclListener() {
            @Override
            public void sure(CenterEditLimitDialog centerTitleDialog, EditText editText, View view, String edit_text) {
                callback.sure(editLimitDialog, editText, view, edit_text);
            }

            @Override
            public void cancel(CenterEditLimitDialog centerTitleDialog, View view) {
                callback.cancel(view);
            }
        });
        editLimitDialog.show();
        editLimitDialog.setWindowAlpa(true);
        return editLimitDialog;
    }


    /**
     * Sets the countdown to 6 * 1000 = 6000 ms and hands the listener to the builder; no group id
     * or name is set.
     */
    public static AutoDismissDialog showAutoDismissDialog(Context context, final OnUpdateGroupListener listener) {

        AutoDismissDialog dialog = new AutoDismissDialog.Builder().setMillisInFuture(6 * 1000)
                .setOnUpdateGroupListener(listener)
                .build(context);
        dialog.show();
        return dialog;
    }

    /**
     * Same 6000 ms countdown, and the group id and name are also set on the builder before
     * build(context).
     */
    public static AutoDismissDialog showAutoDismissDialog(Context context, String groupId, String groupName, final OnUpdateGroupListener listener) {

        AutoDismissDialog dialog = new AutoDismissDialog.Builder().setMillisInFuture(6 * 1000)
                .setGroupId(groupId)
                .setGroupName(groupName)
                .setOnUpdateGroupListener(listener)
                .build(context);
        dialog.show();
        return dialog;
    }

    /**
     * NewAutoDismissDialog counterpart of the 6000 ms helper without a group id or name.
     */
    public static NewAutoDismissDialog showNewautoDismissDialog(Context context, final OnUpdateGroupListener listener) {
        NewAutoDismissDialog dialog = new NewAutoDismissDialog.Builder().setMillisInFuture(6 * 1000)
                .setOnUpdateGroupListener(listener)
                .build(context);
        dialog.show();
        return dialog;
    }

    /**
     * NewAutoDismissDialog counterpart that also sets the group id and name on the builder.
     */
    public static NewAutoDismissDialog showNewautoDismissDialog(Context context, String groupId, String groupName, final OnUpdateGroupListener listener) {
        NewAutoDismissDialog dialog = new NewAutoDismissDialog.Builder().setMillisInFuture(6 * 1000)
                .setGroupId(groupId)
                .setGroupName(groupName)
                .setOnUpdateGroupListener(listener)
                .build(context);
        dialog.show();
        return dialog;
    }

    /**
     * The countdown length comes from the caller in milliseconds; for example, 3000 gives three
     * seconds instead of the fixed 6000.
     */
    public static AutoDismissDialog showAutoDismissDialog(Context context, long duration, final OnUpdateGroupListener listener) {

        AutoDismissDialog dialog = new AutoDismissDialog.Builder().setMillisInFuture(duration)
                .setOnUpdateGroupListener(listener)
                .build(context);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a progress dialog that outside touches cannot close, then starts downloading url under
     * name. Each progress value updates the label and the bar; for example, 42 shows "正在下载：42%"
     * and moves the bar to 42. On completion the path and name go to downLoadComplete; on failure
     * a toast is shown. Neither path dismisses the dialog here, so the caller closes it through
     * the returned reference.
     */
    public static MaterialDialog showDownloadDialog(final Context mContext, String name, String url, final DownLoadComplete downLoadComplete) {
        View view = View.inflate(mContext, R.layout.lcs_common_download_dialog_layout, null);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        final TextView progressTv = view.findViewById(R.id.progressTv);
        final MaterialDialog dialog = new MaterialDialog(mContext).setView(view).setCanceledOnTouchOutside(false);
        dialog.show();

        //下载文件
        APKDownloadHandler handler = new APKDownloadHandler(mContext);
        handler.setApkDownloadListener(new APKDownloadHandler.ApkDownloadListener() {
            @Override
            public void onProgress(int progress) {
                progressTv.setText("正在下载：" + progress + "%");
                progressBar.setProgress(progress);
            }

            @Override
            public void onComplete(String apkpath, String apkname) {
                downLoadComplete.complete(apkpath, apkname);
            }

            @Override
            public void onFailed() {
                ToastUtil.showMessage(mContext, "下载失败，请重试！");
            }
        });
        // The progress label is made visible only after the download has been requested.
        handler.downNewFile(DialogUtil.class.getName(), name, url, true);
        progressTv.setVisibility(View.VISIBLE);
        return dialog;
    }

    public interface DownLoadComplete {
        void complete(String apkPath, String apkName);
    }


    /**
     * Shows a bottom dialog with album, camera and cancel options that share one click listener.
     * showBottomDialog has already shown the dialog before the listeners are attached. A tap
     * colors the chosen album or camera option red, dismisses the dialog, and then passes the
     * tapped view to clickListener, which tells the options apart by view id. Cancel gets no color
     * change but is forwarded the same way. Nothing is returned, so only a tap or an outside touch
     * closes the dialog.
     */
    public static void showPictureBottomDialog(final Context context, final View.OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.lcs_layout_popup_window_picture, null);
        //从相册选取
        final TextView tv_picture = view.findViewById(R.id.tv_picture);
        //拍照
        final TextView tv_take_picture = view.findViewById(R.id.tv_take_picture);
        //取消
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        final AlertDialog typeSelectDialog = showBottomDialog(context, view);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int viewId = v.getId();
                if (viewId == R.id.tv_picture) {
                    tv_picture.setTextColor(ContextCompat.getColor(context, R.color.lcs_red));
                } else if (viewId == R.id.tv_take_picture) {
                    tv_take_picture.setTextColor(ContextCompat.getColor(context, R.color.lcs_red));
                }
                typeSelectDialog.dismiss();
                clickListener.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        ViewUtils.setViewClickListener(onClickListener, tv_picture, tv_take_picture, tv_cancel);
    }


    /**
     * Callback carrying a group id and group name as strings; the dialog helpers only hand it to
     * the dialog builders.
     */
    public interface OnUpdateGroupListener {
        void onClick(String groupId, String groupName);
    }

}
