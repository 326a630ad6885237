/*
 * Shows market index cards three to a page in a swiping pager, with a row of dash indicators below
 * it. The constructor builds the item list and rounds size/3 up to get the page count. If no array
 * is passed it uses six built-in indices plus a trailing footer card. Each page is a horizontal
 * RecyclerView whose adapter reads a sublist view of that one shared list. Data cards take live
 * quote updates through their base holder and re-render. Selecting a page updates curPage and
 * restyles the indicators, and autoScroll steps one page forward, wrapping to the first.
 */
package com.sina.lcs.aquote.viewholder;

import android.content.Context;
import android.graphics.Color;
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
import com.sina.lcs.aquote.utils.DimensionUtil;
import com.sina.lcs.quotation.R;
import com.pelrezo.framework.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Owns the pager, the indicator row and the shared item list; the nested adapters and holders read
 * its listener and status drawables directly.
 */
public class QuoteIndexBlocksVH extends RecyclerView.ViewHolder {


    private MyPagerAdapter mypagerAdapter;
    private ViewPager viewPager;
    // 指示器容器
    private LinearLayout indicatorContainerView;
    // 当前选中页
    private int curPage = 0;
    /**
     * Set only by the varargs constructor after delegation; when it stays null, taps on cards only
     * report the click to the tracking helper.
     */
    private OnItemClickListener<QuoteLogic.Result> onItemClickListener;
    /**
     * Pages hold subList views of this list, so structurally changing it after pages are built
     * invalidates those views.
     */
    private List<QuoteLogic.Result> dataList;
    /**
     * Card backgrounds for flat, rising and falling quotes, picked per status in
     * ViewHolder.rendering.
     */
    private int resourceEqual;
    private int resourceRise;
    private int resourceFall;

