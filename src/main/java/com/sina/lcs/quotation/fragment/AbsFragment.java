package com.sina.lcs.quotation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sina.lcs.quotation.presenter.NewsPresenter;

/**
 * A detail tab of the stock page: inflates its layout, binds its views, then reads its arguments
 * (which usually make the presenter and start the load).
 */
public abstract class AbsFragment extends Fragment {
    protected View rootView;
    protected NewsPresenter presenter;

    protected abstract int getFragLayoutId();

    protected abstract void stepAllViews(View view, Bundle savedInstanceState);

    protected void parseArgment(Bundle bundle) {
    }

    protected void hideRefresh() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getFragLayoutId(), container, false);
        stepAllViews(rootView, savedInstanceState);
        parseArgment(getArguments() == null ? new Bundle() : getArguments());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
