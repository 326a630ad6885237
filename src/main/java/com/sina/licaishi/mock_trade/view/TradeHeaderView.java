/*
 * Implements the order-entry header of a mock trading screen, fixed at construction to buy or sell
 * mode, with a stock field, price and amount fields, limit-price labels and a ten-row order-book
 * list. A stock is chosen by typed search (buy mode), by a holdings popup (sell mode), or through
 * setSymbol. Each choice stores "name,symbol" as the stock field's tag and calls loadStockData,
 * which subscribes quoteListener to QuoteService. The listener posts static, statistics and dyna
 * updates to the UI thread, which fill the limit labels, the first price and the order book. Price
 * and amount edits recompute the maximum-amount hint and a briefly shown total. The trade button
 * validates the inputs, confirms in a dialog and sends StockApi.submitOrder; setAccountData must
 * supply balance and commission first, or buy hints stay at zero.
 */
package com.sina.licaishi.mock_trade.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.entity.QuoteTradeData;
import com.pelredex.LcsEvent;
import com.pelredex.LcsReporter;
import com.sina.lcs.co_quote_service.service.AbstractQuoteListener;
import com.sina.lcs.co_quote_service.service.QuoteService;
import com.sina.lcs.co_quote_service.service.QuoteWrap;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.proto.quote.DynaProto;
import com.sina.lcs.lcs_quote_service.proto.quote.InstStatusProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StaticProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StatisticsProto;
import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.adapter.MultiItemTypeAdapter;
import com.sina.licaishi.mock_trade.api.StockApi;
import com.sina.licaishi.mock_trade.eventtrack.ContantsKt;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;
import com.sina.licaishi.mock_trade.listener.OnItemClickListener;
import com.sina.licaishi.mock_trade.listener.OnTradeEventListener;
import com.sina.licaishi.mock_trade.model.MAccountData;
import com.sina.licaishi.mock_trade.model.MSearchResultModel;
import com.sina.licaishi.mock_trade.utils.NumberUtils;
import com.sina.licaishi.mock_trade.utils.StockDialogUtil;
import com.sina.licaishi.mock_trade.utils.StockUtils;
import com.sina.licaishi.mock_trade.utils.ViewUtil;
import com.sina.licaishi.mock_trade.view.pop.StockPopupWindow;
import com.sina.licaishi.mock_trade.view.pop.StockSellPopupWindow;
import com.pelrezo.framework.model.MTradeBuySellModel;
import com.pelrezo.framework.network.volley.UIDataListener;
import com.pelrezo.framework.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * The tag on mStockCodeEditText is the shared key: setTotalPrice, submitOrder and
 * refreshBuySellList all split it on "," and read index 1 as the symbol. OPERATOR_MINUS and
 * OPERATOR_PLUS pick the step direction in changeTradePrice and changeTradeAmount; TYPE_BUY_IN and
 * TYPE_SELL_OUT are compared against mTradeType throughout.
 */
public class TradeHeaderView extends LinearLayout implements View.OnClickListener {
    public static final int OPERATOR_MINUS = 3;
    public static final int OPERATOR_PLUS = 4;
    public static final int TYPE_BUY_IN = 1;
    public static final int TYPE_SELL_OUT = 2;

    private MultiItemTypeAdapter<MTradeBuySellModel> mAdapter;
    private RecyclerView mRecyclerView;
    private ClearableEditText mStockCodeEditText;
    private EditText mTradePriceEditText;
    private EditText mEntrustAmountEditText;
    private TextView mDeclineLimitTextView;
    private TextView mSurgedLimitTextView;
    private TextView mTotalPriceTextView;
    private ImageView mPricePlusImageView;
    private ImageView mPriceMinusImageView;
    private ImageView mAmountPlusImageView;
    private ImageView mAmountMinusImageView;
    private Button mTradeButton;
    private TextView mAllTextView;
    private TextView mHalfTextView;
    private TextView mOneThirdTextView;
    private TextView mQuarterTextView;
    /**
     * Available money from setAccountData; while it is still 0, calculateMaxStockAmount returns 0
     * for any positive price, because the floor is 0 and the loop never runs.
     */
    private float mBalance;
    private float mTransactionCostCommission; // 交易佣金
    /**
     * Written only by calculateMaxStockAmount and read by getMinTradeAmount in buy mode, so the
     * ratio buttons use the price of whichever hint was computed last.
     */
    private int mMaxStockAmount;
    /**
     * Sellable quantity, set from the holdings popup or setSymbol(key, amount), lowered after each
     * successful sell, and shown in the sell-mode hint.
     */
    private int mMaxStockSealAmount;
    private int mTradeType;
    private String account_id;
    private List<MAccountData.HoldInfoBean> mDelegateList;
    private OnTradeEventListener mOnTradeEventListener;

    /**
     * Holds the Disposable of every submitted order so that onDetachedFromWindow can dispose any
     * that are still running.
     */
    private List<Disposable> mRequestList = new ArrayList<>();
    protected boolean isHK;
    protected boolean isUS;
    protected boolean isHS;
    protected boolean isPlate;
    protected boolean isTD;  // 期货

    private String contractMarket;
    private String contractCode;
    private StaticProto.Static staticInfo;
    private String contractName;
    private StaticProto.TradeTime tradeTime;
    private StatisticsProto.Statistics statistics;
    private InstStatusProto.TypeInstStatus typeInstStatus;
    private float latestPrice;
    private float lowerLimitPrice;  // 跌停价
    private float upperLimitPrice;  // 涨停价
    private List<QuoteTradeData> quoteTradeDataList;
    private DynaProto.Dyna dyna;
    private float prePrice;     // 昨日收盘价
    private float openPrice;    // 今日开盘价
    private float total_available_amount;
    private long tradingDay;
    private long preTradingDay;


