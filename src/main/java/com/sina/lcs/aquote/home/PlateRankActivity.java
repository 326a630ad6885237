/*
 * Reads the plate kind from the intent, puts a PlateRankFragment for that kind in the host
 * container, and titles the toolbar with the kind's name.
 */
package com.sina.lcs.aquote.home;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.sina.lcs.aquote.application.BaseActivity;
import com.sina.lcs.aquote.home.fragment.PlateRankFragment;
import com.sina.lcs.aquote.quote.enums.PlateRankType;
import com.sina.lcs.quotation.R;

/**
 * All plates of one kind ranked (extra "plate_type": PlateRankType's type, industry by default).
 */
public class PlateRankActivity extends BaseActivity {
    private PlateRankType plateRankType = PlateRankType.INDUSTRY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra falls back to the industry type value.
        int type = getIntent().getIntExtra("plate_type", PlateRankType.INDUSTRY.getType());
        // Checks every entry; a type number that matches none leaves the field at INDUSTRY, so an
        // unknown value opens the industry ranking.
        for (PlateRankType t : PlateRankType.values()) {
            if (t.getType() == type) {
                plateRankType = t;
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_activity_fragment_host);
        PlateRankFragment fragment = new PlateRankFragment();
        // The fragment gets the kind by setter before the transaction commits, so it is set before
        // the fragment is attached.
        fragment.setmPlateRankType(plateRankType);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        // Reads the field resolved in onCreate, so the title always matches the kind handed to the
        // fragment.
        setTitle(plateRankType.getName());
    }
}
