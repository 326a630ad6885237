/*
 * Edits the stocks of one watchlist group. The group id and name come from the launching intent,
 * the group's stocks are loaded from the option-stock controller into stockList, and they are
 * shown in a drag-sortable list whose adapter is backed by that same list. Row checkboxes and the
 * select-all row fill checkedMap, keyed by symbol; the move and delete actions join its keys into
 * a comma-separated string for the server. Dragging or pinning a row changes stockList first and
 * then sends the new order to the server, and some bus events trigger a reload while the activity
 * is registered between onCreate and onDestroy.
 */
package com.sina.lcs.quotation.optional.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEvent;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.application.BaseActivity;
import com.sina.lcs.aquote.event.CloseActivityEvent;
import com.sina.lcs.baseui.dslv.DragSortListView;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.MGroupModel;
import com.sina.lcs.quotation.model.MGroupStocksModel;
import com.sina.lcs.quotation.model.MStocksModel;
import com.sina.lcs.quotation.optional.SPUtil;
import com.sina.lcs.quotation.optional.dialog.OptionDialogUtil;
import com.sina.lcs.quotation.optional.net.ConsumerError;
import com.sina.lcs.quotation.optional.net.ConsumerResult;
import com.sina.lcs.quotation.optional.net.IMOptStockImpl;
import com.sina.lcs.quotation.optional.ui.strategy.StrategyStockFragment;
import com.sina.lcs.quotation.optional.ui.warn.WarnSettingActivity;
import com.sina.lcs.quotation.util.MyStockHelper;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.licaishi.commonuilib.dialog.CenterTitleDialog;
import com.sina.licaishi.commonuilib.dialog.DialogUtil;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;
import com.pelrezo.framework.network.volley.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OptionStockEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in getIntentData. Callers put the group id under GROUP_ID and the
     * group name under GROUP_NAME.
     */
    public static final String GROUP_ID = "cur_group_id";//分组id
    public static final String GROUP_NAME = "cur_group_name";
    public NBSTraceUnit _nbs_trace;
    private StockSortListAdapter adapter;
    private RelativeLayout optionlayout;
    private NestedScrollView llEmpty;
    /**
     * This is the same list instance handed to StockSortListAdapter. Clearing or refilling it and
     * then calling notifyDataSetChanged is what changes the visible rows, and the adapter's remove
     * and insert during a drag also edit this list.
     */
    private List<MStocksModel> stockList = new ArrayList<>();//股票list
    private TextView tv_delete;
    private ImageView iv_back;
    private TextView tv_group_name;
    private LinearLayout layout_move;
    private ImageView iv_move;
    private TextView tv_move;
    private TextView tv_all;
    private CheckedTextView ctv_all;
    private RelativeLayout rl_all;
    /**
     * Selected rows keyed by symbol, so a symbol counts at most once. Its size drives the delete
     * count label, and it is compared with stockList's size to decide whether everything is
     * selected.
     */
    private Map<String, MStocksModel> checkedMap = new HashMap<String, MStocksModel>();
    private DragSortListView option_listview;
    /**
     * May hold "-1" from the intent, in which case getStockList replaces it with the group id the
     * server returns. Every later server call reads this field.
     */
    private String groupId;//分组id
    private String groupName;
    private MGroupModel mGroupModel;
    private View mStrategyContainer;
    private ConstraintLayout lladdStock;
    private StrategyStockFragment mStrategyStockFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lcs_quotation_activity_stock_sort2);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getIntentData();
        initView();
        setViewListener();
        getStockList(groupId);
        EventBus.getDefault().register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void getIntentData() {
        groupId = getIntent().getStringExtra(GROUP_ID);//分组id
        groupName = getIntent().getStringExtra(GROUP_NAME);
        Log.e("TAG", "intent==groupId==" + groupId + "==groupName===" + groupName);
    }


    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate, so bus events stop reaching this
        // activity once it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof CloseActivityEvent) {
            CloseActivityEvent closeEvent = (CloseActivityEvent) event;
            if (closeEvent != null) {
                finish();
            }
        } else if (event instanceof MessageEvent) {
            MessageEvent be = (MessageEvent) event;
            if (2000005 == be.getEventType()
                    || 2000003 == be.getEventType()
                    || MessageEvent.EVENT_MOVE_STOCK_SUC == be.getEventType()) {
                getStockList(groupId);
            }
        }
    }

    private void initView() {
        //返回
        iv_back = (ImageView) findViewById(R.id.iv_back);
        //全选取消
        tv_all = (TextView) findViewById(R.id.stocl_cancel);
        ctv_all = (CheckedTextView) findViewById(R.id.ctv_all);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        //移动
        tv_move = (TextView) findViewById(R.id.stocl_move);
        iv_move = (ImageView) findViewById(R.id.iv_move);
        layout_move = (LinearLayout) findViewById(R.id.layout_move);
        //删除自选股票
        tv_delete = (TextView) findViewById(R.id.stocl_detele);
        //显示分组下自选股票列表
        option_listview = (DragSortListView) findViewById(R.id.stock_option_listview);
        optionlayout = (RelativeLayout) findViewById(R.id.stock_optionlayout);
        //分组名称
        tv_group_name = (TextView) findViewById(R.id.tv_symbol_name);
        //空白分组
        llEmpty = (NestedScrollView) findViewById(R.id.llEmpty);
        //添加股票
        lladdStock = (ConstraintLayout) findViewById(R.id.ll_add_Stock);
        //股票策略
        mStrategyContainer = findViewById(R.id.fragment_strategy_stock);

        iv_back.setOnClickListener(this);
        // The adapter wraps stockList itself rather than a copy, which is why later code edits
        // stockList and then only notifies.
        adapter = new StockSortListAdapter(stockList);
        option_listview.setAdapter(adapter);
    }

    private void setViewListener() {
        option_listview.setDropListener(onDrop);
        rl_all.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        layout_move.setOnClickListener(this);
        lladdStock.setOnClickListener(this);
    }

    /**
     * 获取分组下个个股票
     *
     * @param group_id
     */
    private void getStockList(String group_id) {
        // On success with a non-null list, a non-empty result replaces stockList wholesale and
        // clears the selection. An empty result shows the empty view and hides the list. A null
        // model or null list leaves the screen as it was, and a failure is only logged, so the
        // user sees no message.
        Disposable disposable = IMOptStockImpl
                .getOptionStockController()
                .getStockList(group_id)
                .subscribe(new ConsumerResult<MGroupStocksModel>() {
                    @Override
                    public void accept(MGroupStocksModel model) {
                        if (null != model) {
                            if (null != model.list) {
                                //传入-1时，使用接口返回的分组id
                                if (TextUtils.equals(group_id, "-1")) {
                                    groupId = model.group_id;
                                }
                                if (model.list.size() > 0) {
                                    llEmpty.setVisibility(View.GONE);
                                    optionlayout.setVisibility(View.VISIBLE);
                                    // The selection is cleared before the rows are replaced
                                    // because checkedMap may name symbols that are not in the new
                                    // list.
                                    setDefaultstyle();
                                    stockList.clear();
                                    stockList.addAll(model.list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    llEmpty.setVisibility(View.VISIBLE);
                                    optionlayout.setVisibility(View.GONE);
                                    showStrategyStockCard();
                                }
                            }
                        }
                    }
                }, new ConsumerError<Throwable>() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d("getStockList", "message=" + message);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 删除自选股弹框显示
     */
    private void showDeleteDialog() {
        // The confirm button calls the no-argument deleteStock, which reads checkedMap at that
        // moment. Cancel does nothing and leaves the selection as it was.
        DialogUtil.showCenterTitleDialog(this, "确认删除嘛？", new DialogUtil.TitleDialogCallback() {
            @Override
            public void sure(CenterTitleDialog centerTitleDialog, View view) {
                deleteStock();
            }

            @Override
            public void cancel(CenterTitleDialog centerTitleDialog, View view) {

            }
        });
    }


    /*
        删除自选
                  * group_id 分组id
                  * symbol 股票代码 拼接字符串
                  * 返回信息为 group_id 分组id stock_num股票数量
                  */
    private void deleteStock(String groupid, String symbols) {
        // Once the server confirms, the local state is updated without a reload: rows whose symbol
        // is in symbols are dropped, the selection is reset, and a bus event informs other
        // screens. A null or empty response returns before anything local changes. An error shows
        // the server message in a dialog and keeps the list unchanged.
        Disposable disposable = IMOptStockImpl
                .getOptionStockController()
                .deleteStock(groupid, symbols)
                .subscribe(new ConsumerResult<List<MGroupModel>>() {
                    @Override
                    public void accept(List<MGroupModel> model) {
                        if (null == model || model.size() == 0)
                            return;
                        //判断股票总数为0  则清空自选股列表缓存
                        if (model.get(0) != null && model.get(0).stock_num.equals("0")) {
                            SPUtil.remove(OptionStockEditActivity.this, "local_optional_list");
                        }
                        //标记自选数据已变化，需刷新
                        SPUtil.setParam(getApplicationContext(), "local_optional_change", true);
                        //删除tableview当前数据
                        List<MStocksModel> newList = new ArrayList<>();
                        for (int i = 0; i < stockList.size(); i++) {
                            MStocksModel stock = stockList.get(i);
                            // A row is dropped when its symbol is one of the entries in the
                            // comma-joined string that was sent, e.g. "A,B".
                            if (Arrays.asList(symbols.split(",")).contains(stock.symbol))//删除刚刚删掉的数据
                                continue;
                            newList.add(stock);
                        }
                        stockList.clear();
                        stockList.addAll(newList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        setDefaultstyle();

                        // The bus event type depends on what remains. With no rows left, the list
                        // cache is removed and type 2000003 is posted; otherwise
                        // EVENT_MY_STOCK_DELETE is posted. Both events carry the deleted symbols
                        // string.
                        if (stockList.size() == 0) {
                            //清除本地自选数据缓存
                            SPUtil.remove(OptionStockEditActivity.this, "local_optional_list");
                            //发送event，通知用户自选页面的数据源发生变化
                            EventBus.getDefault().post(new MessageEvent(2000003, symbols));
                        } else {
                            //发送event，通知用户自选页面的数据源发生变化
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_MY_STOCK_DELETE, symbols));
                        }


                    }
                }, new ConsumerError<Throwable>() {
                    @Override
                    public void onError(int code, String message) {
                        OptionDialogUtil.showErrorDialog(message);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Returns the bottom bar to its no-selection state: checkedMap is emptied, select-all is
     * unchecked, and delete and move are greyed out with no count. It does not call
     * notifyDataSetChanged; row checkboxes follow checkedMap the next time getView binds them.
     */
    private void setDefaultstyle() {
        checkedMap.clear();
        tv_all.setText("全选");
        ctv_all.setChecked(false);
        tv_delete.setText("删除");
        tv_delete.setTextColor(getResources().getColor(R.color.quote_color_gray));
        tv_move.setTextColor(getResources().getColor(R.color.quote_color_gray));
        iv_move.setImageResource(R.drawable.lcs_quotation_stock_edit_gray);
    }

    //删除自选
    private void deleteStock() {
        if (null == checkedMap || checkedMap.isEmpty())
            return;
        // 删除当前选中的股票代码集合
        Iterator<String> it = checkedMap.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            sb.append(it.next());
            sb.append(",");
        }
        String symbols = sb.toString().substring(0, sb.toString().length() - 1);
        deleteStock(groupId, symbols);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_all) {
            // Everything counts as selected when the map size equals the list size, and a click
            // then clears the selection. Otherwise every row's symbol is put in. For example, 3
            // rows with 1 selected become 3 selected, and the label reads 删除(3).
            if (stockList.size() == checkedMap.size()) {//全选变为全不选
                tv_all.setText("全选");
                ctv_all.setChecked(false);
                tv_move.setTextColor(getResources().getColor(R.color.quote_color_gray));
                iv_move.setImageResource(R.drawable.lcs_quotation_stock_edit_gray);
                tv_delete.setTextColor(getResources().getColor(R.color.quote_color_gray));
                tv_delete.setText("删除");
                checkedMap.clear();
            } else {//全不选变为全选
                tv_all.setText("取消");
                ctv_all.setChecked(true);
                int count = stockList.size();
                tv_move.setTextColor(getResources().getColor(R.color.lcs_color_black));
                iv_move.setImageResource(R.drawable.lcs_quotation_stock_edit);
                tv_delete.setTextColor(getResources().getColor(R.color.quote_color_ff2929));
                tv_delete.setText("删除(" + count + ")");
                for (int i = 0; i < stockList.size(); i++) {
                    MStocksModel model = stockList.get(i);
                    String symbol = model.symbol;
                    checkedMap.put(symbol, model);
                }
            }
            LcsReporter.reportClick(new LcsEvent().eventName("自选-自选股管理-全选点击"));
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.layout_move) {
            // Move and delete do nothing without a selection, but the click is still reported.
            if (!checkedMap.isEmpty()) {
                moveGroup();
            }
            LcsReporter.reportClick(new LcsEvent().eventName("自选-自选股管理-修改至分组点击"));
        } else if (v.getId() == R.id.stocl_detele) {
            if (!checkedMap.isEmpty()) {
                showDeleteDialog();
            }
            LcsReporter.reportClick(new LcsEvent().eventName("自选-自选股管理-删除点击"));
        } else if (v.getId() == R.id.ll_add_Stock) {
            Event event = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(event, "行情_搜索");
            EventKt.report(event);
            StockDetailNavHelper.startStockSearchActivity(this);

        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the same comma-joined symbol string as deleteStock and hands it, with the current
     * groupId, to the group-move screen. Callers must make sure checkedMap is non-empty, as
     * onClick does. If the bus later delivers EVENT_MOVE_STOCK_SUC, the list reloads.
     */
    private void moveGroup() {
        Iterator<String> it = checkedMap.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            sb.append(it.next());
            sb.append(",");
        }
        String symbols = sb.toString().substring(0, sb.toString().length() - 1);
        MyStockHelper.INSTANCE.turnToOptionGroupMoveActivity(this, symbols, groupId);
    }

    /**
     * Used for rows whose type is not 3 to show the symbol without its first two characters. For
     * example, "ab1234" displays as "1234"; null or empty input is returned as it is.
     */
    private String dropFirstTwoChars(String s) {
        if (!TextUtils.isEmpty(s))
            return s.substring(2);
        return s;
    }

    /**
     * ArrayAdapter's remove and insert edit stockList, since it is the adapter's backing list.
     * Dragging from 0 to 2 in [A,B,C] removes A to give [B,C], then inserts it at 2 to give
     * [B,C,A]. syncStocklist then sends that whole order to the server.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {

            MStocksModel item = adapter.getItem(from);

            adapter.remove(item);
            adapter.insert(item, to);
            syncStocklist();
        }
    };

    /**
     * Pins a row to the top. The stock moves to index 0 locally at once, so position 2 in [A,B,C]
     * gives [C,A,B], and setTopStock then tells the server. The position is the one captured when
     * getView last bound this listener.
     */
    private class IvUpClickListener implements View.OnClickListener {
        public int position;

        IvUpClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            MStocksModel model = stockList.get(position);
            stockList.remove(position);
            stockList.add(0, model);
            adapter.notifyDataSetChanged();
            setTopStock(model);
            LcsReporter.reportClick(new LcsEvent().eventName("自选-自选股管理-置顶点击"));
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Opens the alert settings screen for the row's stock, passing its symbol under the "symbol"
     * extra.
     */
    private class IvWarnClickListener implements View.OnClickListener {
        public int position;

        IvWarnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            MStocksModel model = stockList.get(position);
            Intent intent = new Intent(OptionStockEditActivity.this, WarnSettingActivity.class);
            intent.putExtra("symbol", model.symbol);
            startActivity(intent);
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Success only marks the stored watchlist as changed and posts EVENT_MY_STOCK_TOP, because the
     * caller has already reordered stockList. On failure the error is shown and the group is
     * reloaded, replacing the local move with the server's order.
     */
    public void setTopStock(MStocksModel model) {
        Disposable disposable = IMOptStockImpl
                .getOptionStockController()
                .setTopStock(groupId, model.symbol)
                .subscribe(new ConsumerResult<List<MGroupStocksModel>>() {
                    @Override
                    public void accept(List<MGroupStocksModel> models) {
                        //自选股变动后，需要更新自选列表
                        SPUtil.setParam(getApplicationContext(), "local_optional_change", true);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_MY_STOCK_TOP, 1));
                    }
                }, new ConsumerError<Throwable>() {
                    @Override
                    public void onError(int code, String message) {
                        OptionDialogUtil.showErrorDialog(message);
                        getStockList(groupId);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Holds a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    private class ViewHolder {
        public TextView tv_symbol_code;
        public TextView tv_symbol_name;
        public RelativeLayout iv_up;
        public LinearLayout check_layout;
        public CheckedTextView checkedTextView;
    }

    /**
     * Toggles one row in checkedMap, then recomputes the bottom bar from the new size. Any
     * selection enables move and shows the count, so 2 selected gives 删除(2); none greys both out.
     * The select-all state is on only when the map size equals the list size.
     */
    private class CheckClickListener implements View.OnClickListener {
        private int postion;

        CheckClickListener(int postion) {
            this.postion = postion;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            MStocksModel model = stockList.get(postion);
            if (null != model) {
                String symbol = model.symbol;
                if (checkedMap.containsKey(symbol)) {
                    checkedMap.remove(symbol);
                } else {
                    checkedMap.put(symbol, model);
                }
            }
            int count = checkedMap.size();
            if (checkedMap.size() > 0) {
                tv_move.setTextColor(getResources().getColor(R.color.quote_color_black));
                iv_move.setImageResource(R.drawable.lcs_quotation_stock_edit);
                tv_delete.setTextColor(getResources().getColor(R.color.quote_color_ff2929));
                tv_delete.setText("删除(" + count + ")");
            } else {
                tv_move.setTextColor(getResources().getColor(R.color.quote_color_gray));
                iv_move.setImageResource(R.drawable.lcs_quotation_stock_edit_gray);
                tv_delete.setTextColor(getResources().getColor(R.color.quote_color_gray));
                tv_delete.setText("删除");
            }
            if (stockList.size() == checkedMap.size()) {
                tv_all.setText("取消");
                ctv_all.setChecked(true);
            } else {
                tv_all.setText("全选");
                ctv_all.setChecked(false);
            }
            LcsReporter.reportClick(new LcsEvent().eventName("自选-自选股管理-复选框点击").symbo(model.symbol).stockName(model.name));
            // Notifies the adapter so every row checkbox redraws from checkedMap.
            adapter.notifyDataSetChanged();
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * With stockList null or empty, it finishes at once. Otherwise it only sends the current order
     * and leaves the activity open.
     */
    private void doFinish() {
        if (stockList == null || stockList.isEmpty()) {
            finish();
            return;
        }
        syncStocklist();
    }

    /**
     * Sends the full current order of stockList as a comma-joined symbol string, so [B,C,A]
     * becomes "B,C,A". It expects at least one row, because the trim cuts one character from the
     * end. Success only sets the change flag; an error shows a dialog and leaves the local order
     * as dragged.
     */
    private void syncStocklist() {
        StringBuilder sb = new StringBuilder();
        for (MStocksModel sm : stockList) {
            sb.append(sm.symbol);
            sb.append(",");
        }
        int len = sb.length();
        String symbols = sb.toString().substring(0, len - 1);

        Disposable disposable = IMOptStockImpl
                .getOptionStockController()
                .syncStockList(groupId, symbols)
                .subscribe(new ConsumerResult<Object>() {
                    @Override
                    public void accept(Object o) {
                        //标记自选数据已变化，需刷新
                        SPUtil.setParam(QuotationHelper.getInstance().getContext(), "local_optional_change", true);
                    }
                }, new ConsumerError<Throwable>() {
                    @Override
                    public void onError(int code, String message) {
                        OptionDialogUtil.showErrorDialog(message);
                    }
                });
        compositeDisposable.add(disposable);

    }

    /**
     * ArrayAdapter inflates each row from the checkable layout and writes its default text into
     * tv_invisible. getView then fills the visible code and name and rebinds the click listeners
     * for that position.
     */
    private class StockSortListAdapter extends ArrayAdapter<MStocksModel> {

        public StockSortListAdapter(List<MStocksModel> stocks) {
            super(OptionStockEditActivity.this,
                    R.layout.lcs_quotation_list_item_checkable2,
                    R.id.tv_invisible, stocks);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);
            // A view that differs from convertView was freshly inflated and needs a holder; a
            // recycled view already carries its tag.
            if (v != convertView && v != null) {
                ViewHolder holder = new ViewHolder();
                holder.tv_symbol_code = (TextView) v.findViewById(R.id.tv_symbol_code);
                holder.tv_symbol_name = (TextView) v.findViewById(R.id.tv_symbol_name);

                holder.iv_up = (RelativeLayout) v.findViewById(R.id.layout_iv_up);
                holder.checkedTextView = (CheckedTextView) v.findViewById(R.id.stockcheckbox);
                holder.check_layout = (LinearLayout) v.findViewById(R.id.check_layout);
                v.setTag(holder);
            }

            MStocksModel model = getItem(position);
            ViewHolder holder = (ViewHolder) v.getTag();

            String symbol_name = model.name;
            String symbol_code = model.symbol;
            // Type 3 rows show the symbol as it is; other types drop its first two characters.
            if (3 == model.type) {
                holder.tv_symbol_code.setText(symbol_code);
            } else {
                holder.tv_symbol_code.setText(dropFirstTwoChars(symbol_code));
            }

            holder.tv_symbol_name.setText(symbol_name);
            holder.iv_up.setOnClickListener(new IvUpClickListener(position));
            holder.check_layout.setOnClickListener(new CheckClickListener(position));
            // The checkbox state comes from checkedMap on every bind, so a recycled row never
            // keeps another stock's check mark.
            if (checkedMap.containsKey(symbol_code)) {
                holder.checkedTextView.setChecked(true);
            } else {
                holder.checkedTextView.setChecked(false);
            }
            return v;
        }
    }

    /**
     * <p>
     * 创建一个个股策略卡片
     */
    private StrategyStockFragment createStrategyStockFragment() {
        mStrategyStockFragment = new StrategyStockFragment();

        //传递代码到card
        Bundle bundle = new Bundle();
        bundle.putString("strategy_group_id", groupId);
        bundle.putString("strategy_group_name", groupName);
        mStrategyStockFragment.setArguments(bundle);

        return mStrategyStockFragment;
    }

    private void showStrategyStockCard() {
    }

    /**
     * Each lifecycle override from here down only wraps the super call between the tracing hooks,
     * and the super call must stay between them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
