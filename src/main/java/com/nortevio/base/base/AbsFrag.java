/*
 * Gives fragments a fixed start-up order. onCreateView inflates the layout without attaching it.
 * onViewCreated then passes the view to stepAllViews, and only afterwards reads the arguments
 * through parseArgument, so the views exist by the time arguments are applied. A single
 * main-thread Handler backs post, postDelayed and removeCallbacks. onDestroy drops every pending
 * message, so no posted work runs after the fragment is destroyed.
 */
package com.nortevio.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates getFragLayoutId, then finds its views in stepAllViews and reads its
 * arguments in parseArgument. mContext is set only while attached; posted work runs on the main
 * thread and is dropped when the fragment is destroyed.
 */
public abstract class AbsFrag extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Activity activity;
    protected View rootView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract int getFragLayoutId();

    protected abstract void stepAllViews(View rootView, Bundle savedInstanceState);

    protected abstract void parseArgument(Bundle arguments);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // activity is read here and cleared in onDetach, so it is null outside the attached
        // period, like mContext.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getFragLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stepAllViews(view, savedInstanceState);
        // getArguments is null when no arguments were set, and parseArgument receives it as it is.
        parseArgument(getArguments());
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy and removes every callback and message at once.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        activity = null;
    }

    protected void post(Runnable runnable) {
        handler.post(runnable);
    }

    protected void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    protected void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    protected void finishActivity() {
        // Does nothing when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected boolean isLandscape() {
        // Reads the current configuration. getResources throws when the fragment is not attached
        // to a context.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
