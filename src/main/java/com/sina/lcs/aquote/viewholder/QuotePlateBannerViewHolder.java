/*
 * Shows a 150dp banner of paged sector money-flow content in a recycler list, with an 18dp bottom
 * margin. The passed view supplies only a context; the holder builds its own indicator page view
 * as the item view. setContentData forwards data to the pager adapter, and swiping to page 0, 1 or
 * 2 reports a separate analytics event.
 */
package com.sina.lcs.aquote.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pelredex.LcsEventRoll;
import com.sina.lcs.aquote.home.adapter.MainNetInflowPagerAdapter;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.PlateFinanceResult;
import com.sina.licaishi.commonuilib.view.IndicatorPageView;
import com.pelrezo.framework.util.DensityUtil;

public class QuotePlateBannerViewHolder extends RecyclerView.ViewHolder {

    private MainNetInflowPagerAdapter mainNetInflowPagerAdapter;
    public static final int TYPE_PLATE_RANK_INDEX = 0;

    public QuotePlateBannerViewHolder(View itemView) {
        // The item view is a new indicator page view, not the view passed in.
        super(new IndicatorPageView(itemView.getContext()));
        RecyclerView.LayoutParams rvLp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtil.convertDpToPixels(itemView.getContext(), 150));
        rvLp.bottomMargin = (int) DensityUtil.convertDpToPixels(itemView.getContext(), 18);
        this.itemView.setLayoutParams(rvLp);
        mainNetInflowPagerAdapter = new MainNetInflowPagerAdapter(itemView.getContext());
        ((IndicatorPageView) this.itemView).setAdapter(mainNetInflowPagerAdapter);

        // The pager is looked up inside the indicator view by id; if it is not found, no page
        // events are reported.
        ViewPager viewPager = this.itemView.findViewById(R.id.vp_quote_choose);
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this);
                    // Positions beyond 2 report nothing.
                    switch (position) {
                        case 0:
                            new LcsEventRoll().eventName("行情_板块tab_行业主力净流入-滑动切换模块内容").report();
                            break;
                        case 1:
                            new LcsEventRoll().eventName("行情_板块tab_概念主力净流入-滑动切换模块内容").report();
                            break;
                        case 2:
                            new LcsEventRoll().eventName("行情_板块tab_地区主力净流入-滑动切换模块内容").report();
                            break;
                    }
                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }


    }

    public void setContentData(PlateFinanceResult mDetailEntry) {
        if (mainNetInflowPagerAdapter != null) {
            mainNetInflowPagerAdapter.setContent(mDetailEntry);
        }
    }
}
