/*
 * Edits the three period values of the RSI index in a settings view. Each value has an input field
 * with minus and plus buttons, and each input gets a text watcher built with the bounds 2 and 999.
 * init finds the views, wires the buttons, registers a confirm handler and then fills the fields
 * from the stored RSI config. On confirm, empty fields fall back to 2, the three values are
 * written to the config through IndexFactory, and the change listener is told the index name.
 * Reset fills the fields with the config's defaults without saving them.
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

public class RsiIndexSettingAdapter extends IndexSettingBaseAdapter {
    /**
     * Lower and upper bounds shared by the text watchers and by the minus and plus handlers.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    private AppCompatEditText mEtIndexValue0;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatEditText mEtIndexValue2;
    private AppCompatImageView ivMinus0;
    private AppCompatImageView ivPlus0;
    private AppCompatImageView ivMinus1;
    private AppCompatImageView ivPlus1;
    private AppCompatImageView ivMinus2;
    private AppCompatImageView ivPlus2;

    public RsiIndexSettingAdapter(Context context) {
        super(context, "RSI");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_rsi;
    }

    @Override
    protected void init() {
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);
        ivMinus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus1);
        ivMinus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus2);
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));

        // Views must be looked up before the buttons, the observer and the config fill below use
        // them. Because the fields are filled last with setText, each text watcher also sees the
        // stored values.
        initIndexSetters();
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String indexValue0 = mEtIndexValue0.getText().toString();
                String indexValue1 = mEtIndexValue1.getText().toString();
                String indexValue2 = mEtIndexValue2.getText().toString();
                // An empty field is replaced by the minimum and written back, so the field shows
                // the value that gets saved. For example, clearing the first field and confirming
                // saves 2 for it.
                if (TextUtils.isEmpty(indexValue0)) {
                    indexValue0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(indexValue0);
                }
                if (TextUtils.isEmpty(indexValue1)) {
                    indexValue1 = String.valueOf(MinValue);
                    mEtIndexValue1.setText(indexValue1);
                }
                if (TextUtils.isEmpty(indexValue2)) {
                    indexValue2 = String.valueOf(MinValue);
                    mEtIndexValue2.setText(indexValue2);
                }
                // The three values replace the stored RSI settings in field order 0, 1, 2, and the
                // listener is told only after the config holds them.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{
                        new IndexSetting(Integer.parseInt(indexValue0)),
                        new IndexSetting(Integer.parseInt(indexValue1)),
                        new IndexSetting(Integer.parseInt(indexValue2))
                });
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            // Cancel changes neither the fields nor the config.
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {
            }
        });
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        // Minus buttons call fixInvalidData with 1 and plus buttons call it with 2, each on its
        // own field and with the same 2 to 999 bounds. Every click is also reported to the
        // analytics helper.
        ViewUtils.setOnClickListener(ivMinus0, v -> {
            fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(ivPlus0, v -> {
            fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(ivMinus1, v -> {
            fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(ivPlus1, v -> {
            fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(ivMinus2, v -> {
            fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(ivPlus2, v -> {
            fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void resetIndexSetting() {
        // The defaults are only shown in the fields; the config keeps its values until a confirm
        // writes the fields back.
        IndexSetting[] defaultIndexValues = IndexFactory.getIndexConfig(indexName).getDefaultIndexValues();
        updateIndexSettingView(defaultIndexValues);
    }

    /**
     * Reads indexes 0 to 2, so the settings array must hold at least three entries.
     */
    private void updateIndexSettingView(IndexSetting[] defaultIndexValues) {
        mEtIndexValue0.setText(String.valueOf(defaultIndexValues[0].value));
        mEtIndexValue1.setText(String.valueOf(defaultIndexValues[1].value));
        mEtIndexValue2.setText(String.valueOf(defaultIndexValues[2].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        IndexSetting[] indexValues = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(indexValues);
    }
}