    /**
     * Builds the view without XML attributes; tradeType should be TYPE_BUY_IN or TYPE_SELL_OUT,
     * because any other value falls into the buy branches of initStockView and getMinTradeAmount.
     */
    public TradeHeaderView(Context context, int tradeType, String accountId) {
        this(context, null, tradeType, accountId);
    }

    /**
     * mTradeType and account_id are assigned before init() because initStockView branches on the
     * trade type during inflation setup.
     */
    public TradeHeaderView(Context context, AttributeSet attrs, int tradeType, String accountId) {
        super(context, attrs);
        mTradeType = tradeType;
        account_id = accountId;
        init();
    }


    /**
     * The order matters: bindViews fills the view fields that the later steps touch,
     * initRecyclerView creates mAdapter before initStockTrade uses it, and the watchers go on last
     * so that setup does not fire them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mock_trade_header_item_trade, this);
        bindViews();

        initStockView();
        initRecyclerView();

        setTextWatcher();// 设置监听器
    }

    /**
     * Looks up every child from the inflated layout; a missing id would leave a null field that
     * later calls would dereference.
     */
    private void bindViews() {
        mStockCodeEditText = findViewById(R.id.et_stock_code);
        mTradePriceEditText = findViewById(R.id.et_trade_price);
        mEntrustAmountEditText = findViewById(R.id.et_entrustment_amount);
        mDeclineLimitTextView = findViewById(R.id.tv_decline_limit);
        mSurgedLimitTextView = findViewById(R.id.tv_surged_limit);
        mPricePlusImageView = findViewById(R.id.iv_price_plus);
        mPriceMinusImageView = findViewById(R.id.iv_price_minus);
        mAmountPlusImageView = findViewById(R.id.iv_amount_plus);
        mAmountMinusImageView = findViewById(R.id.iv_amount_minus);
        mAllTextView = findViewById(R.id.tv_all);
        mHalfTextView = findViewById(R.id.tv_half);
        mOneThirdTextView = findViewById(R.id.tv_one_third);
        mQuarterTextView = findViewById(R.id.tv_quarter);
        mTotalPriceTextView = findViewById(R.id.tv_total_price);
        mTradeButton = findViewById(R.id.btn_trade);
        mRecyclerView = findViewById(R.id.recyclerView);

        // Clearing the stock field with its clear button fully resets the header through
        // resetStatus(true), including the quote subscription.
        mStockCodeEditText.setOnClearTextListener(new ClearableEditText.OnClearTextListener() {
            @Override
            public void onClearText() {
                resetStatus(true);
            }
        });
    }

