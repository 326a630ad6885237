/*
 * Panel for the "KDJ" index with three numeric fields, each limited to 2–999 through a text
 * watcher and minus/plus buttons. init() binds the views, attaches the watchers and step buttons,
 * registers a confirm observer and loads the current values from the IndexFactory config. Confirm
 * replaces empty fields with 2, stores the three numbers in the config in field order and notifies
 * the listener, after which the base confirm handler persists them. Reset fills the fields with
 * the config's defaults without storing them, and cancel changes nothing.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.util.MyTextWatcher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class KDJIndexSettingAdapter extends IndexSettingBaseAdapter {

    private AppCompatImageView ivMinus0;
    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivPlus0;
    private AppCompatImageView ivMinus1;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatImageView ivPlus1;
    private AppCompatImageView ivMinus2;
    private AppCompatEditText mEtIndexValue2;
    private AppCompatImageView ivPlus2;

    /**
     * One range shared by all three fields, used both by the watchers and by fixInvalidData.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    public KDJIndexSettingAdapter(Context context) {
        super(context, "KDJ");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_kdj;
    }

    @Override
    protected void init() {
        ivMinus0 = indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = indexSettingView.findViewById(R.id.iv_plus0);
        ivMinus1 = indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = indexSettingView.findViewById(R.id.iv_plus1);
        ivMinus2 = indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = indexSettingView.findViewById(R.id.iv_plus2);

        // Watchers are added before the updateIndexValuesFromConfig call at the end of init, so
        // the initial values also pass through them. MyTextWatcher's arguments are the maximum,
        // then the minimum.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));

        initIndexSetters();

        // Registered in init, which initView calls only once per adapter, so there is a single
        // confirm observer.
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter indexSettingAdapter) {
                // Example: fields "9", "" and "3" become "9", "2" and "3" on screen and 9, 2 and 3
                // in the config.
                String kdj1Str = mEtIndexValue0.getText().toString();
                String kdj2Str = mEtIndexValue1.getText().toString();
                String kdj3Str = mEtIndexValue2.getText().toString();
                if (TextUtils.isEmpty(kdj1Str)) {
                    kdj1Str = String.valueOf(MinValue);
                    mEtIndexValue0.setText(kdj1Str);
                }
                if (TextUtils.isEmpty(kdj2Str)) {
                    kdj2Str = String.valueOf(MinValue);
                    mEtIndexValue1.setText(kdj2Str);
                }
                if (TextUtils.isEmpty(kdj3Str)) {
                    kdj3Str = String.valueOf(MinValue);
                    mEtIndexValue2.setText(kdj3Str);
                }
                // Builds new IndexSetting objects on each confirm rather than editing the stored
                // ones.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{new IndexSetting(Integer.parseInt(kdj1Str)),
                        new IndexSetting(Integer.parseInt(kdj2Str)),new IndexSetting(Integer.parseInt(kdj3Str))});
                // With no listener, the config is still updated and then saved by the base
                // handler.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            // Unconfirmed edits stay in the fields and are not written to the config.
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter indexSettingAdapter) {

            }
        });

        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {

        // Each button steps its own field by one inside 2–999; minus is ignored at 2 and plus is
        // ignored at 999.
        ViewUtils.setOnClickListener(ivMinus0, view -> {
            fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_MINUS);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewUtils.setOnClickListener(ivPlus0, view -> {
            fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_PLUS);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewUtils.setOnClickListener(ivMinus1, view -> {
            fixInvalidData(mEtIndexValue1, MinValue, MaxValue, TYPE_MINUS);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewUtils.setOnClickListener(ivPlus1, view -> {
            fixInvalidData(mEtIndexValue1, MinValue, MaxValue, TYPE_PLUS);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewUtils.setOnClickListener(ivMinus2, view -> {
            fixInvalidData(mEtIndexValue2, MinValue, MaxValue, TYPE_MINUS);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewUtils.setOnClickListener(ivPlus2, view -> {
            fixInvalidData(mEtIndexValue2, MinValue, MaxValue, TYPE_PLUS);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    protected void resetIndexSetting() {
        // Defaults appear in the fields only and reach the config on the next confirm.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        // Needs an array of at least three settings, read by position.
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
        mEtIndexValue1.setText(String.valueOf(indexSettings[1].value));
        mEtIndexValue2.setText(String.valueOf(indexSettings[2].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        // Overwrites whatever is in the fields, including unconfirmed edits.
        IndexSetting[] currentValues = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(currentValues);
    }
}
