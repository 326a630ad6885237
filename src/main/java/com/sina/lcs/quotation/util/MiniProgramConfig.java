package com.sina.lcs.quotation.util;

import android.text.TextUtils;

/**
 * Settings of the WeChat mini-program pages the quote screens open: the page path a link carries
 * (wxminipro_path) in the form WeChat takes it.
 */
public class MiniProgramConfig {
    private static final MiniProgramConfig instance = new MiniProgramConfig();

    public static MiniProgramConfig getInstance() {
        return instance;
    }

    /**
     * WeChat takes a page path relative to the mini program ("pages/index/index?id=1"): surrounding
     * blanks and leading slashes of a link's path are dropped.
     */
    public String formatWMPPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String formatted = path.trim();
        while (formatted.startsWith("/")) {
            formatted = formatted.substring(1);
        }
        return formatted;
    }
}
