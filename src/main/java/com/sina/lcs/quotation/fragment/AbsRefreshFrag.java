/*
 * Base for list tabs: it uses one shared list layout, gives rvMain a vertical LinearLayoutManager,
 * and acts as the presenter's IView, putting list results into mAdapter. Only showEmpty and
 * showDatas react; loading, error and single-item calls are ignored. Both list calls do nothing
 * while mAdapter is null, so a subclass must create the adapter before the presenter reports.
 */
package com.sina.lcs.quotation.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.adapter.NewsRecyclerAdp;
import com.sina.lcs.stock_chart.constant.LoadType;
import com.sina.lcs.stock_chart.constant.MessageType;
import com.sina.lcs.stock_chart.view.IView;

import java.util.List;

/**
 * A detail tab that lists what its presenter loads (news of a stock or an index); subclasses make
 * the adapter and presenter from their arguments and set the adapter on rvMain.
 */
public abstract class AbsRefreshFrag extends AbsFragment implements IView<Object> {
    protected RecyclerView rvMain;
    protected NewsRecyclerAdp mAdapter;
    protected MessageType messageType;

    @Override
    protected int getFragLayoutId() {
        return R.layout.lcs_quotation_fragment_refresh_list;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        // Called from onCreateView before parseArgment, so rvMain exists when a subclass builds
        // its adapter and presenter.
        rvMain = view.findViewById(R.id.rv_main);
        rvMain.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    protected void loadNormal() {
        if (presenter != null) {
            // Does nothing until a subclass has set presenter.
            presenter.loadNormal();
        }
    }

    @Override
    public void showLoading(LoadType loadType) {
    }

    @Override
    public void showError(LoadType loadType) {
    }

    @Override
    public void showEmpty(LoadType loadType) {
        if (mAdapter != null) {
            // Empties the shown rows by passing null to setItems, with the same second argument as
            // showDatas.
            mAdapter.setItems(null, true);
        }
    }

    @Override
    public void showData(Object data, LoadType loadType) {
    }

    @Override
    public void showDatas(List<Object> datas, LoadType loadType) {
        if (mAdapter != null) {
            mAdapter.setItems(datas, true);
        }
    }
}
