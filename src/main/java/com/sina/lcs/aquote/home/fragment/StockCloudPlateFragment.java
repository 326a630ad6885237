/*
 * Shows a list of ranked plate items as a treemap, where each tile's area is its share of total
 * market value and its colour and label come from either the percentage change or the net capital
 * inflow. onAttach reads the category, entry source and display metric from the arguments.
 * initView wires the binding, the three drop-down pickers and a TimerLoaderObserver that calls
 * loadTreeMapData. initData observes the view model's result, caches the item list in sourceData
 * and rebuilds the map through addMapView, getTreeModel and the legend. stockCloudPlateVm and
 * layoutBinding must both be assigned before initData registers its observer. The period and count
 * pickers trigger a new request, while the metric picker only redraws from the cached list.
 */
package com.sina.lcs.aquote.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.data.quote.PlateComData;
import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.StockCloudInPlateActivity;
import com.sina.lcs.aquote.home.StockCloudPlateActivity;
import com.sina.lcs.aquote.utils.TreeMapColorUtil;
import com.sina.lcs.aquote.viewmodel.StockCloudPlateVm;
import com.sina.lcs.aquote.widgets.MapLayoutView;
import com.sina.lcs.aquote.widgets.TreeMapItem;
import com.sina.lcs.aquote.widgets.treemap.TreeModel;
import com.sina.lcs.lcs_quote_service.params.Parameter;
import com.sina.lcs.lcs_quote_service.params.PostParamBuilder;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.databinding.QuoteFragmentStockCloudLayoutBinding;
import com.sina.licaishi.commonuilib.dialog.CommonGridPopWindow;
import com.sina.licaishi.commonuilib.utils.ViewUtils;
import com.pelrezo.framework.network.httpserver.TimerLoaderObserver;
import com.pelrezo.framework.util.OptionObserver;

import java.util.ArrayList;
import java.util.List;

public class StockCloudPlateFragment extends MvvmBaseFragment implements View.OnClickListener {

    /**
     * Argument keys read in onAttach; callers must put values under these exact strings, spelling
     * included.
     */
    public static final String CATEGROY_TYPE = "categroyType";
    public static final String SHOW_TYPE = "showType";
    public static final String CATEGROY_FROM="categroyFrom";
    //行业
    public static final int CATEGROY_HY = 1;
    //概念
    public static final int CATEGROY_GN = 2;
    //地区
    public static final int CATEGROY_DQ = 3;

    /**
     * Display-metric values; they equal the ids of the two items in the metric picker, so a picked
     * id can be stored straight into showType.
     */
    public static final int SHOW_TYPE_ZDF = 0;
    public static final int SHOW_TYPE_ZJ = 1;

    /**
     * Value of the CATEGROY_FROM argument that hides the tab and bottom bars, cuts the count to 20
     * and makes a tile tap open the full plate screen.
     */
    public static final int from_plate_home = 1;

    public QuoteFragmentStockCloudLayoutBinding layoutBinding;
    public StockCloudPlateVm stockCloudPlateVm;

    /**
     * Defaults match picker ids: a qryTm of 1 is the "today" item and a countType of 30 is the
     * "top 30" item.
     */
    protected int qryTm = 1;
    protected int countType = 30;
    protected int categroyType;
    protected int from;
    protected int showType;
    /**
     * Set on the first onResume so the progress state is shown only once; later resumes keep
     * whatever content is on screen.
     */
    protected boolean isInit;
    /**
     * boundary[0] max
     * boundary[1] min
     */
    protected double[] boundary = new double[2];
    /**
     * Last non-empty item list from the view model, kept so a metric change can redraw without a
     * new request.
     */
    protected List<PlateComData.ItemsBean> sourceData;

    private String TAG = "StockCloudPlateFragment";

