/*
 * Builds toasts centered on screen. Their custom view is a padded frame with a rounded,
 * translucent black background around white text. show displays the toast at once, while getToast
 * returns a short-duration toast of the same kind for the caller to show. Every view and the dp
 * conversion read from BaseLib.application, so it must be set before any call here.
 */
package com.garrezo.lib.ext;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrezo.lib.BaseLib;

/**
 * Centered toasts with a rounded translucent background.
 */
public class Tips {

    /**
     * Defaults to the short toast duration.
     */
    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(String text, int duration) {
        Toast toast = new Toast(BaseLib.application);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);

        View view = createTextToastView(text);
        toast.setView(view);
        toast.show();
    }

    public static Toast getToast(String text) {
        Toast toast = new Toast(BaseLib.application);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = createTextToastView(text);
        toast.setView(view);
        return toast;
    }

    /**
     * All eight radii, an x and y pair per corner, equal 6dp. The null inset and inner radii make
     * the shape a solid filled rounded rectangle.
     */
    private static View createTextToastView(String text) {
        float r = dp2px(6);
        RoundRectShape rr = new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        // ARGB with alpha 0x99, so black at about 60 percent opacity.
        drawable.getPaint().setColor(Color.parseColor("#99000000"));
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setAntiAlias(true);
        drawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

        FrameLayout container = new FrameLayout(BaseLib.application);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setPadding(dp2px(16), dp2px(12), dp2px(16), dp2px(12));
        container.setBackground(drawable);

        TextView textView = new TextView(BaseLib.application);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The size is in sp, the TextView default unit.
        textView.setTextSize(15);
        textView.setText(text);
        // Adds 4dp between lines, with a line-height multiplier of 1.
        textView.setLineSpacing(dp2px(4), 1);
        textView.setTextColor(Color.WHITE);

        container.addView(textView);
        return container;
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 6dp gives 16.5 + 0.5 = 17.0, which becomes 17.
     */
    private static int dp2px(float dp) {
        final float scale = BaseLib.application.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
