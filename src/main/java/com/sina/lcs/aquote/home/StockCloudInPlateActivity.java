/*
 * startAction packs the plate's category type, code and name into the intent. onCreate hands the
 * code and type to StockCloudInPlateFragment.getFragment and places the result in the host
 * container. The toolbar shows the name.
 */
package com.sina.lcs.aquote.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.sina.lcs.aquote.application.BaseActivity;
import com.sina.lcs.aquote.home.fragment.StockCloudInPlateFragment;
import com.sina.lcs.quotation.R;

/**
 * The cloud map of the stocks of one plate, in StockCloudInPlateFragment, under the plate's name.
 */
public class StockCloudInPlateActivity extends BaseActivity {
    /**
     * Only the name key is local, since only this activity reads it; the code and category keys
     * are the fragment's constants.
     */
    private static final String PLATE_NAME = "plate_name";

    /**
     * The intent carries the extras that onCreate and onInitToolBar read back.
     */
    public static void startAction(Context context, int categoryType, String plateName, String plateCode) {
        Intent intent = new Intent(context, StockCloudInPlateActivity.class);
        intent.putExtra(StockCloudInPlateFragment.PLATE_CATEGROYTYPE, categoryType);
        intent.putExtra(StockCloudInPlateFragment.PLATE_CODE, plateCode);
        intent.putExtra(PLATE_NAME, plateName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_activity_fragment_host);
        // A missing code arrives as null and a missing category type as 0.
        StockCloudInPlateFragment fragment = StockCloudInPlateFragment.getFragment(
                getIntent().getStringExtra(StockCloudInPlateFragment.PLATE_CODE),
                getIntent().getIntExtra(StockCloudInPlateFragment.PLATE_CATEGROYTYPE, 0));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        // Comes straight from the extra, so the title is null when the activity is started without
        // startAction.
        setTitle(getIntent().getStringExtra(PLATE_NAME));
    }
}
