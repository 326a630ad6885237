/*
 * Builds a full-width notice PopupWindow from the shared notice layout and returns it without
 * showing it, so the caller decides where it appears. The four public overloads all funnel into
 * showPopWindow. An overload passes -1 for an icon it omits and an empty hint to hide the hint. A
 * single static field holds the latest popup: each build first dismisses the previous one, and a
 * detach listener on the content view clears the field once that popup's view leaves its window.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.R;

public class NoticepopUtil {

    /**
     * The popup built by the last showPopWindow call, cleared once its content leaves the window.
     * Each new call dismisses it and replaces it.
     */
    private static PopupWindow popupWindow;

    /**
     * Public static hook with the same name as the listener parameter; inside showPopWindow the
     * parameter shadows it, so the click handlers there use the listener passed to that call.
     */
    public static ItemClickListener listener;

    public interface ItemClickListener {

        void onItemLeftClick();

        void onItemRightClick();

        void onItemClick();
    }

    /**
     * Left icon only: the right icon is hidden with -1 and the hint with an empty string.
     */
    public static PopupWindow showContent(Context context, String content, @DrawableRes int leftres, boolean type, ItemClickListener listener) {
        return showPopWindow(context, content, leftres, -1, "", type, listener);
    }

    /**
     * Left icon plus hint text; clicks on the hint reach onItemClick, and the right icon stays
     * hidden.
     */
    public static PopupWindow showContentAndHint(Context context, String content, @DrawableRes int leftres, String hint, boolean type, ItemClickListener listener) {
        return showPopWindow(context, content, leftres, -1, hint, type, listener);
    }

    /**
     * Right icon only, reporting its clicks to onItemRightClick; the left icon and hint are
     * hidden.
     */
    public static PopupWindow showContentAndCancel(Context context, String content, @DrawableRes int rightres, boolean type, ItemClickListener listener) {
        return showPopWindow(context, content, -1, rightres, "", type, listener);
    }

    /**
     * Both icons, no hint.
     */
    public static PopupWindow showContent(Context context, String content, @DrawableRes int leftres, @DrawableRes int rightres, boolean type, ItemClickListener listener) {
        return showPopWindow(context, content, leftres, rightres, "", type, listener);
    }

    /**
     * An icon id of -1 hides that icon, and an empty or null hint hides the hint. type picks the
     * colours: true gives the base notice background and base text colour on both texts, while
     * false gives the warning background and recolours only the content, leaving the hint in the
     * layout's own colour. For example, showContent(ctx, "Saved", icon, true, l) arrives here with
     * rightres -1 and hint "", so only the left icon and the content text show.
     */
    public static PopupWindow showPopWindow(Context context, String content, @DrawableRes int leftres, @DrawableRes int rightres, String hint, boolean type, final ItemClickListener listener) {
        // The field is nulled at once rather than left to the detach callback, so nothing below
        // ever sees the old popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        // If inflation throws before the new PopupWindow is made, the method returns null, as the old popup
        // was already cleared. A later failure returns a partly configured popup.
        try {
            // Inflated with no parent, so the root's layout params are not applied; the popup's
            // width and height set below decide its size.
            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_notice_common, null);
            popupWindow = new PopupWindow(context);
            popupWindow.setContentView(contentView);
            // The field is cleared only when the detaching view is the content of the popup held
            // right now, so a late detach from a replaced popup cannot wipe out the newer one.
            contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (popupWindow != null && popupWindow.getContentView() == v) {
                        popupWindow = null;
                    }
                }
            });
            LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.layout);
            ImageView imagleft = (ImageView) contentView.findViewById(R.id.iv_horn);
            TextView tvcontent = (TextView) contentView.findViewById(R.id.tv_content);
            TextView tvhint = (TextView) contentView.findViewById(R.id.tv_hint);
            ImageView imageright = (ImageView) contentView.findViewById(R.id.iv_right);
            tvcontent.setText(content);
            if (type) {
                layout.setBackgroundColor(context.getResources().getColor(R.color.lcs_color_basenotice));
                tvcontent.setTextColor(context.getResources().getColor(R.color.lcs_color_basenoticetext));
                tvhint.setTextColor(context.getResources().getColor(R.color.lcs_color_basenoticetext));
            } else {
                layout.setBackgroundColor(context.getResources().getColor(R.color.lcs_color_warnnotice));
                tvcontent.setTextColor(context.getResources().getColor(R.color.lcs_color_assist2));
            }
            if (TextUtils.isEmpty(hint)) {
                tvhint.setVisibility(View.GONE);
            } else {
                tvhint.setVisibility(View.VISIBLE);
                tvhint.setText(hint);
            }
            // -1 is the only "no icon" value; any other id, 0 included, is passed to
            // setImageResource.
            if (leftres == -1) {
                imagleft.setVisibility(View.GONE);
            } else {
                imagleft.setVisibility(View.VISIBLE);
                imagleft.setImageResource(leftres);
            }
            if (rightres == -1) {
                imageright.setVisibility(View.GONE);
            } else {
                imageright.setVisibility(View.VISIBLE);
                imageright.setImageResource(rightres);
            }
            // Each click handler calls the listener from this call, when it is not null, between
            // the instrumentation enter and exit calls, then reports the click to the analytics
            // helper; with a null listener the click is still tracked.
            imagleft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemLeftClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            imageright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemRightClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The hint text, not the whole bar, is what triggers onItemClick.
            tvhint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The popup is not dismissed by touches outside it, so it stays until dismissed in
            // code or replaced by the next call here.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.pop_window_transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupWindow;
    }
}
