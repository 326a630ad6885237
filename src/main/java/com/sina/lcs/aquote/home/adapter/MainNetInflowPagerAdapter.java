/*
 * Keeps one list of Finance entries per page, all empty at first; setContent swaps in all three
 * from a PlateFinanceResult and tells the pager. instantiateItem inflates a fresh page with its
 * title and, at most, the first three plates, each row showing the name and the total inflow
 * formatted by DataHelper. getItemPosition makes each data change rebuild the pages already
 * created.
 */
package com.sina.lcs.aquote.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.Finance;
import com.sina.lcs.quotation.model.PlateFinanceResult;
import com.sina.lcs.stock_chart.util.DataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The plates tab's banner: three pages (industry, concept, region), each listing the plates with
 * the largest main-funds net inflow.
 */
public class MainNetInflowPagerAdapter extends PagerAdapter {
    private static final String[] TITLES = {"行业主力净流入", "概念主力净流入", "地区主力净流入"};

    private final Context context;
    /**
     * The index follows TITLES (0 industry, 1 concept, 2 region); the constructor puts in one
     * empty list per title so pages.get(position) works before any data arrives.
     */
    private final List<List<Finance>> pages = new ArrayList<>();

    public MainNetInflowPagerAdapter(Context context) {
        this.context = context;
        for (int i = 0; i < TITLES.length; i++) {
            pages.add(new ArrayList<>());
        }
    }

    /**
     * A null result leaves the pages as they were; the three lists are stored as given and may be
     * null, which instantiateItem shows as a page with no rows.
     */
    public void setContent(PlateFinanceResult result) {
        if (result == null) {
            return;
        }
        pages.set(0, result.getIndustryPlate());
        pages.set(1, result.getConceptPlate());
        pages.set(2, result.getRegionPlate());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.quote_item_main_net_inflow_page, container, false);
        ((TextView) page.findViewById(R.id.tv_title)).setText(TITLES[position]);
        LinearLayout rows = page.findViewById(R.id.ll_plates);
        List<Finance> plates = pages.get(position);
        // Stops at the end of the list or after three rows, whichever comes first: five plates
        // show their first three, and two plates show two.
        for (int i = 0; plates != null && i < plates.size() && i < 3; i++) {
            Finance finance = plates.get(i);
            View row = LayoutInflater.from(context).inflate(R.layout.quote_item_main_net_inflow_row, rows, false);
            ((TextView) row.findViewById(R.id.tv_plate_name)).setText(finance.getName());
            DataHelper.setFormatBigNum((TextView) row.findViewById(R.id.tv_net_main_in), finance.getTotalIn(), 2, true);
            rows.addView(row);
        }
        // The page is added to the container and also returned, because isViewFromObject matches
        // the container's child against this returned object.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and re-create the live pages;
        // without it, data from setContent would not reach pages that already exist.
        return POSITION_NONE;
    }
}
