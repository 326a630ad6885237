/*
 * Shows a vertical list of four fixed sections, each built once as a view holder, and the adapter
 * hands them out by position instead of recycling them. Pull-to-refresh, the first data load and
 * refreshWithAnim all end in refreshData, which asks three of the sections to reload. The list's
 * scroll state is pushed into those same three sections. Visibility and lifecycle callbacks start
 * or stop a main-thread timer and switch the index section between its onResume and onPause
 * states, and kcSubscribe tracks this so a repeated subscribe is skipped.
 */
package com.sina.lcs.aquote.home.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.lcs.aquote.viewholder.KcDynamicViewHolder;
import com.sina.lcs.aquote.viewholder.KcEntreIndexViewHolder;
import com.sina.lcs.aquote.viewholder.KcQuotationViewHolder;
import com.sina.lcs.aquote.viewholder.KcTopAtlasViewHolder;
import com.sina.lcs.aquote.viewmodel.KcQuoteVm;
import com.sina.lcs.aquote.viewmodel.QuoteActivityViewModel;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.databinding.QuoteKechuangLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 科创板fragment
 */
public class QuoteKeChuangFragment extends MvvmBaseFragment {
    /**
     * Subscription states for the index section; INDEX_NONE holds only until subOrUnSubStock first
     * reaches that holder.
     */
    private static final int INDEX_NONE = 0;
    private static final int INDEX_SUB = 1;
    private static final int INDEX_UNSUB = 2;
    private QuoteKechuangLayoutBinding mBinding;

    /**
     * Prebuilt holders in display order; a holder's index here is both its adapter position and
     * its view type.
     */
    private List<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();

    private KcQuoteVm kcQuoteVm;
    private QuoteActivityViewModel quoteActivityViewModel;

    private KcEntreIndexViewHolder entreIndexViewHolder;
    private KcTopAtlasViewHolder topAtlasViewHolder;
    private KcQuotationViewHolder quotationViewHolder;
    private KcDynamicViewHolder dynamicViewHolder;
    private int kcSubscribe = INDEX_NONE;

    @Override
    protected void initViewModel() {
        // getDataBindingConfig passes kcQuoteVm to the binding, so this has to run first or the
        // layout gets a null variable.
        kcQuoteVm = getFragmentScopeViewModel(KcQuoteVm.class);
        quoteActivityViewModel = getActivityScopeViewModel(QuoteActivityViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.quote_kechuang_layout, BR.vm, kcQuoteVm);
    }

