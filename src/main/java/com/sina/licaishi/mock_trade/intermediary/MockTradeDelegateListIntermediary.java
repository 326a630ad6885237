/*
 * Feeds a RecyclerView with rows built from a list of MDelegateStockModel. The element at position
 * 0 drives a header row, and every later element becomes an order or deal row. getItemViewType
 * decides header versus item by position, getViewHolder inflates the matching layout, and
 * onBindViewHolder fills it through setTitleViewData or setItemViewData. mType, fixed in the
 * constructor, picks whether item rows show pending orders (price, average, status button) or
 * completed deals (price, amount, money). refreshData edits the list in place and then calls the
 * adapter, so setAdapter must run first, and a status tap needs setOnClickListener to have been
 * called.
 */
package com.sina.licaishi.mock_trade.intermediary;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.licaishi.commonuilib.adapter.IRecyclerViewIntermediary;
import com.sina.licaishi.commonuilib.listener.OnSingleClickListener;
import com.sina.licaishi.commonuilib.view.NumberTextView;
import com.sina.licaishi.mock_trade.MockTradeConstants;
import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.model.MDelegateStockModel;
import com.sina.licaishi.mock_trade.utils.NumberUtils;
import com.pelrezo.framework.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Supplies the count, view types, holders and binding that IRecyclerViewIntermediary requires.
 */
public class MockTradeDelegateListIntermediary implements IRecyclerViewIntermediary {

    private static final int VIEW_TITLE_TYPE = 0;
    private static final int VIEW_ITEM_TYPE = 1;
    /**
     * The constructor and the null branch of refreshData keep the given list itself, so outside
     * edits to that list change what is shown; element 0 is the header model.
     */
    private List<MDelegateStockModel> mDatas;
    private Activity mActivity;
    private RecyclerView.Adapter adapter;
    /**
     * Compared with MockTradeConstants values to choose the order layout or the deal layout for
     * every item row.
     */
    private int mType;
    private boolean isMatch;

    public MockTradeDelegateListIntermediary(Activity mActivity, List<MDelegateStockModel> mDatas, int mType,boolean isMatch) {
        this.mActivity = mActivity;
        this.mDatas = mDatas;
        this.mType = mType;
        this.isMatch = isMatch;
    }

