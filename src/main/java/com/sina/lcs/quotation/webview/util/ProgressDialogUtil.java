/*
 * Shows one loading dialog per activity and closes it either on request or after a timeout. A show
 * call first dismisses any dialog recorded for the activity. It then builds a new Dialog on the
 * root of the activity's parent chain, stores it in a static map under the activity's hash string,
 * and schedules a message that dismisses it 30 seconds later. The dismiss methods, isLoading,
 * dismissAll and the timeout handler all read or change that one map.
 */
package com.sina.lcs.quotation.webview.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sina.lcs.quotation.R;

import java.util.HashMap;

public class ProgressDialogUtil {
    /**
     * Maps getUid strings to the dialog shown for that activity; an entry leaves on dismiss, on
     * timeout or in dismissAll.
     */
    private static final HashMap<String, Dialog> map = new HashMap<>();
    private static final int TIME_OUT = 30000;

    public static synchronized void showLoading(Activity context) {
        showWaiting(context, R.layout.lcs_framework_load_wait_dialog);
    }

    public static synchronized void showWaiting(final Activity context, int layoutId) {
        // Shows nothing for a finishing activity; the other showWaiting overloads do not make this
        // check.
        if (!context.isFinishing()) {
            // Closes the earlier dialog of this activity so its map entry is not replaced while
            // that dialog is still on screen.
            dismiss(context);
            Context contextStart = getSafeContext(context);
            if (null != contextStart) {
                Dialog dialogStart = new Dialog(contextStart, R.style.commonn_ui_progress_dialog_style);
                dialogStart.setContentView(layoutId);
                dialogStart.setCancelable(true);
                dialogStart.show();
                // The key is the child activity's, although the dialog was built on the root
                // context, so dismiss and isLoading need that same activity.
                map.put(getUid(context), dialogStart);
                startTimer(context);
            }
        }
    }

    /**
     * Handles timeout messages whose obj is an activity key. The no-argument Handler binds to the
     * Looper of the thread that initializes this class.
     */
    private static Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String contextUid = (String) msg.obj;
            if (contextUid != null) {
                dismiss(contextUid);
            }

        }
    };


    public static synchronized void showLoading(Activity context, DialogInterface.OnCancelListener cancelListener) {
        Log.i("wait", "wait " + context.toString());
        showWaiting(context, R.layout.lcs_framework_load_wait_dialog, cancelListener);
    }

    public static synchronized void showWaiting(Activity context, int layoutId, DialogInterface.OnCancelListener cancelListener) {
        try {
            dismiss(context);
            Context contextStart = getSafeContext(context);
            Dialog dialog = new Dialog(contextStart, R.style.commonn_ui_progress_dialog_style);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Removes the entry before the caller's listener runs, so isLoading already
                    // returns false inside that listener.
                    ProgressDialogUtil.dismiss(context);
                    cancelListener.onCancel(dialog);
                }
            });
            dialog.setContentView(layoutId);
            dialog.setCancelable(true);
            dialog.show();
            map.put(getUid(context), dialog);
            startTimer(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static synchronized void showWaiting(Activity context, boolean cancel, int layoutId) {
        try {
            dismiss(context);
            Context contextStart = getSafeContext(context);
            Dialog dialog = new Dialog(contextStart, R.style.commonn_ui_progress_dialog_style);
            dialog.setContentView(layoutId);
            dialog.setCancelable(cancel);
            dialog.show();
            map.put(getUid(context), dialog);
            startTimer(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception, such as one from a null context, is swallowed, so callers can dismiss without
     * checking first.
     */
    public static synchronized void dismiss(Context context) {
        try {
            dismiss(getUid(context));
            Log.i("wait", "dismis" + context.toString());
        } catch (Exception e) {
        }
    }

    public static synchronized void showLoading(Activity context, boolean canCancel) {
        showWaiting(context, canCancel, R.layout.lcs_framework_load_wait_dialog);
    }

    public static synchronized boolean isLoading(Context context) {
        boolean ret = false;
        try {
            Dialog dialog = map.get(getUid(context));
            if (dialog != null && dialog.isShowing())
                ret = true;
        } catch (Exception e) {
            return false;
        }
        return ret;
    }

    /**
     * Because the entry is removed first, a second dismiss or a late timeout for the same key
     * finds nothing and returns.
     */
    private static synchronized void dismiss(String uid) {
        Dialog dialog = map.remove(uid);
        if (dialog != null)
            try {
                dialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();

            }
    }

    /**
     * Timeout messages that are still queued stay there and later find no entry, so they do
     * nothing.
     */
    public static synchronized void dismissAll() {
        for (Dialog dialog : map.values()) {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        map.clear();
    }

    /**
     * The key is the decimal hash code; a hash of 12345 gives "12345". startTimer uses the same
     * hash as its message code.
     */
    private static String getUid(Context context) {
        return context.hashCode() + "";
    }

    /**
     * 返回最祖父节点的context
     *
     * @param context
     * @return 返回最祖父节点的context
     */
    public static Context getSafeContext(Activity context) {
        Activity topActivity = context;
        while (topActivity.getParent() != null) {
            topActivity = topActivity.getParent();
        }
        return topActivity;
    }

    private static void startTimer(Activity activity) {
        // Drops the pending timeout for this activity, so showing again restarts the 30 s
        // countdown and an old message cannot close the new dialog early.
        closeHandler.removeMessages(activity.hashCode());
        Message message = closeHandler.obtainMessage(activity.hashCode());
        message.obj = getUid(activity);
        closeHandler.sendMessageDelayed(message, TIME_OUT);
    }

    /**
     * Returns the live map itself, so any change a caller makes also changes the tracking above.
     */
    public static HashMap getDialog() {
        return map;
    }
}
