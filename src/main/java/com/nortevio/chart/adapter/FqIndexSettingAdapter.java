/*
 * Shows a two-way choice between the ivQfq and ivBfq images, stored as a single setting: 0 when
 * ivQfq is selected and 1 otherwise. Clicks on the images only move the selection. Confirm writes
 * the selection to the IndexFactory config and to preferences, then tells the listener. Cancel
 * also applies the selection when it differs from the one recorded at the last initView call. The
 * reset toolbar button is hidden, and reset does nothing.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.index.IndexConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.util.PreferencesUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class FqIndexSettingAdapter extends IndexSettingBaseAdapter {

    /**
     * Snapshot of ivQfq's selection taken in initView and compared on cancel to decide whether
     * anything changed.
     */
    private boolean isQfq;
    private AppCompatImageView ivQfq;
    private AppCompatImageView ivBfq;

    public FqIndexSettingAdapter(Context context) {
        super(context, "\u590d\u6743");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_fq;
    }

    @Override
    protected void init() {
        ViewUtils.setVisibility(indexSettingView.findViewById(R.id.tv_popup_toolbar_right), View.GONE);
        ivQfq = indexSettingView.findViewById(R.id.iv_qfq);
        ivBfq = indexSettingView.findViewById(R.id.iv_bfq);

        initIndexSetters();

        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter indexSettingAdapter) {
                IndexSetting[] indexSettings = new IndexSetting[1];
                // A selected ivQfq maps to 0 and anything else maps to 1, so with neither image
                // selected the saved value is 1.
                indexSettings[0] = new IndexSetting(ViewUtils.isSelected(ivQfq) ? 0 : 1);
                IndexConfig indexConfig = IndexFactory.getIndexConfig(indexName);
                indexConfig.setIndexValues(indexSettings);
                // Saved here as well because the cancel path reaches this method without going
                // through the base confirm handler, which does its own save.
                PreferencesUtil.saveKlineIndexSetting(context, indexName, indexSettings);
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter indexSettingAdapter) {
                // An unchanged selection means there is nothing to save. Example: the panel opens
                // with ivQfq selected (value 0), the user taps ivBfq and then back; isSelected
                // gives false, which differs from true, so the choice is applied as a confirm with
                // value 1.
                if (ViewUtils.isSelected(ivQfq) == isQfq) {
                    return;
                }
                onConfirmClicked(indexSettingAdapter);
            }
        });

        updateIndexValuesFromConfig();

    }

    @Override
    public void initView() {
        // super.initView returns early after the first call, but this line still runs every time,
        // so the snapshot is retaken on each call. On the first call, init() has already selected
        // the image from the config.
        super.initView();
        isQfq = ViewUtils.isSelected(ivQfq);
    }

    /**
     * Left empty because init hides the reset button.
     */
    @Override
    protected void resetIndexSetting() {

    }

    private void initIndexSetters() {
        ViewUtils.setOnClickListener(ivQfq, v -> {
            // Tapping the image that is already selected changes nothing, but the tap is still
            // tracked.
            if (ViewUtils.isSelected(ivQfq)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ViewUtils.setSelected(ivQfq, true);
            ViewUtils.setSelected(ivBfq, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ViewUtils.setOnClickListener(ivBfq, v -> {
            if (ViewUtils.isSelected(ivBfq)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ViewUtils.setSelected(ivQfq, false);
            ViewUtils.setSelected(ivBfq, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        // Values other than 0 or 1 leave both images unselected.
        ViewUtils.setSelected(ivQfq, indexSettings[0].value == 0);
        ViewUtils.setSelected(ivBfq, indexSettings[0].value == 1);
    }

    @Override
    public void updateIndexValuesFromConfig() {
        IndexSetting[] currentValues = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(currentValues);
    }
}
