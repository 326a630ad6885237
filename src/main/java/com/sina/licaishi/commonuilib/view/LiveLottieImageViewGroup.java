/*
 * Draws an avatar with a live badge: a FrameLayout stacks a full-size CircleImageView under a 16dp
 * badge container anchored at the bottom centre, which holds a Lottie view inflated from
 * live_lottie_view. The constructor builds the live look directly; normalStatus removes the
 * border, the margin and the badge, and liveStatus restores the constructor's values. Each size is
 * a dp value times the display density, cut to an int.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.sina.licaishi.commonuilib.R;

public class LiveLottieImageViewGroup extends FrameLayout {

    private RelativeLayout container;
    private CircleImageView imageView;

    public LiveLottieImageViewGroup(Context context) {
        this(context, null);
    }

    public LiveLottieImageViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLottieImageViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        imageView = new CircleImageView(context);
        imageView.setBorderColor(Color.parseColor("#F74143"));
        // At density 3 this gives a 6 px border, a 15 px bottom margin, a 48 px badge and a 30 px
        // animation; at density 1.5 the 5dp margin is 7.5, which is cut to 7.
        imageView.setBorderWidth((int) (density * 2));
        imageView.setBorderOverlay(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // The 5dp bottom gap lifts the avatar so the 16dp badge at the bottom hangs 5dp below it
        // and covers its lower 11dp.
        params.setMargins(0, 0, 0, (int) (density * 5));
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.avatar_default);
        container = new RelativeLayout(context);
        int dp = (int) (density * 16);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(dp, dp);
        containerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        container.setLayoutParams(containerParams);
        container.setBackgroundResource(R.drawable.white_stroke_red_solid);
        // It is inflated with no root and not attached, so the XML layout parameters are dropped
        // and lottieParams below sets its 10dp size and centring.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) LayoutInflater.from(context).inflate(R.layout.live_lottie_view, null, false);
        RelativeLayout.LayoutParams lottieParams = new RelativeLayout.LayoutParams((int) (density * 10), (int) (density * 10));
        lottieParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lottieAnimationView.setLayoutParams(lottieParams);
        // The avatar is added before the badge, so the badge draws on top of it.
        addView(imageView);
        container.addView(lottieAnimationView);
        addView(container);
    }

    public CircleImageView getImageView() {
        return imageView;
    }

    public void normalStatus() {
        // A zero border and cleared margin let the avatar fill the frame, and the badge set to
        // GONE takes no space.
        imageView.setBorderWidth(0);
        imageView.setBorderColor(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        container.setVisibility(GONE);
    }

    public void liveStatus() {
        // These values repeat the constructor's exactly, so switching between normalStatus and
        // liveStatus returns to the same live look, and setLayoutParams makes the new margin take
        // effect.
        float density = getResources().getDisplayMetrics().density;
        imageView.setBorderColor(Color.parseColor("#F74143"));
        imageView.setBorderWidth((int) (density * 2));
        imageView.setBorderOverlay(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.setMargins(0, 0, 0, (int) (density * 5));
        imageView.setLayoutParams(params);
        container.setVisibility(VISIBLE);
    }
}
