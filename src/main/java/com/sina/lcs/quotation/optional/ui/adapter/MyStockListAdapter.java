/*
 * Feeds a RecyclerView of watch-list stocks in one of two modes chosen at construction: a name
 * column showing each stock's name, code and up to two short tags, or a data column that draws one
 * value per header cell. In data mode each row reads the header cells from
 * OnStockListInfoCallback.getRelativeView(), sizes itself to that container, and turns the model's
 * MCommonStockInfo into text, color and an x position for every MyStockTitleView child, which
 * CustomDrawTextView then paints. The adapter keeps its own list of MOptionalModel: refreshData
 * replaces it, addData appends to it, and the snapshot form of refreshData and updateStockInfo
 * patch single stocks. While the callback reports a scrolling status, per-cell updates and item
 * notifications from updateStockInfo are held back. In portrait a trailing row opens stock search,
 * and tapping a stock opens a landscape chart or a stock detail page depending on orientation and
 * market, then reports a click event.
 */
package com.sina.lcs.quotation.optional.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.chart.model.LineType;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.home.model.TDStock;
import com.sina.lcs.aquote.quote.QuoteUtil;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.proto.quote.TickProto;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.MOptionalModel;
import com.sina.lcs.quotation.optional.view.MyStockTitleView;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.quotation.view.CustomDrawTextView;
import com.sina.lcs.stock_chart.LandscapeQuotationDetailActivity;
import com.sina.lcs.stock_chart.util.DataHelper;
import com.sina.licaishi.commonuilib.utils.FontUtils;
import com.sina.lcs.utils.TextEqualsIgnoreCases;
import com.sina.licaishi.commonuilib.listener.OnSingleClickListener;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;
import com.pelrezo.framework.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Positions 0 to datas.size()-1 map one to one onto datas; the only other position is the portrait
 * trailing row at datas.size(), which bind and click code must keep away from datas.get.
 */