    @Override
    public int getItemCount() {
        // The count includes the header element, so a list of 3 yields one header and two item
        // rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null only for a null or empty list; an index past the end still throws from
        // List.get.
        if (mDatas != null && !mDatas.isEmpty()) {
            return mDatas.get(i);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // viewType is run back through getItemViewType as if it were a position: 0 maps to the
        // header only while mDatas is non-empty, and 1 maps to an item, so an empty list never
        // produces a header holder.
        int type = getItemViewType(viewType);
        if (type == VIEW_TITLE_TYPE) {
            return new TitleHolder(LayoutInflater.from(mActivity).inflate(R.layout.mock_trade_item_delegate_header, parent, false));//title
        } else if (type == VIEW_ITEM_TYPE) {
            return new ItemHolder(LayoutInflater.from(mActivity).inflate(R.layout.mock_trade_item_delegate, parent, false));//委托股票
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 of a non-empty list is the header; with items [H, a, b], positions 0, 1
        // and 2 give types 0, 1 and 1.
        int type = VIEW_ITEM_TYPE;
        if (mDatas != null && mDatas.size() != 0) {
            if (position == 0) {
                type = VIEW_TITLE_TYPE;
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == VIEW_TITLE_TYPE) {
            // The header is bound from the list's first element, whose status picks the column
            // labels.
            MDelegateStockModel model = mDatas.get(i);
            setTitleViewData((TitleHolder) viewHolder, model);
        } else {
            final MDelegateStockModel data = mDatas.get(i);
            ItemHolder itemHolder = (ItemHolder) viewHolder;
            setItemViewData(itemHolder, data);
        }
    }

    public void refreshData(List<MDelegateStockModel> mDatas, boolean isFirst) {
        if (this.mDatas != null) {
            // On a first page, the header element at index 0 is kept and everything after it is
            // dropped before the new page is appended; this needs a non-empty, modifiable list.
            // Example: [H, a, b] with isFirst and [c] becomes [H, c]; without isFirst it becomes
            // [H, a, b, c].
            if (isFirst) {
                MDelegateStockModel data = this.mDatas.get(0);
                this.mDatas.clear();
                this.mDatas.add(data);
            }
            this.mDatas.addAll(mDatas);
        } else {
            // With no list yet, the given list is adopted as is, so its own element 0 becomes the
            // header.
            this.mDatas = mDatas;
        }
        // Throws NullPointerException if setAdapter has not been called.
        adapter.notifyDataSetChanged();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }


    private void setItemViewData(ItemHolder itemHolder, final MDelegateStockModel data) {
        // types 2 and 4 show delegate orders, the others show completed deals
        if (mType == MockTradeConstants.TODAY_DELEGATE || mType == MockTradeConstants.HISTORY_DELEGATE) {
            // Today's orders show only the time of day via H_M_S, while history rows show date and
            // time through formatYYYYMMDD_HHMMSS.
            itemHolder.tv_date.setText(mType == MockTradeConstants.TODAY_DELEGATE ?
                    DateUtils.H_M_S.format(DateUtils.format2Long(data.c_time)) : formatYYYYMMDD_HHMMSS(data.c_time));
            itemHolder.tv_price.setText(NumberUtils.formatWithTwoDecimal(data.order_price));
            // The average price is shown only for status 2; other statuses show "--".
            itemHolder.tv_price_avg.setText(data.status==2?NumberUtils.formatWithTwoDecimal(data.deal_price):"--");
            itemHolder.tv_bus_amount.setText(String.valueOf(data.order_amount));
            itemHolder.tv_del_amount.setText(String.valueOf(data.deal_amount));
            // Status 1 labels the cell with the cancel action, status 2 as filled, and any other
            // value as cancelled.
            if (data.status == 1) {
                itemHolder.tv_status.setText("撤单");
            } else {
                if (data.status == 2) {
                    itemHolder.tv_status.setText("已成交");
                }else {
                    itemHolder.tv_status.setText("已撤单");
                }

            }
            // Visibility is set explicitly on every bind rather than relying on the defaults of
            // the inflated layout.
            itemHolder.tv_price_avg.setVisibility(View.VISIBLE);
            itemHolder.tv_del_amount.setVisibility(View.VISIBLE);
            itemHolder.tv_name.setText(data.stock_name);
            itemHolder.tv_status.setVisibility(View.VISIBLE);
            itemHolder.tv_status_money.setVisibility(View.GONE);
        } else {
            itemHolder.tv_date.setText(mType == MockTradeConstants.TODAY_BUSINESS ?
                    DateUtils.H_M_S.format(DateUtils.format2Long(data.c_time)) : formatYYYYMMDD_HHMMSS(data.c_time));
            // Deal rows reuse tv_price and tv_bus_amount for the deal price and amount, take the
            // name from name rather than stock_name, and show change_fund with zero decimals in
            // place of the status.
            itemHolder.tv_price.setText(NumberUtils.formatWithTwoDecimal(data.deal_price));
            itemHolder.tv_bus_amount.setText(String.valueOf(data.deal_amount));
            itemHolder.tv_price_avg.setVisibility(View.GONE);
            itemHolder.tv_del_amount.setVisibility(View.GONE);
            itemHolder.tv_name.setText(data.name);
            itemHolder.tv_status_money.setText(NumberUtils.formatWithZeroDecimal(data.change_fund));
            itemHolder.tv_status.setVisibility(View.GONE);
            itemHolder.tv_status_money.setVisibility(View.VISIBLE);
        }

        // category 1 is shown as buy; any other value, including 0, is shown as sell.
        itemHolder.imgStatusIcon.setText(data.category == 1 ? "买" : "卖");
        setItemTextColor(itemHolder, data.category == 1, data.status);

        // A new listener is attached on each bind so the click reports the row's current model;
        // onClickListener must be set before a tap or the call throws.
        itemHolder.tv_status.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onClickListener.onItemClicked(data);
            }
        });
    }