    /**
     * Calling this with no trailing results passes an empty array, not null, so the built-in
     * defaults are skipped and the pager gets zero pages.
     */
    public QuoteIndexBlocksVH(LifecycleOwner owner, ViewGroup parent, OnItemClickListener<QuoteLogic.Result> onItemClickListener, QuoteLogic.Result... results) {
        this(owner, (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quote_index_blocks, parent, false), results
        );
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Here parent is the already inflated item root, not the RecyclerView; a null results array
     * selects the built-in index list.
     */
    public QuoteIndexBlocksVH(LifecycleOwner owner, ViewGroup parent, QuoteLogic.Result[] results) {
        super(parent);
        viewPager = parent.findViewById(R.id.viewpager_view);
        indicatorContainerView = parent.findViewById(R.id.scroll_bar);
        resourceEqual = R.drawable.quote_corner_equal;
        resourceRise = R.drawable.quote_corner_rise;
        resourceFall = R.drawable.quote_corner_fail;
        int pageCount;
        if (results == null) {
            dataList = new ArrayList<>();
            QuoteLogic.Result result1 = new QuoteLogic.Result("sh000001", "上证指数");
            dataList.add(result1);
            QuoteLogic.Result result2 = new QuoteLogic.Result("sz399001", "深证指数");
            dataList.add(result2);
            QuoteLogic.Result result3 = new QuoteLogic.Result("sz399006", "创业板指");
            dataList.add(result3);
            QuoteLogic.Result result4 = new QuoteLogic.Result("sh000300", "沪深300");
            dataList.add(result4);
            QuoteLogic.Result result5 = new QuoteLogic.Result("sh000016", "上证50");
            dataList.add(result5);
            QuoteLogic.Result result6 = new QuoteLogic.Result("sh000688", "科创50");
            dataList.add(result6);
            // The six defaults exceed three items, so a footer is appended and the list becomes
            // seven items.
            addFooter();
        } else {
            // No footer is added on this branch; callers that want one must call addFooter and
            // then refresh the pager adapter.
            dataList = new ArrayList<>(Arrays.asList(results));//创建的集合支持add使用
        }
        // Rounds up: seven items give 7/3 = 2 with remainder 1, so three pages; six items give
        // exactly two.
        pageCount = dataList.size() / 3;
        if (dataList.size() % 3 != 0)
            ++pageCount;
        mypagerAdapter = new MyPagerAdapter(owner, dataList, pageCount);
        viewPager.setAdapter(mypagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                curPage = position;
                updateSelectedPage(curPage);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeping every page as offscreen means no page is destroyed and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(pageCount);
        // With zero or one page there is nothing to switch between, so the indicator row is hidden
        // and never built.
        if (pageCount <= 1) {
            indicatorContainerView.setVisibility(View.GONE);
        } else {
            updateIndicatorView(pageCount);
            indicatorContainerView.setVisibility(View.VISIBLE);
        }

        // Because parent is the item root, this reaches only whatever ancestors it has at
        // construction time.
        parent.requestDisallowInterceptTouchEvent(true);
    }

    // 更新指示器
    private void updateIndicatorView(int cnt) {
        // 清除所有子view
        indicatorContainerView.removeAllViews();
        // 添加指示器
        int w, h;
        // Each indicator is an 8dp by 2.5dp TextView with a selector background, and every one
        // after the first gets a 5dp left gap.
        for (int i = 0; i < cnt; ++i) {
            TextView indicatorImgView = new TextView(itemView.getContext());
            indicatorImgView.setBackgroundResource(R.drawable.bg_hsstock_index_indicator_selector);
            w = (int) DensityUtil.convertDpToPixels(itemView.getContext(), 8);
            h = (int) DensityUtil.convertDpToPixels(itemView.getContext(), 2.5f);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    w, h
            );
            if (i != 0) {
                // 设置间隔
                param.leftMargin = (int) DensityUtil.convertDpToPixels(itemView.getContext(), 5);
            }
            indicatorContainerView.addView(indicatorImgView, param);
        }

        // Re-applies the selection after rebuilding, so the current page's indicator is widened
        // right away.
        updateSelectedPage(curPage);
    }

    // 更新选中的页
    private void updateSelectedPage(int cur) {
        // Skips out-of-range pages, including every call when the row was never built and has no
        // children.
        if (cur >= 0 && cur < indicatorContainerView.getChildCount()) {
            // 当前页的指示器设为选中并加宽，其余设为未选中
            for (int i = 0; i < indicatorContainerView.getChildCount(); ++i) {

                View view =
                        indicatorContainerView.getChildAt(i);
                LinearLayout.LayoutParams param =
                        (LinearLayout.LayoutParams) view.getLayoutParams();
                // The selected indicator widens to 12dp and the others return to 8dp;
                // setLayoutParams is what makes the changed width take effect.
                if (i == cur) {
                    param.width = (int) DensityUtil.convertDpToPixels(itemView.getContext(), 12);
                    view.setSelected(true);
                } else {
                    param.width = (int) DensityUtil.convertDpToPixels(itemView.getContext(), 8);
                    view.setSelected(false);
                }
                view.setLayoutParams(param);
            }
        }
    }

    /**
     * 用于自动轮播
     */
    public void autoScroll() {
        // Example with three pages: from page 2, (2 + 1) % 3 = 0 wraps back to the first. A zero
        // count is skipped so the modulo never divides by zero.
        int count = mypagerAdapter.getCount();
        if (count > 0) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
        }
    }

    /**
     * Page count is fixed at construction and only recomputed by notifyDataSetChanged.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private LifecycleOwner lifecycleOwner;
        private List<QuoteLogic.Result> mDatas;
        private int mPageSize;


        public MyPagerAdapter(LifecycleOwner lifecycleOwner, List<QuoteLogic.Result> list, int pageSize) {
            this.lifecycleOwner = lifecycleOwner;
            mDatas = list;
            mPageSize = pageSize;
        }

        @Override
        public int getCount() {
            return mPageSize;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the RecyclerView itself, so identity
            // comparison suffices.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {//这个方法用来实例化页卡
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

            List<QuoteLogic.Result> dataList;
            // The last page takes whatever remains. With seven items and three pages, page 2 gets
            // subList(6, 7), the footer alone; every other page gets exactly three.
            if (mPageSize - 1 == position) {
                dataList = mDatas.subList(position * 3, mDatas.size());
            } else {
                dataList = mDatas.subList(position * 3, (position + 1) * 3);
            }
            ViewGroup.LayoutParams recyclerLayoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtil.convertDpToPixels(itemView.getContext(), 76));
            // The sublist is a live view, so the page adapter reads items straight from the
            // holder's dataList.
            recyclerView.setAdapter(new QuoIndexAdapter(lifecycleOwner, dataList));
            container.addView(recyclerView, recyclerLayoutParams);
            return recyclerView;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {//移除一个页卡
            super.destroyItem(container, position, object);
            // The page is detached here; the pager keeps no other reference to it.
            container.removeView((View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            if (mDatas == null || mDatas.size() == 0) {
                mPageSize = 0;
            }
            // Recomputes pages with the same round-up as the constructor; call it after the shared
            // list changes size.
            mPageSize = mDatas.size() / 3;
            if (mDatas.size() % 3 != 0)
                ++mPageSize;
            super.notifyDataSetChanged();
        }

    }

    /**
     * The footer is a blank Result marked only by its tag, which getItemViewType turns into the
     * footer view type.
     */
    private QuoteLogic.Result buildFooterObject() {
        QuoteLogic.Result result = new QuoteLogic.Result();
        result.setTag(QuoIndexAdapter.TYPE_ITEM_TYPE_FOOTER);
        return result;
    }