    @Override
    protected void initView() {
        mBinding = (QuoteKechuangLayoutBinding) getBinding();
        // Only pull-down refresh is used; the list has a fixed number of sections and nothing to
        // load more of.
        mBinding.lcsRefreshLayout.setEnableLoadMore(false);
        mBinding.lcsRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(true);
                // After the sections reload, true is set on the activity-scoped flag so observers
                // of QuoteActivityViewModel learn that a refresh happened.
                quoteActivityViewModel.getFloatAvRefresh().setValue(true);
            }
        });

        // The holders must exist before the adapter is built, because getItemCount reads the size
        // of viewHolders.
        initViewHolder();
        mBinding.kcList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        KcAdapter adapter = new KcAdapter(viewHolders);
        mBinding.kcList.setAdapter(adapter);
        mBinding.kcList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any state other than idle, dragging or settling, counts as scrolling.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    isScrolling = false;
                }else{
                    isScrolling = true;
                }
                setRecyclerViewScrolling();
            }
        });
    }

    @Override
    protected void initData() {
        refreshData(true);
    }

    public class KcAdapter extends RecyclerView.Adapter{

        public List<RecyclerView.ViewHolder> mDataList;

        public KcAdapter(List<RecyclerView.ViewHolder> dataList) {
            mDataList = dataList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Because getItemViewType returns the position, viewType is an index into mDataList.
            // An out-of-range value gets an empty View placeholder, so null is never returned.
            if(viewType >= 0 && viewType < mDataList.size()){
                viewHolder = mDataList.get(viewType);
            }
            return viewHolder == null ? new DefaultViewHolder(new View(parent.getContext())) : viewHolder;
        }

        /**
         * Left empty because each holder is created once with its own content, so there is nothing
         * to bind per position.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemViewType(int position) {
            // A distinct type for each position stops RecyclerView from reusing one section's
            // holder for another position.
            return position;
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }
    }

    private void initViewHolder(){
        // Clearing first keeps a repeated call from appending a second set; the add order fixes
        // positions 0 to 3.
        viewHolders.clear();
        entreIndexViewHolder = new KcEntreIndexViewHolder(mBinding.getRoot());
        viewHolders.add(entreIndexViewHolder);
        topAtlasViewHolder = new KcTopAtlasViewHolder(mBinding.getRoot(), mBinding.lcsRefreshLayout);
        viewHolders.add(topAtlasViewHolder);
        quotationViewHolder = new KcQuotationViewHolder(mBinding.getRoot());
        viewHolders.add(quotationViewHolder);
        dynamicViewHolder = new KcDynamicViewHolder(mBinding.getRoot());
        viewHolders.add(dynamicViewHolder);
    }

    private boolean isScrolling;
    private void setRecyclerViewScrolling(){
        // entreIndexViewHolder is not told about scrolling.
        if(topAtlasViewHolder != null){
            topAtlasViewHolder.setIsScrolling(isScrolling);
        }
        if(quotationViewHolder != null){
            quotationViewHolder.setIsScrolling(isScrolling);
        }
        if(dynamicViewHolder != null){
            dynamicViewHolder.setIsScrolling(isScrolling);
        }
    }

    private void refreshData(boolean showLoading){
        // showLoading reaches only the top atlas section. The index section is not reloaded here;
        // it changes only through subOrUnSubStock.
        if(topAtlasViewHolder != null){
            topAtlasViewHolder.requestData(showLoading);
        }
        if(quotationViewHolder != null){
            quotationViewHolder.refreshData();
        }
        if(dynamicViewHolder != null){
            dynamicViewHolder.refreshData();
        }
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder{

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 刷新列表数据
     * @param showAnim true 滚动到头部，并执行刷新动画 false 执行静默刷新
     */
    public void refreshWithAnim(boolean showAnim){
        // Returns while detached or hidden, because mBinding is used below.
        if(getContext() == null || !isVisible()){
            return;
        }
        if(showAnim){
            mBinding.kcList.stopScroll();
            mBinding.kcList.scrollToPosition(0);
        }
        // Waits 100 ms after the jump to the top. autoRefresh plays the header animation and fires
        // the listener set in initView, which calls refreshData(true).
        mBinding.lcsRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(showAnim){
                    mBinding.lcsRefreshLayout.autoRefresh();
                }else{
                    refreshData(true);
                }
            }
        }, 100);
    }

    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timingRefreshRun = new Runnable() {
        @Override
        public void run() {
            // Posts itself again only while the hint is visible and the list is idle. Once either
            // condition fails the chain ends until startTimingRefresh is called again.
            if(getUserVisibleHint() && !isScrolling){
                //重复定时器任务
                handler.postDelayed(this, 5000);
            }
        }
    };

    private void startTimingRefresh(long delayMillis){
        // Removing first ensures that only one timer run is ever pending.
        handler.removeCallbacks(timingRefreshRun);
        handler.postDelayed(timingRefreshRun, delayMillis);
    }

    private void stopTimingRefresh(){
        handler.removeCallbacks(timingRefreshRun);
    }

    private boolean userVisible = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept for onResume. It defaults to false, so if the hint is never set, onResume takes the
        // unsubscribe path.
        userVisible = isVisibleToUser;
        if(isVisibleToUser){
            startTimingRefresh(100);
            subOrUnSubStock(true);
        }else{
            stopTimingRefresh();
            subOrUnSubStock(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getUserVisibleHint()){
            startTimingRefresh(100);
        }
        subOrUnSubStock(userVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimingRefresh();
        subOrUnSubStock(false);
    }

    private void subOrUnSubStock(boolean isSubscribe){
        if(isSubscribe){
            // Guards against a double subscribe: for example, onResume followed by
            // setUserVisibleHint(true) calls the holder's onResume only once. Unsubscribing has no
            // such guard and calls onPause every time.
            if(kcSubscribe != INDEX_SUB){
                if(entreIndexViewHolder != null){
                    entreIndexViewHolder.onResume();
                    kcSubscribe = INDEX_SUB;
                }
            }
        }else{
            if(entreIndexViewHolder != null){
                entreIndexViewHolder.onPause();
                kcSubscribe = INDEX_UNSUB;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, including a
        // queued timer run.
        handler.removeCallbacksAndMessages(null);
    }
}
