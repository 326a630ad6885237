/*
 * Fragment that fetches dividend rows for one symbol and lists them under a progress layout.
 * onCreateView binds the views and builds an inline adapter over rows, then parseArgment reads the
 * symbol and names and calls load. load shows progress, queries the CSAPI domain on the io
 * scheduler, and on the main thread switches the progress layout to error, empty or content. Only
 * a successful, non-empty answer replaces rows. Subscriptions live in one CompositeDisposable that
 * is cleared when the view is destroyed, and the progress layout's refresh listener calls load
 * again.
 */
package com.sina.lcs.quotation.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.api.CommonApi;
import com.sina.lcs.quotation.model.ProductF10;
import com.sina.licaishi.commonuilib.view.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A stock's dividend history (分红送配): record date, ex-dividend date and plan, one row each.
 */
public class ProductF10DividendDistributionFragment extends AbsFragment {

    private TextView tvTitle;
    private TextView tvProductName;
    private ProgressLayout progressWidget;
    /**
     * Backing list of the adapter; it changes only inside load's success branch on the main
     * thread, followed by notifyDataSetChanged.
     */
    private final List<ProductF10.DividendsDistributionBean> rows = new ArrayList<>();
    /**
     * Holds every load subscription so onDestroyView can drop them together and late results no
     * longer reach the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private String symbol;

    @Override
    protected int getFragLayoutId() {
        return R.layout.lcs_quotation_f10_dividend;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.ic_back).setOnClickListener(v -> getActivity().finish());
        tvTitle = view.findViewById(R.id.lcs_title);
        tvProductName = view.findViewById(R.id.tv_title_info);
        progressWidget = view.findViewById(R.id.progress_widget);
        RecyclerView recyclerView = view.findViewById(R.id.rv_dividend);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass; each bind looks up
                // its three TextViews by id again.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.lcs_quotation_item_f10_ten_stocker, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ProductF10.DividendsDistributionBean row = rows.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(row.DivScheme);
                ((TextView) holder.itemView.findViewById(R.id.tv_ratio)).setText(row.RegDate);
                ((TextView) holder.itemView.findViewById(R.id.tv_change)).setText(row.ExDivDate);
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // A refresh reuses the stored symbol, so it can only fetch after parseArgment has set one.
        progressWidget.setOnRefreshListener(this::load);
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        symbol = bundle.getString("STOCK_SYMBOL");
        // Without a symbol nothing is set or loaded, and the progress layout keeps the state the
        // layout starts in.
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        tvTitle.setText(bundle.getString("VC_NAME"));
        // substring(2) drops the symbol's first two characters, so "ab123456" is shown as
        // "123456"; a one-character symbol throws StringIndexOutOfBoundsException here.
        tvProductName.setText(bundle.getString("STOCK_NAME") + "  " + symbol.substring(2));
        load();
    }

    private void load() {
        progressWidget.showProgress();
        // The fixed arguments 1 and 50 are passed on every load, so a refresh asks for exactly the
        // same data again.
        disposables.add(RetrofitUtil.getApiServer(CommonApi.class, Domain.CSAPI)
                .getProductF10DividendDistributions(symbol, 1, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A nonzero code counts as failure even when data is present; any old rows
                    // stay in the list behind the error view.
                    if (result.code != 0) {
                        progressWidget.showError();
                    } else if (result.data == null || result.data.isEmpty()) {
                        progressWidget.showEmpty();
                    } else {
                        rows.clear();
                        rows.addAll(result.data);
                        adapter.notifyDataSetChanged();
                        progressWidget.showContent();
                    }
                }, e -> progressWidget.showError()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, leaves the container usable, so a new view of this same fragment
        // instance can add loads again.
        disposables.clear();
    }
}
