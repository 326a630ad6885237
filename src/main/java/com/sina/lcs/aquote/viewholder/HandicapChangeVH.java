/*
 * Renders a market-movement card in a quote list: a plate chart fed with chart and plate-change
 * data, an optional single-stock change row, a horizontally scrolling list of market-change items
 * that ends in one footer item, and a "9:30" update hint. onBind stores the chart and plate data,
 * and go2Handicap later packs that data into an Intent for HandicapChangeActivity, with a tab
 * index chosen by whatever was tapped. The inner adapter reads the outer mDataList directly, and
 * bindMktChg refills that list and appends the footer marker before notifying. Each tap also
 * reports analytics click events.
 */
package com.sina.lcs.aquote.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.LcsEventClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.HandicapChangeActivity;
import com.sina.lcs.chart_views.PlateChartView;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NHSStockModel;
import com.sina.lcs.stock_chart.constant.ColorValue;
import com.sina.lcs.utils.LcsTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 大盘异动
 */
public class HandicapChangeVH extends RecyclerView.ViewHolder {
    /**
     * Set to true by the first onBind and never reset. isInitialized exposes it so callers can
     * tell whether the card has been bound yet.
     */
    private boolean initialized = false;
    private TextView mTv_title;
    private PlateChartView chartView;
    private TextView mTv_time;
    private TextView mTv_up_down;
    private TextView mTv_name;
    private TextView mTv_tag;
    private LinearLayout mLl_stock_chg;
    /**
     * Holds the last non-null stock change passed to bindStockChg. A later null leaves it
     * unchanged while the row is hidden.
     */
    private NHSStockModel.StockChgBean mStockChgModel = null;

    private TextView tv_update_time;

    /**
     * plates and charts are stored by onBind only so go2Handicap can forward them as Intent
     * extras. Both are null until onBind runs.
     */
    private ArrayList<NHSStockModel.PlateChangesBean> plates;
    private NHSStockModel.ChartsBean charts;
    private OnItemClickListener<NHSStockModel.MarketChgItemBean> onItemClickListener;

    /**
     * Shared by the stock row and every list item to render second-based timestamps as 24-hour
     * "HH:mm" in the device time zone.
     */
    private SimpleDateFormat dateFormat;