    private CommonGridPopWindow datePopWindow;
    private CommonGridPopWindow percentPopWindow;
    private CommonGridPopWindow countPopWindow;
    private OnTabSeletedListener onTabSelectedListener;
    private View.OnClickListener onClickListener;
    private AnimationDrawable animationDrawable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            categroyType = bundle.getInt(CATEGROY_TYPE);
            from=bundle.getInt(CATEGROY_FROM);
            showType = bundle.getInt(SHOW_TYPE);
            if (from == from_plate_home) {
                countType = 20;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Instrumentation begin and end calls bracket the view creation; the class name strings
        // identify this fragment to that agent.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.StockCloudPlateFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The flag stops a second observer being registered on the same view; onDestroyView clears
        // it so a recreated view gets its own observer.
        if (!isInitData) {
            initData();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.StockCloudPlateFragment");
        return view;
    }

    private boolean isInitData = false;

    @Override
    protected void initData() {
        isInitData = true;
        // The observer is tied to the view lifecycle owner, so it stops when the view is
        // destroyed. A null or empty result shows the empty state. Otherwise the list is cached
        // and drawn, and any exception while drawing is printed rather than thrown.
        stockCloudPlateVm.getPlateRankModel().observe(getViewLifecycleOwner(), plateComData -> {
            if (plateComData == null || plateComData.getItems().isEmpty()) {
                layoutBinding.progressWidget.showEmpty();
                layoutBinding.progressWidget.setEmptyText("暂无数据");
            } else {
                try {
                    sourceData = plateComData.getItems();
                    layoutBinding.progressWidget.showContent();
                    addMapView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // getBinding is cast to this layout's generated binding class, and every other method
        // reaches views through layoutBinding.
        layoutBinding = (QuoteFragmentStockCloudLayoutBinding) getBinding();
        // On the home entry, the pickers' tab bar and the bottom bar are hidden, so the user
        // cannot change period, metric or count there.
        if (from == from_plate_home) {
            layoutBinding.tabBar.setVisibility(View.GONE);
            layoutBinding.bottomBar.setVisibility(View.GONE);
        }
        layoutBinding.timeLayout.setOnClickListener(this);
        layoutBinding.percentLayout.setOnClickListener(this);
        layoutBinding.countLayout.setOnClickListener(this);
        initProgressWidget();
        initDatePopWindow();
        initPercentPopWindow();
        initCountPopWindow();
        // Apart from this timer observer, loadTreeMapData is called only from the refresh button
        // and the period and count pickers, so no other code here sends the first request.
        OptionObserver.setOptionObserver(this, new TimerLoaderObserver(() -> {
            loadTreeMapData();
        }, 30000));
    }

    @Override
    protected void initViewModel() {
        // Scoped to this fragment; it must exist before getDataBindingConfig binds it as the
        // layout's vm variable.
        stockCloudPlateVm = getFragmentScopeViewModel(StockCloudPlateVm.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.quote_fragment_stock_cloud_layout, BR.vm, stockCloudPlateVm);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.StockCloudPlateFragment");
        super.onResume();
        // Progress stays visible until the observer in initData switches the widget to content or
        // empty.
        if(!isInit){
            isInit = true;
            layoutBinding.progressWidget.showProgress();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.StockCloudPlateFragment");
    }

    private void initProgressWidget() {
        // The refresh button sits inside the progress widget's own layout; tapping it shows
        // progress again and sends a new request.
        layoutBinding.progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                layoutBinding.progressWidget.showProgress();
                loadTreeMapData();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnTabSelectedListener(OnTabSeletedListener onTabSeletedListener) {
        this.onTabSelectedListener = onTabSeletedListener;
    }

    private void initDatePopWindow() {
        // Each item id is a day count and becomes qryTm in the request, for example 5 for the last
        // five days.
        List<CommonGridPopWindow.CommonPopItem> dataList = new ArrayList<CommonGridPopWindow.CommonPopItem>();
        dataList.add(new CommonGridPopWindow.CommonPopItem(1, "今日"));
        dataList.add(new CommonGridPopWindow.CommonPopItem(5, "近5日"));
        dataList.add(new CommonGridPopWindow.CommonPopItem(10, "近10日"));
        setCurText(layoutBinding.timeTitle, dataList, qryTm);
        datePopWindow = new CommonGridPopWindow(getActivity(), dataList, 1, new CommonGridPopWindow.OnPopItemClickListener() {
            @Override
            public void onItemClick(CommonGridPopWindow.CommonPopItem popItem) {
                // Picking a period stores its id, relabels the header, requests new data and
                // reports type 0 to the listener. The header arrow is reset even when no item was
                // given.
                if (popItem != null) {
                    qryTm = popItem.id;
                    layoutBinding.timeTitle.setText(popItem.title);
                    loadTreeMapData();
                    if (onTabSelectedListener != null) {
                        onTabSelectedListener.onSelected(0, popItem.id);
                    }
                }
                changeTimeLayout(false);

            }
        });
    }

    private void initPercentPopWindow() {
        List<CommonGridPopWindow.CommonPopItem> dataList = new ArrayList<CommonGridPopWindow.CommonPopItem>();
        dataList.add(new CommonGridPopWindow.CommonPopItem(0, "涨跌幅"));
        dataList.add(new CommonGridPopWindow.CommonPopItem(1, "资金净流入"));
        // The ids 0 and 1 equal SHOW_TYPE_ZDF and SHOW_TYPE_ZJ, so the title follows the initial
        // showType argument.
        setCurText(layoutBinding.percentTitle, dataList, showType);
        percentPopWindow = new CommonGridPopWindow(getActivity(), dataList, showType, new CommonGridPopWindow.OnPopItemClickListener() {
            @Override
            public void onItemClick(CommonGridPopWindow.CommonPopItem popItem) {
                if (popItem != null) {
                    // The metric affects only tile colours, titles and the legend, so addMapView
                    // redraws from sourceData without a request.
                    showType = popItem.id;
                    layoutBinding.percentTitle.setText(popItem.title);
                    addMapView();
                    if (onTabSelectedListener != null) {
                        onTabSelectedListener.onSelected(1, popItem.id);
                    }
                }
                changePercentLayout(false);

            }
        });
    }

    private void initCountPopWindow() {
        List<CommonGridPopWindow.CommonPopItem> dataList = new ArrayList<CommonGridPopWindow.CommonPopItem>();
        dataList.add(new CommonGridPopWindow.CommonPopItem(10, "前10"));
        dataList.add(new CommonGridPopWindow.CommonPopItem(30, "前30"));
        dataList.add(new CommonGridPopWindow.CommonPopItem(50, "前50"));
        // countType is used twice: it is sent as the request's size and it truncates the list in
        // addMapView.
        setCurText(layoutBinding.countTitle, dataList, countType);

        countPopWindow = new CommonGridPopWindow(getActivity(), dataList, 30, new CommonGridPopWindow.OnPopItemClickListener() {
            @Override
            public void onItemClick(CommonGridPopWindow.CommonPopItem popItem) {
                if (popItem != null) {
                    countType = popItem.id;
                    layoutBinding.countTitle.setText(popItem.title);
                    loadTreeMapData();
                    if (onTabSelectedListener != null) {
                        onTabSelectedListener.onSelected(2, popItem.id);
                    }
                }
                changeCountLayout(false);

            }
        });
    }

    /**
     * Sets the text of the first item whose id equals k. If nothing matches, the text from the
     * layout is kept; for example, the home entry's countType of 20 matches none of 10, 30 and 50.
     */
    private void setCurText(TextView textView, List<CommonGridPopWindow.CommonPopItem> dataList, int k) {
        for (CommonGridPopWindow.CommonPopItem popItem : dataList) {
            if (popItem.id == k) {
                textView.setText(popItem.title);
                break;
            }
        }
    }

    /**
     * The request carries the category, the period and the count; the result comes back through
     * the observer registered in initData, not as a return value.
     */
    protected void loadTreeMapData() {
        Parameter.PlateParameterRequestBody parameterRequestBody = PostParamBuilder.buildPlateParameterRequestBody(categroyType,
                "", qryTm, countType, 1, 1);
        stockCloudPlateVm.queryStockCloudPlateData(parameterRequestBody);
    }

    protected void addMapView() {
        addMapView(sourceData);
    }

    /**
     * A null list does nothing. A longer list is cut to countType, so 40 items with countType 30
     * draws the first 30. The map must be built before the legend because getTreeModel fills
     * boundary, which the legend reads.
     */
    protected void addMapView(List<PlateComData.ItemsBean> sourceData) {
        if (sourceData == null) {
            return;
        }
        layoutBinding.treemapContainer.removeAllViews();
        layoutBinding.treemapContainer.addView(generatorTreeMapView(sourceData.size() > countType ? sourceData.subList(0, countType) : sourceData));
        layoutBinding.legeeDesc.setText(showType == SHOW_TYPE_ZDF ? "地图面积越大代表市值越大，地图红绿颜色深浅代表涨跌幅大小" : "地图面积越大代表市值越大，地图红绿颜色深浅代表资金流入/流出 ");
        layoutBinding.legend.generatorLeegend(showType, boundary[0], boundary[1]);
    }

    private MapLayoutView generatorTreeMapView(List<PlateComData.ItemsBean> sourceData) {
        MapLayoutView mapLayoutView = new MapLayoutView(getActivity(), getTreeModel(showType, sourceData));
        mapLayoutView.setOnItemClickListener(getOnTreeMapItemClickListener());
        return mapLayoutView;
    }

    protected MapLayoutView.OnTreeMapItemClickListener getOnTreeMapItemClickListener() {
        // A tap first calls the external click listener with a null view. From home it opens the
        // full plate screen for this category on the percentage metric; otherwise it opens the
        // plate's own screen with the tapped item's name and code.
        return new MapLayoutView.OnTreeMapItemClickListener<PlateComData.ItemsBean>() {
            @Override
            public void onClick(PlateComData.ItemsBean bean) {
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
                if (from == from_plate_home) {
                    StockCloudPlateActivity.startAction(getActivity(), categroyType, SHOW_TYPE_ZDF);
                } else {
                    StockCloudInPlateActivity.startAction(getActivity(), categroyType, bean.getName(), bean.getCode());
                }
            }
        };
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    protected TreeModel getTreeModel(int showType, List<PlateComData.ItemsBean> sourceData) {
        // boundary is replaced on each build, so bounds from an earlier list or metric never carry
        // over.
        boundary = new double[2];
        double allMax = 0;
        TreeModel treeMapViewModel = new TreeModel();
        // Each tile's area is its market value over this sum: values 300 and 100 give shares of
        // 0.75 and 0.25. If every value is 0, each share is 0/0, which is NaN in double
        // arithmetic.
        for (PlateComData.ItemsBean itemsBean : sourceData) {
            allMax += itemsBean.getMarketValue();
        }
        if (sourceData != null && sourceData.size() > 0) {
            boolean isFirst = true;
            for (PlateComData.ItemsBean stock : sourceData) {
                // The percentage metric scales the raw change by 100, so 0.032 becomes 3.2.
                // Non-negative values raise boundary[0] and negative values lower boundary[1], and
                // both bounds start at 0.
                double value = showType == SHOW_TYPE_ZDF ? stock.getUpDown() * 100 : stock.getCapitalInflow();
                if (value >= 0) {
                    if (value > boundary[0]) {
                        boundary[0] = value;
                    }
                } else {
                    if (value < boundary[1]) {
                        boundary[1] = value;
                    }
                }
            }
            // Only the percentage metric is made symmetric: a max of 3.2 and a min of -5.1 become
            // 5.1 and -5.1, so equal rises and falls get equal colour depth. Inflow bounds stay
            // one-sided.
            if (showType == SHOW_TYPE_ZDF) {
                if (Math.abs(boundary[0]) > Math.abs(boundary[1])) {
                    boundary[1] = -boundary[0];
                } else {
                    boundary[0] = Math.abs(boundary[1]);
                }
            }
            // isFirst adds the metric's label only to the first tile's title, and that tile
            // belongs to the first item in the received order.
            for (PlateComData.ItemsBean stock : sourceData) {
                String title;
                String color;
                if (showType == SHOW_TYPE_ZDF) {
                    double zdf = stock.getUpDown() * 100;
                    color = TreeMapColorUtil.getTargetColor(zdf, boundary[0], boundary[1]);
                    // An exact zero gets the fixed "0.00%" text instead of the formatter's output.
                    title = zdf == 0 ? "0.00%" : ViewUtils.formatDouble(zdf) + "%";
                    if (isFirst)
                        title = "涨跌幅：" + title;
                } else {
                    double value = stock.getCapitalInflow();
                    title = ViewUtils.formatData(value);
                    color = TreeMapColorUtil.getTargetColor(value, boundary[0], boundary[1]);
                    if (isFirst)
                        title = "净流入：" + title;
                }
                treeMapViewModel.addChild(new TreeModel(new TreeMapItem(stock.getMarketValue() / allMax, title, color, stock.getName(), stock)));
                isFirst = false;
            }
        }
        // The same bounds are stored on the root model and then read by addMapView for the legend.
        treeMapViewModel.setBoundary(boundary);
        return treeMapViewModel;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag lets the next onCreateView call initData again for the new view.
        isInitData = false;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each header creates its picker if missing, highlights itself and opens the picker
        // directly below. The picker's item listener later calls the matching change method with
        // false.
        if (v.getId() == R.id.time_layout) {
            if (datePopWindow == null) {
                initDatePopWindow();
            }
            changeTimeLayout(true);
            datePopWindow.showAsDropDown(layoutBinding.timeLayout, 0, 0);
        } else if (v.getId() == R.id.percent_layout) {
            if (percentPopWindow == null) {
                initPercentPopWindow();
            }
            changePercentLayout(true);
            percentPopWindow.showAsDropDown(layoutBinding.percentLayout, 0, 0);
        } else if (v.getId() == R.id.count_layout) {
            if (countPopWindow == null) {
                initCountPopWindow();
            }
            changeCountLayout(true);
            countPopWindow.showAsDropDown(layoutBinding.countLayout, 0, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * true shows the shared dim background, an up arrow and a red title; false hides the
     * background and restores the grey title and down arrow. The percent and count versions below
     * do the same with their own views.
     */
    private void changeTimeLayout(boolean isUp) {
        if (isUp) {
            layoutBinding.popublackbg.setVisibility(View.VISIBLE);
            layoutBinding.timeArrow.setImageResource(R.drawable.course_arrow_up);
            layoutBinding.timeTitle.setTextColor(getContext().getResources().getColor(R.color.red_rise));
        } else {
            layoutBinding.popublackbg.setVisibility(View.GONE);
            layoutBinding.timeTitle.setTextColor(Color.parseColor("#4D4D4D"));
            layoutBinding.timeArrow.setImageResource(R.drawable.course_down_icon);
        }
    }

    private void changePercentLayout(boolean isUp) {
        if (isUp) {
            layoutBinding.popublackbg.setVisibility(View.VISIBLE);
            layoutBinding.percentArrow.setImageResource(R.drawable.course_arrow_up);
            layoutBinding.percentTitle.setTextColor(getContext().getResources().getColor(R.color.red_rise));
        } else {
            layoutBinding.popublackbg.setVisibility(View.GONE);
            layoutBinding.percentTitle.setTextColor(Color.parseColor("#4D4D4D"));
            layoutBinding.percentArrow.setImageResource(R.drawable.course_down_icon);
        }
    }

    private void changeCountLayout(boolean isUp) {
        if (isUp) {
            layoutBinding.popublackbg.setVisibility(View.VISIBLE);
            layoutBinding.countArrow.setImageResource(R.drawable.course_arrow_up);
            layoutBinding.countTitle.setTextColor(getContext().getResources().getColor(R.color.red_rise));
        } else {
            layoutBinding.popublackbg.setVisibility(View.GONE);
            layoutBinding.countTitle.setTextColor(Color.parseColor("#4D4D4D"));
            layoutBinding.countArrow.setImageResource(R.drawable.course_down_icon);
        }
    }

    /**
     * k is the picked item's id: a day count for type 0, a SHOW_TYPE value for type 1 and an item
     * count for type 2.
     */
    public interface OnTabSeletedListener {
        //type: 0 time, 1 show type, 2 count
        void onSelected(int type, int k);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instrumentation calls wrap each lifecycle call from here to the end of the class; each
        // one passes this class's name so the agent can match begin and end.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.StockCloudPlateFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.StockCloudPlateFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public NBSTraceUnit _nbs_trace;
}