    /**
     * Appends at most one footer: only when there are more than three items and the last is not
     * already a footer. A null or empty list is left alone.
     */
    public void addFooter() {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (dataList.size() > 3 && !QuoIndexAdapter.TYPE_ITEM_TYPE_FOOTER.equals(dataList.get(dataList.size() - 1).getTag())) {
            dataList.add(buildFooterObject());
        }
    }

    /**
     * Lays out one page of cards, choosing the data or footer layout per item from its tag.
     */
    public class QuoIndexAdapter extends RecyclerView.Adapter {

        /**
         * The string tag marks footer items in the data; the two ints are the RecyclerView
         * view-type ids.
         */
        private final static int TYPE_ITEM_TYPE_DATA = 0;
        private final static String TYPE_ITEM_TYPE_FOOTER = "TYPE_ITEM_TYPE_FOOTER";
        private final static int TYPE_ITEM_TYPE_FOOTER_NUM = 1;

        private LifecycleOwner lifecycleOwner;
        private List<QuoteLogic.Result> mDatas;

        public QuoIndexAdapter(LifecycleOwner lifecycleOwner, List<QuoteLogic.Result> mDatas) {
            this.lifecycleOwner = lifecycleOwner;
            this.mDatas = mDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM_TYPE_DATA) {
                return new ViewHolder(lifecycleOwner, parent);
            } else if (viewType == TYPE_ITEM_TYPE_FOOTER_NUM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_footer, parent, false);
                return new FooterVH(view, parent);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Re-derives the type and checks the holder's class before casting, so a holder of the
            // other kind is left unbound.
            int viewType = getItemViewType(position);
            if (viewType == TYPE_ITEM_TYPE_DATA) {
                if (holder instanceof ViewHolder) {
                    ViewHolder rHolder = (ViewHolder) holder;
                    rHolder.onBind(mDatas.get(position));
                }
            } else if (viewType == TYPE_ITEM_TYPE_FOOTER_NUM) {
                if (holder instanceof FooterVH) {
                    FooterVH footerVH = (FooterVH) holder;
                    footerVH.setBindData(mDatas.get(position));
                }

            }
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null list or an out-of-range position yields -1, which matches neither view type.
            if (mDatas != null && position >= 0 && position < mDatas.size()) {
                if (TYPE_ITEM_TYPE_FOOTER.equals(mDatas.get(position).getTag())) {
                    return TYPE_ITEM_TYPE_FOOTER_NUM;
                } else {
                    return TYPE_ITEM_TYPE_DATA;
                }
            }
            return -1;
        }

    }

    /**
     * Footer card sized to a third of (screen width − 50dp), 85dp tall, with 5dp margins on each
     * side; e.g. 1080px at density 3 gives (1080 − 150) / 3 = 310px.
     */
    class FooterVH extends RecyclerView.ViewHolder {
        private QuoteLogic.Result mResult;

        public FooterVH(@NonNull View view, ViewGroup parentView) {
            super(view);
            float width = ((view.getResources().getDisplayMetrics().widthPixels) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    parentView.getResources().getDisplayMetrics())) / 3f;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams((int) width, DimensionUtil.dp2px(view.getContext(), 85));
            lp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    5, view.getResources().getDisplayMetrics());
            lp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    5, view.getResources().getDisplayMetrics());

            // 设置margin
            view.setLayoutParams(lp);
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // A negative adapter position means the holder is not currently bound to an
                    // item, so the tap is not forwarded.
                    if (getAdapterPosition() >= 0) {
                        onItemClickListener.onItemClick(view.getContext(), mResult);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        public void setBindData(QuoteLogic.Result result) {
            mResult = result;
        }

    }

    /**
     * One index card; getMarket and getInstrument feed the base holder the market and symbol of
     * the bound result, and updateData re-renders on each quote update.
     */
    public class ViewHolder extends StockAutoSubscribeViewHolder<QuoteLogic.Result> {

        private View marketBlock;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_ud;
        private TextView tv_udr;

        public ViewHolder(LifecycleOwner lifecycleOwner, ViewGroup parent) {
            this(lifecycleOwner, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_block, parent, false), parent);
        }

        public ViewHolder(LifecycleOwner lifecycleOwner, View itemView, ViewGroup parentView) {
            super(lifecycleOwner, itemView);
            marketBlock = itemView;
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_ud = itemView.findViewById(R.id.tv_ud);
            tv_udr = itemView.findViewById(R.id.tv_udr);
            // Card width is a third of (screen width − 48dp); e.g. 1080px at density 3 gives (1080
            // − 144) / 3 = 312px, with an 8dp right margin and a 76dp height.
            float width = ((itemView.getResources().getDisplayMetrics().widthPixels) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    parentView.getResources().getDisplayMetrics())) / 3f;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams((int) width, DimensionUtil.dp2px(itemView.getContext(), 76));
            lp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    0, itemView.getResources().getDisplayMetrics());
            lp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    8, itemView.getResources().getDisplayMetrics());

            // 设置margin
            marketBlock.setLayoutParams(lp);

            marketBlock.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    if (getAdapterPosition() >= 0) {
                        // result is the field inherited from the base holder, read at tap time, so
                        // the listener gets whatever was last bound.
                        onItemClickListener.onItemClick(marketBlock.getContext(), result);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        public void onBind(QuoteLogic.Result result) {
            // The base onBind runs before rendering so the base holder sees the new result first.
            super.onBind(result);
            rendering(result);
        }

        public void rendering(QuoteLogic.Result result) {
            tv_name.setText(result.getName());
            tv_price.setText(result.getPrice());
            tv_ud.setText(result.getUd());
            tv_udr.setText(result.getUdr());
            int color;

            // The background follows the status: rise and fall get their own drawables, and any
            // other status falls to the flat one.
            if (result.getStatus() == QuoteStatus.RISE) {
                color = Color.parseColor("#ffffff");
                marketBlock.setBackgroundResource(resourceRise);
            } else if (result.getStatus() == QuoteStatus.FALL) {
                color = Color.parseColor("#ffffff");
                marketBlock.setBackgroundResource(resourceFall);
            } else {
                color = Color.parseColor("#ffffff");
                marketBlock.setBackgroundResource(resourceEqual);
            }
            tv_name.setTextColor(Color.parseColor("#ffffff"));
            tv_price.setTextColor(color);
            tv_ud.setTextColor(color);
            tv_udr.setTextColor(color);
        }

        @Override
        public String getMarket() {
            if (result == null) {
                return null;
            }
            return result.getMarket();
        }

        @Override
        public String getInstrument() {
            if (result == null) {
                return null;
            }
            return result.getSymbol();
        }

        @Override
        public void updateData(MCommonStockInfo stockInfo) {
            if (result != null && stockInfo != null) {
                // Builds a fresh Result from the stored name and symbol plus the new stock info
                // and renders it. The stored result is not replaced, so getMarket and
                // getInstrument keep returning the bound values. Nothing happens unless both are
                // non-null.
                QuoteLogic.Result item = new QuoteLogic().handle(result.getName(), result.getSymbol(), stockInfo, true);
                rendering(item);
            }
        }
    }


    /**
     * Receives the tapped card's Result, or the footer placeholder, along with the view's context.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(Context context, T data);
    }

}
