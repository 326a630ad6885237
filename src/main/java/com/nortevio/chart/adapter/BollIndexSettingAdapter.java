/*
 * Edits the two integer parameters of the BOLL chart index in a settings panel with two
 * minus/field/plus rows. Unlike the other panels, each row has its own range: row 0 allows 2 to
 * 999 and row 1 allows 1 to 100. init attaches a watcher per field, registers a confirm handler
 * that parses both fields into the config's value array and notifies the listener, and then loads
 * the saved values. Reset shows the config's defaults without saving them.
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

public class BollIndexSettingAdapter extends IndexSettingBaseAdapter {
    private AppCompatImageView ivMinus0;
    private AppCompatEditText  mEtIndexValue0;
    private AppCompatImageView ivPlus0;
    private AppCompatImageView ivMinus1;
    private AppCompatEditText  mEtIndexValue1;
    private AppCompatImageView ivPlus1;

    /**
     * Range of row 0, used by its watcher, by its step buttons, and as its empty-field fallback.
     */
    private final int MinValue0 = 2;
    private final int MaxValue0 = 999;

    /**
     * Range of row 1. A cleared second field is therefore saved as 1, not 2.
     */
    private final int MinValue1 = 1;
    private final int MaxValue1 = 100;

    public BollIndexSettingAdapter(Context context) {
        super(context, "BOLL");
    }

    @Override
    protected void init() {
        ivMinus0 = indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = indexSettingView.findViewById(R.id.iv_plus0);
        ivMinus1 = indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = indexSettingView.findViewById(R.id.iv_plus1);

        // Each watcher gets its own row's bounds, maximum first, the reverse of the order
        // fixInvalidData takes.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue0, MinValue0, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue1, MinValue1, mEtIndexValue1));

        // init click event
        initIndexSetters();

        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter base) {
                String s0 = mEtIndexValue0.getText().toString();
                String s1 = mEtIndexValue1.getText().toString();

                // Empty fields fall back to their own row's minimum, and the text is rewritten so
                // the view matches the saved value.
                if (TextUtils.isEmpty(s0)) {
                    s0 = String.valueOf(MinValue0);
                    mEtIndexValue0.setText(s0);
                }

                if (TextUtils.isEmpty(s1)) {
                    s1 = String.valueOf(MinValue1);
                    mEtIndexValue1.setText(s1);
                }

                // Two entries in row order. updateIndexSettingView reads the same positions back,
                // so both sides must stay in step.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{
                        new IndexSetting(Integer.parseInt(s0)),
                        new IndexSetting(Integer.parseInt(s1))
                });

                // Skipped when no listener is set; the config write above has already happened.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter base) {

            }
        });

        // Called last so the watchers and handlers are already in place when the stored values are
        // set.
        updateIndexValuesFromConfig();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_boll;
    }

    private void initIndexSetters() {
        // Each button uses its own row's range; minus passes 1 and plus passes 2, and each click
        // is then tracked.
        ViewUtils.setOnClickListener(ivMinus0, v -> {
            fixInvalidData(mEtIndexValue0, MinValue0, MaxValue0, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ViewUtils.setOnClickListener(ivPlus0, v -> {
            fixInvalidData(mEtIndexValue0, MinValue0, MaxValue0, 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ViewUtils.setOnClickListener(ivMinus1, v -> {
            fixInvalidData(mEtIndexValue1, MinValue1, MaxValue1, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ViewUtils.setOnClickListener(ivPlus1, v -> {
            fixInvalidData(mEtIndexValue1, MinValue1, MaxValue1, 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void resetIndexSetting() {
        // Shows the default values only; nothing is stored until confirm.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * Needs at least two settings; entry 0 fills row 0 and entry 1 fills row 1.
     */
    private void updateIndexSettingView(IndexSetting[] settings) {
        mEtIndexValue0.setText(String.valueOf(settings[0].value));
        mEtIndexValue1.setText(String.valueOf(settings[1].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        IndexSetting[] indexValues = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(indexValues);
    }
}
