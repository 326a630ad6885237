/*
 * Edits the single integer parameter of the CCI chart index. One text field is bounded to 2 to 999
 * by a watcher and by minus/plus buttons. On confirm the field is parsed into a one-entry value
 * array in the index config, and the change listener is notified. init ends by loading the saved
 * value; reset shows the default value without storing it.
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

public class CciIndexSettingAdapter extends IndexSettingBaseAdapter {
    private AppCompatImageView ivMinus0;
    private AppCompatEditText  mEtIndexValue0;
    private AppCompatImageView ivPlus0;

    /**
     * Bounds for the only field, also used as the value saved when the field is left empty.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    public CciIndexSettingAdapter(Context context) {
        super(context, "CCI");
    }

    @Override
    protected void init() {
        ivMinus0 = indexSettingView.findViewById(R.id.iv_minus0);
        ivPlus0 = indexSettingView.findViewById(R.id.iv_plus0);
        mEtIndexValue0 = indexSettingView.findViewById(R.id.et_index_value_0);

        // The watcher takes the maximum first, then the minimum.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));

        // init click event
        initIndexSetters();

        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter base) {
                String s0 = mEtIndexValue0.getText().toString();

                // An empty field becomes 2, and the field is updated to show it before the value
                // is stored.
                if (TextUtils.isEmpty(s0)) {
                    s0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(s0);
                }

                // The stored array always has exactly one entry, which matches what
                // updateIndexSettingView reads.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{
                        new IndexSetting(Integer.parseInt(s0))
                });

                // Notification is optional; the config is updated either way.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter base) {

            }
        });

        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        // Minus passes 1 and plus passes 2 to fixInvalidData with the field's range, and then the
        // click is tracked.
        ViewUtils.setOnClickListener(ivMinus0, v -> {
            fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ViewUtils.setOnClickListener(ivPlus0, v -> {
            fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_cci;
    }

    @Override
    protected void resetIndexSetting() {
        // Changes only the field; confirm must be clicked to save the default.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    @Override
    public void updateIndexValuesFromConfig() {
        IndexSetting[] indexValues = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(indexValues);
    }

    /**
     * Reads entry 0 only, so any extra entries are ignored.
     */
    private void updateIndexSettingView(IndexSetting[] settings) {
        mEtIndexValue0.setText(String.valueOf(settings[0].value));
    }
}
