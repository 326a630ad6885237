/*
 * Builds the bottom action bar of a quote detail screen: it inflates one of three stub layouts,
 * one for A-share individual stocks, one for A-share indexes and one for every other market, then
 * routes taps to a host callback, the app navigator or a bottom-sheet dialog. setStock has to come
 * first. It stores the Stock, inflates the matching layout and, for non-index quotes, creates an
 * index average-line view holder whose updates flow into setIndexInfo. View fields stay null for
 * layouts that were never inflated, so most later methods branch on the same market and index
 * tests. setChooseBtn flips a view tag that onClick reads, and showPopWindow needs the Activity
 * given to setActivity.
 */
package com.sina.lcs.quotation.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.model.QuotationType;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.FdStockUtils;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.view.DKNotifyPop;
import com.sina.lcs.stock_chart.model.DayKSignalModel;
import com.sina.lcs.stock_chart.util.QuoteUtil;
import com.sina.lcs.view.HKIndexesAvgLineViewHolder;
import com.sina.lcs.view.HSIndexesAvgLineViewHolder;
import com.sina.lcs.view.IndexesAvgLineViewHolder;
import com.sina.lcs.view.USIndexesAvgLineViewHolder;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;

import org.json.JSONObject;

/**
 * TargetApi marks the class for API 21, which covers calls such as Drawable.setTint in
 * changeToMoreStyle and Activity.isDestroyed in showPopWindow.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class QuotationDetailBottomBar extends FrameLayout implements View.OnClickListener {

    /**
     * Tag values stored on tv_add_or_more by changeToAddStyle and changeToMoreStyle; onClick
     * compares the tag against them to choose between adding to the watchlist and opening the
     * dialog.
     */
    private static final String TAG_ADD = "add";
    private static final String TAG_MORE = "more";
    private TextView tvSimilar, tvCustomChooseStock, tvMore, tv_index_name, tv_index_price, lcs_gmg_tv_hs, lcs_gmg_tv_currentPrice, tv_index_more;
    private Activity activity;
    private OnBottomBarCallback onBottomBarCallback;
    private LinearLayout hsindex_bottom_container, hkus_bottom_container, ll_bottom_container, tv_index_layout, ll_index_add_optional;
    private LinearLayout llPopupContainer;
    private ImageView iv_popup_arrow, iv_popup_arrow_hk;
    private TextView tv_add_or_more;
    private View hkus_more_line;
    private Stock stock;
    /**
     * Local record of whether the host was last told to show the index pop;
     * showOrHideAvgLineViewHolder flips it on each call that reaches the callback.
     */
    private boolean isShowIndexPop = false;
    /**
     * Stays null for index quotes because setStock creates it only for non-index quotes, so the
     * index-tap branch in onClick returns early.
     */
    private IndexesAvgLineViewHolder indexesAvgLineViewHolder;
    private DayKSignalModel.MagicalRangeBean magical_range;
    private DKNotifyPop dkNotifyPop;

    public void setOnBottomBarCallback(OnBottomBarCallback onBottomBarCallback) {
        this.onBottomBarCallback = onBottomBarCallback;
    }

    public QuotationDetailBottomBar(Context context) {
        this(context, null);
    }

    public QuotationDetailBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; only the outer layout is inflated now, and the market-specific
     * stub waits until setStock knows the quote type.
     */
    public QuotationDetailBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Host-side hooks for the bar; in the shown code the dialog passes 0 for buy, 1 for sell and 2
     * for cancel to onMockTrade.
     */
    public interface OnBottomBarCallback {
        void onDismissIndexPop(IndexesAvgLineViewHolder indexesAvgLineViewHolder);

        void onShowIndexPop(IndexesAvgLineViewHolder indexesAvgLineViewHolder);

        void updateSelfChoose();

        void delCustomChoose();

        void setTop();

        void share();

        String getStockName();

        String getStockSymbol();

        void toQuestion();

        void onClickDK(View v);

        void onClickAddChoose(View view);

        void onMockTrade(int marketType);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Needed before the dialog can open, since showPopWindow returns at once when this is null,
     * finishing or destroyed; it is also the Activity handed to the navigator.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setMagicalRange(DayKSignalModel.MagicalRangeBean magical_range) {
        this.magical_range = magical_range;
    }

    private void init() {
        // Attaching to this FrameLayout (third argument true) makes the ViewStubs children of the
        // bar, so the findViewById calls in the init methods can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.lcs_quotation_hs_detail_bottom_bar, this, true);
    }

    private void initBottom() {
        // A ViewStub takes itself out of the hierarchy when inflated, so this lookup returns null
        // on a second call and the layout is inflated at most once.
        if (findViewById(R.id.vs_bottom) != null) {
            ViewStub vs_hs = findViewById(R.id.vs_bottom);
            vs_hs.inflate();
            ll_bottom_container = findViewById(R.id.hs_bottom_container);
            llPopupContainer = findViewById(R.id.ll_popup_container);
            tvSimilar = findViewById(R.id.tv_similar);
            tvCustomChooseStock = findViewById(R.id.tv_custom_choose_stock);
            tvMore = findViewById(R.id.tv_more);
            iv_popup_arrow = findViewById(R.id.iv_popup_arrow);
            tv_index_name = findViewById(R.id.tv_index_name);
            tv_index_price = findViewById(R.id.tv_index_price);
            tvSimilar.setOnClickListener(this);
            tvMore.setOnClickListener(this);
            llPopupContainer.setOnClickListener(this);
            // Pixel sizes for compound icons: the add icon on tvCustomChooseStock gets the 16dp
            // size, and the delete icon on tvSimilar gets the 18dp size.
            int iconAdd = convertDpToPx(getContext(), 18);
            int iconService = convertDpToPx(getContext(), 16);
            tvCustomChooseStock.setOnClickListener(this);

            Drawable img = getResources().getDrawable(R.drawable.icon_bottom_add_stock);
            img.setBounds(0, 0, iconService, iconService);
            tvCustomChooseStock.setCompoundDrawables(null, img, null, null);

            Drawable deleteIcon = getResources().getDrawable(R.drawable.icon_bottom_delete_stock);
            deleteIcon.setBounds(0, 0, iconAdd, iconAdd);
            tvSimilar.setCompoundDrawables(null, deleteIcon, null, null);
        }
    }

    private void initHsIndexBottom() {
        // Same inflate-once guard as initBottom, for the A-share index layout with its
        // add-to-watchlist block and its more button.
        if (findViewById(R.id.vs_hs_bottom) != null) {
            ViewStub vs_hs = findViewById(R.id.vs_hs_bottom);
            vs_hs.inflate();
            hsindex_bottom_container = findViewById(R.id.hsindex_bottom_container);
            ll_index_add_optional = findViewById(R.id.ll_index_add_optional);
            tv_index_more = findViewById(R.id.tv_index_more);
            ll_index_add_optional.setOnClickListener(this);
            tv_index_more.setOnClickListener(this);

        }
    }

    private void initHkUsBotoom() {
        // Same inflate-once guard, for markets outside A-shares; stock must already be assigned
        // because its market code is read below.
        if (findViewById(R.id.vs_hkus_bottom) != null) {
            ViewStub vs_hkus = findViewById(R.id.vs_hkus_bottom);
            vs_hkus.inflate();
            hkus_bottom_container = findViewById(R.id.hkus_bottom_container);
            lcs_gmg_tv_hs = findViewById(R.id.lcs_gmg_tv_hs);
            lcs_gmg_tv_currentPrice = findViewById(R.id.lcs_gmg_tv_currentPrice);
            iv_popup_arrow_hk = findViewById(R.id.iv_popup_arrow_hk);
            hkus_more_line = findViewById(R.id.hkus_more_line);
            tv_index_layout = findViewById(R.id.tv_index_layout);
            // For an index quote the index summary row is hidden and gets no listener, which
            // matches setStock creating no average-line holder for index quotes.
            if (QuoteUtil.getQuotationType(stock.getMarketCode()) == QuotationType.INDEX) {
                tv_index_layout.setVisibility(View.GONE);
            } else {
                tv_index_layout.setVisibility(View.VISIBLE);
                tv_index_layout.setOnClickListener(this);
            }
            tv_add_or_more = findViewById(R.id.tv_add_or_more);
            // Starts in the add state, which also sets the TAG_ADD tag before the click listener
            // is attached, so onClick always finds a tag here.
            changeToAddStyle();
            tv_add_or_more.setOnClickListener(this);
        }
    }

    /**
     * Changes the name on the stored Stock, which the click and dialog analytics events read; it
     * does nothing before a stock is set.
     */
    public void setStockName(String stockName) {
        if (stock != null) {
            stock.name = stockName;
        }
    }

    public void setStock(Stock stock) {
        // Assigned before any init method runs because initHkUsBotoom reads stock's market code.
        this.stock = stock;
        if (stock != null) {
            // Layout choice: a non-A-share quote gets the HK/US layout, an A-share index gets the
            // index layout, and any other A-share quote gets the default layout.
            if (!stock.isHsExchange()) {
                initHkUsBotoom();
            } else {
                if (QuoteUtil.getQuotationType(stock.getMarketCode()) == QuotationType.INDEX) {
                    initHsIndexBottom();
                } else {
                    initBottom();
                }
            }
            if (QuoteUtil.getQuotationType(stock.getMarketCode()) != QuotationType.INDEX) {
                if (stock.isHsExchange()) {
                    // Each update gives an index position i, used to look up the display name, and
                    // the index info; the change passed on is last minus previous price, for
                    // example 3050.5 - 3040.0 = 10.5, and null info is ignored.
                    indexesAvgLineViewHolder = new HSIndexesAvgLineViewHolder(getContext(), (i, indexAvgLine, indexInfo) -> {
                        if (indexInfo == null) return;
                        setIndexInfo(HSIndexesAvgLineViewHolder.NAMES[i],
                                indexInfo.getLastPrice(), (float) (indexInfo.getLastPrice() - indexInfo.getPrePrice()));
                    });
                } else if (stock.isHkExchange()) {
                    indexesAvgLineViewHolder = new HKIndexesAvgLineViewHolder(getContext(), (i, indexAvgLine, indexInfo) -> {
                        if (indexInfo == null) return;
                        setIndexInfo(HKIndexesAvgLineViewHolder.NAMES[i],
                                indexInfo.getLastPrice(), (float) (indexInfo.getLastPrice() - indexInfo.getPrePrice()));
                    });
                } else if (stock.isUsExchange()) {
                    indexesAvgLineViewHolder = new USIndexesAvgLineViewHolder(getContext(), (i, indexAvgLine, indexInfo) -> {
                        if (indexInfo == null) return;
                        setIndexInfo(USIndexesAvgLineViewHolder.NAMES[i],
                                indexInfo.getLastPrice(), (float) (indexInfo.getLastPrice() - indexInfo.getPrePrice()));
                    });
                }
                // The holder calls back here when it starts an activity, which toggles the pop
                // flag and host state; from the shown state this hides the pop.
                indexesAvgLineViewHolder.setOnStartActivityListener(() -> showOrHideAvgLineViewHolder());
            }
        }
    }

    /**
     * 是否在展示DK指标引导
     */
    public boolean isShowingDKNotifyPop() {
        // True only when a pop exists and is currently showing; false when none was created.
        return dkNotifyPop != null && dkNotifyPop.isShowing();
    }

    public void dismissDKNotifyPop() {
        if (dkNotifyPop != null && dkNotifyPop.isShowing()) {
            // Goes through allowDismiss, and only while the pop is showing.
            dkNotifyPop.allowDismiss();
        }
    }

    public void showDKNotifyPop(Activity activity) {
    }

    /**
     * ***** esScore 相关处理 *****
     */
    private int mScore = 0;

    public boolean hasScore() {
        // Only a positive score counts; 0, the starting value, and negative scores both give
        // false.
        return mScore > 0;
    }

    public void setScore(int esScore, boolean showScorePopView) {
        mScore = esScore;
    }

    public int convertDpToPx(Context context, int dp) {
        // Converts with the display density and truncates toward zero; for example 18dp at density
        // 2.0 gives 36px, and at density 1.5 gives 27px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void setIndexInfo(String name, double indexPrice, float indexChangeRate) {
        // The text colour comes from the sign and size of the change value, which callers in
        // setStock pass as an absolute price difference.
        int color = FdStockUtils.getPriceColor(getContext(), indexChangeRate);
        // Writes only into the layout that exists: for A-share non-index quotes, the default
        // layout's index labels, and for other markets the HK/US labels; with no stock nothing is
        // written.
        if (stock == null || stock.isHsExchange()) {
            if (stock != null && stock.isHsExchange()) {
                if (QuoteUtil.getQuotationType(stock.getMarketCode()) != QuotationType.INDEX) {
                    // The view fields are null until initBottom inflates its layout, so early
                    // updates from the holder return here.
                    if (tv_index_name == null) return;
                    tv_index_price.setText(FdStockUtils.formatNum(indexPrice, false, 2));
                    tv_index_price.setTextColor(color);
                    tv_index_name.setText(name);
                }
            }
        } else {
            // The HK/US labels are null until initHkUsBotoom has run, so the method returns
            // quietly before that.
            if (lcs_gmg_tv_hs == null) return;
            lcs_gmg_tv_currentPrice.setText(FdStockUtils.formatNum(indexPrice, false, 2));
            lcs_gmg_tv_currentPrice.setTextColor(color);
            lcs_gmg_tv_hs.setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_similar) {
            LcsReporter.report(new LcsEventClick().eventName("个股详情页_点击预测"));
            // Opens the trend-forecast screen for the current symbol through the shared navigator,
            // after reporting the click.
            QuotationHelper.getInstance().getNavigator().showSimilarAndWX(getActivity(), stock.symbol);
        } else if (v.getId() == R.id.tv_custom_choose_stock
                || (v.getId() == R.id.tv_add_or_more && v.getTag().equals(TAG_ADD))
                || (v.getId() == R.id.ll_index_add_optional)) {
            if (onBottomBarCallback != null) {
                onBottomBarCallback.onClickAddChoose(v);
            }
        } else if (v.getId() == R.id.ll_popup_container || v.getId() == R.id.tv_index_layout) {
            if (indexesAvgLineViewHolder == null) return;
            showOrHideAvgLineViewHolder();
        } else if (v.getId() == R.id.tv_index_more || (v.getId() == R.id.tv_add_or_more && v.getTag().equals(TAG_MORE))) {
            LcsReporter.report(new LcsEventClick().eventName("个股详情页_功能").stockName(stock.name).symbo(stock.symbol));
            showPopWindow(v.getId() != R.id.tv_add_or_more);
        } else if (v.getId() == R.id.tv_more) {
            LcsReporter.report(new LcsEventClick().eventName("个股详情_模拟交易按钮"));
            showPopWindow(false);
        } else if (v.getId() == R.id.tv_add_or_more) {
            if (((String) tv_add_or_more.getTag()).equals(TAG_MORE)) {
                showPopWindow(v.getId() != R.id.tv_add_or_more);
            } else {
                if (onBottomBarCallback != null) {
                    onBottomBarCallback.onClickAddChoose(v);
                }
            }
        }
    }

    /**
     * The flag changes only when a callback is set, so with no callback the recorded state stays
     * as it was.
     */
    public void showOrHideAvgLineViewHolder() {
        if (onBottomBarCallback != null) {
            if (isShowIndexPop) {
                isShowIndexPop = false;
                onBottomBarCallback.onDismissIndexPop(indexesAvgLineViewHolder);
            } else {
                isShowIndexPop = true;
                onBottomBarCallback.onShowIndexPop(indexesAvgLineViewHolder);
            }
        }
    }

    public int getCurrentNavigationBarHeight(Activity activity) {
        // Gives 0 when the system navigation bar is hidden or absent, and otherwise the bar's
        // height from system resources.
        if (isNavigationBarShown(activity)) {
            return getNavigationBarHeight(activity);
        } else {
            return 0;
        }
    }

    public int getNavigationBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimension by name; a lookup that fails gives id 0, and the result
        // then stays 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public boolean isNavigationBarShown(Activity activity) {
        // This view only exists while the system draws the navigation bar background inside the
        // window, so its absence is taken to mean no bar.
        View view = activity.findViewById(android.R.id.navigationBarBackground);
        if (view == null) {
            return false;
        }
        // 判断是否可见
        int visible = view.getVisibility();
        // Only VISIBLE counts as shown; both GONE and INVISIBLE give false.
        return (visible != View.GONE) && (visible != View.INVISIBLE);
    }

    /**
     * Updates whichever arrow exists, A-share or HK/US, so it can be called whatever layout was
     * inflated.
     */
    public void setIndexArrowDirection(boolean upDirection) {
        if (iv_popup_arrow != null) {
            iv_popup_arrow.setImageResource(upDirection ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        }

        if (iv_popup_arrow_hk != null) {
            iv_popup_arrow_hk.setImageResource(upDirection ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        }

    }


    /**
     * Add state: 18dp add icon, grey label and TAG_ADD, so the next tap adds to the watchlist.
     */
    private void changeToAddStyle() {
        tv_add_or_more.setText("自选");
        tv_add_or_more.setTextSize(11);
        tv_add_or_more.setTextColor(Color.parseColor("#4D4D4D"));
        Drawable img = ContextCompat.getDrawable(getContext(), R.drawable.icon_bottom_add_stock);

        int iconService = convertDpToPx(getContext(), 18);
        img.setBounds(0, 0, iconService, iconService);
        tv_add_or_more.setCompoundDrawables(null, img, null, null);
        tv_add_or_more.setTag(TAG_ADD);
    }

    /**
     * More state: 16dp more icon tinted to match the label and TAG_MORE, so the next tap opens the
     * dialog instead.
     */
    private void changeToMoreStyle() {
        tv_add_or_more.setText("更多");
        Drawable img = ContextCompat.getDrawable(getContext(), R.drawable.lcs_quotation_more_icon);
        img.setTint(Color.parseColor("#4D4D4D"));

        int iconService = convertDpToPx(getContext(), 16);
        img.setBounds(0, 0, iconService, iconService);
        tv_add_or_more.setCompoundDrawables(null, img, null, null);
        tv_add_or_more.setTextColor(Color.parseColor("#4D4D4D"));
        tv_add_or_more.setTag(TAG_MORE);
    }

    /**
     * For non-A-share quotes the checked state swaps the single button between more and add; for
     * A-share indexes it swaps which of two views is shown.
     */
    public void setChooseBtn(boolean isChecked) {
        if (stock != null && !stock.isHsExchange()) {
            if (isChecked) {
                changeToMoreStyle();
            } else {
                changeToAddStyle();
            }
        } else {
            if (stock != null && stock.isHsExchange()
                    && QuoteUtil.getQuotationType(stock.getMarketCode()) == QuotationType.INDEX) {
                if (isChecked) {
                    ll_index_add_optional.setVisibility(GONE);
                    tv_index_more.setVisibility(VISIBLE);
                } else {
                    ll_index_add_optional.setVisibility(VISIBLE);
                    tv_index_more.setVisibility(GONE);
                }
            } else {
                // The default A-share layout keeps one button and changes its label, icon and
                // colour: delete style when checked, add style when not.
                int iconAdd = convertDpToPx(getContext(), 18);
                if (isChecked) {
                    Drawable img = getResources().getDrawable(R.drawable.icon_bottom_delete_stock);
                    img.setBounds(0, 0, iconAdd, iconAdd);
                    tvCustomChooseStock.setText("删自选");
                    tvCustomChooseStock.setCompoundDrawables(null, img, null, null);
                    tvCustomChooseStock.setTextColor(Color.parseColor("#808080"));
                } else {
                    Drawable img = getResources().getDrawable(R.drawable.icon_bottom_add_stock);
                    img.setBounds(0, 0, iconAdd, iconAdd);
                    tvCustomChooseStock.setText("自选");
                    tvCustomChooseStock.setCompoundDrawables(null, img, null, null);
                    tvCustomChooseStock.setTextColor(Color.parseColor("#4D4D4D"));
                }
            }
        }
    }


    private void showPopWindow(boolean view) {

        // Showing a dialog needs a live Activity, so the method returns without showing anything
        // when none is set or it is finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog shareDialog = new AlertDialog.Builder(getContext()).create();
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.lcs_quotation_dialog_stock_detail, null);
        shareDialog.setCanceledOnTouchOutside(true);
        // Content is set after show() because the dialog installs its own layout when first shown,
        // which would replace content set earlier.
        shareDialog.show();
        final Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.lcs_quotation_share_dialog_style);
        window.setContentView(dialogView);
        window.setBackgroundDrawableResource(R.drawable.bg_rect_r8dp_ffffff);
        View decorView = window.getDecorView();
        // Zero decor padding together with MATCH_PARENT width lets the sheet span the full screen
        // width at the bottom.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        dialogView.findViewById(R.id.lin_stock_share).setVisibility(stock.isHkExchange() ? GONE : GONE);

        // True for non-A-share quotes and A-share indexes; those get watchlist, delete and
        // pin-to-top entries, while A-share individual stocks get the buy, sell and cancel
        // entries.
        boolean hkOrIndex = isHkOrIndexStock();
        // The forecast entry is hidden in every case; the bar's own forecast button opens that
        // screen instead.
        dialogView.findViewById(R.id.lin_btn_bottom_similar).setVisibility(GONE);
        dialogView.findViewById(R.id.lin_btn_bottom_buy).setVisibility(hkOrIndex ? GONE : VISIBLE);
        dialogView.findViewById(R.id.lin_btn_bottom_sell).setVisibility(hkOrIndex ? GONE : VISIBLE);
        dialogView.findViewById(R.id.lin_btn_bottom_cancel).setVisibility(hkOrIndex ? GONE : VISIBLE);
        dialogView.findViewById(R.id.lin_stock_choose).setVisibility(hkOrIndex ? VISIBLE : GONE);
        dialogView.findViewById(R.id.lin_stock_delete).setVisibility(hkOrIndex ? VISIBLE : GONE);
        dialogView.findViewById(R.id.lin_stock_setting_top).setVisibility(hkOrIndex ? VISIBLE : GONE);
        //分享
        dialogView.findViewById(R.id.lin_stock_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomBarCallback != null) {
                    onBottomBarCallback.share();
                }
                shareDialog.dismiss();

            }
        });
        //走势预测
        dialogView.findViewById(R.id.lin_btn_bottom_similar).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LcsReporter.report(new LcsEventClick().eventName("个股详情页_功能_走势预测").stockName(stock.name).symbo(stock.symbol));
                QuotationHelper.getInstance().getNavigator().showSimilarAndWX(getActivity(), stock.symbol);
                shareDialog.dismiss();
            }
        });
        //模拟买入
        dialogView.findViewById(R.id.lin_btn_bottom_buy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomBarCallback != null) {
                    // Reports a native click event with the stock name, symbol and a fixed type
                    // before asking the host to open mock buy.
                    Event event = new Event("SXTNativeClick", new JSONObject());
                    EventKt.content(event, "个股详情页_ 模拟交易_买入");
                    EventKt.title(event, stock.name);
                    EventKt.id(event, stock.symbol);
                    EventKt.type(event, "12");
                    EventKt.report(event);
                    onBottomBarCallback.onMockTrade(0);
                }
                shareDialog.dismiss();
            }
        });
        //模拟卖出
        dialogView.findViewById(R.id.lin_btn_bottom_sell).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomBarCallback != null) {
                    Event event = new Event("SXTNativeClick", new JSONObject());
                    EventKt.content(event, "个股详情页_ 模拟交易_卖出");
                    EventKt.title(event, stock.name);
                    EventKt.id(event, stock.symbol);
                    EventKt.type(event, "12");
                    EventKt.report(event);
                    // Sell uses the same event shape as buy, with its own content text, and passes
                    // 1.
                    onBottomBarCallback.onMockTrade(1);
                }
                shareDialog.dismiss();
            }
        });
        //模拟撤单
        dialogView.findViewById(R.id.lin_btn_bottom_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomBarCallback != null) {
                    LcsReporter.report(new LcsEventClick().eventName("个股详情_模拟交易_撤单"));
                    onBottomBarCallback.onMockTrade(2);
                }
                shareDialog.dismiss();
            }
        });
        //自选股操作
        dialogView.findViewById(R.id.lin_stock_choose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomBarCallback != null) {
                    onBottomBarCallback.updateSelfChoose();

                }
                shareDialog.dismiss();
            }
        });
        //置顶
        dialogView.findViewById(R.id.lin_stock_setting_top).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomBarCallback != null) {
                    onBottomBarCallback.setTop();
                }
                shareDialog.dismiss();
            }
        });
        //删除
        dialogView.findViewById(R.id.lin_stock_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomBarCallback != null) {
                    onBottomBarCallback.delCustomChoose();
                }
                // This event is reported even when no callback is set, unlike the buy and sell
                // events, which are inside the callback check.
                Event event = new Event("SXTNativeClick", new JSONObject());
                EventKt.content(event, "个股详情页_删自选");
                EventKt.title(event, stock.name);
                EventKt.id(event, stock.symbol);
                EventKt.type(event, "12");
                EventKt.report(event);
                shareDialog.dismiss();
            }
        });


        dialogView.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel event is reported only for the mock-trade version of the sheet,
                // detected by whether the buy entry is visible.
                if (dialogView.findViewById(R.id.lin_btn_bottom_buy).getVisibility() == VISIBLE) {
                    LcsReporter.report(new LcsEventClick().eventName("个股详情_模拟交易_取消"));

                }
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }
        });

    }

    private boolean isHkOrIndexStock() {
        // Gives false when there is no stock or for A-share individual stocks, and true otherwise.
        boolean isShowSimilar = false;
        if (stock == null) {
            isShowSimilar = false;
        } else if (!stock.isHsExchange()) {
            isShowSimilar = true;
        } else if (QuoteUtil.getQuotationType(stock.getMarketCode()) == QuotationType.INDEX) {
            isShowSimilar = true;
        }
        return isShowSimilar;
    }

    public void onDestroyView() {
        if (indexesAvgLineViewHolder != null) {
            // Passes teardown on to the average-line holder when one exists; the host should call
            // this when its view is destroyed.
            indexesAvgLineViewHolder.onDestroyView();
        }
    }


}
