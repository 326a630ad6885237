/*
 * Shows search results as stock rows, plus an optional trailing footer row that is marked by a
 * model whose type is TYPE_ITEM_TYPE_FOOTER. add appends a page, setData replaces the list and
 * clear empties it; all three notify RecyclerView. addFooter appends the footer marker without
 * notifying. Stock rows highlight the keyword inside the code and colour a category tag. For
 * "symbol" entries they also show an add-to-watchlist control or an already-added state. Tapping
 * add marks the model as added and reports through StockAddingListener, while tapping the row
 * reports through OnItemClickListener.
 */
package com.sina.lcs.aquote.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.model.NSearchResultModel;
import com.sina.lcs.quotation.R;
import com.sina.lcs.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchStockAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private final int ITEM_TYPE_STOCK = 0;
    private final int ITEM_TYPE_FOOTER = 1;
    public OnItemClickListener mOnItemClickListener;
    public StockAddingListener mStockAddingListener;
    private List<NSearchResultModel> mDataList = new ArrayList<>();
    /**
     * Empty by default. setKeyWords does not notify, so a new keyword takes effect only when rows
     * are next bound.
     */
    private String mKeyWords = "";
    public final String TYPE_ITEM_TYPE_FOOTER = "TYPE_ITEM_TYPE_FOOTER";


    public SearchStockAdapter(Context mContext, OnItemClickListener mOnItemClickListener, StockAddingListener mStockAddingListener) {
        this.mContext = mContext;
        this.mOnItemClickListener = mOnItemClickListener;
        this.mStockAddingListener = mStockAddingListener;
    }

    /**
     * 加载更多
     */
    public void add(List<NSearchResultModel> objects) {
        mDataList.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Clears the list before adding, so any footer marker in the old data is dropped as well.
     */
    public void setData(List<NSearchResultModel> objects) {
        mDataList.clear();
        mDataList.addAll(objects);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }


    /**
     * 关键字—— 高亮用
     */
    public String getKeyWords() {
        return mKeyWords;
    }

    public void setKeyWords(String mKeyWords) {
        this.mKeyWords = mKeyWords;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Other view types produce null. getItemViewType returns -1 only for positions past the
        // list, and getItemCount never reaches those.
        if (viewType == ITEM_TYPE_STOCK) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_search_stock, parent, false);
            return new StockVH(v);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            View footer = LayoutInflater.from(mContext).inflate(R.layout.item_list_footer, parent, false);
            return new FooterVH(footer);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only stock rows bind data. The footer is a static layout.
        switch (getItemViewType(position)) {
            case ITEM_TYPE_STOCK:
                StockVH data = (StockVH) holder;
                data.onBind(data, position);
                break;
        }

    }

    /**
     * Returns null for positions at or past the end of the list.
     */
    public NSearchResultModel getItem(int position) {

        if (position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if(position >= mDataList.size())
            return -1;
        // A footer is recognised only by its type string, so any model carrying that type is drawn
        // as a footer.
        if (TYPE_ITEM_TYPE_FOOTER.equals(mDataList.get(position).getType())) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_STOCK;
    }

    class StockVH extends RecyclerView.ViewHolder {
        private TextView textTitle;
        private TextView tv_category;
        private TextView tv_code;
        private ImageView add_or_not;
        private TextView add_or_add;

        public StockVH(View view) {
            super(view);
            textTitle = view.findViewById(R.id.tv_suggest);
            tv_category = view.findViewById(R.id.tv_category);
            tv_code = view.findViewById(R.id.tv_code);
            add_or_not = view.findViewById(R.id.add_or_not);
            add_or_add = view.findViewById(R.id.add_or_add);
        }

        public void onBind(StockVH holder, final int position) {
            // Guards against a stale position, for example one left over after clear or setData
            // has shrunk the list.
            if(position < 0 || position >= mDataList.size()){
                return;
            }
            final NSearchResultModel data = mDataList.get(position);
            if (data == null || holder == null) {
                return;
            }
            holder.textTitle.setText(data.getName());
            holder.tv_category.setText(data.getType_text());
            //根据类型改变背景色
            setTvTagStyle(holder.tv_category, data.getType_text());
            // Highlights occurrences of mKeyWords inside the code text in the given colour.
            ViewUtil.setSpecifiedText(holder.tv_code, data.getCode(), mKeyWords, "#458BC5");

            // An is_option of 1 means the stock is already added: the added state shows and the
            // add button hides. Entries that are not of type "symbol" show neither control.
            if ("symbol".equals(data.getType())) {
                if (data.getIs_option() == 1) {
                    holder.add_or_not.setVisibility(View.GONE);
                    holder.add_or_add.setVisibility(View.VISIBLE);
                } else {
                    holder.add_or_not.setVisibility(View.VISIBLE);
                    holder.add_or_add.setVisibility(View.GONE);
                }
            } else {
                holder.add_or_not.setVisibility(View.GONE);
                holder.add_or_add.setVisibility(View.GONE);
            }
            // Updates the views at once and writes is_option = 1 into the model, so a later rebind
            // keeps the added state. The listener receives data.getId() as its code argument.
            holder.add_or_not.setOnClickListener(view -> {
                holder.add_or_not.setVisibility(View.GONE);
                holder.add_or_add.setVisibility(View.VISIBLE);
                mDataList.get(position).setIs_option(1);
                if (mStockAddingListener != null) {
                    mStockAddingListener.onStockAddOptinal(data.getId(), data.getName(), position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // No null check is made here, so the constructor must receive a non-null
                    // OnItemClickListener.
                    mOnItemClickListener.onItemClickListener(data);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }
    /**
     * An empty category hides the tag with INVISIBLE, so it still keeps its space. The checks run
     * in order and the first match wins: a category containing both "H" and "U" gets the first
     * style.
     */
    private void setTvTagStyle(TextView textView, String category) {
        if (TextUtils.isEmpty(category)) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (category.contains("H") | category.contains("h")) {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_A04DF2));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_search_tv_tag_hk));
            } else if (category.contains("科") | category.contains("U") | category.contains("u")) {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_0B86FE));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_search_tv_tag_blu));
            } else if (category.contains("T") | category.contains("新") | category.contains("t")) {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_F5A327));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_search_tv_tag_yellow));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.red_rise));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_search_tv_tag_red));
            }
        }
    }

    class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /*搜索列表的item点击*/
    public interface OnItemClickListener {
        void onItemClickListener(NSearchResultModel item);
    }

    public interface StockAddingListener {
        void onStockAddOptinal(String code, String name, final int position);
    }


    private NSearchResultModel buildFooterObject() {
        NSearchResultModel dataEntity = new NSearchResultModel();
        dataEntity.setType(TYPE_ITEM_TYPE_FOOTER);
        return dataEntity;
    }
    /**
     * Does nothing on an empty list or when the last item is already a footer, so calling it twice
     * adds only one. It does not notify, so the caller must do so.
     */
    public void addFooter(){
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        if(TYPE_ITEM_TYPE_FOOTER.equals(mDataList.get(mDataList.size() - 1).getType())){
            // 已经存在 footer 类型
            return;
        }
        mDataList.add(buildFooterObject());
    }
}
