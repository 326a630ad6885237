/*
 * Shows market index quotes as a horizontally paged strip of cards inside one RecyclerView row.
 * The index list is split into pages of three, and each page is a horizontal RecyclerView built by
 * the pager adapter. A row of small indicator views tracks the selected page. The outer holder
 * owns the shared data list: the pager adapter reads slices of it when it creates a page, and the
 * inner adapter picks a quote card or a footer card for each entry by the entry's tag. Quote cards
 * repaint text and background whenever their base class delivers new quote data.
 */
package com.sina.lcs.aquote.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.enums.QuoteStatus;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.logic.QuoteLogic;
import com.sina.lcs.aquote.logic.QuoteLogic.Result;
import com.sina.lcs.aquote.utils.DimensionUtil;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NHSStockModel;
import com.sina.lcs.stock_chart.db.ConvertDataHelper;
import com.pelrezo.framework.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HsQuoteIndexBlocksVH extends RecyclerView.ViewHolder {
    private ViewPager viewPager;
    private LinearLayout indicatorContainerView;
    /**
     * Index of the page the pager last reported as selected; it starts at 0 and is used to
     * highlight the matching indicator whenever the indicator row is rebuilt.
     */
    private int curPage = 0;
    /**
     * Shared list backing every page; MyPagerAdapter holds this same reference, so entries
     * appended by onBind are visible to pages built afterwards.
     */
    private List<QuoteLogic.Result> dataList;
    private MyPagerAdapter mypagerAdapter;
    /**
     * Backgrounds for flat, rising and falling cards, chosen in ViewHolder.updateData by quote
     * status.
     */
    private int resourceEqual;
    private int resourceRise;
    private int resourceFall;
    /**
     * Set only by the four-argument constructor; with the three-argument constructor it stays
     * null, and card clicks then only reach the analytics call.
     */
    private OnItemClickListener<QuoteLogic.Result> onItemClickListener;

    public HsQuoteIndexBlocksVH(LifecycleOwner lifecycleOwner, ViewGroup parent, OnItemClickListener<QuoteLogic.Result> onItemClickListener, Result[] mDatas) {
        // Inflates the block layout without attaching it to the parent, then runs the shared
        // setup; the listener is stored afterwards but before any click can arrive.
        this(lifecycleOwner, (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote_index_blocks, parent, false), mDatas);
        this.onItemClickListener = onItemClickListener;
    }

    public HsQuoteIndexBlocksVH(LifecycleOwner lifecycleOwner, ViewGroup view, Result[] mDatas) {
        super(view);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_view);
        indicatorContainerView = (LinearLayout) view.findViewById(R.id.scroll_bar);
        resourceEqual = R.drawable.quote_corner_equal;
        resourceRise = R.drawable.quote_corner_rise;
        resourceFall = R.drawable.quote_corner_fail;

        // With no data passed in, a default list of six indices is used, and addFooter appends a
        // footer entry because the list holds more than three; a passed-in array gets no footer
        // here.
        if (mDatas == null) {
            dataList = new ArrayList<>();
            dataList.add(new QuoteLogic.Result("sh000001", "sh", "000001", "上证指数"));
            dataList.add(new Result("sz399001", "sz", "399001", "深证指数"));
            dataList.add(new Result("sz399006", "sz", "399006", "创业板指"));
            dataList.add(new Result("sh000300", "sh", "000300", "沪深300"));
            dataList.add(new Result("sh000016", "sh", "000016", "上证50"));
            dataList.add(new Result("sh000688", "sh", "000688", "科创50"));
            addFooter();
        } else {
            // Copies the array into a growable list, because the fixed-size list from
            // Arrays.asList would reject the later adds in onBind.
            dataList = new ArrayList<>(Arrays.asList(mDatas));
        }
        // Ceiling division by PAGE_SIZE: the six defaults plus the footer give 7 / 3 = 2 remainder
        // 1, so 3 pages.
        int pageSize = dataList.size() / PAGE_SIZE;
        if (dataList.size() % PAGE_SIZE != 0) {
            pageSize++;
        }
        mypagerAdapter = new MyPagerAdapter(lifecycleOwner, dataList, pageSize);
        viewPager.setAdapter(mypagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                curPage = position;
                updateSelectedPage(curPage);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps up to pageSize pages on each side of the current one, which covers every page, so
        // pages are not torn down and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(pageSize);
        // One page or none needs no indicator, so the row is hidden and never populated.
        if (pageSize <= 1) {
            indicatorContainerView.setVisibility(View.GONE);
        } else {
            updateIndicatorView(pageSize);
            indicatorContainerView.setVisibility(View.VISIBLE);
        }
        // keep the parent from intercepting touch events while paging
        view.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Rebuilds the indicator row with one TextView per page, spacing all but the first by
     * LEFT_MARGIN_DP, then sizes and colours them for curPage.
     */
    private void updateIndicatorView(int pageSize) {
        indicatorContainerView.removeAllViews();
        for (int i = 0; i < pageSize; i++) {
            TextView textView = new TextView(itemView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.leftMargin = (int) (DensityUtil.convertDpToPixels(itemView.getContext(), LEFT_MARGIN_DP));
            }
            indicatorContainerView.addView(textView, params);
        }
        updateSelectedPage(curPage);
    }

    /**
     * Guards against page positions that have no indicator view, for example when the row was
     * never filled because there was only one page.
     */
    private boolean isIndexValid(int cur) {
        if (cur >= 0 && cur < indicatorContainerView.getChildCount()) {
            return true;
        }
        return false;
    }

    /**
     * Gives every indicator a height of HEIGHT_DP; the selected one is WIDTH_DP1 (10dp) wide with
     * the selected background, and the others are WIDTH_DP2 (4dp) wide with the unselected
     * background.
     */
    private void updateSelectedPage(int cur) {
        if (!isIndexValid(cur)) {
            return;
        }
        for (int i = 0; i < indicatorContainerView.getChildCount(); i++) {
            View childView = indicatorContainerView.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
            params.height = (int) (DensityUtil.convertDpToPixels(itemView.getContext(), HEIGHT_DP));
            if (i == cur) {
                params.width = (int) (DensityUtil.convertDpToPixels(itemView.getContext(), WIDTH_DP1));
                childView.setBackgroundResource(R.drawable.bg_hsstock_index_indicator_selected);
            } else {
                params.width = (int) (DensityUtil.convertDpToPixels(itemView.getContext(), WIDTH_DP2));
                childView.setBackgroundResource(R.drawable.bg_hsstock_index_indicator_unselected);
            }
            childView.setLayoutParams(params);
        }
    }

    /**
     * The footer is a Result marked only by its tag; QuoIndexAdapter.getItemViewType checks the
     * same tag string to render it as a footer card.
     */
    private QuoteLogic.Result buildFooterObject() {
        Result footerObj = new Result();
        footerObj.setTag("TYPE_ITEM_TYPE_FOOTER");
        return footerObj;
    }


    /**
     * 大盘cell，增加footer
     */
    public void addFooter() {
        // Adds a footer only when the list holds more than three entries, and returns early if the
        // last entry is already a footer, so repeated calls do not stack footers.
        if (dataList != null && !dataList.isEmpty() && dataList.size() > 3) {
            if ("TYPE_ITEM_TYPE_FOOTER".equals(dataList.get(dataList.size() - 1).getTag())) {
                return;
            }
            dataList.add(buildFooterObject());
        }
    }

    /**
     * Appends one entry per server index, built from symbol and name only, then recounts pages
     * through the adapter and rebuilds or hides the indicator row.
     */
    public void onBind(List<NHSStockModel.IndexListBean> bean) {

        if (bean != null && !bean.isEmpty()) {
            // more than 3 indices already present: add nothing
            if (dataList.size() > 3) return;
            if (mypagerAdapter == null) return;
            for (NHSStockModel.IndexListBean b : bean) {
                Result result = new QuoteLogic.Result(b.getSymbol(), b.getName());
                dataList.add(result);
            }
            mypagerAdapter.notifyDataSetChanged();

            // Same ceiling division as the constructor: for example, two passed-in entries plus
            // three appended give 5 / 3 = 1 remainder 2, so 2 pages and a visible indicator.
            int pageSize = dataList.size() / PAGE_SIZE;
            if (dataList.size() % PAGE_SIZE != 0) {
                pageSize++;
            }
            if (1 < pageSize) {
                updateIndicatorView(pageSize);
                indicatorContainerView.setVisibility(View.VISIBLE);
            } else {
                indicatorContainerView.setVisibility(View.GONE);
            }
        }



    }

    /**
     * Each pager page is a horizontal RecyclerView over up to PAGE_SIZE consecutive entries of the
     * shared list; mPageSize is the page count reported to the pager.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private int mPageSize;
        private List<Result> mDatas;
        private LifecycleOwner lifecycleOwner;

        public MyPagerAdapter(LifecycleOwner life, List<Result> datas, int pageSize) {
            this.lifecycleOwner = life;
            this.mDatas = datas;
            this.mPageSize = pageSize;
        }

        @Override
        public int getCount() {
            return mPageSize;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page is identified by its own view, since instantiateItem returns the RecyclerView
            // it added to the container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds a fresh horizontal list for this page; with PAGE_SIZE 3, page 1 starts at
            // entry 3.
            RecyclerView view = new RecyclerView(container.getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            view.setLayoutManager(layoutManager);

            List<Result> mData = null;
            // The last page takes whatever remains. With 7 items, page 2 gets subList(6, 7).
            // Each page gets its own copy of the slice, so later appends to the shared list do not
            // affect it.
            if (mPageSize - 1 == position) {
                mData = new ArrayList<>(mDatas.subList(position * PAGE_SIZE, mDatas.size()));
            } else {
                mData = new ArrayList<>(mDatas.subList(position * PAGE_SIZE, (position + 1) * PAGE_SIZE));
            }
            // The page is ITEM_HEIGHT dp tall, the same height each card uses.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtil.convertDpToPixels(itemView.getContext(), ITEM_HEIGHT));
            QuoIndexAdapter adapter = new QuoIndexAdapter(lifecycleOwner, mData);
            view.setAdapter(adapter);
            container.addView(view, params);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            if (mDatas == null || mDatas.size() == 0) {
                mPageSize = 0;
            }
            // Recomputes the page count with the same ceiling division before the base class
            // refreshes the pager, so getCount reflects entries appended by onBind.
            mPageSize = mDatas.size() / PAGE_SIZE;
            if (mDatas.size() % PAGE_SIZE != 0) {
                mPageSize++;
            }
            super.notifyDataSetChanged();
        }
    }

    /**
     * Adapter for the cards on one page; it works on that page's own slice rather than on the
     * shared list.
     */
    public class QuoIndexAdapter extends RecyclerView.Adapter {
        private List<Result> mDatas;
        private LifecycleOwner lifecycleOwner;

        public QuoIndexAdapter(LifecycleOwner life, List<Result> mDatas) {
            lifecycleOwner = life;
            this.mDatas = mDatas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Footer-tagged entries get a footer card and all other entries get a quote card; the
            // -1 type for out-of-range positions matches neither branch.
            if (viewType == VIEW_TYPE_NORMAL) {
                return new ViewHolder(lifecycleOwner, parent);
            } else if (viewType == VIEW_TYPE_FOOTER) {
                return new FooterVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_footer, parent, false), parent);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Each branch checks the holder's class before casting, so a holder that does not
            // match the view type is left unbound instead of throwing.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    if (holder instanceof ViewHolder) {
                        ((ViewHolder) holder).onBind(mDatas.get(position));
                    }
                    break;
                case VIEW_TYPE_FOOTER:
                    if (holder instanceof FooterVH) {
                        ((FooterVH) holder).setBindData(mDatas.get(position));
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A missing list or an out-of-range position yields -1 rather than an exception.
            if (mDatas == null || position < 0 || position >= mDatas.size()) {
                return -1;
            } else if ("TYPE_ITEM_TYPE_FOOTER".equals(mDatas.get(position).getTag())) {
                return VIEW_TYPE_FOOTER;
            }
            return VIEW_TYPE_NORMAL;
        }

    }

    /**
     * Quote card for one index: the base class holds the bound entry in result and passes quote
     * data to updateData(MCommonStockInfo); getMarket and getInstrument return null until an entry
     * is bound.
     */
    public class ViewHolder extends StockAutoSubscribeViewHolder<QuoteLogic.Result> {
        TextView tv_name;
        TextView tv_price;
        TextView tv_ud;
        TextView tv_udr;
        View marketBlock;

        /**
         * Turns incoming quote data into display fields; each card has its own instance.
         */
        private QuoteLogic logic = new QuoteLogic();

        public ViewHolder(LifecycleOwner lifecycleOwner, ViewGroup parent) {
            this(lifecycleOwner, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_block, parent, false), parent);
        }

        public ViewHolder(LifecycleOwner lifecycleOwner, View view, ViewGroup parent) {
            super(lifecycleOwner, view);
            marketBlock = view;
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_ud = (TextView) view.findViewById(R.id.tv_ud);
            tv_udr = (TextView) view.findViewById(R.id.tv_udr);

            // Card width splits the screen width, less 50dp, into DEFAULTCOUNT equal parts; for
            // example, a 1080px screen at density 3 gives (1080 - 150) / 3 = 310px.
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            int widthPx = dm.widthPixels;
            float itemWidthDp = 50f;
            DisplayMetrics parentMetrics = parent.getResources().getDisplayMetrics();
            float itemWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemWidthDp, parentMetrics);
            int itemWidth = (int) ((widthPx - itemWidthPx) / DEFAULTCOUNT);

            int itemHeight = DimensionUtil.dp2px(view.getContext(), ITEM_HEIGHT);
            // RecyclerView.LayoutParams is used because the card is a RecyclerView child, and it
            // is cast to MarginLayoutParams to set a 0dp left and an 8dp right margin.
            ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(itemWidth, itemHeight);
            ((ViewGroup.MarginLayoutParams) params).leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, view.getResources().getDisplayMetrics());
            ((ViewGroup.MarginLayoutParams) params).rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, view.getResources().getDisplayMetrics());
            marketBlock.setLayoutParams(params);
            marketBlock.setOnClickListener(v -> {
                // Clicks are reported only when a listener is set and the holder still has an
                // adapter position; the bound entry is what the listener receives.
                if (onItemClickListener != null && getAdapterPosition() >= 0) {
                    onItemClickListener.onItemClick(marketBlock.getContext(), result);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @Override
        public void onBind(QuoteLogic.Result data) {
            // super.onBind runs first, then the card is filled from the entry's own fields.
            super.onBind(data);
            updateData(data);
        }

        @Override
        public String getMarket() {
            if (result != null) {
                return result.getMarket();
            } else {
                return null;
            }
        }

        @Override
        public String getInstrument() {
            if (result != null) {
                return result.getInstrument();
            } else {
                return null;
            }
        }

        @Override
        public void updateData(MCommonStockInfo data) {
            // Converts the quote into the A-quote model and runs it through QuoteLogic before
            // drawing; a null from handle leaves the card as it was.
            QuoteLogic.Result temp = logic.handle(ConvertDataHelper.convertToAQuote(data));
            updateData(temp);
        }

        /**
         * Background follows the status: RISE and FALL each have a drawable, and any other status
         * uses the flat one; the text colour is the same parsed value in every case.
         */
        private void updateData(QuoteLogic.Result temp) {
            if (null == temp) {
                return;
            }
            int textColor;
            tv_name.setText(temp.getName());
            tv_price.setText(temp.getPrice());
            tv_ud.setText(temp.getUd());
            tv_udr.setText(temp.getUdr());

            if (temp.getStatus() == QuoteStatus.RISE) {
                textColor = Color.parseColor("#ffffff");
                marketBlock.setBackgroundResource(resourceRise);
            } else if (temp.getStatus() == QuoteStatus.FALL) {
                textColor = Color.parseColor("#ffffff");
                marketBlock.setBackgroundResource(resourceFall);
            } else {
                textColor = Color.parseColor("#ffffff");
                marketBlock.setBackgroundResource(resourceEqual);
            }
            tv_name.setTextColor(Color.parseColor("#ffffff"));
            tv_price.setTextColor(textColor);
            tv_ud.setTextColor(textColor);
            tv_udr.setTextColor(textColor);
        }
    }

    /**
     * Footer card shown after the last index; it reports its footer-tagged entry to the listener
     * on click.
     */
    class FooterVH extends RecyclerView.ViewHolder {
        private QuoteLogic.Result mResult;

        public FooterVH(View view, ViewGroup parent) {
            super(view);
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            int widthPx = dm.widthPixels;
            float itemWidthDp = 40f;
            float itemWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemWidthDp, parent.getResources().getDisplayMetrics());
            // Width is the screen width less 40dp, split into DEFAULTCOUNT parts, with a 5dp right
            // margin set below.
            int itemWidth = (int) ((widthPx - itemWidthPx) / DEFAULTCOUNT);
            int itemHeight = DimensionUtil.dp2px(view.getContext(), ITEM_HEIGHT);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(itemWidth, itemHeight);
            ((ViewGroup.MarginLayoutParams) params).leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, view.getResources().getDisplayMetrics());
            ((ViewGroup.MarginLayoutParams) params).rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, view.getResources().getDisplayMetrics());
            view.setLayoutParams(params);
            view.setOnClickListener(v -> {
                if (onItemClickListener != null && getAdapterPosition() >= 0) {
                    onItemClickListener.onItemClick(view.getContext(), mResult);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        /**
         * Stores the footer entry so the click handler can pass it to the listener.
         */
        public void setBindData(Result result) {
            this.mResult = result;
        }
    }

    /**
     * Receives the tapped entry; for the footer card this is the tagged entry built by
     * buildFooterObject.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(Context context, T entity);
    }

    private static final int WIDTH_DP1 = 10;
    private static final int WIDTH_DP2 = 4;
    private static final int HEIGHT_DP = 4;
    private static final int LEFT_MARGIN_DP = 5;
    /**
     * DEFAULTCOUNT divides the screen width when sizing cards, and PAGE_SIZE sets the entries per
     * page; both are 3.
     */
    private static final int DEFAULTCOUNT = 3;
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int PAGE_SIZE = 3;
    private static final int ITEM_HEIGHT = 76;

    /**
     * Animates to the page whose index equals the number of page views the pager currently holds;
     * ViewPager clamps a target past the last page to the last page.
     */
    public void autoScroll() {
        viewPager.setCurrentItem(viewPager.getChildCount(), true);
    }

}