public class MyStockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for dp conversion and starting activities, and cast to Activity or FragmentActivity to
     * read the screen width, so it must be an activity of that kind.
     */
    private Context context;
    private String TAG = "MyStockListAdapter";
    /**
     * Adapter-owned list; constructors, refreshData and addData copy the caller's element
     * references into it, so later changes to the caller's list do not show until refreshData is
     * called again, while the model objects themselves are shared and are mutated in place by bind
     * and updateStockInfo.
     */
    private List<MOptionalModel> datas = new ArrayList<>();
    /**
     * True makes this adapter serve the name column (ListNameViewHolder and the name-style
     * trailing row); false makes it serve the drawn data column.
     */
    private boolean isNameAdapter;
    /**
     * Read at click time by ListNameViewHolder, but ListViewHolder captures the value passed to
     * its constructor, so rows created before a group change keep the old group on click.
     */
    public String groupId;
    private CustomItemLongClickListener onItemLongClickListener;

    /**
     * Needed only by update() to find the visible range; the three-argument-less constructor
     * without a manager leaves it null, so update() must not be reached on such an adapter.
     */
    private LinearLayoutManager manager;

    /**
     * Rows holding stocks get 0 from super.getItemViewType, so both trailing-row types, 1 and 2,
     * stay distinct from stock rows.
     */
    private final int NAME_TYPE_OPTIONAL = 1;
    private final int LIST_TYPE_OPTIONAL = 2;

    /**
     * 记录横竖屏的标志：0是竖屏，1是横屏
     */
    private int isLandscape = 0;

    /**
     * Supplies the header container whose width and children drive every data row, and the
     * scrolling status that suppresses updates; it may be null, in which case ListViewHolder.bind
     * draws nothing new.
     */
    private OnStockListInfoCallback infoCallback;

    /**
     * Portrait constructor with a layout manager; isLandscape keeps its default 0.
     */
    public MyStockListAdapter(Context context, List<MOptionalModel> _datas, String groupId, LinearLayoutManager manager,boolean isNameAdapter, OnStockListInfoCallback infoCallback) {
        this.context = context;
        this.isNameAdapter = isNameAdapter;
        this.groupId = groupId;
        this.infoCallback = infoCallback;
        this.manager = manager;
        if (_datas != null) {
            datas.addAll(_datas);
        }
    }

    /**
     * Same as the portrait constructor but takes the orientation flag, where 1 means landscape and
     * any other value is treated as portrait by the item count and by the holders.
     */
    public MyStockListAdapter(Context context, List<MOptionalModel> _datas, String groupId, LinearLayoutManager manager,boolean isNameAdapter, int isLandscape, OnStockListInfoCallback infoCallback) {
        this.context = context;
        this.isNameAdapter = isNameAdapter;
        this.groupId = groupId;
        this.infoCallback = infoCallback;
        this.manager = manager;
        if (_datas != null) {
            datas.addAll(_datas);
        }

        this.isLandscape = isLandscape;
    }

    /**
     * Leaves manager null and orientation at portrait, so callers using this form must not trigger
     * update(), which the snapshot refreshData does when it finds a match.
     */
    public MyStockListAdapter(Context context, List<MOptionalModel> _datas, String groupId, boolean isNameAdapter, OnStockListInfoCallback infoCallback) {
        this.context = context;
        this.isNameAdapter = isNameAdapter;
        this.groupId = groupId;
        this.infoCallback = infoCallback;
        if (_datas != null) {
            datas.addAll(_datas);
        }
    }

    @Override
    public int getItemCount() {
        // In portrait the count is one more than the stock count, e.g. 5 stocks give 6 rows; an
        // empty list gives 0, so the "add stock" row is not shown for an empty watch list.
        if (isLandscape == 0) {
            //竖屏这里要多出来一项，要放一个“添加自选股View”，横屏不用
            return (datas == null || datas.size() == 0 ? 0 : datas.size() + 1);
        }

        // In landscape the count equals the stock count, so position datas.size() never occurs and
        // no trailing row is created.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the trailing portrait row sits at datas.size(); the returned type depends on the
        // adapter mode so onCreateViewHolder below can match it against the mode it checks.
        if (datas != null && position == datas.size()) {
            //竖屏下才会走到这里，添加自选股View要多占一个位置
            if (isNameAdapter) {
                return NAME_TYPE_OPTIONAL;
            }
            return LIST_TYPE_OPTIONAL;
        }
        // Every stock row falls through to the default type 0.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The mode decides the holder family first; within a mode only that mode's trailing type
        // is checked, so a name adapter never builds a data holder and vice versa.
        if (isNameAdapter) {
            if (viewType == NAME_TYPE_OPTIONAL) {
                return new ListNameOptionalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lcs_quotation_my_stock_name_optional, parent, false));
            }
            return new ListNameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lcs_quotation_my_stock_name_item, parent, false));
        } else {
            if (viewType == LIST_TYPE_OPTIONAL) {
                return new ListDataOptionalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lcs_quotation_my_stock_list_optional, parent, false));
            }
            // The current groupId is handed to the holder here and captured by its click handler,
            // so a later refreshData(groupId, ...) does not reach already-created data holders.
            return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lcs_quotation_my_stock_data_item, parent, false), groupId,infoCallback);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Trailing rows hold no per-position data and need no binding; only stock holders reach
        // datas.get, and only at positions below datas.size().
        if (holder instanceof ListViewHolder) {
            ((ListViewHolder) holder).bind(datas.get(position));
            // The divider under the last stock is hidden, e.g. with 5 stocks only position 4 gets
            // INVISIBLE, which keeps its space in the layout.
            if (position == datas.size() - 1) {
                ((ListViewHolder) holder).divder.setVisibility(View.INVISIBLE);
            } else {
                ((ListViewHolder) holder).divder.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ListNameViewHolder) {
            ((ListNameViewHolder) holder).bind(datas.get(position));
            if (position == datas.size() - 1) {
                ((ListNameViewHolder) holder).divder.setVisibility(View.INVISIBLE);
            } else {
                ((ListNameViewHolder) holder).divder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the adapter position, so it changes whenever rows are inserted or
        // removed.
        return i;
    }

    /**
     * Replaces the whole list contents and redraws every row; a null argument leaves the list
     * empty.
     */
    public void refreshData(List<MOptionalModel> datas) {
        if(this.datas != null) {
            this.datas.clear();
        }
        if(datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the adapter field changes; ListNameViewHolder reads it on the next click,
     * ListViewHolder instances already created keep their captured group.
     */
    public void refreshData(String groupId, List<MOptionalModel> datas) {
        this.groupId = groupId;
        refreshData(datas);
    }

    /**
     * Swaps in a single updated model for the stock with the same symbol and redraws that row; a
     * null snapshot or one without a current price is ignored.
     */
    public void refreshData(MOptionalModel mStockSnapShot) {
        if (mStockSnapShot == null) {
            return;
        }
        if (!TextUtils.isEmpty(mStockSnapShot.getCur_price())) {
            int position = -1;
            // The loop does not stop at the first hit, so if the same symbol appears twice the
            // last matching index is used.
            for (int i = 0; i < datas.size(); i++) {
                MOptionalModel item = datas.get(i);
                // Symbols are compared through TextEqualsIgnoreCases.equals, and null entries in
                // datas are skipped.
                if (item != null && TextEqualsIgnoreCases.equals(item.getSymbol(), mStockSnapShot.getSymbol())) {
                    if (!TextUtils.isEmpty(item.getCur_price())) {
                        // An entry only qualifies when its own current price is non-empty and
                        // equal as text to the snapshot's price; with a different price no
                        // position is found and the list stays as it was.
                        if (TextUtils.equals(item.getCur_price(), mStockSnapShot.getCur_price())) {
                            position = i;
                        }
                    }
                }
            }
            if (position != -1) {
                // The whole model object is replaced, so any stockInfo attached to the old entry
                // is dropped and bind reloads it from the cache if the snapshot has none.
                datas.set(position, mStockSnapShot);
                update(position);
            }
        }
    }

    /**
     * Chooses between a single-row and a full redraw based on what the layout manager reports as
     * visible; it requires manager to be non-null.
     */
    public void update(int position) {
        int firstPosition = manager.findFirstVisibleItemPosition();

        int lastPosition = manager.findLastVisibleItemPosition();
        // Only rows strictly inside the visible range get a single-row change, e.g. with first 3
        // and last 10, position 5 uses notifyItemChanged while positions 3, 10 or 12 redraw
        // everything; a list of one stock also redraws everything.
        if (position > firstPosition && position < lastPosition && datas.size() > 1) {
            notifyItemChanged(position);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Attaches fresh quote data to the first model whose market and instrument match, and redraws
     * that row unless scrolling; empty market or instrument arguments do nothing.
     */
    public void updateStockInfo(String market, String instrument, MCommonStockInfo mDataInfo) {
        if(datas == null || TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)){
            return;
        }
        int position = -1;
        for (int i = 0; i < datas.size(); i++) {
            MOptionalModel model = datas.get(i);
            // Models missing market or instrument cannot match and are skipped, as are null
            // entries.
            if(model == null || TextUtils.isEmpty(model.market) || TextUtils.isEmpty(model.instrument)){
                continue;
            }
            // Both sides are lowercased, so "SH" and "sh" match.
            if(TextUtils.equals(market.toLowerCase(), model.market.toLowerCase())
                    && TextUtils.equals(instrument.toLowerCase(), model.instrument.toLowerCase())){
                position = i;
                // The info is stored on the shared model before any notify, so even when the
                // notify below is skipped the next bind of that row shows the new values.
                model.stockInfo = mDataInfo;
                break;
            }
        }
        if(position == -1){
            return;
        }

        // 程序滚动时不更新其他项
        if(infoCallback != null && !infoCallback.getScrollingStatus()) {
            notifyItemChanged(position);
        }
    }

    /**
     * Appends after the existing stocks and redraws all rows; a null list changes nothing.
     */
    public void addData(List<MOptionalModel> _datas) {
        if (_datas != null) {
            datas.addAll(_datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the row view and its adapter position on a long press of either stock holder type.
     */
    public void setCustomItemLongClickListener(CustomItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Holder for one drawn data row: it keeps one ItemDataInfo per header cell and hands the list
     * to CustomDrawTextView, which draws them instead of using child views.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-visible so onBindViewHolder can hide it on the last stock row.
         */
        View divder;
        private CustomDrawTextView llDataItemContainer;
        /**
         * Index-aligned with the header container's children: entry i holds the text, color and
         * left x for header cell i, and is reused across binds instead of being rebuilt.
         */
        private List<ItemDataInfo> dataInfos = new ArrayList<ItemDataInfo>();

        private String mGroupId;
        /**
         * Off-screen TextView used as a buffer, because DataHelper.setFormatBigNum writes its
         * result into a TextView; updateViewData reads the text back right after each call.
         */
        private TextView tempTextView;

        /**
         * The four colors are resolved once per holder; equal_color doubles as the placeholder
         * color for "--" cells.
         */
        private int equal_color;
        private int rise_color;
        private int down_color;
        private int normal_color;
        /**
         * Used only to measure text width for right alignment, so its size and typeface must stay
         * in step with how values are laid out; it is never drawn with here.
         */
        private TextPaint dataPaint;
        private OnStockListInfoCallback infoCallback;

        ListViewHolder(@NonNull final View itemView, String groupId, OnStockListInfoCallback infoCallback) {
            super(itemView);
            mGroupId = groupId;
            this.infoCallback = infoCallback;

            tempTextView = new TextView(itemView.getContext());

            equal_color = itemView.getResources().getColor(R.color.equal_gray);
            rise_color = itemView.getResources().getColor(R.color.red_rise);
            down_color = itemView.getResources().getColor(R.color.green_fall);
            normal_color = Color.parseColor("#292929");

            dataPaint = new TextPaint();
            // 19dp in landscape and 17dp otherwise; changing one without the other would shift the
            // computed left positions in that orientation.
            if (isLandscape == 1) {
                dataPaint.setTextSize(DensityUtil.convertDpToPixels(MyStockListAdapter.this.context, 19));
            } else {
                dataPaint.setTextSize(DensityUtil.convertDpToPixels(MyStockListAdapter.this.context, 17));
            }
            dataPaint.setAntiAlias(true);
            dataPaint.setTypeface(FontUtils.getInstance(MyStockListAdapter.this.context).getNumberTf());
            dataPaint.setColor(equal_color);
            divder = itemView.findViewById(R.id.divder);
            llDataItemContainer = (CustomDrawTextView) itemView.findViewById(R.id.llDataItemContainer);
            // Clicks go through OnSingleClickListener, the same handler wiring used by the name
            // holder.
            itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // A negative position means the holder is no longer tied to an item, such as
                    // during removal, so the click is dropped instead of reading datas.
                    if (getAdapterPosition() < 0) {
                        return;
                    }
                    // Only stock rows use this holder, so the position is below datas.size() here.
                    MOptionalModel model = datas.get(getAdapterPosition());

                    // In landscape a tap opens the landscape chart screen directly, with fixed
                    // line type, indicator names and flags passed as extras.
                    if (isLandscape == 1) {
                        Intent intent = new Intent(MyStockListAdapter.this.context, LandscapeQuotationDetailActivity.class);
                        intent.putExtra("key_market_of_instrument", model.market);
                        intent.putExtra("key_instrument", model.instrument);

                        // 区分页面打开K线, 不显示消息红点
                        intent.putExtra("dayKTabMsgNum", 0);

                        // A minimal Stock carrying market, symbol and name is parcelled along with
                        // the separate market and instrument extras.
                        Stock stock = new Stock();
                        stock.market = model.market;
                        stock.symbol = model.symbol;
                        stock.name = model.name;
                        intent.putExtra("stock", stock);
                        intent.putExtra("name", model.name);
                        // The cast selects the Parcelable overload of putExtra for the line type.
                        intent.putExtra("lineType", (Parcelable) LineType.avg);
                        intent.putExtra("mainIndicatorType", "MA");
                        intent.putExtra("secondIndicatorType", "成交量");
                        intent.putExtra("thirdIndicatorType", "MACD");
                        intent.putExtra("hasGoldenChannelPermission", false);

                        // 送全屏这个参数
                        intent.putExtra("isLandscape", true);

                        intent.putExtra("changeOrientation", false);
                        MyStockListAdapter.this.context.startActivity(intent);
                    } else {
                        // In portrait, markets for which Stock.isTD is true open the TD detail
                        // screen; all other markets open the regular stock detail screen.
                        if (Stock.isTD(model.market)) {
                            // A cached TDStock is preferred; when none exists one is built from
                            // the model's instrument (passed twice), title, market and instrument
                            // again.
                            TDStock stock = GlobalCommonStockCache.getInstance().getTDStock(MCommonStockInfo.CombineKey(model.market, model.instrument));
                            if (stock == null) {
                                stock = new TDStock(model.instrument, model.instrument, model.getTitle(), model.market, model.instrument);
                            }
                            StockDetailNavHelper.startTDStockDetailActivity(MyStockListAdapter.this.context, stock);
                        } else {
                            // groupId here is the constructor argument captured when the holder
                            // was created, not the adapter's current field.
                            StockDetailNavHelper.startStockDetailActivity(MyStockListAdapter.this.context, groupId, model.getSymbol(), model.getTitle());
                        }
                    }

                    // The click event is reported after navigation in both orientations, carrying
                    // the model's name as title and symbol as id.
                    Event event = new Event("SXTNativeClick", new JSONObject());
                    EventKt.content(event, "自选_股票详情");
                    EventKt.title(event, model.getName());
                    EventKt.id(event, model.getSymbol());
                    EventKt.type(event, "12");
                    EventKt.report(event);
                }
            });

            // The long press is reported with the current adapter position, which may be negative
            // if the holder is detached; the listener must handle that.
            itemView.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onLongClick(itemView, getAdapterPosition());
                }
                // Returning true consumes the long press even when no listener is set, so a long
                // press never also fires the click handler.
                return true;
            });
        }

        /**
         * Rebuilds the drawn cells for one stock: match the container width to the header, load
         * quote data if missing, fill one entry per header child, drop stale entries, then redraw.
         */
        public void bind(MOptionalModel model) {
            itemView.setTag(model);

            // 按表头容器的宽度强制计算item的宽度
            if(infoCallback == null || infoCallback.getRelativeView() == null){
                // Without a callback or header container nothing is recomputed, and the container
                // keeps whatever list it last received from an earlier bind.
                return;
            }

            // Width is only touched when it differs from the header's, which avoids a layout pass
            // on most binds.
            if(infoCallback.getRelativeView().getWidth() != llDataItemContainer.getWidth()) {
                ViewGroup.LayoutParams lp = llDataItemContainer.getLayoutParams();
                lp.width = infoCallback.getRelativeView().getWidth();

                // 计算item的最小宽度(设备宽度的3/4)
                int itemWidthMini = DensityUtil.getScreenWidth((Activity)context)*3/4;
                if(lp.width < itemWidthMini){
                    lp.width = itemWidthMini;
                }

                llDataItemContainer.setLayoutParams(lp);
            }

            // Models without quote data take it from the global cache by market and instrument;
            // the result may still be null, which leaves every cell as "--".
            if (model != null && model.stockInfo == null) {
                model.stockInfo = GlobalCommonStockCache.getInstance().getInfo(model.market, model.instrument);
            }

            // The header's child count decides how many cells are drawn, so adding or removing
            // header columns changes every row on its next bind.
            int size = infoCallback.getRelativeView().getChildCount();
            // 更新已有
            for (int i=0; i < size; i++) {
                View view = infoCallback.getRelativeView().getChildAt(i);
                // Every child of the header container must be a MyStockTitleView, since each is
                // cast without a check; the child index becomes the dataInfos index.
                updateViewData((MyStockTitleView) view, model, i) ;
            }

            // 丢掉多余
            if(infoCallback.getRelativeView().getChildCount() < dataInfos.size()) {
                int count = dataInfos.size() - infoCallback.getRelativeView().getChildCount();
                for (int i=0; i<count; i++) {
                    dataInfos.remove(dataInfos.get(dataInfos.size()-1));
                }
            }

            // The same list object is passed on every bind, so the container sees in-place changes
            // made by updateViewData.
            llDataItemContainer.setDataList(dataInfos);
            // postInvalidate schedules a redraw instead of drawing immediately, so several binds
            // in one frame cost one draw.
            llDataItemContainer.postInvalidate();
        }

        /**
         * 更新指定位置的数据
         * @param view
         * @param model
         * @param index
         */
        private void updateViewData(MyStockTitleView view, MOptionalModel model, int index) {
            // 程序滚动时不更新
            if(infoCallback != null && infoCallback.getScrollingStatus()) {
                // The entry at this index keeps its previous text, color and position, so a row
                // rebound while scrolling may show values from its last bind until it is bound
                // again.
                return;
            }

            if(view == null){
                return;
            }

            // Any title not handled below, or any handled title whose getDyna() is null, leaves
            // "--" with equal_color.
            String data = "--";

            int itemColor = equal_color;
            // The header cell title picks the column; an empty title, a null model or missing
            // quote data all give the placeholder.
            if (TextUtils.isEmpty(view.getMTitle()) || model == null || model.stockInfo == null) {
                data = "--";
            } else {

                String title = view.getMTitle();
                MCommonStockInfo stockInfo = model.stockInfo;

                // The latest price is colored by its change against getPrePrice, e.g. 10.50
                // against 10.20 gives rise_color, and is rounded to 2 places by QuoteUtil.scale.
                if (TextUtils.equals(title, "最新")) {
                    if (stockInfo.getDyna() != null) {
                        double current = GlobalCommonStockCache.getInstance().getLastPrice(stockInfo);
                        double preClose = GlobalCommonStockCache.getInstance().getPrePrice(stockInfo);
                        double equal = current - preClose;
                        itemColor = 0.0 < equal ? rise_color : equal < 0.0 ? down_color : equal_color;

                        // The same sign is stored on the model as -1, 0 or 1, so this side effect
                        // only happens when the row shows the "最新" column.
                        if(0.0 == equal){
                            model.setBackgroundUpOrDown(0);
                        }else
                            model.setBackgroundUpOrDown(equal < 0.0 ? -1 : 1);

                        data = String.valueOf(QuoteUtil.scale(current, 2));
                    }
                } else if (TextUtils.equals(title, "涨幅")) {
                    if (stockInfo.getDyna() != null) {
                        double current = GlobalCommonStockCache.getInstance().getLastPrice(stockInfo);
                        double preClose = GlobalCommonStockCache.getInstance().getPrePrice(stockInfo);
                        double equal = current - preClose;
                        itemColor = 0.0 < equal ? rise_color : equal < 0.0 ? down_color : equal_color;

                        // The percentage text comes preformatted from the cache; only the color is
                        // computed here, from the same price difference.
                        data = GlobalCommonStockCache.getInstance().getUDR(stockInfo);
                    }
                } else if (TextUtils.equals(title, "涨跌")) {
                    if (stockInfo.getDyna() != null) {
                        double current = GlobalCommonStockCache.getInstance().getLastPrice(stockInfo);
                        double preClose = GlobalCommonStockCache.getInstance().getPrePrice(stockInfo);
                        double equal = current - preClose;
                        itemColor = 0.0 < equal ? rise_color : equal < 0.0 ? down_color : equal_color;

                        data = GlobalCommonStockCache.getInstance().getUD(stockInfo);
                    }
                } else if (TextUtils.equals(title, "总手")) {
                    if (stockInfo.getDyna() != null) {
                        // The raw volume is divided by 100 before formatting, e.g. 250000 is
                        // formatted from 2500.
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getVolume() / 100, 0, false);
                        itemColor = normal_color;
                        // The formatted result is read back from the buffer; the cast expects
                        // getText to return a String.
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "金额")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getAmount(), 0, false);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "量比")) {
                    if (stockInfo.getDyna() != null) {
                        // This column uses the other setFormatBigNum overload, with the boolean
                        // before the int.
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getRatio(), false, 0);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "振幅")) {
                    if (stockInfo.getDyna() != null) {
                        // Ratios stored as fractions are multiplied by 100 before formatting, e.g.
                        // 0.0345 is passed as 3.45.
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getsA() * 100, false, 3);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "换手")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getTurnoverRate() * 100, false, 3);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "现手")) {
                    if (stockInfo.getDyna() != null) {
                        // The order direction number decides the color: 1 gives down_color, 2
                        // gives rise_color, and anything else, including a missing direction
                        // defaulting to 3, gives equal_color.
                        TickProto.TypeOrderDirection orderDirection = stockInfo.getDyna().getOrderDirection();
                        int type = 3;
                        if (orderDirection != null) {
                            type = orderDirection.getNumber();
                        }
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getLastTradeVol() / 100, false, 2);
                        if (type == 1) {
                            itemColor = down_color;
                        } else if (type == 2) {
                            itemColor = rise_color;
                        } else {
                            itemColor = equal_color;
                        }
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "开盘")) {
                    // Here prePrice holds the opening price and openPrice holds the value from
                    // getPrePrice, so an opening price above it gives rise_color; unlike most
                    // columns this one does not check getDyna().
                    double prePrice = stockInfo.getOpenPrice();
                    double openPrice = GlobalCommonStockCache.getInstance().getPrePrice(stockInfo);
                    DataHelper.setFormatBigNum(tempTextView, prePrice, false, 0);
                    if (openPrice < prePrice) {
                        itemColor = rise_color;
                    } else if (prePrice < openPrice) {
                        itemColor = down_color;
                    } else {
                        itemColor = equal_color;
                    }
                    data = (String) tempTextView.getText();
                } else if (TextUtils.equals(title, "昨收")) {
                    if (stockInfo.getDyna() != null) {
                        // The previous close is looked up in the cache by the info's request
                        // market and instrument rather than read from the dyna data.
                        DataHelper.setFormatBigNum(tempTextView, GlobalCommonStockCache.getInstance().getPreClosePrice(stockInfo.getReqParamMarket(), stockInfo.getReqParamInstrument()), false, 2);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "最高")) {
                    if (stockInfo.getDyna() != null) {
                        // High, low, bid and ask are all colored by comparing them with
                        // getPrePrice, using the same three-way rule as the opening price.
                        double high = stockInfo.getDyna().getHighestPrice();
                        double openPrice = GlobalCommonStockCache.getInstance().getPrePrice(stockInfo);
                        DataHelper.setFormatBigNum(tempTextView, high, false, 0);
                        if (openPrice < high) {
                            itemColor = rise_color;
                        } else if (high < openPrice) {
                            itemColor = down_color;
                        } else {
                            itemColor = equal_color;
                        }
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "最低")) {
                    if (stockInfo.getDyna() != null) {
                        double low = stockInfo.getDyna().getLowestPrice();
                        double openPrice = GlobalCommonStockCache.getInstance().getPrePrice(stockInfo);
                        DataHelper.setFormatBigNum(tempTextView, low, false, 0);
                        if (openPrice < low) {
                            itemColor = rise_color;
                        } else if (low < openPrice) {
                            itemColor = down_color;
                        } else {
                            itemColor = equal_color;
                        }
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "委比")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getCommittee() * 100, false, 3);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }

                } else if (TextUtils.equals(title, "近一周涨幅")) {
                    // The change since the price returned by getPriceDay5 is computed as (last -
                    // base) / base, e.g. base 10 and last 11 give 0.1, passed as 10; a base of 0
                    // gives 0 and equal_color instead of a division by zero.
                    if (stockInfo != null) {
                        double price = model.stockInfo.getPriceDay5();
                        double equal = GlobalCommonStockCache.getInstance().getLastPrice(stockInfo);
                        double increase = (price == 0 ? 0 : ((equal - price) / price));
                        DataHelper.setFormatBigNum(tempTextView, increase * 100, false, 3);
                        itemColor = 0.0 < increase ? rise_color : increase < 0.0 ? down_color : equal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title.toLowerCase(), "近一月涨幅")) {
                    if (stockInfo != null) {
                        double price = model.stockInfo.getPriceDay20();
                        double equal = GlobalCommonStockCache.getInstance().getLastPrice(stockInfo);
                        double increase = (price == 0 ? 0 : ((equal - price) / price));
                        DataHelper.setFormatBigNum(tempTextView, increase * 100, false, 3);
                        itemColor = 0.0 < increase ? rise_color : increase < 0.0 ? down_color : equal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "近一年涨幅")) {
                    // Same computation against getPriceYear.
                    if (stockInfo != null) {
                        double price = model.stockInfo.getPriceYear();
                        double equal = GlobalCommonStockCache.getInstance().getLastPrice(stockInfo);
                        double increase = (price == 0 ? 0 : ((equal - price) / price));
                        DataHelper.setFormatBigNum(tempTextView, increase * 100, false, 3);
                        itemColor = 0.0 < increase ? rise_color : increase < 0.0 ? down_color : equal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "3分钟涨幅")) {
                    if (stockInfo.getDyna() != null) {
                        // The three- and five-minute changes are already fractions from the quote
                        // data, so they are scaled by 100 and colored by sign.
                        double three = stockInfo.getDyna().getThreeMinsUpdown();
                        DataHelper.setFormatBigNum(tempTextView, three * 100, false, 3);
                        itemColor = 0.0 < three ? rise_color : three < 0.0 ? down_color : equal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "5分钟涨幅")) {
                    if (stockInfo.getDyna() != null) {
                        double five = stockInfo.getDyna().getFiveMinsUpdown();
                        DataHelper.setFormatBigNum(tempTextView, five * 100, false, 3);
                        itemColor = 0.0 < five ? rise_color : five < 0.0 ? down_color : equal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "均价")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getAveragePrice(), false, 0);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "买价")) {
                    if (stockInfo.getDyna() != null) {
                        double high = stockInfo.getDyna().getBidPrice();
                        double openPrice = GlobalCommonStockCache.getInstance().getPrePrice(stockInfo);
                        DataHelper.setFormatBigNum(tempTextView, high, false, 0);
                        if (openPrice < high) {
                            itemColor = rise_color;
                        } else if (high < openPrice) {
                            itemColor = down_color;
                        } else {
                            itemColor = equal_color;
                        }
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "卖价")) {
                    if (stockInfo.getDyna() != null) {
                        double high = stockInfo.getDyna().getAskPrice();
                        double openPrice = GlobalCommonStockCache.getInstance().getPrePrice(stockInfo);
                        DataHelper.setFormatBigNum(tempTextView, high, false, 0);
                        if (openPrice < high) {
                            itemColor = rise_color;
                        } else if (high < openPrice) {
                            itemColor = down_color;
                        } else {
                            itemColor = equal_color;
                        }
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "买一量")) {
                    // The first entry of the buy and sell volume lists is shown; a null or empty
                    // list leaves "--".
                    if (stockInfo.getDyna() != null && stockInfo.getDyna().getBuyVolume() != null && stockInfo.getDyna().getBuyVolume().size() != 0) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getBuyVolume().get(0), false, 2);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "卖一量")) {
                    if (stockInfo.getDyna() != null && stockInfo.getDyna().getSellVolume() != null && stockInfo.getDyna().getSellVolume().size() != 0) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getSellVolume().get(0), false, 2);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }

                } else if (TextUtils.equals(title, "外盘")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getwP(), false, 2);
                        // These columns use a fixed color regardless of value: rise_color for 外盘
                        // and 涨停价, down_color for 内盘 and 跌停价.
                        itemColor = rise_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "内盘")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getnP(), false, 2);
                        itemColor = down_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "流通股本(万股)")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getCirStock(), false, 2);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "总股本(万股)")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getTotStock(), false, 2);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "流通市值")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getCirVal(), false, 2);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "总市值")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getTotVal(), false, 2);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "涨停价")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getLimitUp(), false, 0);
                        itemColor = rise_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "跌停价")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getLimitDown(), false, 0);
                        itemColor = down_color;
                        data = (String) tempTextView.getText();
                    }

                } else if (TextUtils.equals(title, "盘前收盘价")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getNextDayPreClosePrice(), false, 0);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "盘后成交量")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getAfterTradeVolume(), false, 2);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "盘后成交额")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getAfterTradeAmount(), false, 0);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "52周最高")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getWk52High(), false, 0);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "52周最低")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getWk52Low(), false, 0);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "市盈率(动)")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getpERatio(), false, 0);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "市盈率(TTM)")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getTtm(), false, 0);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "市盈率(静)")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getpES(), false, 0);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                } else if (TextUtils.equals(title, "市净率")) {
                    if (stockInfo.getDyna() != null) {
                        DataHelper.setFormatBigNum(tempTextView, stockInfo.getDyna().getnAV(), false, 0);
                        itemColor = normal_color;
                        data = (String) tempTextView.getText();
                    }
                }
            }

            // 没有数据时显示占位符
            if (TextUtils.isEmpty(data)) {
                // Empty strings returned by the cache for 涨幅 or 涨跌 also end up here, together with
                // any formatter output that is empty.
                data = "--";
                itemColor = equal_color;
            }

            // The text is right-aligned to the header cell's right edge minus 2dp, e.g. right
            // 300px, text 60px and 2dp at density 3 give left 234; this relies on the row
            // container having the header's width, which bind enforces.
            float left = view.getRight() - dataPaint.measureText(data) - DensityUtil.convertDpToPixels(itemView.getContext(), 2);
            // 创建或修改已有dataInfo对象
            boolean dealed = false;
            // An existing non-null entry is updated in place so the list passed to the container
            // keeps its identity.
            if(index < dataInfos.size()){
                ItemDataInfo dataInfo = dataInfos.get(index);
                if(dataInfo != null){
                    dealed = true;
                    dataInfo.mDataText = data;
                    dataInfo.mColor = itemColor;
                    dataInfo.mLeft = left;
                }else{
                    dealed = false;
                    ItemDataInfo info = new ItemDataInfo(data, itemColor, left);
                    dataInfos.set(index, info);
                }
            }
            // 新的增加
            if(!dealed) {
                ItemDataInfo info = new ItemDataInfo(data, itemColor, left);
                dataInfos.add(index, info);
            }
        }

        /**
         * Highlights or clears the row background; the adapter itself never calls this, so whoever
         * handles the long press decides when.
         */
        public void showLongClickBackground(boolean isShow) {
            if (isShow) {
                itemView.setBackgroundColor(Color.parseColor("#F5F7FA"));
            } else {
                // The color has zero alpha, so clearing the highlight makes the background fully
                // transparent.
                itemView.setBackgroundColor(Color.parseColor("#00EFF1F5"));
            }
        }

        /**
         * One drawn cell: the text to draw, its color, and the left x within the row container
         * computed by updateViewData.
         */
        public class ItemDataInfo {
            public String mDataText;
            public int mColor;
            public float mLeft;

            public ItemDataInfo(String dataText, int color, float left) {
                this.mDataText = dataText;
                this.mColor = color;
                this.mLeft = left;
            }
        }
    }

    /**
     * Holder for the name column: name, code without market prefix, and up to two short tags.
     */
    public class ListNameViewHolder extends RecyclerView.ViewHolder {

        View divder;
        TextView tv_stock_name;
        TextView tv_stock_code;

        TextView tv_stock_tag1;
        TextView tv_stock_tag2;

        ListNameViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each name cell takes a quarter of the screen width after a margin, 7dp in landscape
            // and 32dp otherwise, with a fixed 60dp height; context must be a FragmentActivity.
            if (isLandscape == 1) {
                // For example a 1080px screen at density 3 gives (1080 - 21) / 4 = 264px in
                // landscape, and (1080 - 96) / 4 = 246px in portrait.
                int itemWidth = (int) ((DensityUtil.getScreenWidth((FragmentActivity) context) - DensityUtil.convertDpToPixels(MyStockListAdapter.this.context, 7)) / 4.0f);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(itemWidth, (int) DensityUtil.convertDpToPixels(itemView.getContext(), 60));
                itemView.setLayoutParams(lp);
            } else {
                int itemWidth = (int) ((DensityUtil.getScreenWidth((FragmentActivity) context) - DensityUtil.convertDpToPixels(MyStockListAdapter.this.context, 32)) / 4.0f);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(itemWidth, (int) DensityUtil.convertDpToPixels(itemView.getContext(), 60));
                itemView.setLayoutParams(lp);
            }

            divder = itemView.findViewById(R.id.divder);
            tv_stock_name = itemView.findViewById(R.id.tv_stock_name);
            tv_stock_code = itemView.findViewById(R.id.tv_stock_code);
            tv_stock_tag1 = itemView.findViewById(R.id.tv_stock_tag1);
            tv_stock_tag2 = itemView.findViewById(R.id.tv_stock_tag2);

            // The click handling matches ListViewHolder, except that groupId below is read from
            // the adapter when the click happens.
            itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (getAdapterPosition() < 0) {
                        return;
                    }
                    MOptionalModel model = datas.get(getAdapterPosition());

                    if (isLandscape == 1) {
                        Intent intent = new Intent(MyStockListAdapter.this.context, LandscapeQuotationDetailActivity.class);
                        intent.putExtra("key_market_of_instrument", model.market);
                        intent.putExtra("key_instrument", model.instrument);

                        // 区分页面打开K线, 不显示消息红点
                        intent.putExtra("dayKTabMsgNum", 0);

                        Stock stock = new Stock();
                        stock.market = model.market;
                        stock.symbol = model.symbol;
                        stock.name = model.name;
                        intent.putExtra("stock", stock);
                        intent.putExtra("name", model.name);
                        intent.putExtra("lineType", (Parcelable) LineType.avg);
                        intent.putExtra("mainIndicatorType", "MA");
                        intent.putExtra("secondIndicatorType", "成交量");
                        intent.putExtra("thirdIndicatorType", "MACD");
                        intent.putExtra("hasGoldenChannelPermission", false);

                        // 送全屏这个参数
                        intent.putExtra("isLandscape", true);

                        intent.putExtra("changeOrientation", false);
                        MyStockListAdapter.this.context.startActivity(intent);
                    } else {
                        if (Stock.isTD(model.market)) {
                            TDStock stock = GlobalCommonStockCache.getInstance().getTDStock(MCommonStockInfo.CombineKey(model.market, model.instrument));
                            if (stock == null) {
                                stock = new TDStock(model.instrument, model.instrument, model.getTitle(), model.market, model.instrument);
                            }
                            StockDetailNavHelper.startTDStockDetailActivity(MyStockListAdapter.this.context, stock);
                        } else {
                            // groupId here is the adapter field, so a refreshData(groupId, ...)
                            // call takes effect for these rows immediately.
                            StockDetailNavHelper.startStockDetailActivity(MyStockListAdapter.this.context, groupId, model.getSymbol(), model.getTitle());
                        }
                    }

                    Event event = new Event("SXTNativeClick", new JSONObject());
                    EventKt.content(event, "自选_股票详情");
                    EventKt.title(event, model.getName());
                    EventKt.id(event, model.getSymbol());
                    EventKt.type(event, "12");
                    EventKt.report(event);
                }
            });

            itemView.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onLongClick(itemView, getAdapterPosition());
                }
                return true;
            });
        }

        /**
         * The model must be non-null: its name is read before setStockTag's null check.
         */
        public void bind(MOptionalModel model) {
            itemView.setTag(model);
            tv_stock_name.setText(TextUtils.isEmpty(model.getName()) ? "--" : model.getName());
            if (!TextUtils.isEmpty(model.getSymbol())) {
                // A symbol containing "sh" or "sz" anywhere has its first two characters dropped,
                // e.g. "sh600000" shows "600000"; any other symbol is uppercased, e.g. "aapl"
                // shows "AAPL".
                if (model.getSymbol().contains("sh") ||
                        model.getSymbol().contains("sz")) {
                    tv_stock_code.setText(model.getSymbol().substring(2));
                } else {
                    tv_stock_code.setText(model.getSymbol().toUpperCase());
                }
            } else {
                tv_stock_code.setText("");
            }

            setStockTag(this, model);
        }

        /**
         * 设置新股/科创板标签
         *
         * @param model
         */
        private void setStockTag(ListNameViewHolder holder, MOptionalModel model) {
            // No status, no tag list or an empty list hides both tag views, which also clears tags
            // left over from a recycled row.
            if (model == null || model.stock_status == null || model.stock_status.getTags() == null || model.stock_status.getTags().size() == 0) {
                holder.tv_stock_tag1.setVisibility(View.GONE);
                holder.tv_stock_tag2.setVisibility(View.GONE);
                return;
            }

            // Only the first two tags are used; any further tags are ignored.
            if (model.stock_status.getTags().size() >= 2) {
                // Each tag element is cast to String, so the tag list must hold strings.
                String tag0 = getStockTagText((String) model.stock_status.getTags().get(0));
                if (TextUtils.isEmpty(tag0)) {
                    holder.tv_stock_tag1.setVisibility(View.GONE);
                } else {
                    holder.tv_stock_tag1.setVisibility(View.VISIBLE);
                    holder.tv_stock_tag1.setText(tag0);
                    // Tags containing Latin letters use the normal style and all others the bold
                    // style.
                    if (containEnglishLetters(tag0)) {
                        holder.tv_stock_tag1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        holder.tv_stock_tag1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    // The color is chosen from the text actually shown, after getStockTagText has
                    // shortened it.
                    holder.tv_stock_tag1.setTextColor(getTagBackground(holder.tv_stock_tag1.getContext(), String.valueOf(holder.tv_stock_tag1.getText())));
                }

                String tag1 = getStockTagText((String) model.stock_status.getTags().get(1));
                if (TextUtils.isEmpty(tag1)) {
                    holder.tv_stock_tag2.setVisibility(View.GONE);
                } else {
                    holder.tv_stock_tag2.setVisibility(View.VISIBLE);
                    holder.tv_stock_tag2.setText(tag1);
                    if (containEnglishLetters(tag1)) {
                        holder.tv_stock_tag2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        holder.tv_stock_tag2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    holder.tv_stock_tag2.setTextColor(getTagBackground(holder.tv_stock_tag2.getContext(), String.valueOf(holder.tv_stock_tag2.getText())));
                }
            } else if (model.stock_status.getTags().size() == 1) {
                String tag0 = getStockTagText((String) model.stock_status.getTags().get(0));
                if (TextUtils.isEmpty(tag0)) {
                    holder.tv_stock_tag1.setVisibility(View.GONE);
                    holder.tv_stock_tag2.setVisibility(View.GONE);
                } else {
                    holder.tv_stock_tag1.setVisibility(View.VISIBLE);
                    holder.tv_stock_tag2.setVisibility(View.GONE);

                    holder.tv_stock_tag1.setText(tag0);
                    if (containEnglishLetters(tag0)) {
                        holder.tv_stock_tag1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        holder.tv_stock_tag1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    holder.tv_stock_tag1.setTextColor(getTagBackground(holder.tv_stock_tag1.getContext(), String.valueOf(holder.tv_stock_tag1.getText())));
                }
            } else {
                holder.tv_stock_tag1.setVisibility(View.GONE);
                holder.tv_stock_tag2.setVisibility(View.GONE);
            }
        }

        /**
         * 获取包含科的名字
         *
         * @param tag
         * @return
         */
        private String getStockTagText(String tag) {
            // "科" is checked before "新", so a tag containing both becomes "科"; for example "新股"
            // becomes "新", and tags containing neither are shown unchanged.
            if (!TextUtils.isEmpty(tag) && tag.contains("科")) {
                return "科";
            }
            if (!TextUtils.isEmpty(tag) && tag.contains("新")) {
                return "新";
            }
            return tag;
        }

        /**
         * True when the string contains at least one ASCII letter, e.g. "HK" or "td"; callers pass
         * only non-empty text.
         */
        public boolean containEnglishLetters(String str) {
            // The pattern is compiled on every call; matches() requires the whole string to fit,
            // which the surrounding .* allows.
            Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
            Matcher m = pattern.matcher(str);
            return m.matches();
        }

        /**
         * 根据标签文字获取显示颜色
         *
         * @param context
         * @param tag
         * @return
         */
        private int getTagBackground(Context context, String tag) {
            // The fallback color is used for empty tags and for tags matching none of the checks
            // below.
            int res = Color.parseColor("#F24B4B");
            if (TextUtils.isEmpty(tag)) {
                return res;
            }
            // Checks run in order hk, us, 科, td, 新 on the lowercased text and the first hit wins;
            // setStockTag applies the result as the text color.
            if (tag.toLowerCase().contains("hk")) {
                return Color.parseColor("#A04DF2");
            }
            if (tag.toLowerCase().contains("us")) {
                return Color.parseColor("#0B86FE");
            }

            if (tag.toLowerCase().contains("科")) {
                return Color.parseColor("#3388FF");
            }

            if (tag.toLowerCase().contains("td")) {
                return Color.parseColor("#F5A327");
            }

            if (tag.toLowerCase().contains("新")) {
                return Color.parseColor("#FF8B1B");
            }

            return res;
        }

        public void showLongClickBackground(boolean isShow) {
            if (isShow) {
                itemView.setBackgroundColor(Color.parseColor("#F5F7FA"));
            } else {
                itemView.setBackgroundColor(Color.parseColor("#00EFF1F5"));
            }
        }
    }

    /**
     * Implemented by the screen that handles long presses; pos is the adapter position at the time
     * of the press.
     */
    public interface CustomItemLongClickListener {
        void onLongClick(View view, int pos);
    }

    /**
     * 按涨跌设置背景色
     */
    private void setBackGroundUpOrDown(View view, int flag) {
        // A negative flag, a positive flag and zero each get their own background, matching the
        // -1, 1 and 0 values the "最新" column stores on the model.
        if (flag < 0) {
            view.setBackgroundColor(Color.parseColor("#1A24B383"));
        } else if (flag > 0) {
            view.setBackgroundColor(Color.parseColor("#1AF24B4B"));
        } else {
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * 列表末尾“添加自选股”条目，名称列的 ViewHolder
     */
    @SuppressLint("ClickableViewAccessibility")
    private class ListNameOptionalViewHolder extends RecyclerView.ViewHolder {
        /**
         * The "add stock" view in the name column opens stock search on any tap inside it.
         */
        @SuppressLint("ClickableViewAccessibility")
        public ListNameOptionalViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.findViewById(R.id.csAddStock).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StockDetailNavHelper.startStockSearchActivity(itemView.getContext());
                }
            });
        }
    }

    /**
     * 列表末尾“添加自选股”条目，数据列的 ViewHolder
     */
    @SuppressLint("ClickableViewAccessibility")
    private class ListDataOptionalViewHolder extends RecyclerView.ViewHolder {
        @SuppressLint("ClickableViewAccessibility")
        public ListDataOptionalViewHolder(@NonNull View itemView) {
            super(itemView);

            // 计算item的最小宽度(设备宽度的3/4)
            int itemWidthMini = DensityUtil.getScreenWidth((Activity)itemView.getContext())*3/4;
            itemView.setMinimumWidth(itemWidthMini);
            itemView.findViewById(R.id.llStockOptional2).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger lifting off acts; other touch actions are consumed without
                    // effect.
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        int x = (int) event.getRawX();
                        int widthScreen = DensityUtil.getScreenWidth((Activity) itemView.getContext());
                        // Only touches in the middle half of the screen open search, e.g. on a
                        // 1080px screen x from 270 to 810 by raw screen coordinates, and the
                        // add-stock event is reported only in that case.
                        if(widthScreen/4 <= x  && x <= widthScreen*3/4){
                            StockDetailNavHelper.startStockSearchActivity(itemView.getContext());
                            Event addStockEvent = new Event("SXTNativeClick", new JSONObject());
                            EventKt.content(addStockEvent, "自选_添加自选股");
                            EventKt.report(addStockEvent);
                        }


                    }
                    // Returning true for every action, including the initial down, is what keeps
                    // the later up event coming to this listener.
                    return true;
                }
            });
        }
    }

    /**
     * 核心监听事件
     */
    public interface OnStockListInfoCallback {
        // 获取 股票详情(指标信息) 的父容器，主要用于计算宽度和left
        ViewGroup getRelativeView();
        // 指标数量
        int getStockTitleSize();
        // 是否程序滚动
        boolean getScrollingStatus();
    }
}
