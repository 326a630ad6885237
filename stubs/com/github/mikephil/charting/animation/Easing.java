// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }

    /** Progress 0..1 eased by {@code option}. */
    public static float ease(EasingOption option, float input) {
        input *= 2f;
        if (input < 1f) {
            return 0.5f * input * input;
        }
        input -= 1f;
        return -0.5f * (input * (input - 2f) - 1f);
    }
}
