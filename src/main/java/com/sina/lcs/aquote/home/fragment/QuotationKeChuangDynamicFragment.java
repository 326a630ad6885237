/*
 * Shows a paged list from KeChuangQuoteVm whose source is chosen by the "type" argument:
 * "dynamic", in any case, calls requestDynamicData, and any other value calls requestListData with
 * dclr_state. Arguments are read in initView, which also sends the first request for the current
 * page. Three observers on the view model either replace the adapter data (page 1) or append to
 * it, and move page forward after each non-empty reply. Scrolling to the end asks for the next
 * page through the same branch, and refreshData starts again from page 1.
 */
package com.sina.lcs.aquote.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseFragment;
import com.sina.lcs.aquote.home.adapter.QuotationKeChuangDynamicAdapter;
import com.sina.lcs.aquote.viewmodel.KeChuangQuoteVm;
import com.sina.lcs.baseui.recycleview.OnLoadMoreListener;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.databinding.QuotationKechuangDynamicLayoutBinding;
import com.sina.lcs.quotation.model.NKCAtalasProgressStockModel;
import com.sina.lcs.quotation.model.NKCAtalasStockModel;

public class QuotationKeChuangDynamicFragment extends MvvmBaseFragment {
    private View contentView;
    private KeChuangQuoteVm keChuangQuoteVm;
    private QuotationKechuangDynamicLayoutBinding layoutBinding;
    private String type;
    private String dclr_state;
    /**
     * One-based number of the next page to request; page 1 replaces the list and higher pages
     * append to it, and it rises only after a non-empty reply.
     */
    private int page = 1;//第几页
    private QuotationKeChuangDynamicAdapter mAdapter;

    /**
     * With this overload dclr_state stays unset, so requestListData receives null for it.
     */
    public static QuotationKeChuangDynamicFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        QuotationKeChuangDynamicFragment fragment = new QuotationKeChuangDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static QuotationKeChuangDynamicFragment newInstance(String type, String dclr_state) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("dclr_state", dclr_state);
        QuotationKeChuangDynamicFragment fragment = new QuotationKeChuangDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewModel() {
        keChuangQuoteVm = getFragmentScopeViewModel(KeChuangQuoteVm.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.quotation_kechuang_dynamic_layout, BR.vm, keChuangQuoteVm);
    }

    @Override
    protected void initView() {
        // Without arguments type stays null, equalsIgnoreCase returns false and the list request
        // is used.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            dclr_state = bundle.getString("dclr_state");
        }
        layoutBinding = (QuotationKechuangDynamicLayoutBinding) getBinding();
        layoutBinding.quotationKechengDynamicRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new QuotationKeChuangDynamicAdapter(getActivity());
        layoutBinding.quotationKechengDynamicRecycler.setAdapter(mAdapter);
        // Reaching the end of the list requests the next page from the same source chosen by type.
        layoutBinding.quotationKechengDynamicRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if ("dynamic".equalsIgnoreCase(type)) {
                    requestDynamicData();
                } else {
                    requestListData();
                }
            }
        });
        if ("dynamic".equalsIgnoreCase(type)) {
            requestDynamicData();
        } else {
            requestListData();
        }
    }

    @Override
    protected void initData() {
        // A true error value shows the empty state if nothing has loaded yet (page 1), and in
        // every case stops further load-more.
        keChuangQuoteVm.getErrorData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    if (page == 1) {
                        layoutBinding.progress.showEmpty();
                    }
                    layoutBinding.quotationKechengDynamicRecycler.notifyLoadedAll();
                }
            }
        });
        keChuangQuoteVm.getStockModel().observe(this, new Observer<NKCAtalasStockModel>() {
            @Override
            public void onChanged(NKCAtalasStockModel model) {
                // A null model, null progress data or an empty list all count as no more data.
                if (model != null && model.getProgress().getData() != null && model.getProgress().getData().size() != 0) {
                    if (page == 1) {
                        mAdapter.setmData(model.getProgress().getData());
                        mAdapter.notifyDataSetChanged();
                        mAdapter.notifyItemRangeChanged(0, model.getProgress().getData().size());
                    } else {
                        mAdapter.addData(model.getProgress().getData());
                        mAdapter.notifyDataSetChanged();
                        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                    }
                    // After page 1 loads, page becomes 2, so the next load-more requests page 2.
                    page++;
                    // This source has no size threshold: any non-empty reply re-enables load-more.
                    layoutBinding.quotationKechengDynamicRecycler.notifyNormal();
                    layoutBinding.progress.showContent();
                } else {
                    if (page == 1) {
                        layoutBinding.progress.showEmpty();
                    } else {
                        layoutBinding.quotationKechengDynamicRecycler.notifyLoadedAll();
                    }
                }
            }
        });
        keChuangQuoteVm.getProgressStockModel().observe(this, new Observer<NKCAtalasProgressStockModel>() {
            @Override
            public void onChanged(NKCAtalasProgressStockModel nkcAtalasProgressStockModel) {
                if (nkcAtalasProgressStockModel != null && nkcAtalasProgressStockModel.getData() != null && nkcAtalasProgressStockModel.getData().size() != 0) {
                    if (page == 1) {
                        mAdapter.setmData(nkcAtalasProgressStockModel.getData());
                        mAdapter.notifyDataSetChanged();
                        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                    } else {
                        mAdapter.addData(nkcAtalasProgressStockModel.getData());
                        mAdapter.notifyDataSetChanged();
                        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                    }
                    page++;
                    // Fewer than 5 rows is taken as the last page: a reply of 3 rows marks the
                    // list fully loaded, while 5 rows leaves load-more enabled.
                    if (nkcAtalasProgressStockModel.getData().size() < 5) {
                        layoutBinding.quotationKechengDynamicRecycler.notifyLoadedAll();
                    } else {
                        layoutBinding.quotationKechengDynamicRecycler.notifyNormal();
                    }
                    layoutBinding.progress.showContent();
                } else {
                    if (page == 1) {
                        layoutBinding.progress.showEmpty();
                    } else {
                        layoutBinding.quotationKechengDynamicRecycler.notifyLoadedAll();
                    }
                }
            }
        });
    }

    /**
     * Acts only once the binding exists, that is after initView; resetting page to 1 makes the
     * reply replace the list instead of appending.
     */
    public void refreshData() {
        if (layoutBinding != null && layoutBinding.progress != null) {
            page = 1;
            if ("dynamic".equalsIgnoreCase(type)) {
                requestDynamicData();
            } else {
                requestListData();
            }
            layoutBinding.progress.showProgress();
        }
    }

    private void requestDynamicData() {
        // Sends the current page number; the first two arguments are fixed.
        keChuangQuoteVm.requestDynamicData("4", "", page);
    }

    private void requestListData() {
        keChuangQuoteVm.requestListData(dclr_state, "", page);
    }

}
