/*
 * Base fragment that counts itself visible from onResume until onPause, and on every pause of any
 * subclass instance stores the current time in one static field shared by all of them.
 */
package com.sina.lcs.aquote.home.fragment;

import com.pelrezo.framework.network.volley.MessageEvent;

public abstract class BaseFragment extends SinaBaseFragment {
    /**
     * Holds System.currentTimeMillis() from the latest pause across all instances; 0 until the
     * first pause.
     */
    public static long leavetime = 0;
    private boolean isPaused;

    @Override
    public void onResume() {
        isPaused = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
        leavetime = System.currentTimeMillis();
    }

    @Override
    public boolean isBaseFragmentVisible() {
        return !isPaused;
    }

    public void scrollToTop() {

    }

    @Override
    public void onReceiverMessageEvent(MessageEvent e) {
        dealLoginState(e);
    }


    private void dealLoginState(MessageEvent e) {
        e.getEventType();
    }


}
