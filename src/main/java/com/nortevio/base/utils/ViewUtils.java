/*
 * Static helpers wrap common calls on View, Window, Activity, PopupWindow, RecyclerView and
 * TabLayout so that callers can pass a target that may be null. Every void helper returns without
 * doing anything when its target is null. The query helpers return a fixed answer for null
 * instead: false from isVisible and isSelected, true from isGone. The helpers keep no state and
 * are independent of one another, except that switchVisibility goes through setVisibility. The
 * resource-id variants turn the id into a color or drawable through the view's own Resources
 * before applying it.
 */
package com.nortevio.base.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public class ViewUtils {

    /**
     * Only VISIBLE counts: INVISIBLE, GONE and a null view all give false.
     */
    public static boolean isVisible(View view) {
        return view != null && View.VISIBLE == view.getVisibility();
    }

    public static void setVisibility(View view, int visibility) {
        // Skips the platform call when the value is already set, so repeated calls with the same
        // visibility leave the view untouched.
        if (view == null || view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
    }

    public static void performClick(View view) {
        if (view == null) {
            return;
        }
        view.performClick();
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    public static void addOnItemTouchListener(RecyclerView view, RecyclerView.OnItemTouchListener listener) {
        if (view == null) {
            return;
        }
        view.addOnItemTouchListener(listener);
    }

    public static void setAlpha(View view, float alpha) {
        if (view == null) {
            return;
        }
        view.setAlpha(alpha);
    }

    public static void setImageResource(ImageView view, int resId) {
        if (view == null) {
            return;
        }
        // A resource id of 0 clears the image instead of looking up a resource.
        if (resId == 0) {
            view.setImageBitmap(null);
        } else {
            view.setImageResource(resId);
        }
    }

    public static void setBackground(View view, Drawable background) {
        if (view == null) {
            return;
        }
        view.setBackground(background);
    }

    public static void setBackgroundResource(View view, @DrawableRes int resId) {
        if (view == null) {
            return;
        }
        // Id 0 removes the background. Any other id is loaded through the view's Resources, so it
        // must name a drawable.
        if (resId == 0) {
            view.setBackground(null);
        } else {
            view.setBackground(view.getResources().getDrawable(resId));
        }
    }

    public static void setSelected(View view, boolean selected) {
        if (view == null) {
            return;
        }
        view.setSelected(selected);
    }

    public static void switchSelected(View view) {
        if (view == null) {
            return;
        }
        view.setSelected(!view.isSelected());
    }


    public static void setLayoutParams(View view, ViewGroup.LayoutParams params) {
        if (view == null || params == null) {
            return;
        }
        view.setLayoutParams(params);
    }

    /**
     * A null view counts as gone here, while isVisible gives false for it, so the two checks can
     * both report "not shown". INVISIBLE gives false here.
     */
    public static boolean isGone(View view) {
        if (view == null) {
            return true;
        }
        return View.GONE == view.getVisibility();
    }

    public static boolean isSelected(View view) {
        return view != null && view.isSelected();
    }

    public static void setFullScreenFlags(Activity activity) {
        if (activity == null) {
            return;
        }
        // The mask equals the flag, so only FLAG_FULLSCREEN changes and the window's other flags
        // are kept.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideSystemUI(Window window) {
        if (window == null) {
            return;
        }
        // The layout flags let content be laid out behind the system bars. HIDE_NAVIGATION
        // together with IMMERSIVE keeps the navigation bar hidden while the user interacts, until
        // they swipe it back.
        int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.getDecorView().setSystemUiVisibility(options);
    }

    public static void disappearNavigationBar(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Plain assignment: any systemUiVisibility bits already in the window attributes are
        // replaced, not combined. Setting the attributes back is what applies the change.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
    }

    public static void setRequestedOrientation(Activity activity, int requestedOrientation) {
        if (activity == null) {
            return;
        }
        // The orientation is only requested when it differs from the current request, which avoids
        // a redundant call.
        if (activity.getRequestedOrientation() != requestedOrientation) {
            activity.setRequestedOrientation(requestedOrientation);
        }
    }

    public static void setBackgroundDrawableResId(View view, int resId) {
        if (view == null) {
            return;
        }
        // Unlike setBackgroundResource, this hands the id straight to the view, whose own
        // setBackgroundResource treats 0 as removing the background.
        view.setBackgroundResource(resId);
    }

    public static void setBackgroundColorResId(View view, @ColorRes int resId) {
        if (view == null) {
            return;
        }
        // The id is resolved to a color int first; an id that is not a color resource makes
        // Resources throw.
        view.setBackgroundColor(view.getContext().getResources().getColor(resId));
    }

    public static void setBackgroundColor(View view, @ColorInt int color) {
        if (view == null) {
            return;
        }
        view.setBackgroundColor(color);
    }

    public static void switchVisibility(View view) {
        if (view == null) {
            return;
        }
        // Only toggles between VISIBLE and GONE. An INVISIBLE view is left as it is.
        if (View.VISIBLE == view.getVisibility()) {
            setVisibility(view, View.GONE);
        } else if (View.GONE == view.getVisibility()) {
            setVisibility(view, View.VISIBLE);
        }
    }

    public static void popDismiss(PopupWindow popupWindow) {
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    public static void startAnimation(View view, Animation animation) {
        if (view == null) {
            return;
        }
        view.startAnimation(animation);
    }

    public static void stopAnimation(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
    }

    public static void setSelectedTabIndicatorColor(TabLayout view, @ColorRes int tabIndicatorColorResId) {
        if (view == null) {
            return;
        }
        // Both TabLayout helpers take color resource ids and resolve them to color ints through
        // the tab layout's Resources.
        view.setSelectedTabIndicatorColor(view.getContext().getResources().getColor(tabIndicatorColorResId));
    }

    public static void setTabTextColors(TabLayout view, @ColorRes int normalColorId, @ColorRes int selectedColorId) {
        if (view == null) {
            return;
        }
        view.setTabTextColors(view.getResources().getColor(normalColorId), view.getResources().getColor(selectedColorId));
    }

    public static void setActivated(View view, boolean activeted) {
        if (view == null) {
            return;
        }
        view.setActivated(activeted);
    }

}
