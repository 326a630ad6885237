/*
 * Builds the index settings screen. onCreate fills a map from index name to a parameter editor. It
 * then gives two drag-sort lists, the main-chart and sub-chart indexes from IndexFactory, a
 * listener that passes the tapped index name to showIndexSetting. That method looks the name up,
 * builds the editor's view on first use and shows it in a fresh dialog each time. settingDialog
 * holds the latest dialog, which the editor's confirm and cancel close and onDestroy dismisses if
 * it is still showing.
 */
package com.nortevio.chart.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.nortevio.chart.R;
import com.nortevio.chart.adapter.BiasIndexSettingAdapter;
import com.nortevio.chart.adapter.BollIndexSettingAdapter;
import com.nortevio.chart.adapter.CciIndexSettingAdapter;
import com.nortevio.chart.adapter.DragSortAdapter;
import com.nortevio.chart.adapter.EneIndexSettingAdapter;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.adapter.KDJIndexSettingAdapter;
import com.nortevio.chart.adapter.MaIndexSettingAdapter;
import com.nortevio.chart.adapter.MacdIndexSettingAdapter;
import com.nortevio.chart.adapter.ObvIndexSettingAdapter;
import com.nortevio.chart.adapter.RsiIndexSettingAdapter;
import com.nortevio.chart.adapter.VolumeIndexSettingAdapter;
import com.nortevio.chart.adapter.WrIndexSettingAdapter;
import com.nortevio.chart.index.IndexFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The K-line index settings screen (opened from the chart's "指标设置" with the contract in
 * CONTRACT_MARKET and CONTRACT_CODE): the main-chart and sub-chart indexes in their saved order,
 * each with a switch that shows or hides it in the chart's index lists and a button that opens
 * its parameters, saved for the chart when confirmed.
 */
public class DragSortActivity extends AppCompatActivity {
    /**
     * Keys must equal the names the list adapters pass to the listener; a name with no key opens
     * no dialog. Each editor is built once here and reused for every later open.
     */
    private final Map<String, IndexSettingBaseAdapter> settingAdapters = new HashMap<>();
    private Dialog settingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag_sort);
        findViewById(R.id.iv_drag_sort_back).setOnClickListener(v -> finish());
        settingAdapters.put("MA", new MaIndexSettingAdapter(this));
        settingAdapters.put("BOLL", new BollIndexSettingAdapter(this));
        settingAdapters.put("ENE", new EneIndexSettingAdapter(this));
        // The volume editor is keyed by this escaped string, so the name the list hands over must
        // match it character for character.
        settingAdapters.put("\u6210\u4ea4\u91cf", new VolumeIndexSettingAdapter(this));
        settingAdapters.put("MACD", new MacdIndexSettingAdapter(this));
        settingAdapters.put("KDJ", new KDJIndexSettingAdapter(this));
        settingAdapters.put("RSI", new RsiIndexSettingAdapter(this));
        settingAdapters.put("BIAS", new BiasIndexSettingAdapter(this));
        settingAdapters.put("CCI", new CciIndexSettingAdapter(this));
        settingAdapters.put("WR", new WrIndexSettingAdapter(this));
        settingAdapters.put("OBV", new ObvIndexSettingAdapter(this));

        // Both lists start from the saved index order in IndexFactory, and tapping an item's
        // setting button reaches showIndexSetting with that item's name.
        DragSortAdapter mainAdapter = new DragSortAdapter(this, IndexFactory.getMainKlineIndex(this), 0);
        mainAdapter.setCheckableListener(this::showIndexSetting);
        ((ListView) findViewById(R.id.lv_main_kline_index)).setAdapter(mainAdapter);
        DragSortAdapter subAdapter = new DragSortAdapter(this, IndexFactory.getSubKlineIndex(this), 0);
        subAdapter.setCheckableListener(this::showIndexSetting);
        ((ListView) findViewById(R.id.lv_sub_kline_index)).setAdapter(subAdapter);
    }

    /**
     * Shows the parameters of an index in a dialog that confirm (saved) and back close; an index
     * without parameters opens nothing.
     */
    private void showIndexSetting(String indexName) {
        IndexSettingBaseAdapter adapter = settingAdapters.get(indexName);
        if (adapter == null) {
            return;
        }
        // The view is built and the dismiss observer added only on the first open, so reopening an
        // index adds no second observer. The observer reads settingDialog when clicked, so it
        // closes whichever dialog is current at that moment.
        if (adapter.getView() == null) {
            adapter.initView();
            adapter.registerObserver(new IndexSettingBaseAdapter.IndexSettingObserver() {
                @Override
                public void onConfirmClicked(IndexSettingBaseAdapter indexSettingAdapter) {
                    settingDialog.dismiss();
                }

                @Override
                public void onCancelClicked(IndexSettingBaseAdapter indexSettingAdapter) {
                    settingDialog.dismiss();
                }
            });
        }
        // Reloads the saved values so that edits left unconfirmed in an earlier open are thrown
        // away.
        adapter.updateIndexValuesFromConfig();
        View view = adapter.getView();
        // An Android view can have only one parent. The reused view still sits in the previous
        // dialog's content, so it is detached before it is set again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        settingDialog = new Dialog(this);
        settingDialog.setContentView(view);
        settingDialog.show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still on screen when the activity goes would leak its window, so it is closed
        // first.
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.dismiss();
        }
        super.onDestroy();
    }
}
