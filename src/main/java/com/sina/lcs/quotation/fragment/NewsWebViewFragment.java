package com.sina.lcs.quotation.fragment;

import android.os.Bundle;

import com.sina.lcs.quotation.webview.fragment.BaseWebViewFragment;

/**
 * A web page as a detail tab of a stock page, loaded as soon as it is made.
 */
public class NewsWebViewFragment extends BaseWebViewFragment {

    public static NewsWebViewFragment build(String url) {
        NewsWebViewFragment fragment = new NewsWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("immediatelyLoadUrl", true);
        fragment.setArguments(bundle);
        return fragment;
    }
}
