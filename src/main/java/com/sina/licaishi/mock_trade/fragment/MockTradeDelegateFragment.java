/*
 * Shows one paged list of mock-trade orders or fills, chosen by a type passed in the arguments.
 * The two delegate types query the order list, and the other types query the transaction list. The
 * two history types also show a header with start and end date pickers. initView wires the refresh
 * layout, adapter and click handlers, then calls reloadData, which resets page to 1; loadData
 * requests 10 rows and setNetData hands each result to the list intermediary while toggling the
 * empty view and load-more. Confirming the dialog on an item cancels that order and reloads from
 * page 1.
 */
package com.sina.licaishi.mock_trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.LcsEvent;
import com.pelredex.LcsReporter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.licaishi.commonuilib.adapter.RecyclerViewHeaderFooterAdapter;
import com.sina.licaishi.commonuilib.dialog.MaterialDialog;
import com.sina.licaishi.commonuilib.listener.OnSingleClickListener;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.licaishi.commonuilib.widget.pickerview.TimePickerView;
import com.sina.licaishi.mock_trade.MockTradeConstants;
import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.TradeBaseFragment;
import com.sina.licaishi.mock_trade.api.StockApi;
import com.sina.licaishi.mock_trade.intermediary.MockTradeDelegateListIntermediary;
import com.sina.licaishi.mock_trade.model.MDelegateStockModel;
import com.pelrezo.framework.network.volley.UIDataListener;
import com.pelrezo.framework.util.DateUtils;
import com.pelrezo.framework.util.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MockTradeDelegateFragment extends TradeBaseFragment {
    private static final String TAG = "MockTradeDelegateFragment";
    private RecyclerView mRecyclerView;
    private LcsRefreshLayout smartRefreshLayout;
    private ProgressLayout progressLayout;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    private FrameLayout tvEmpty;
    /**
     * Holds the rows handed to the intermediary; addFirstData seeds it before the intermediary is
     * built, and setNetData later replaces the reference with each fetched page, turning a null
     * page into an empty list.
     */
    private List<MDelegateStockModel> list = new ArrayList<>();
    private int type;
    private MockTradeDelegateListIntermediary intermediary;
    /**
     * Next page number to request: loadData sends the current value and increments it, and a
     * failed request decrements it back.
     */
    private int page = 1;
    private View headerView;
    /**
     * Bounds for the history queries; a bound is null after a rejected pick, which makes getSt or
     * getEt send an empty string for it.
     */
    private Date startDate;
    private Date endDate;
    private TextView startDateText, endDateText;
    private static final int PICK_START_DATE = 1;
    private static final int PICK_END_DATE = 2;
    private int pickType; //1:  startDate  2: endDate
    private TimePickerView timePickerView;
    private boolean isMatch;
    private String account_id;
    private View footerView;

    /**
     * Packs type, isMatch and account_id into the arguments that onAttach reads back under the
     * same keys.
     */
    public static MockTradeDelegateFragment getInstance(int type, boolean isMatch, String account_id) {
        MockTradeDelegateFragment mockTradeDelegateFragment = new MockTradeDelegateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isMatch", isMatch);
        bundle.putString("account_id",account_id);
        mockTradeDelegateFragment.setArguments(bundle);
        return mockTradeDelegateFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.mock_trade_delegate_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing type falls back to TODAY_BUSINESS; with no arguments at all the fields
            // keep their defaults (type 0, isMatch false, account_id null).
            type = bundle.getInt("type", MockTradeConstants.TODAY_BUSINESS);
            isMatch = bundle.getBoolean("isMatch", false);
            account_id = bundle.getString("account_id");
        }
    }

    @Override
    public void initView() {
        smartRefreshLayout = (LcsRefreshLayout) findViewById(R.id.smartRefreshLayout);
        progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
            }
        });
        initHeaderView();
        tvEmpty = (FrameLayout) findViewById(R.id.empty);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The seed row must be in list before the intermediary is built from it, so the
        // intermediary starts with it at index 0.
        addFirstData();
        intermediary = new MockTradeDelegateListIntermediary(mActivity, list, type, isMatch);
        mAdapter = new RecyclerViewHeaderFooterAdapter(new LinearLayoutManager(mActivity), intermediary);
        // Inflated with no parent and added as a footer of the header/footer adapter rather than
        // of the RecyclerView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.he_gui, null, false);
        mAdapter.addFooter(view);
        // The date header and picker exist only for the two history types; for the other types
        // timePickerView stays null and the header holding its click targets is hidden.
        if (type == MockTradeConstants.HISTORY_BUSINESS || type == MockTradeConstants.HISTORY_DELEGATE) {
            headerView.setVisibility(View.VISIBLE);
            initTimePickerView();
        } else {
            headerView.setVisibility(View.GONE);
        }
        intermediary.setAdapter(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
        // Item clicks open a confirm dialog; only the positive button sends the cancel request,
        // using the model id as the order number.
        intermediary.setOnClickListener(new MockTradeDelegateListIntermediary.OnClickListener() {
            @Override
            public void onItemClicked(MDelegateStockModel model) {
                MaterialDialog materialDialog = new MaterialDialog(getContext());
                materialDialog.setTitle("提示")
                        .setMessage("是否确认撤单")
                        .setCanceledOnTouchOutside(true)
                        .setNegativeButton("取消", new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                materialDialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                cancelOrder(account_id, model.id + "");
                                materialDialog.dismiss();
                            }
                        }).show();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        // Initial load: page 1, with load-more enabled.
        reloadData();
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.header_view);
        startDateText = (TextView) findViewById(R.id.start_txt);
        endDateText = (TextView) findViewById(R.id.end_txt);
        findViewById(R.id.start_layout).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (type == MockTradeConstants.HISTORY_DELEGATE) {
                    LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_查询_历史委托_选择开始时间"));
                } else {
                    LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_查询_历史成交_选择开始时间"));
                }
                // pickType tells the shared select listener which bound the picked date goes to.
                pickType = PICK_START_DATE;
                // The picker opens at the current start date, or at today when the start pick was
                // rejected and cleared.
                timePickerView.setTime(startDate == null ? new Date() : startDate);
                timePickerView.show();
            }
        });
        findViewById(R.id.end_layout).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (type == MockTradeConstants.HISTORY_DELEGATE) {
                    LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_查询_历史委托_选择结束时间"));
                } else {
                    LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_查询_历史成交_选择结束时间"));
                }
                pickType = PICK_END_DATE;
                timePickerView.setTime(endDate == null ? new Date() : endDate);
                timePickerView.show();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (type == MockTradeConstants.HISTORY_DELEGATE) {
                    LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_查询_历史委托_查询按钮"));
                } else {
                    LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_查询_历史成交_查询按钮"));
                }
                // Shows the spinner until either callback of the reload calls showContent.
                progressLayout.showProgress();
                reloadData();
            }
        });
    }

    private void initTimePickerView() {
        // Builds the default range: start is yesterday, end is now.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        //取前一天并将小时至0
        calendar.add(Calendar.DATE, -1);
        calendar.set(Calendar.HOUR, 0);
        //将分钟至0
        calendar.set(Calendar.MINUTE, 0);
        //将秒至0
        calendar.set(Calendar.SECOND, 0);
        //将毫秒至0
        calendar.set(Calendar.MILLISECOND, 0);
        // Formatting to year-month-day and parsing back drops the time of day from startDate; a
        // parse failure is only printed.
        String startDateStr = DateUtils.Y_M_D.format(calendar.getTime());
        try {
            startDate = DateUtils.Y_M_D.parse(startDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // endDate keeps the current time of day; only its formatted date reaches the text and the
        // query.
        endDate = new Date();
        startDateText.setText(DateUtils.Y_M_D.format(startDate));
        endDateText.setText(DateUtils.Y_M_D.format(endDate));
        timePickerView = new TimePickerView(mActivity, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setTime(new Date());
        Calendar timeCalendar = Calendar.getInstance();
        // Years from ten years back up to ten years ahead can be picked.
        timePickerView.setRange(timeCalendar.get(Calendar.YEAR) - 10, timeCalendar.get(Calendar.YEAR) + 10);
        timePickerView.setCyclic(true);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (date == null) {
                    return;
                }
                // The picked date is stored and shown first, then compared with the other bound;
                // when compareTime returns 1 the field and its text are cleared and a toast
                // explains, so a later query sends an empty string for that bound.
                if (pickType == PICK_END_DATE) {
                    endDate = date;
                    endDateText.setText(DateUtils.Y_M_D.format(date));
                    if (DateUtils.compareTime(startDate, endDate, 0L) == 1) {
                        endDateText.setText("请选择截止日期");
                        endDate = null;
                        ToastUtil.showMessage(mActivity, "截止日期不能小于开始日期");
                        return;
                    }
                } else if (pickType == PICK_START_DATE) {
                    startDate = date;
                    startDateText.setText(DateUtils.Y_M_D.format(date));
                    if (DateUtils.compareTime(startDate, endDate, 0L) == 1) {
                        startDateText.setText("请选择开始日期");
                        startDate = null;
                        ToastUtil.showMessage(mActivity, "开始日期不能大于截止日期");
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void reloadData() {
        // Restarting at page 1 and passing true makes the result replace the shown rows through
        // setNetData's refresh path.
        page = 1;
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh re-enables load-more, which setNetData may turn off again when the first
            // page is short.
            smartRefreshLayout.setEnableLoadMore(true);
        }
        if (type == MockTradeConstants.HISTORY_DELEGATE || type == MockTradeConstants.TODAY_DELEGATE) {
            // Page size 10 matches the check in setNetData. page++ sends the current page and then
            // advances it: reloadData sends 1 and leaves 2, so the next loadMore asks for page 2,
            // and if that fails onFailure sets page back to 2.
            StockApi.getTradeOrderList(this, account_id, is_curr(), getSt(), getEt(), 10, page++, new UIDataListener<List<MDelegateStockModel>>() {
                @Override
                public void onSuccess(List<MDelegateStockModel> mDelegateStockModels) {
                    progressLayout.showContent();
                    setNetData(mDelegateStockModels, isRefresh);
                }

                @Override
                public void onFailure(int status, String msg) {
                    progressLayout.showContent();
                    // Undoing the increment makes a retry ask for the same page; a failed refresh
                    // also hides the list and shows the empty view.
                    page--;
                    if (isRefresh) {
                        mRecyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    ToastUtil.showMessage( msg);
                }
            });
        } else {
            // Business types use the transaction list, which takes no is_curr argument; paging and
            // failure handling match the branch above.
            StockApi.gettradeTransactionList(this, account_id, getSt(), getEt(), 10, page++, new UIDataListener<List<MDelegateStockModel>>() {
                @Override
                public void onSuccess(List<MDelegateStockModel> mDelegateStockModels) {
                    progressLayout.showContent();
                    // Finishes the refresh animation even on load-more; setNetData then also
                    // finishes load-more.
                    smartRefreshLayout.finishRefresh();
                    setNetData(mDelegateStockModels, isRefresh);
                }

                @Override
                public void onFailure(int status, String msg) {
                    progressLayout.showContent();
                    page--;
                    if (isRefresh) {
                        mRecyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    ToastUtil.showMessage( msg);
                }
            });
        }

    }

    /**
     * Takes one fetched page and hands it to the intermediary with the refresh flag, so the list
     * field points at that page, not at an accumulated list.
     */
    public void setNetData(List<MDelegateStockModel> list, boolean isRefresh) {
        this.list = list;
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
            if (this.list == null || this.list.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            // A first page shorter than the 10-row request size means nothing more to load, so
            // load-more is disabled; for example, 7 rows on page 1 stops paging.
            if (this.list == null || this.list.size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            smartRefreshLayout.finishLoadMore();
            // On load-more only an empty page disables further loading; a short but non-empty page
            // leaves it on.
            if (this.list == null || this.list.isEmpty()) {
                smartRefreshLayout.setEnableLoadMore(false);
                ToastUtil.showMessage("没有更多数据");
            }
        }
        if (this.list == null) {
            this.list =new ArrayList<>();
        }
        intermediary.refreshData(this.list, isRefresh);
    }

    /**
     * Start date for the query: today's date for the two today types, else the picked start date,
     * or an empty string when none is set.
     */
    private String getSt() {
        if (this.type == MockTradeConstants.TODAY_BUSINESS || this.type == MockTradeConstants.TODAY_DELEGATE) {
            return dateFormat(new Date());
        }
        if (startDate == null) return "";
        return dateFormat(startDate);
    }

    private String dateFormat(Date date) {
        // A new SimpleDateFormat is built per call, so no formatter instance is shared between
        // calls.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * End date, chosen the same way as getSt but from endDate.
     */
    private String getEt() {
        if (this.type == MockTradeConstants.TODAY_BUSINESS || this.type == MockTradeConstants.TODAY_DELEGATE) {
            return dateFormat(new Date());
        }
        if (endDate == null) return "";
        return dateFormat(endDate);
    }

    /**
     * Puts a blank model at index 0 whose status is 2 for business types and 1 for delegate types.
     */
    private void addFirstData() {
        MDelegateStockModel mDelegateStockModel = new MDelegateStockModel();
        if (type == MockTradeConstants.TODAY_BUSINESS || type == MockTradeConstants.HISTORY_BUSINESS) {
            mDelegateStockModel.status = 2;
        } else {
            mDelegateStockModel.status = 1;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, mDelegateStockModel);
    }


    private void loadMore() {
        loadData(false);
    }


    /**
     * Sends the cancel request; on success it reloads from page 1 so the list reflects the change,
     * and on failure it only shows the returned message.
     */
    private void cancelOrder(String s_account, String order_no) {
        StockApi.cancelOrder(getActivity(), s_account, order_no, new UIDataListener<Object>() {
            @Override
            public void onSuccess(Object model) {
                ToastUtil.showMessage( "撤单成功");
                reloadData();
            }

            @Override
            public void onFailure(int status, String msg) {
                ToastUtil.showMessage( msg);
            }
        });

    }

    /**
     * Always 0; sent as the is_curr argument of the order-list request.
     */
    private int is_curr() {
        return 0;
    }

}
