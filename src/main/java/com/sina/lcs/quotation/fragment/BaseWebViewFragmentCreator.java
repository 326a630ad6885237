/*
 * Static factories that build a BaseWebViewFragment and pass its setup as arguments under "url"
 * and "immediatelyLoadUrl". Arguments survive when the framework recreates the fragment.
 */
package com.sina.lcs.quotation.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sina.lcs.quotation.webview.fragment.BaseWebViewFragment;

public class BaseWebViewFragmentCreator {
    public static Fragment create(String url) {
        Fragment fragment = new BaseWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment create(String url, boolean immediatelyLoadUrl) {
        Fragment fragment = new BaseWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("immediatelyLoadUrl", immediatelyLoadUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No arguments are set, so getArguments() in the fragment returns null.
     */
    public static Fragment create() {
        return new BaseWebViewFragment();
    }
}
