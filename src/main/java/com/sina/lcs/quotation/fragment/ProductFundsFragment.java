/*
 * Hosts a stock's fund-flow page as tabs over a pager that cannot be swiped. parseArgment builds
 * one TodayFundsFragment from the same arguments, shows it under the 今日资金 tab, and wires tab
 * selection to page changes plus a click report. Every IView callback is passed straight to that
 * child, so whatever calls these callbacks updates the child's views. loadOtherTabs can append
 * server-defined tabs through setTabs, each backed by a web fragment.
 */
package com.sina.lcs.quotation.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.sina.lcs.aquote.widgets.NoScrollViewPager;
import com.sina.lcs.lcs_quote_service.model.FdResult;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.api.CommonApi;
import com.sina.lcs.quotation.model.MStockFundTab;
import com.sina.lcs.quotation.model.ProductFunds;
import com.sina.lcs.stock_chart.constant.LoadType;
import com.sina.lcs.stock_chart.view.IView;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductFundsFragment extends AbsFragment implements IView<ProductFunds> {


    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;


    private TodayFundsFragment todayFundsFragment;
    private String symbol;
    /**
     * Pages in tab order. The pager adapter reads this list directly, so each tab and its fragment
     * are added together to keep their positions aligned.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_funds_product;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        viewPager = rootView.findViewById(R.id.view_pager);
        // With swiping off, only tab selection changes the visible page.
        viewPager.setCanSroll(false);
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        symbol = bundle.getString("STOCK_SYMBOL");
        if (TextUtils.isEmpty(symbol)) {
            return;
        }

        todayFundsFragment = new TodayFundsFragment();
        // The child gets the same bundle, including STOCK_SYMBOL.
        todayFundsFragment.setArguments(bundle);

        fragments = new ArrayList<>();
        fragments.add(todayFundsFragment);
        // The child fragment manager ties the pages to this fragment's lifecycle, and the adapter
        // reads count and items live from the fragments list.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        addTab("今日资金");

        // The listener is attached after the first tab is added, so TabLayout's automatic
        // selection of that first tab does not send a report.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewPager.setCurrentItem(tab.getPosition());
                // The report carries the symbol and the tab's visible text, which addTab set on
                // the custom view's TextView.
                LcsReporter.report(new LcsEventClick().eventName("个股详情页_资金_tab").symbo(symbol).customParams(((TextView) tab.getCustomView()).getText().toString()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    private void addTab(String title) {
        // The root of the custom tab layout must be a TextView, because the view is cast to one
        // here and in the selection listener.
        TabLayout.Tab tab = tabLayout.newTab().setCustomView(R.layout.item_quotation_detail_fragment_bottom_tab);
        TextView tv = (TextView) tab.getCustomView();
        tv.setText(title);
        tabLayout.addTab(tab);
    }

    private void addWebFragment(String url) {
        fragments.add(BaseWebViewFragmentCreator.create(url, true));
        // The pager only learns of the new page count through this notification.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    private void loadOtherTabs() {
        // Fetches the fund tabs on an IO thread and handles the result on the main thread, because
        // setTabs touches views. AutoDispose ends the subscription with this fragment's lifecycle,
        // and an error leaves the existing tabs unchanged.
        RetrofitUtil.getApiServer(CommonApi.class, Domain.APP)
                .getStockFundTab(symbol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<FdResult<List<MStockFundTab>>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(result -> {
                    setTabs(result.data);
                }, throwable -> {

                });
    }

    private void setTabs(List<MStockFundTab> data) {
        // The limit equals the number of fetched tabs, which keeps every page alive. For example,
        // 2 fetched tabs make 3 pages, and a limit of 2 reaches from any page to both others.
        viewPager.setOffscreenPageLimit(data.size());
        for (MStockFundTab bean : data) {
            // Each tab is added before its fragment, so tab index i always matches page i.
            addTab(bean.getTab());
            addWebFragment(bean.getUrl());
        }
    }

    @Override
    public void showLoading(LoadType loadType) {
        todayFundsFragment.showLoading(loadType);
    }

    @Override
    public void showError(LoadType loadType) {
        todayFundsFragment.showError(loadType);
    }

    @Override
    public void showEmpty(LoadType loadType) {
        todayFundsFragment.showEmpty(loadType);
    }

    @Override
    public void showDatas(List<ProductFunds> list, LoadType loadType) {
        todayFundsFragment.showDatas(list, loadType);
    }

    @Override
    public void showData(ProductFunds data, LoadType loadType) {
        todayFundsFragment.showData(data, loadType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