    // 动态列表
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<MktChgVH> mktChgAdapter;
    /**
     * Backing list for MktChgAdapter. After bindMktChg, its last element is the footer marker
     * item.
     */
    private List<NHSStockModel.MarketChgItemBean> mDataList;
    /**
     * Shared by list items and the footer, which put a tab index in the view tag before calling
     * it. If there is no tag, it falls back to tab 0. For example, an item of type 3 sets tag 2,
     * so HandicapChangeActivity opens with tab_position 2.
     */
    private View.OnClickListener turn2ActivityFlashNewsListener = view -> {
        int position = view.getTag() == null ? 0 : (int) view.getTag();
        go2Handicap(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    public HandicapChangeVH(View itemView) {
        super(itemView);
        mTv_title = itemView.findViewById(R.id.tv_title);
        chartView = itemView.findViewById(R.id.chart);
        mTv_time = itemView.findViewById(R.id.tv_time);
        mTv_up_down = itemView.findViewById(R.id.tv_up_down);
        mTv_name = itemView.findViewById(R.id.tv_name);
        mTv_tag = itemView.findViewById(R.id.tv_tag);
        mLl_stock_chg = itemView.findViewById(R.id.ll_stock_chg);
        tv_update_time = itemView.findViewById(R.id.tv_update_time);

        // Gives the chart's volume axis zero weight and equal weights to the price and up/down
        // axes.
        chartView.setVolumeAxisWeight(0.0d);
        chartView.setPriceAxisWeight(1.0d);
        chartView.setUdAxisWeight(1.0d);
        dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

        recyclerView = itemView.findViewById(R.id.recycler_view);
        // Market-change items scroll horizontally, in normal (not reversed) order.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

        mDataList = new ArrayList<>();
        mktChgAdapter = new MktChgAdapter();
        recyclerView.setAdapter(mktChgAdapter);

        // Reports two events. Name and code fall back to "" when no stock change has been bound or
        // when the field is empty.
        mLl_stock_chg.setOnClickListener(view -> {
            // Tapping the single-stock change row opens the SINGLE_CHANGE tab. Tapping the chart
            // opens PLATE_CHANGE.
            go2Handicap(HandicapChangeActivity.SINGLE_CHANGE);

            LcsEventClick event = new LcsEventClick();
            event.eventName("行情首页沪深tab_点击异动板块描述")
                    .report();

            String symbo = "";
            String stockName = "";
            if (null != mStockChgModel) {
                String name = mStockChgModel.getName();
                stockName = !TextUtils.isEmpty(name) ? name : "";
                String code = mStockChgModel.getCode();
                symbo = !TextUtils.isEmpty(code) ? mStockChgModel.getCode() : "";
            }
            new LcsEventClick().eventName("行情_沪深_个股异动")
                    .symbo(symbo)
                    .stockName(stockName)
                    .report();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        chartView.setOnClickListener(view -> {
            go2Handicap(HandicapChangeActivity.PLATE_CHANGE);
            LcsEventClick event = new LcsEventClick();
            event.eventName("行情_沪深_大盘异动_图表")
                    .report();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    public HandicapChangeVH(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_handicap_change_v2,
                parent, false));

    }

    /**
     * The order is: store the data for later navigation, redraw the chart, bind the stock row and
     * the list, then decide the update hint.
     */
    public void onBind(NHSStockModel.ChartsBean chartsBean, List<NHSStockModel.PlateChangesBean> plateChangesBeans,
                       List<NHSStockModel.MarketChgItemBean> marketChg, NHSStockModel.StockChgBean stockChgBean, boolean isTradeTime) {
        this.charts = chartsBean;
        // The caller must pass an ArrayList or null. Any other List type fails this cast with
        // ClassCastException.
        this.plates = (ArrayList<NHSStockModel.PlateChangesBean>) plateChangesBeans;
        initialized = true;
        chartView.setChartsBeans(chartsBean);
        chartView.setPlateChangesBeans(plateChangesBeans);
        chartView.invalidate();
        bindStockChg(stockChgBean);
        bindMktChg(marketChg);
        // During trade time, the hint shows only until LcsTimeUtils reports that 9:30 has passed.
        // At 9:15 it reads "9:30开始更新"; at 10:00 it is hidden. Outside trade time, it is always
        // hidden.
        if (isTradeTime) {
            boolean exceeded = LcsTimeUtils.isExceeded(LcsTimeUtils.convert2Seconds("9:30"));
            if (exceeded) {
                tv_update_time.setVisibility(View.GONE);
            } else {
                tv_update_time.setVisibility(View.VISIBLE);
                tv_update_time.setText("9:30开始更新");
            }
        } else {
            tv_update_time.setVisibility(View.GONE);
        }
    }

    /**
     * A null bean hides the whole row. Otherwise color code 1 picks the rise color, -1 picks the
     * fall color, and any other value picks the equal color.
     */
    private void bindStockChg(NHSStockModel.StockChgBean stockChgBean) {
        if (null == stockChgBean) {
            mLl_stock_chg.setVisibility(View.GONE);
        } else {
            mLl_stock_chg.setVisibility(View.VISIBLE);
            // c_time is in seconds. Multiplying by 1000L gives milliseconds in long arithmetic, so
            // 3600 becomes 3 600 000 without int overflow.
            mTv_time.setText(dateFormat.format(new Date(stockChgBean.getC_time() * 1000L)));
            mTv_tag.setText(stockChgBean.getTag());
            int color = ColorValue.COLOR_EQUAL;
            if (stockChgBean.getColor() == 1) {
                color = ColorValue.COLOR_RISE;
            } else if ((stockChgBean.getColor() == -1)) {
                color = ColorValue.COLOR_FALL;
            }
            mTv_tag.setTextColor(color);
            mTv_name.setText(stockChgBean.getName());
            // Kept so the row's click handler can report this stock's name and code.
            mStockChgModel = stockChgBean;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 加入列表数据并追加尾部项
     */
    private void bindMktChg(List<NHSStockModel.MarketChgItemBean> mktChgItemBeans) {
        // A null or empty list returns early, so the previously shown items and footer stay on
        // screen.
        if (null == mktChgItemBeans || mktChgItemBeans.isEmpty()) {
            return;
        }

        mDataList.clear();
        mDataList.addAll(mktChgItemBeans);
        // The footer goes after the new items. addFooter adds nothing if the last element is
        // already a footer.
        addFooter();
        mktChgAdapter.notifyDataSetChanged();
    }

    /**
     * Cases are checked in order: empty or "--" shows a blank (or "--"), any "-" is a fall, a
     * leading "+" is a rise, exactly "0.00%" is flat, and anything else gets a "+" prefix and is
     * treated as a rise. For example, "1.25%" becomes "+1.25%" in red, and "-0.80%" stays as is in
     * green. isShowBG picks a rounded background drawable instead of a text color.
     */
    private void formatUDR(String chg, TextView tv_up_down, boolean isShowBG) {
        if (TextUtils.isEmpty(chg) || chg.contains("--")) {
            if (isShowBG) {
                // emptyStatus gets false here, so it only sets "--" and leaves the background
                // untouched.
                emptyStatus(tv_up_down, false);
            } else {
                tv_up_down.setText("");
            }
            return;
        }

        // The "--" case has already returned, so any remaining "-" means a negative change.
        if (chg.contains("-")) {
            tv_up_down.setText(chg);
            if (isShowBG) {
                tv_up_down.setBackgroundResource(R.drawable.corner2_quote_fall);
            } else {
                tv_up_down.setTextColor(Color.parseColor("#24B383"));
            }
        } else if (chg.startsWith("+")) {
            tv_up_down.setText(chg);
            if (isShowBG) {
                tv_up_down.setBackgroundResource(R.drawable.corner2_quote_rise);
            } else {
                tv_up_down.setTextColor(Color.parseColor("#F24B4B"));
            }
        } else {
            if (chg.equals("0.00%")) {
                tv_up_down.setText(chg);
                if (isShowBG) {
                    tv_up_down.setBackgroundResource(R.drawable.corner2_quote_equal);
                } else {
                    tv_up_down.setTextColor(Color.parseColor("#292929"));
                }
            } else {
                tv_up_down.setText("+" + chg);
                if (isShowBG) {
                    tv_up_down.setBackgroundResource(R.drawable.corner2_quote_rise);
                } else {
                    tv_up_down.setTextColor(Color.parseColor("#F24B4B"));
                }

            }
        }
    }

    private void emptyStatus(TextView tv_up_down, boolean isShowBG) {
        tv_up_down.setText("--");
        if (isShowBG) {
            tv_up_down.setBackgroundResource(R.drawable.corner2_quote_equal);
        }
    }

    /**
     * The extra keys and the tab_position value are what HandicapChangeActivity receives. The
     * callers pick the position: SINGLE_CHANGE, PLATE_CHANGE, or a list-derived tab.
     */
    private void go2Handicap(int position) {
        Intent intent = new Intent(itemView.getContext(), HandicapChangeActivity.class);
        intent.putParcelableArrayListExtra("plateChangesBeans", plates);
        intent.putExtra("chartsBean", charts);
        intent.putExtra("tab_position", position);
        itemView.getContext().startActivity(intent);
    }

    /**
     * Marks the synthetic footer item. Both addFooter and getItemViewType compare item tags
     * against it to tell the footer from real data.
     */
    private static final String TYPE_ITEM_TYPE_FOOTER = "TYPE_ITEM_TYPE_FOOTER";

    /**
     * 构建尾页对象
     *
     * @return MarketChgItemBean
     */
    private NHSStockModel.MarketChgItemBean buildFooterObject() {
        // The footer is an otherwise empty bean whose only set field is the marker tag.
        NHSStockModel.MarketChgItemBean marketChgItemBean = new NHSStockModel.MarketChgItemBean();
        marketChgItemBean.setTag(TYPE_ITEM_TYPE_FOOTER);
        return marketChgItemBean;
    }

    /**
     * Does nothing on an empty list. Checking the last element keeps repeated calls from adding
     * more than one footer.
     */
    public void addFooter() {
        if (null != mDataList && !mDataList.isEmpty()) {
            String tag = mDataList.get(mDataList.size() - 1).getTag();
            if (TYPE_ITEM_TYPE_FOOTER.equals(tag)) {
                return;
            }
            mDataList.add(buildFooterObject());
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(Context context, T item);
    }

    public class MktChgAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 is the footer and 0 is a market item. The -1 type, which returns null
            // here, occurs only for positions outside mDataList.
            if (viewType == 1) {
                return new FooterVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_chg_footer, parent, false));
            } else if (viewType == 0) {
                return new MktChgVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_change, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footers need no binding, because FooterVH wires its click in its constructor.
            if (getItemViewType(position) == 0) {
                if (holder instanceof MktChgVH) {
                    MktChgVH mktChgVH = (MktChgVH) holder;
                    mktChgVH.onBind(mktChgVH, position);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Out-of-range positions yield -1 rather than throwing on mDataList.get.
            if (null == mDataList || position < 0 || position >= mDataList.size()) {
                return -1;
            }
            String tag = mDataList.get(position).getTag();
            if (TYPE_ITEM_TYPE_FOOTER.equals(tag)) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    class MktChgVH extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvTag;
        private TextView tvUpDown;
        private TextView tvDesc;

        public MktChgVH(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUpDown = itemView.findViewById(R.id.tv_up_down);
            tvDesc = itemView.findViewById(R.id.tv_desc);

        }

        public void onBind(MktChgVH viewHolder, int pos) {
            // Guards against a stale position after mDataList was refilled.
            if (pos < 0 || pos >= mDataList.size()) {
                return;
            }
            NHSStockModel.MarketChgItemBean itemBean = mDataList.get(pos);
            if (null == itemBean || null == viewHolder) {
                return;
            }
            NHSStockModel.StockChgBean symbols = itemBean.getSymbols();
            viewHolder.tvName.setText(symbols != null ? symbols.getName() : "");
            viewHolder.tvTag.setText(itemBean.getType_text());
            // Uses text color without a background. When symbols is null, the change text is left
            // blank.
            formatUDR(symbols != null ? symbols.getChg() : null, tvUpDown, false);
            // Shows as "HH:mm content", for example "09:45 " followed by the item's content.
            viewHolder.tvDesc.setText(String.format("%s %s", dateFormat.format(new Date(itemBean.getC_time() * 1000L)), itemBean.getContent()));

            viewHolder.itemView.setOnClickListener(view -> {
                LcsEventClick event = new LcsEventClick();
                event.eventName("行情首页沪深tab_点击异动板块描述")
                        .report();
                // Maps item type to a tab index: 2 becomes 1, 3 becomes 2, 4 becomes 3, and any
                // other type becomes 0. The tag must be set before the shared listener reads it.
                switch (itemBean.getType()) {
                    case 2:
                        view.setTag(1);
                        break;
                    case 3:
                        view.setTag(2);
                        break;
                    case 4:
                        view.setTag(3);
                        break;
                    default:
                        view.setTag(0);
                        break;
                }
                turn2ActivityFlashNewsListener.onClick(view);


                // Name and code fall back to "" when the item has no symbols or the field is
                // empty.
                String symbo = "";
                String stockName = "";
                NHSStockModel.StockChgBean stockChgBean = itemBean.getSymbols();
                if (stockChgBean != null) {
                    String name = itemBean.getSymbols().getName();
                    stockName = !TextUtils.isEmpty(name) ? name : "";
                    String code = itemBean.getSymbols().getCode();
                    symbo = !TextUtils.isEmpty(code) ? itemBean.getSymbols().getCode() : "";
                }
                //行情_沪深_市场风口
                new LcsEventClick().eventName("行情_沪深_市场风口")
                        .messageTitle(itemBean.getContent())
                        .symbo(symbo)
                        .stockName(stockName)
                        .report();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> {
                // The footer always opens tab 0.
                view.setTag(0);
                turn2ActivityFlashNewsListener.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

        }
    }
}
