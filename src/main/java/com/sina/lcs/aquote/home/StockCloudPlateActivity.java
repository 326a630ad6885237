/*
 * startAction stores a category index and a show type. onCreate turns the index into the
 * fragment's category type (index + 1, so 0..2 become 1..3), passes on the show type, and installs
 * the fragment. The toolbar title is taken from TITLES by the same clamped index, so the title and
 * the fragment always agree.
 */
package com.sina.lcs.aquote.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.sina.lcs.aquote.application.BaseActivity;
import com.sina.lcs.aquote.home.fragment.StockCloudPlateFragment;
import com.sina.lcs.quotation.R;

/**
 * The cloud map of one kind of plates (index 0 industry, 1 concept, 2 region), in StockCloudPlateFragment.
 */
public class StockCloudPlateActivity extends BaseActivity {
    private static final String CATEGORY_INDEX = "category_index";
    /**
     * The order must follow the index: 0 industry, 1 concept, 2 region.
     */
    private static final String[] TITLES = {"行业云图", "概念云图", "地区云图"};

    public static void startAction(Context context, int categoryIndex, int showType) {
        Intent intent = new Intent(context, StockCloudPlateActivity.class);
        intent.putExtra(CATEGORY_INDEX, categoryIndex);
        intent.putExtra(StockCloudPlateFragment.SHOW_TYPE, showType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_activity_fragment_host);
        Bundle bundle = new Bundle();
        // For example, index 1 (concept) gives CATEGROY_TYPE 2.
        bundle.putInt(StockCloudPlateFragment.CATEGROY_TYPE, categoryIndex() + 1);
        // The show type is passed through unchanged and defaults to 0 when missing.
        bundle.putInt(StockCloudPlateFragment.SHOW_TYPE, getIntent().getIntExtra(StockCloudPlateFragment.SHOW_TYPE, 0));
        StockCloudPlateFragment fragment = new StockCloudPlateFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Clamps to 0..TITLES.length-1 so the title lookup stays in bounds: 5 becomes 2, -1 becomes 0,
     * and a missing extra becomes 0.
     */
    private int categoryIndex() {
        return Math.max(0, Math.min(TITLES.length - 1, getIntent().getIntExtra(CATEGORY_INDEX, 0)));
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle(TITLES[categoryIndex()]);
    }
}