    /**
     * In sell mode the stock field is made non-focusable and acts as a button that opens the
     * holdings popup, so typed search (and its watcher) only drives stock choice in buy mode.
     */
    private void initStockView() {
        if (mTradeType == TYPE_SELL_OUT) {
            mTradePriceEditText.setHint(R.string.mock_trade_reslib_tv_selling_price);
            mStockCodeEditText.setHint(R.string.mock_trade_reslib_tv_click_choose_stock_hint);
            mStockCodeEditText.setFocusable(false);
            mStockCodeEditText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_卖出_股票选择框"));
                    // A null or empty holdings list, meaning setDelegateListInfo has not supplied
                    // any holdings, shows a toast instead of the popup.
                    if (mDelegateList != null && !mDelegateList.isEmpty()) {
                        StockSellPopupWindow popupWindow = StockSellPopupWindow.getInstance();
                        // If the window token is no longer valid the popup cannot be shown, so the
                        // click ends quietly without registering a callback.
                        try {
                            popupWindow.showPopupWindow(getContext(), mDelegateList, mStockCodeEditText, mStockCodeEditText.getWidth(), 4, 0, 0);
                        } catch (WindowManager.BadTokenException e) {
                            return;
                        }
                        // The popup is a shared instance, so the callback is set again on each
                        // click and replaces any earlier one.
                        popupWindow.setCallBack(new StockSellPopupWindow.OnItemClickListener() {
                            @Override
                            public void onItemClick(MAccountData.HoldInfoBean bean) {
                                if (bean != null) {
                                    mStockCodeEditText.setTag(bean.getName() + "," + bean.getSymbol());
                                    resetTextBuilder(bean.getName(), bean.getSymbol());
                                    mStockCodeEditText.setSelection(mStockCodeEditText.getText().length());
                                    mStockCodeEditText.setCursorVisible(false);
                                    // The chosen holding's available quantity becomes the sell
                                    // limit shown in the hint and used by the ratio buttons.
                                    mMaxStockSealAmount = bean.getAvailable();
                                    mEntrustAmountEditText.setHint(getContext().getString(R.string.mock_trade_reslib_tv_entrust_amount_sell_out_hint, String.valueOf(mMaxStockSealAmount)));
                                    loadStockData(bean.getSymbol());
                                }
                            }
                        });
                    } else {
                        ToastUtil.showMessage("当前无可卖股票");
                    }
                }
            });
            mTradeButton.setText(R.string.mock_trade_reslib_tv_sell_out);
        } else {
            mTradeButton.setText(R.string.mock_trade_reslib_tv_buy_in);
        }


        // Starts with "--" placeholders for both limit prices until statistics arrive.
        updateDeclineSurgeData(null, null);
        ViewUtil.setViewClickListener(this,
                mPriceMinusImageView,
                mPricePlusImageView,
                mAmountMinusImageView,
                mAmountPlusImageView,
                mTradeButton,
                mAllTextView,
                mHalfTextView,
                mOneThirdTextView,
                mQuarterTextView);
    }

    /**
     * Shows the name and symbol in one field with different colours. For name "ABC" and symbol
     * "sh600000", the text is "ABC sh600000", the name span covers 0–3 and the symbol span covers
     * 4–12, skipping the separating space.
     */
    private void resetTextBuilder(String name, String symbol) {
        SpannableStringBuilder builder = new SpannableStringBuilder(name + " " + symbol);
        ForegroundColorSpan nameSpan = new ForegroundColorSpan(getResources().getColor(R.color.mock_trade_color_292929));
        ForegroundColorSpan symbolSpan = new ForegroundColorSpan(getResources().getColor(R.color.mock_trade_color_ADADAD));
        builder.setSpan(nameSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(symbolSpan, name.length() + 1, name.length() + symbol.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mStockCodeEditText.setText(builder);
        // The larger size marks a chosen stock; resetStatus(true) sets it back to 15 when the
        // field is cleared.
        mStockCodeEditText.setTextSize(17);

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MultiItemTypeAdapter<>(getContext());
        mAdapter.addItemViewDelegate(new BuySellDelegate(), MTradeBuySellModel.class);
        mRecyclerView.setAdapter(mAdapter);

        // Fills the list with placeholder rows right after the adapter is attached, so the book is
        // drawn with "--" before any quote arrives.
        initStockTrade();

        mAdapter.setOnItemClickListener(new OnItemClickListener<MTradeBuySellModel>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, MTradeBuySellModel data, int position) {
                // Placeholder rows carry "--" as their price and are ignored; a real row copies
                // its price into the price field, which also fires the price watcher.
                if (!"--".equals(data.trade_price)) {
                    mTradePriceEditText.setText(NumberUtils.formatWithTwoDecimal(data.trade_price));
                    if (mTradeType == TYPE_BUY_IN) {
                        // Buy mode recomputes the affordable quantity at the clicked price, which
                        // also updates mMaxStockAmount for the ratio buttons.
                        mEntrustAmountEditText.setHint(getContext().getString(R.string.mock_trade_reslib_tv_entrust_amount_hint,
                                calculateMaxStockAmount(NumberUtils.formatStringToFloat(data.trade_price), mStockCodeEditText.getText().toString()) + ""));
                    } else {
                        mEntrustAmountEditText.setHint(getContext().getString(R.string.mock_trade_reslib_tv_entrust_amount_sell_out_hint,
                                String.valueOf(mMaxStockSealAmount)));

                    }
                }
            }
        });

    }

    /**
     * Ten rows named from TRADE_NAMES_NEW, each with "--" price and amount, so row clicks are
     * ignored until real levels replace them.
     */
    private void initStockTrade() {
        List<MTradeBuySellModel> tradesNew = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            tradesNew.add(new MTradeBuySellModel(MTradeBuySellModel.TRADE_NAMES_NEW[i], "--", "--"));
        }

        mAdapter.refreshData(tradesNew);
    }


    private void setTextWatcher() {
        // Attaches the search watcher defined below; it is a field initializer, so it already
        // exists by the time init() runs.
        mStockCodeEditText.addTextChangedListener(textWatcher);

        mTradePriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including text set by code (level clicks, +/- buttons, the
                // first quote), so each of those also sends a tracking event.
                if (mTradeType == TYPE_BUY_IN) {
                    LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_买入_买入价格输入框"));
                } else {
                    LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_卖出_卖出价格输入框"));
                }
                setTotalPrice();

                String tradePrice = s.toString().trim();
                // A non-empty price in buy mode gives the affordable-quantity hint; every other
                // case falls back to the hint built from mMaxStockSealAmount.
                if (!TextUtils.isEmpty(tradePrice) && mTradeType == TYPE_BUY_IN) {
                    mEntrustAmountEditText.setHint(getContext().getString(R.string.mock_trade_reslib_tv_entrust_amount_hint,
                            calculateMaxStockAmount(NumberUtils.formatStringToFloat(tradePrice), mStockCodeEditText.getText().toString()) + ""));

                } else {
                    mEntrustAmountEditText.setHint(getContext().getString(R.string.mock_trade_reslib_tv_entrust_amount_sell_out_hint, String.valueOf(mMaxStockSealAmount)));

                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        mEntrustAmountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mTradeType == TYPE_BUY_IN) {
                    LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_买入_委托数量输入框"));
                } else {
                    LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_卖出_委托数量输入框"));
                }

                // Any amount change clears all four ratio highlights; the ratio click handlers set
                // their highlight again after their setText for this reason.
                resetTextStatus(false, false, false, false);
                setTotalPrice();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        mEntrustAmountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Both branches need a non-null event, so event.getAction() below is safe; the
                // key-down is consumed too, so the key-up is not handled elsewhere.
                if (actionId == EditorInfo.IME_ACTION_SEND && event != null ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Only the key-up hides the keyboard, so one Enter press toggles the keyboard
                    // once rather than twice.
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    } else {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * 收起软键盘
     *
     * @param v
     */
    public void hideKeyboard(View v) {
        // Hides the soft keyboard using v's window token; does nothing when the service is
        // unavailable.
        InputMethodManager imm = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Hides the total label; setTotalPrice schedules it 3000 ms after the last total it shows.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mTotalPriceTextView.setVisibility(GONE);
        }
    };

    /**
     * Computes and briefly shows the order total. It needs a chosen stock (a non-empty tag), a
     * price and an amount, and otherwise leaves the label as it is.
     */
    private void setTotalPrice() {
        String tag = "";
        if (mStockCodeEditText.getTag() != null) {
            tag = mStockCodeEditText.getTag().toString();
        }

        if (TextUtils.isEmpty(tag)) {
            return;
        }

        String tradePrice = mTradePriceEditText.getText().toString();
        String entrustmentAmount = mEntrustAmountEditText.getText().toString();

        // An amount of exactly "0" is wiped. The setText re-enters the amount watcher, which calls
        // this method again and stops at the empty check below.
        if (entrustmentAmount.equals("0")) {
            mEntrustAmountEditText.setText("");
            removeCallbacks(runnable);
            mTotalPriceTextView.setVisibility(GONE);
            return;
        }

        if (TextUtils.isEmpty(tradePrice) || TextUtils.isEmpty(entrustmentAmount)) {
            return;
        } else {
            float price = NumberUtils.formatStringToFloat(tradePrice);
            int amount = NumberUtils.formatStringToInt(entrustmentAmount);

            mTotalPriceTextView.setVisibility(VISIBLE);
            // The symbol comes from the tag ("name,symbol" → index 1), and the commission rate
            // comes from setAccountData.
            float totalPrice = StockUtils.calculateTotalPrice(amount, price, tag.split(",")[1], mTransactionCostCommission);
            mTotalPriceTextView.setText(getContext().getString(R.string.mock_trade_reslib_tv_total_price, NumberUtils.formatWithTwoDecimal(totalPrice)));

            // Removing the pending hide first keeps only one timer, so the label stays for 3 s
            // after the latest change rather than the first.
            removeCallbacks(runnable);
            postDelayed(runnable, 3000);
        }
    }

    /**
     * Preselects a stock from outside by searching for key and taking the first result without a
     * popup, and resets the amount hint to the generic text.
     */
    public void setSymbol(String key) {
        if (!TextUtils.isEmpty(key)) {
            mEntrustAmountEditText.setHint(getContext()
                    .getString(R.string.mock_trade_reslib_tv_entrustment_amount));
            getSearchData(key, false);
        }
    }

    /**
     * Same as setSymbol(key) but also sets the sellable quantity, so the sell hint and the ratio
     * buttons work before any holding is clicked.
     */
    public void setSymbol(String key, int amount) {
        if (!TextUtils.isEmpty(key)) {
            mEntrustAmountEditText.setHint(getContext()
                    .getString(R.string.mock_trade_reslib_tv_entrust_amount_sell_out_hint, String.valueOf(amount)));
            mMaxStockSealAmount = amount;
            getSearchData(key, false);
        }
    }

    /**
     * 搜索股票相关的数据
     * sys 是否弹窗
     */
    private void getSearchData(final String key, final boolean sys) {
        // The key is lower-cased before the search request; with sys true the results go to a
        // popup, otherwise the first result is taken directly.
        StockApi.getSearchData("TradedealFragment", key.toLowerCase(), new UIDataListener<List<MSearchResultModel>>() {
            @Override
            public void onSuccess(List<MSearchResultModel> models) {
                if (sys) {
                    //popupwindow stockname stockcode
                    StockPopupWindow popupWindow = StockPopupWindow.getInstance();
                    try {
                        // A BadTokenException means the window is no longer attached; the search
                        // result is then dropped.
                        popupWindow.showPopupWindow(getContext(), models, mStockCodeEditText, mStockCodeEditText.getWidth(), 4, 0, 0);
                    } catch (WindowManager.BadTokenException e) {
                        return;
                    }
                    popupWindow.setCallBack(new StockPopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(MSearchResultModel model) {
                            if (model != null) {
                                // Same selection steps as the holdings popup: set the tag, show
                                // the styled text, move the cursor to the end and subscribe to
                                // quotes.
                                mStockCodeEditText.setTag(model.getName() + "," + model.getSymbol());
                                resetTextBuilder(model.getName(), model.getSymbol());
                                mStockCodeEditText.setSelection(mStockCodeEditText.getText().length());
                                mStockCodeEditText.setCursorVisible(false);
                                loadStockData(model.getSymbol());
                            }
                        }
                    });
                } else if (models != null && !models.isEmpty()) {
                    // Silent selection picks the first search result; an empty or null list leaves
                    // the field unchanged.
                    mStockCodeEditText.setTag(models.get(0).getName() + "," + models.get(0).getSymbol());
                    resetTextBuilder(models.get(0).getName(), models.get(0).getSymbol());
                    mStockCodeEditText.setSelection(mStockCodeEditText.getText().length());
                    loadStockData(models.get(0).getSymbol());
                }

            }

            @Override
            public void onFailure(int eCode, String errMsg) {
            }
        });
    }

    /**
     * True until the first dyna after a stock is loaded has filled the price field; loadStockData
     * sets it again so each new stock gets its latest price once.
     */
    private Boolean flag = true;

    /**
     * 加载股票信息
     *
     * @param symbol
     */
    private void loadStockData(String symbol) {
        // Resetting the flag and unsubscribing before subscribing keeps a single subscription on
        // quoteListener for the current stock.
        flag = true;
        unsubscribe();
        // Splits a symbol by character class: "sh600000" gives market "sh" and code "600000".
        contractMarket = symbol.replaceAll("[0-9]", "");
        contractCode = symbol.replaceAll("[a-zA-Z]", "");
        isTD = Stock.isTD(contractMarket);
        subscribe();
        // Gives the trade button its active colour for the mode, replacing the grey one that
        // resetStatus(true) sets.
        if (mTradeType == TYPE_SELL_OUT) {
            mTradeButton.setBackgroundResource(R.drawable.mock_trade_button_bg_rectangle4_0b86fe);
        } else {
            mTradeButton.setBackgroundResource(R.drawable.mock_trade_button_bg_rectangle4_f24b4b);
        }

    }

    /**
     * 订阅行情
     */
    private void subscribe() {
        // Uses the market and code set by loadStockData, so it must run after them.
        QuoteService.getInstance().subscribe(contractMarket, contractCode, quoteListener);
    }

    /**
     * 取消订阅
     */
    private void unsubscribe() {
        // Removes quoteListener from the service; called before each new subscription, on full
        // reset and on detach.
        QuoteService.getInstance().unSubscribe(quoteListener);
    }

    /**
     * 行情监听器接口
     */
    private AbstractQuoteListener quoteListener = new AbstractQuoteListener() {
        // Each part of the quote is handed to post(), so the field writes and view updates below
        // run on the UI thread in arrival order.
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            Log.e("TAG", "订阅监听==" + contractMarket + contractCode);
            StaticProto.Static aStatic = quoteWrap.staticData;
            if (aStatic != null) {
                post(() -> updateStatic(aStatic));
            }

            StatisticsProto.Statistics statistics = quoteWrap.statistics;
            if (statistics != null) {
                post(() -> updateStatistics(statistics));
            }

            // The field is written inside the posted runnable, so upDateDyna reads the quote that
            // triggered it.
            DynaProto.Dyna aDyna = quoteWrap.dyna;
            if (aDyna != null) {
                Log.e("TAG", "订阅成功==" + contractMarket + contractCode);
                post(() -> {
                    dyna = aDyna;
                    upDateDyna();
                });
            }
        }
    };

    /**
     * 初始加载静态数据
     *
     * @param aStatic
     */
    private void updateStatic(StaticProto.Static aStatic) {
        // Only the first non-null static record is stored; later ones are ignored while staticInfo
        // is set.
        if (aStatic != null && staticInfo == null) {
            this.staticInfo = aStatic;
            contractName = aStatic.getInstrumentName();
            tradeTime = aStatic.getTradetime();

        }
    }

    /**
     * 盘口带的数据
     *
     * @param aStatistics
     */
    private void updateStatistics(StatisticsProto.Statistics aStatistics) {
        // Statistics are applied only when none are stored yet or the previous close or open price
        // has changed; resetStatus(true) clears the stored value so the next stock is applied
        // again.
        if (aStatistics != null
                && (statistics == null || aStatistics.getPreClosePrice() != statistics.getPreClosePrice()
                || aStatistics.getOpenPrice() != statistics.getOpenPrice())) {
            statistics = aStatistics;
            // The reference price comes from the previous settlement price when the market is
            // classed as futures by Stock.isTD, otherwise from the previous close; it is copied
            // into every order-book row.
            if (isTD) {
                prePrice = (float) aStatistics.getPreSettlementPrice(); // 期货
            } else {
                prePrice = (float) aStatistics.getPreClosePrice(); // 股票
            }
            openPrice = (float) aStatistics.getOpenPrice();
            upperLimitPrice = (float) aStatistics.getUpperLimitPrice();   // 涨停
            lowerLimitPrice = (float) aStatistics.getLowerLimitPrice(); // 跌停

            // The float limits become strings here and are formatted to two decimals in
            // updateDeclineSurgeData.
            updateDeclineSurgeData(String.valueOf(upperLimitPrice), String.valueOf(lowerLimitPrice));
        }
    }

    /**
     * 更新行情最新数据
     */
    private void upDateDyna() {
        // Reads the dyna field, which the posted runnable has just set, so this runs only on the
        // UI thread after a quote arrives.
        latestPrice = (float) dyna.getLastPrice();

        // Only the first dyna per loaded stock overwrites the price field, so later ticks do not
        // replace a price the user has typed.
        if (flag) {
            flag = false;
            mTradePriceEditText.setText(NumberUtils.formatWithTwoDecimal(latestPrice));
            if (mTradeType == TYPE_BUY_IN) {
                // Exceptions from formatting or calculating the hint are caught and printed so the
                // order book below still refreshes.
                try {
                    mEntrustAmountEditText.setHint(getContext().getString(R.string.mock_trade_reslib_tv_entrust_amount_hint,
                            calculateMaxStockAmount(latestPrice, mStockCodeEditText.getText().toString()) + ""));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The order book is refreshed on every dyna, not just the first.
        updateTradeGrade(); // 设置档位

    }

    /**
     * 更新档位信息
     */
    private void updateTradeGrade() {
        // 获取档位
        List<Double> sellPriceList = dyna == null ? null : dyna.getSellPriceList(); // 卖价
        // Each list is read only when dyna exists; ArrayUtils is given the index to read from each
        // list.
        List<Long> sellVolumeList = dyna == null ? null : dyna.getSellVolumeList(); // 卖量
        List<Double> buyPriceList = dyna == null ? null : dyna.getBuyPriceList();
        List<Long> buyVolumeList = dyna == null ? null : dyna.getBuyVolumeList();
        // 设置数据
        List<MTradeBuySellModel> tradesNew = new ArrayList<>();
        // Rows 0–4 take buy entries 0–4 and rows 5–9 take sell entries 0–4, named from
        // TRADE_NAMES.
        for (int i = 0; i < 5; i++) { // 买入
            MTradeBuySellModel model = new MTradeBuySellModel();
            model.trade_name = MTradeBuySellModel.TRADE_NAMES[i];
            model.trade_amount = String.valueOf(ArrayUtils.getLongItem(buyVolumeList, i));
            model.trade_price = String.valueOf(ArrayUtils.getDoubleItem(buyPriceList, i));
            model.yesterday_closing_price = String.valueOf(prePrice);  // 昨日收盘价
            tradesNew.add(model);
        }
        for (int i = 5; i < 10; i++) { // 卖出
            MTradeBuySellModel model = new MTradeBuySellModel();
            model.trade_name = MTradeBuySellModel.TRADE_NAMES[i];
            model.trade_amount = String.valueOf(ArrayUtils.getLongItem(sellVolumeList, i - 5));
            model.trade_price = String.valueOf(ArrayUtils.getDoubleItem(sellPriceList, i - 5));
            model.yesterday_closing_price = String.valueOf(prePrice);  // 昨日收盘价

            tradesNew.add(model);
        }
        // Reversing puts sell entries 4..0 in rows 0–4 and buy entries 4..0 in rows 5–9; the two
        // swaps turn the lower half into buy entries 0..4, so the list reads sell 4→0 then buy
        // 0→4.
        Collections.reverse(tradesNew);// 转向
        Collections.swap(tradesNew, 5, 9);
        Collections.swap(tradesNew, 6, 8);

        mAdapter.refreshData(tradesNew);
    }

    /**
     * Search watcher for the stock field. It also fires for text set by code, such as
     * resetTextBuilder and resetStatus; empty or blank text does nothing.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s.toString().trim())) {
                // Each non-blank change starts a search and shows the results popup.
                getSearchData(s.toString().trim(), true);
                if (mTradeType == TYPE_BUY_IN) {
                    LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_买入_股票输入框"));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Waits 1000 ms before focusing the amount field and showing the keyboard; nothing is
     * scheduled when the service is missing.
     */
    public void requestAmountFocus(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            mEntrustAmountEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEntrustAmountEditText.requestFocus();
                    imm.showSoftInput(mEntrustAmountEditText, 0);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }, 1000);
        }
    }

    /**
     * Only upperLimit is tested for emptiness; null or empty shows "--" placeholders for both
     * labels.
     */
    private void updateDeclineSurgeData(String upperLimit, String lowerLimit) {
        if (!TextUtils.isEmpty(upperLimit)) {
            ViewUtil.setHtmlText(mDeclineLimitTextView, getContext().getString(R.string.mock_trade_reslib_tv_decline_limit, NumberUtils.formatWithTwoDecimal(lowerLimit)));
            ViewUtil.setHtmlText(mSurgedLimitTextView, getContext().getString(R.string.mock_trade_reslib_tv_surged_limit, NumberUtils.formatWithTwoDecimal(upperLimit)));
        } else {
            ViewUtil.setHtmlText(mDeclineLimitTextView, "跌停：--");
            ViewUtil.setHtmlText(mSurgedLimitTextView, "涨停：--");

        }
    }

    /**
     * Disposes pending order requests and drops the quote subscription when the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRequestList != null && mRequestList.size() > 0) {
            for (int i = 0; i < mRequestList.size(); i++) {
                if (!mRequestList.get(i).isDisposed()) {
                    mRequestList.get(i).dispose();
                }
            }
        }

        // Without this the quote service would keep calling quoteListener, and through it this
        // view, after detach.
        unsubscribe();

    }

    /**
     * Every control sends a mode-specific tracking event before acting.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_price_minus) {
            if (mTradeType == TYPE_BUY_IN) {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_买入_买入价格减按钮"));
            } else {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_卖出_卖出价格减按钮"));
            }

            changeTradePrice(OPERATOR_MINUS);
        } else if (v.getId() == R.id.iv_price_plus) {
            if (mTradeType == TYPE_BUY_IN) {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_买入_买入价格加按钮"));
            } else {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_卖出_卖出价格加按钮"));
            }

            changeTradePrice(OPERATOR_PLUS);
        } else if (v.getId() == R.id.iv_amount_minus) {
            if (mTradeType == TYPE_BUY_IN) {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_买入_委托数量减按钮"));
            } else {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_卖出_委托数量减按钮"));
            }
            changeTradeAmount(OPERATOR_MINUS);
        } else if (v.getId() == R.id.iv_amount_plus) {
            if (mTradeType == TYPE_BUY_IN) {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_买入_委托数量加按钮"));
            } else {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_卖出_委托数量加按钮"));
            }
            changeTradeAmount(OPERATOR_PLUS);
        } else if (v.getId() == R.id.tv_all) {
            if (mTradeType == TYPE_BUY_IN) {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_买入_委托数量全部"));
            } else {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_卖出_委托数量全部"));
            }
            // Setting the text fires the amount watcher, which clears every highlight, so the
            // highlight is set only after setText.
            mEntrustAmountEditText.setText(getMinTradeAmount(100));

            resetTextStatus(true, false, false, false);

        } else if (v.getId() == R.id.tv_half) {
            if (mTradeType == TYPE_BUY_IN) {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_买入_委托数量半仓"));
            } else {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_卖出_委托数量半仓"));
            }
            // The divisor selects the fraction: 100 for all, 200 for half, 300 for a third, 400
            // for a quarter (see getMinTradeAmount).
            mEntrustAmountEditText.setText(getMinTradeAmount(200));
            resetTextStatus(false, true, false, false);

        } else if (v.getId() == R.id.tv_one_third) {
            if (mTradeType == TYPE_BUY_IN) {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_买入_委托数量1/3仓"));
            } else {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_卖出_委托数量1/3仓"));
            }
            mEntrustAmountEditText.setText(getMinTradeAmount(300));
            resetTextStatus(false, false, true, false);

        } else if (v.getId() == R.id.tv_quarter) {
            if (mTradeType == TYPE_BUY_IN) {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_买入_委托数量1/4仓"));
            } else {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_卖出_委托数量1/4仓"));
            }
            mEntrustAmountEditText.setText(getMinTradeAmount(400));
            resetTextStatus(false, false, false, true);

        } else if (v.getId() == R.id.btn_trade) {

            // Submits the current price text; isBBO is false from this caller.
            submitOrder(mTradePriceEditText.getText().toString(), false);
        }
    }


    /**
     * Turns a divisor into a whole-hundred quantity using integer division. With a maximum of
     * 1500: 100 gives 1500, 200 gives 700, 300 gives 500 and 400 gives 300.
     */
    private String getMinTradeAmount(int i) {
        if (mTradeType == TYPE_BUY_IN) {
            return String.valueOf(mMaxStockAmount / i * 100);
        } else {
            return String.valueOf(mMaxStockSealAmount / i * 100);

        }

    }

    /**
     * 委托下单
     */
    private void submitOrder(String order_price, boolean isBBO) {
        // Validates the inputs in order, shows a confirmation dialog, and places the order only
        // when the user confirms.
        hideKeyboard(mEntrustAmountEditText);
        String order_amount = mEntrustAmountEditText.getText().toString();
        String tag = (String) mStockCodeEditText.getTag();

        // A chosen stock needs both a non-empty tag and visible text; a typed but unselected code
        // has no tag and is rejected.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(mStockCodeEditText.getText())) {
            ToastUtil.showMessage("请输入股票代码");
            return;
        }

        if (TextUtils.isEmpty(order_price)) {
            ToastUtil.showMessage("请输入价格");
            return;
        } else if (TextUtils.isEmpty(order_amount)) {
            ToastUtil.showMessage("请输入数量");
            return;
        } else if (mTradeType == TYPE_BUY_IN && !NumberUtils.divisible(NumberUtils.formatStringToInt(order_amount), 100)) {
            ToastUtil.showMessage("买入数量必须为整百股");
            return;
        }

        // tag is "name,symbol"; index 0 feeds the event title and dialog name, and index 1 the
        // symbol.
        String[] strings = tag.split(",");
        if (mTradeType == TYPE_BUY_IN) {

            Event event = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(event, "模拟交易_买入_模拟买入按钮");
            EventKt.title(event, strings[0]);
            EventKt.id(event, strings[1]);
            EventKt.type(event, ContantsKt.MSG_TYPE_STOCK);
            EventKt.report(event);

        } else {
            Event event = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(event, "模拟交易_卖出_模拟卖出按钮");
            EventKt.title(event, strings[0]);
            EventKt.id(event, strings[1]);
            EventKt.type(event, ContantsKt.MSG_TYPE_STOCK);
            EventKt.report(event);
        }

        // The confirm callback captures the price and amount as they were at submission, so edits
        // made while the dialog is open do not change the order.
        StockDialogUtil.showTradeConfirmDialog(getContext(), mTradeType == TYPE_BUY_IN, strings[0], strings[1], order_price,
                order_amount, isBBO, new StockDialogUtil.DialogCallBack() {
                    @Override
                    public void onConfirm(View view) {
                        tradeBuySell(order_amount, strings[1], order_price);
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });

    }

    /**
     * 买卖
     */
    private void tradeBuySell(final String amount, String symbol, String price) {
        // The side is sent as 1 for buy and 2 for sell, together with the stored account id.
        Disposable request = StockApi.submitOrder(getContext(), account_id, mTradeType == TYPE_BUY_IN ? 1 : 2,
                amount, symbol, price,
                new UIDataListener() {
                    @Override
                    public void onSuccess(Object result) {
                        if (mOnTradeEventListener != null) {
                            mOnTradeEventListener.refreshDelegateList();
                        }
                        if (mTradeType == TYPE_SELL_OUT) {
                            // Lowers the local sellable count by the sold quantity, e.g. 500
                            // available minus 200 sold gives 300, until holdings are refreshed.
                            mMaxStockSealAmount = mMaxStockSealAmount - Integer.parseInt(amount);
                        }
                        // Keeps the chosen stock and price but clears the amount and recomputes
                        // the hint.
                        resetStatus(false);
                        ToastUtil.showMessage("委托成功");

                    }

                    @Override
                    public void onFailure(int eCode, String errMsg) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtil.showMessage(errMsg);
                        }
                    }
                });
        // Keeps the request so onDetachedFromWindow can dispose it if it is still running.
        if (request != null) {
            mRequestList.add(request);
        }
    }


    /**
     * 调整价格
     */
    private void changeTradePrice(int operator) {
        // Steps the price by 0.01; an empty price field is left alone.
        String priceStr = mTradePriceEditText.getText().toString();
        if (TextUtils.isEmpty(priceStr)) {
            return;
        }
        float price = NumberUtils.formatStringToFloat(priceStr);
        price = (operator == OPERATOR_MINUS ? price - 0.01f : price + 0.01F);

        // Clamps at 0.01, so pressing minus at 0.01 stays at 0.01 rather than reaching 0 or going
        // negative.
        if (price <= 0.01f) {
            price = 0.01f;
        }

        // The hint is set from the new price before the text changes; the setText below fires the
        // price watcher, which sets it again.
        if (mTradeType == TYPE_BUY_IN) {
            mEntrustAmountEditText.setHint(getContext().getString(R.string.mock_trade_reslib_tv_entrust_amount_hint,
                    calculateMaxStockAmount(price, mStockCodeEditText.getText().toString()) + ""));

        } else {
            mEntrustAmountEditText.setHint(getContext().getString(R.string.mock_trade_reslib_tv_entrust_amount_sell_out_hint, String.valueOf(mMaxStockSealAmount)));
        }


        mTradePriceEditText.setText(NumberUtils.formatWithTwoDecimal(price));

    }


    /**
     * 调整委托数量
     */
    private void changeTradeAmount(int operator) {
        // Steps by 100 and clamps at 0. From 100, minus gives 0, and "0" is then wiped by
        // setTotalPrice once a stock is chosen.
        int amount = NumberUtils.formatStringToInt(mEntrustAmountEditText.getText().toString());
        amount = (operator == OPERATOR_MINUS) ? amount - 100 : amount + 100;
        if (amount < 0) {
            amount = 0;
        }

        mEntrustAmountEditText.setText(amount + "");

    }

    /**
     * true clears the whole stock selection (the clear button); false keeps it and only resets the
     * amount after an order.
     */
    private void resetStatus(boolean resetTrade) {
        if (resetTrade) {
            // Clearing the text fires the search watcher with empty text, which starts no search.
            mStockCodeEditText.setText("");
            mStockCodeEditText.setTextSize(15);
            mStockCodeEditText.setTag("");
            mTradePriceEditText.setText("");
            initStockTrade();
            updateDeclineSurgeData(null, null);
            // Clearing the stored statistics lets updateStatistics apply the next stock's values
            // even if its prices match.
            statistics = null;
            unsubscribe();
            mTradeButton.setBackgroundResource(R.drawable.mock_trade_button_bg_rectangle4_e0e0e0);
        } else {
            if (mTradeType == TYPE_SELL_OUT) {
                mTradeButton.setBackgroundResource(R.drawable.mock_trade_button_bg_rectangle4_0b86fe);
            } else {
                mTradeButton.setBackgroundResource(R.drawable.mock_trade_button_bg_rectangle4_f24b4b);
            }
        }

        // Clearing the amount fires the amount watcher, which also clears the ratio highlights.
        mEntrustAmountEditText.setText("");

        String price = mTradePriceEditText.getText().toString();
        // With no price there is nothing to size against, so the generic hint is shown.
        if (TextUtils.isEmpty(price)) {
            mEntrustAmountEditText.setHint(R.string.mock_trade_reslib_tv_entrustment_amount);

        } else {
            if (mTradeType == TYPE_BUY_IN) {
                mEntrustAmountEditText.setHint(getContext().getString(R.string.mock_trade_reslib_tv_entrust_amount_hint,
                        calculateMaxStockAmount(NumberUtils.formatStringToFloat(price), mStockCodeEditText.getText().toString()) + ""));
            } else {
                mEntrustAmountEditText.setHint(getContext().getString(R.string.mock_trade_reslib_tv_entrust_amount_sell_out_hint, String.valueOf(mMaxStockSealAmount)));

            }
        }
    }

    /**
     * 根据数量计算金额
     */
    private float calculatePriceByAmount(float price, String symbol, int amount) {
        // Total cost of amount shares at price, using the account's commission rate.
        return StockUtils.calculateTotalPrice(amount, price, symbol, mTransactionCostCommission);
    }

    /**
     * 查询最大的购买量
     *
     * @param price
     * @param symbol
     * @return
     */
    private int calculateMaxStockAmount(float price, String symbol) {
        // Starts from whole hundreds the balance covers before fees, then steps down 100 at a time
        // while StockUtils' total, fees included, is not below the balance. With balance 10000 and
        // price 12.5: floor(10000/1250)=8 gives 800, and if the total for 800 is 10000 or more it
        // tries 700.
        int maxStockAmount = (int) Math.floor(mBalance / (100 * price)) * 100;
        // The symbol argument here is the stock field's display text as passed by the callers.
        while (StockUtils.calculateTotalPrice(maxStockAmount, price, symbol, mTransactionCostCommission)
                >= mBalance && maxStockAmount > 0) {
            maxStockAmount -= 100;
            if (maxStockAmount < 0) {
                maxStockAmount = 0;
            }
        }
        if (maxStockAmount < 0) {
            maxStockAmount = 0;
        }
        // Also stored for the buy ratio buttons.
        mMaxStockAmount = maxStockAmount;
        return maxStockAmount;
    }

    /**
     * 更新用户数据信息
     *
     * @param accountData
     */
    public void setAccountData(MAccountData accountData) {
        // A null account leaves the previous balance and commission unchanged.
        if (accountData != null) {
            mBalance = (float) accountData.getAvailable_money();
            // The commission rate from the account is used by every total and maximum-amount
            // calculation.
            mTransactionCostCommission = Float.valueOf(accountData.getTrans_rate());
        }
    }

    /**
     * 持仓中的数据 点击刷新
     *
     * @param delegateList
     */
    public void setDelegateListInfo(List<MAccountData.HoldInfoBean> delegateList) {
        // Holdings for the sell popup; a null or empty list makes the stock field show a toast
        // instead.
        mDelegateList = delegateList;

    }

    /**
     * The listener is asked to refresh the delegate list after each successful order.
     */
    public void setTradeEventListener(OnTradeEventListener tradeEventListener) {
        mOnTradeEventListener = tradeEventListener;

    }

    /**
     * Re-subscribes to the currently chosen stock and sets the flag again, so the next quote
     * refills the price field.
     */
    public void refreshBuySellList() {
        String tag = (String) mStockCodeEditText.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // tag 格式为 "名称,代码"
            String[] strings = tag.split(",");
            // Only a tag that splits into exactly two parts is reloaded; an empty tag after a
            // reset is skipped.
            if (strings.length == 2) {
                loadStockData(strings[1]);
            }
        }
    }


    /**
     * 重置仓位等选中状态
     *
     * @param all
     * @param half
     * @param oneThird
     * @param quarter
     */
    public void resetTextStatus(boolean all, boolean half, boolean oneThird, boolean quarter) {
        // Highlights each ratio label whose flag is true in red and shows the others in grey.
        if (all) {
            mAllTextView.setTextColor(getResources().getColor(R.color.mock_trade_color_ff2929));
            mAllTextView.setBackground(getResources().getDrawable(R.drawable.mock_trade_shape_red_bg));
        } else {
            mAllTextView.setTextColor(getResources().getColor(R.color.mock_trade_color_292929));
            mAllTextView.setBackground(getResources().getDrawable(R.drawable.mock_trade_shape_gray_bg));
        }
        if (half) {
            mHalfTextView.setTextColor(getResources().getColor(R.color.mock_trade_color_ff2929));
            mHalfTextView.setBackground(getResources().getDrawable(R.drawable.mock_trade_shape_red_bg));
        } else {
            mHalfTextView.setTextColor(getResources().getColor(R.color.mock_trade_color_292929));
            mHalfTextView.setBackground(getResources().getDrawable(R.drawable.mock_trade_shape_gray_bg));
        }
        if (oneThird) {
            mOneThirdTextView.setTextColor(getResources().getColor(R.color.mock_trade_color_ff2929));
            mOneThirdTextView.setBackground(getResources().getDrawable(R.drawable.mock_trade_shape_red_bg));
        } else {
            mOneThirdTextView.setTextColor(getResources().getColor(R.color.mock_trade_color_292929));
            mOneThirdTextView.setBackground(getResources().getDrawable(R.drawable.mock_trade_shape_gray_bg));
        }
        if (quarter) {
            mQuarterTextView.setTextColor(getResources().getColor(R.color.mock_trade_color_ff2929));
            mQuarterTextView.setBackground(getResources().getDrawable(R.drawable.mock_trade_shape_red_bg));
        } else {
            mQuarterTextView.setTextColor(getResources().getColor(R.color.mock_trade_color_292929));
            mQuarterTextView.setBackground(getResources().getDrawable(R.drawable.mock_trade_shape_gray_bg));
        }
    }


}
