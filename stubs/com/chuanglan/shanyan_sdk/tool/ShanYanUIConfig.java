// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which no registry serves. A sign-in service:
// it never signs in; opening the auth page reports that one-key login is not available, so the app falls back to its other logins.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.view.b;

import java.util.ArrayList;
import java.util.List;

/** How the auth page looks: the values the app sets, held for the page. */
public class ShanYanUIConfig {
    private boolean authNavHidden;
    private boolean logoHidden;
    private int numberColor;
    private int numFieldOffsetY;
    private int numFieldWidth;
    private int numberSize;
    private String logBtnText;
    private int logBtnTextColor;
    private Drawable logBtnImgPath;
    private int logBtnOffsetY;
    private int logBtnTextSize;
    private int logBtnHeight;
    private int logBtnWidth;
    private Toast privacyCustomToast;
    private boolean privacyState;
    private int privacyOffsetBottomY;
    private boolean privacyStatusBarHidden;
    private boolean sloganHidden;
    private final List<b> customViews = new ArrayList<>();
    private View loadingView;

    public List<b> getCustomViews() {
        return customViews;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public static class Builder {
        private final ShanYanUIConfig config = new ShanYanUIConfig();

        public Builder setAuthNavHidden(boolean hidden) {
            config.authNavHidden = hidden;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setNumFieldWidth(int width) {
            config.numFieldWidth = width;
            return this;
        }

        public Builder setNumberSize(int size) {
            config.numberSize = size;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnImgPath(Drawable drawable) {
            config.logBtnImgPath = drawable;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            config.logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            config.logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            config.logBtnWidth = width;
            return this;
        }

        public Builder setPrivacyCustomToast(Toast toast) {
            config.privacyCustomToast = toast;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int offsetY) {
            config.privacyOffsetBottomY = offsetY;
            return this;
        }

        public Builder setPrivacyStatusBarHidden(boolean hidden) {
            config.privacyStatusBarHidden = hidden;
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            config.sloganHidden = hidden;
            return this;
        }

        public Builder addCustomView(View view, boolean finishAuthActivity, boolean type, ShanYanCustomInterface listener) {
            b custom = new b();
            custom.c = view;
            custom.d = finishAuthActivity;
            custom.e = type;
            custom.f = listener;
            config.customViews.add(custom);
            return this;
        }

        public Builder setLoadingView(View view) {
            config.loadingView = view;
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}