    private String formatYYYYMMDD_HHMMSS(String time) {
        // Null or empty input, or any failure while converting, yields an empty string rather than
        // an exception.
        if (TextUtils.isEmpty(time)) return "";
        // The pattern yyyy-MM-dd HH:mm has no seconds field; a new formatter per call keeps
        // SimpleDateFormat, which holds mutable state, unshared.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return sdf.format(DateUtils.format2Long(time));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    private void setTitleViewData(TitleHolder titleHolder, MDelegateStockModel model) {
        // A header model with status 2 switches all four column labels to the deal set; any other
        // status gives the order set.
        titleHolder.text1.setText(mActivity.getResources().getString(model.status == 2 ?
                R.string.mock_trade_search_business_time : R.string.mock_trade_search_delegate_time));
        titleHolder.text2.setText(mActivity.getResources().getString(model.status == 2 ?
                R.string.mock_trade_search_business_price : R.string.mock_trade_search_delegate_price));
        titleHolder.text3.setText(mActivity.getResources().getString(model.status == 2 ?
                R.string.mock_trade_search_business_amount : R.string.mock_trade_search_delegate_amount));
        titleHolder.text4.setText(mActivity.getResources().getString(model.status == 2 ?
                R.string.mock_trade_search_business_money : R.string.mock_trade_search_delegate_status));
    }

    private void setItemTextColor(ItemHolder itemHolder, boolean isBuy, int orderStatus) {
        // Buy and sell icons get different colours, recomputed on each bind.
        itemHolder.imgStatusIcon.setTextColor(isBuy ? mActivity.getResources().getColor(R.color.mock_trade_color_ff4400)
                : mActivity.getResources().getColor(R.color.mock_trade_color_0B86FE));
        // Status 1 gets a themed background; the other branches clear it to null so a recycled
        // holder does not keep the background from a status-1 row.
        if (orderStatus == 1) {
            itemHolder.tv_status.setBackgroundResource(R.drawable.mock_trade_bg_rectangle4_theme);
            itemHolder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.lcs_color_theme));
        } else if (orderStatus == 2) {
            itemHolder.tv_status.setBackground(null);
            itemHolder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.mock_trade_color_ADADAD));
        } else {
            itemHolder.tv_status.setBackground(null);
            itemHolder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.mock_trade_color_ADADAD));
        }
    }

    /**
     * Receives the model of the row whose status cell was tapped.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClicked(MDelegateStockModel item);

    }

    /**
     * Caches the views of one order or deal row; which of them are visible is decided on each bind
     * in setItemViewData.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView imgStatusIcon;
        public TextView tv_name;
        public NumberTextView tv_date;
        public NumberTextView tv_price;
        public NumberTextView tv_bus_amount;
        public NumberTextView tv_del_amount;
        public NumberTextView tv_status_money;
        public NumberTextView tv_price_avg;
        public TextView tv_status;

        public ItemHolder(View view) {
            super(view);
            imgStatusIcon = view.findViewById(R.id.img_status_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_date = view.findViewById(R.id.tv_date);
            tv_price = view.findViewById(R.id.tv_price);
            tv_price_avg = view.findViewById(R.id.tv_price_avg);
            tv_bus_amount = view.findViewById(R.id.tv_bus_amount);
            tv_del_amount = view.findViewById(R.id.tv_del_amount);
            tv_status = view.findViewById(R.id.tv_status);
            tv_status_money = view.findViewById(R.id.tv_status_money);
        }
    }

    /**
     * Holds the four column labels of the header row.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text4;

        public TitleHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            text3 = itemView.findViewById(R.id.text3);
            text4 = itemView.findViewById(R.id.text4);
        }
    }
}
