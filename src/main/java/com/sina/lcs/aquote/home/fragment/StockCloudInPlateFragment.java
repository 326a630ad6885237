/*
 * Plate-scoped cloud-map fragment, created through getFragment, which puts the plate code and
 * category type into the arguments. onAttach copies them into fields before the parent's loading
 * hooks run, and loadTreeMapData combines them with the parent's qryTm and countType into a
 * request for stockCloudPlateVm. Tapping a map tile reports a click event and opens the stock
 * detail screen for the tile's market plus code.
 */
package com.sina.lcs.aquote.home.fragment;

import android.content.Context;
import android.os.Bundle;

import com.nortevio.data.quote.PlateComData;
import com.pelredex.LcsEventClick;
import com.sina.lcs.aquote.widgets.MapLayoutView;
import com.sina.lcs.lcs_quote_service.params.Parameter;
import com.sina.lcs.lcs_quote_service.params.PostParamBuilder;
import com.sina.lcs.quotation.util.StockDetailNavHelper;

public class StockCloudInPlateFragment extends StockCloudPlateFragment {

    public static final String PLATE_CODE = "plateCode";
    public static final String PLATE_CATEGROYTYPE = "categroyType";
    private String TAG = "StockCloudInPlateFragment";
    private String plateCode;
    private int categroyType;


    /**
     * Values are passed through the arguments Bundle so they are restored when the system
     * recreates the fragment.
     */
    public static StockCloudInPlateFragment getFragment(String plateCode,int categroyType) {
        StockCloudInPlateFragment fragment = new StockCloudInPlateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PLATE_CODE, plateCode);
        bundle.putInt(PLATE_CATEGROYTYPE,categroyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Without arguments, plateCode stays null and categroyType stays 0, and both are still
        // sent by loadTreeMapData.
        if (arguments != null) {
            plateCode = arguments.getString(PLATE_CODE);
            categroyType = arguments.getInt(PLATE_CATEGROYTYPE);
        }
    }

    @Override
    protected void addMapView() {
        addMapView(sourceData);
    }

    @Override
    protected void loadTreeMapData() {
        Parameter.PlateParameterRequestBody body = PostParamBuilder.buildPlateParameterRequestBody(categroyType, plateCode, qryTm, countType, 1, 1);
        stockCloudPlateVm.queryStockCloudPlateData(body);
    }

    @Override
    protected MapLayoutView.OnTreeMapItemClickListener getOnTreeMapItemClickListener() {
        return new MapLayoutView.OnTreeMapItemClickListener<PlateComData.ItemsBean>() {
            @Override
            public void onClick(PlateComData.ItemsBean item) {
                new LcsEventClick().eventName("板块云图详情_云图区域板块点击").report();
                // The market prefix and code are joined without a separator; for example "sh" and
                // "600000" give "sh600000".
                turn2StockDetailActivity(getActivity(), item.getMarket() + item.getCode());
            }
        };
    }

    private void turn2StockDetailActivity(Context context, String market) {
        // Navigation errors are caught and printed, so a failed open does not crash the click
        // handler.
        try {
            StockDetailNavHelper.startStockDetailActivity(getContext(), market);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
