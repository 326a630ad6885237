/*
 * Shows a stock's shareholder page. The symbol and names from the fragment arguments fill the
 * header, a NewsPresenter built for that symbol loads one ProductF10StockerStock, and showData
 * spreads it over the lift-ban fields and two shareholder lists. The views must be bound in
 * stepAllViews before parseArgment runs, because parseArgment writes to them and attaches the
 * adapters. The presenter switches the ProgressLayout through the IView callbacks, and the
 * layout's refresh button asks the same presenter to load again.
 */
package com.sina.lcs.quotation.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.lcs_quote_service.params.PostParamBuilder;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.adapter.NewsRecyclerAdp;
import com.sina.lcs.quotation.model.ProductF10StockerStock;
import com.sina.lcs.quotation.presenter.NewsPresenter;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.lcs.stock_chart.constant.LoadType;
import com.sina.lcs.stock_chart.constant.MessageType;
import com.sina.lcs.stock_chart.util.DataHelper;
import com.sina.lcs.stock_chart.view.IView;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class ProductF10StockerStockFragment extends AbsFragment implements IView<ProductF10StockerStock> {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvProductName;
    private TextView tvUnlimitTime;
    private TextView tvAmount;
    private TextView tvPercent;
    private TextView tvType;
    private RecyclerView rvTenStocker;
    private RecyclerView rvTenCircleStocker;
    protected ProgressLayout progressWidget;
    protected AnimationDrawable animationDrawable;

    /**
     * Both adapters are created in parseArgment and filled only in showData: the first holds the
     * largest shareholders and the second the holders of circulating shares.
     */
    private NewsRecyclerAdp mAdapter1, mAdapter2;
    /**
     * Read from the STOCK_SYMBOL argument; when it is empty, parseArgment stops before creating
     * the presenter and the adapters.
     */
    private String symbol;
    private MessageType messageType;

    @Override
    protected int getFragLayoutId() {
        return R.layout.lcs_quotation_f10_stocker_stock;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        ivBack = view.findViewById(R.id.ic_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        /**搜索**/
        view.findViewById(R.id.ic_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click event with a content label is reported before the search screen opens.
                Event event = new Event("SXTNativeClick", new JSONObject());
                EventKt.content(event, "行情_搜索");
                EventKt.report(event);
                StockDetailNavHelper.startStockSearchActivity(getContext());
            }
        });

        tvTitle = view.findViewById(R.id.lcs_title);
        tvProductName = view.findViewById(R.id.tv_title_info);
        tvUnlimitTime = view.findViewById(R.id.tv_unlimit_time);
        tvAmount = view.findViewById(R.id.tv_amount);
        tvPercent = view.findViewById(R.id.tv_percent);
        tvType = view.findViewById(R.id.tv_type);

        rvTenStocker = view.findViewById(R.id.rv_ten_stocker);

        rvTenCircleStocker = view.findViewById(R.id.rv_ten_circle_stocker);

        // Holds the loading, error, empty and content states that the IView callbacks switch
        // between.
        progressWidget = rootView.findViewById(R.id.progress_widget);
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        symbol = bundle.getString("STOCK_SYMBOL");
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        DataHelper.setText(tvTitle, bundle.getString("VC_NAME"));
        // The shown code drops the first two characters of the symbol, so ab600000 appears as
        // 600000 after the stock name and two spaces.
        DataHelper.setText(tvProductName, bundle.getString("STOCK_NAME") + "  " + symbol.substring(2));

        messageType = MessageType.TYPE_F10_STOCKER_STOCK;
        // The presenter is created before the refresh listener is wired in initProgressWidget,
        // because that listener calls it.
        presenter = new NewsPresenter(this, messageType, PostParamBuilder.buildNewsRequestBody(symbol, 0, 0));

        //十大股东
        mAdapter1 = new NewsRecyclerAdp(getActivity(), MessageType.TYPE_F10_TEN_STOCKER);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Turns off the list's own nested scrolling, so it does not take scroll events from an
        // enclosing scrolling parent.
        rvTenStocker.setNestedScrollingEnabled(false);
        rvTenStocker.setLayoutManager(linearLayoutManager);
        rvTenStocker.setAdapter(mAdapter1);

        // Uses the same item type as the first list, so both shareholder lists render their rows
        // the same way.
        mAdapter2 = new NewsRecyclerAdp(getActivity(), MessageType.TYPE_F10_TEN_STOCKER);
        LinearLayoutManager circleLayoutManager = new LinearLayoutManager(getActivity());
        rvTenCircleStocker.setNestedScrollingEnabled(false);
        rvTenCircleStocker.setLayoutManager(circleLayoutManager);
        rvTenCircleStocker.setAdapter(mAdapter2);
        initProgressWidget();
        // The presenter starts only after the adapters and the refresh button are ready, because
        // its callbacks write to them.
        if (presenter != null) {
            presenter.onCreated();
        }
    }

    private void initProgressWidget() {
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry loads again with the same request body built in parseArgment.
                presenter.loadNormal();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * The loading, error and empty callbacks only switch the progress layout, and they do nothing
     * if it was never found.
     */
    @Override
    public void showLoading(LoadType loadType) {
        if (progressWidget != null) progressWidget.showProgress();
    }

    @Override
    public void showError(LoadType loadType) {
        if (progressWidget != null) progressWidget.showError();
    }

    @Override
    public void showEmpty(LoadType loadType) {
        if (progressWidget != null) progressWidget.showEmpty();
    }

    @Override
    public void showData(ProductF10StockerStock bean, LoadType loadType) {
        // The content state is shown first, so the fields below become visible as they are filled.
        if (progressWidget != null) progressWidget.showContent();
        if (bean.LiftingSaleSharesAndroid != null) {
            try {
                // ListDate arrives as an eight-digit yyyyMMdd string. It is parsed into a DateTime
                // and shown in yyyy-MM-dd form.
                DataHelper.setDate(tvUnlimitTime, new DateTime(new SimpleDateFormat("yyyyMMdd").parse(bean.LiftingSaleSharesAndroid.ListDate)), "yyyy-MM-dd");
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
                tvUnlimitTime.setText(bean.LiftingSaleSharesAndroid.ListDate);
            }
            DataHelper.setFormatBigNum(tvAmount, bean.LiftingSaleSharesAndroid.NewListingSkamt);
            DataHelper.setRate(tvPercent, bean.LiftingSaleSharesAndroid.NewListingRto, 0.0, false);
            DataHelper.setText(tvType, bean.LiftingSaleSharesAndroid.LimEventType);
        } else {
            tvUnlimitTime.setText("暂无");
            tvAmount.setText("暂无");
            tvPercent.setText("暂无");
            tvType.setText("暂无");
        }

        // Both shareholder lists are filled whether or not lift-ban data exists.
        mAdapter1.setItems(bean.LargestShareholder, true);
        mAdapter2.setItems(bean.MajorShareholdersCirculation, true);
    }

    /**
     * Only the single-bean callback is used by this page, so the list variant does nothing.
     */
    @Override
    public void showDatas(List<ProductF10StockerStock> data, LoadType loadType) {

    }
}
