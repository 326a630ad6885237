/*
 * Combines a ViewPager inflated from a layout with a row of dot ImageViews that mark the current
 * page. setAdapter installs the adapter, rebuilds one dot per page through initIndicator, and
 * registers a page listener that repaints the dots whenever a page is selected. Both paths share
 * currentIndex: setAdapter seeds it from the pager, and the listener updates it.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sina.licaishi.commonuilib.R;

import java.util.ArrayList;

public class IndicatorPageView extends LinearLayout {
    private ViewPager viewPager;
    private LinearLayout mIndicatorContainer;
    private ArrayList<ImageView> mIndicators;
    /**
     * Index 0 is the dot for pages that are not selected, and index 1 is the dot for the current
     * page.
     */
    private int[] mIndicatorRes = {R.drawable.indicator_normal,R.drawable.indicator_selected};
    public int currentIndex = 0;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    public IndicatorPageView(Context context) {
        this(context,null);
    }

    public IndicatorPageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public IndicatorPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        mIndicators = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.widget_indicator_viewpager,this,true);
        viewPager = findViewById(R.id.vp_quote_choose);
        mIndicatorContainer = findViewById(R.id.banner_indicator_container);
        // Keeps two pages on each side of the current one retained rather than destroyed.
        viewPager.setOffscreenPageLimit(2);
    }

    public void setAdapter(PagerAdapter adapter){
        viewPager.setAdapter(adapter);
        // With one page or none the dot row is hidden, although the dots are still built.
        mIndicatorContainer.setVisibility(getAdapter().getCount() <= 1 ? GONE:VISIBLE);
        currentIndex = viewPager.getCurrentItem();
        initIndicator();
        // Removing the old listener first stops repeated setAdapter calls from stacking handlers.
        if (mPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                currentIndex = position;
                // Indexes mIndicators up to the adapter's count, so the dot list must match the
                // page count, and only setAdapter rebuilds it. With 3 pages and position 1, the
                // dots become normal, selected, normal.
                for(int i =0;i < getAdapter().getCount();i ++){
                    if(i == currentIndex){
                        mIndicators.get(i).setImageResource(mIndicatorRes[1]);
                    }else{
                        mIndicators.get(i).setImageResource(mIndicatorRes[0]);
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private void initIndicator(){
        // Clearing both the container and the list keeps them in step when setAdapter is called
        // again.
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        for(int i=0;i<getAdapter().getCount();i++){
            ImageView imageView = new ImageView(getContext());
            // The padding is 8 raw pixels on each side rather than dp, so dot spacing varies with
            // screen density.
            imageView.setPadding(8,0,8,0);
            // currentIndex follows the pager's current item, so the new dots highlight that
            // position.
            if(i == currentIndex){
                imageView.setImageResource(mIndicatorRes[1]);
            }else{
                imageView.setImageResource(mIndicatorRes[0]);
            }
            mIndicators.add(imageView);
            mIndicatorContainer.addView(imageView);
        }
    }

    public PagerAdapter getAdapter(){
        return viewPager.getAdapter();
    }
}
