/*
 * Edits the three integer parameters of the BIAS chart index in a settings panel. init binds three
 * rows, each a minus icon, a text field and a plus icon, and attaches a range watcher to each
 * field. It then registers a confirm handler and fills the fields from the stored index config. On
 * confirm the three texts are parsed and written back to that config as one array, and the change
 * listener is told which index changed. resetIndexSetting only shows the config's defaults in the
 * fields; they are stored on a later confirm.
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

public class BiasIndexSettingAdapter extends IndexSettingBaseAdapter {
    private AppCompatImageView ivMinus0;
    private AppCompatEditText  mEtIndexValue0;
    private AppCompatImageView ivPlus0;
    private AppCompatImageView ivMinus1;
    private AppCompatEditText  mEtIndexValue1;
    private AppCompatImageView ivPlus1;
    private AppCompatImageView ivMinus2;
    private AppCompatEditText  mEtIndexValue2;
    private AppCompatImageView ivPlus2;

    /**
     * All three rows share the range 2 to 999. It is used by the text watchers, by the step
     * buttons, and as the fallback for an empty field.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    public BiasIndexSettingAdapter(Context context) {
        super(context, "BIAS");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_bias;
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

        // MyTextWatcher takes the maximum before the minimum, the opposite order from
        // fixInvalidData below, so keep each call's own order when editing.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));

        // init click event
        initIndexSetters();

        // The handler reads all three fields at the moment confirm is clicked, so any text the
        // user has typed is what gets saved.
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter base) {
                String s0 = mEtIndexValue0.getText().toString();
                String s1 = mEtIndexValue1.getText().toString();
                String s2 = mEtIndexValue2.getText().toString();

                // An empty field falls back to the minimum, and the field is rewritten so it shows
                // the value being saved. For example, a cleared first field is saved and displayed
                // as 2.
                if (TextUtils.isEmpty(s0)) {
                    s0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(s0);
                }

                if (TextUtils.isEmpty(s1)) {
                    s1 = String.valueOf(MinValue);
                    mEtIndexValue1.setText(s1);
                }

                if (TextUtils.isEmpty(s2)) {
                    s2 = String.valueOf(MinValue);
                    mEtIndexValue2.setText(s2);
                }

                // Replaces the whole value array at once, so entry order must match the rows: s0,
                // then s1, then s2.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{
                        new IndexSetting(Integer.parseInt(s0)),
                        new IndexSetting(Integer.parseInt(s1)),
                        new IndexSetting(Integer.parseInt(s2))
                });

                // The listener is optional; when it is null the config is still updated, only
                // nobody is notified.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter base) {

            }
        });

        // This runs after the watchers are attached, so the initial setText calls pass through
        // them too.
        updateIndexValuesFromConfig();
    }

    /**
     * Each minus icon passes 1 and each plus icon passes 2 to fixInvalidData, together with its
     * own field and the shared range. The click is then reported to the analytics tracker.
     */
    private void initIndexSetters() {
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
        // Only the fields change here; the config keeps its current values until confirm writes
        // the fields back.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * Expects at least three settings, with entry i filling field i; a shorter array fails on the
     * missing index.
     */
    private void updateIndexSettingView(IndexSetting[] settings) {
        mEtIndexValue0.setText(String.valueOf(settings[0].value));
        mEtIndexValue1.setText(String.valueOf(settings[1].value));
        mEtIndexValue2.setText(String.valueOf(settings[2].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        // Reads the currently saved values, as opposed to the defaults used by resetIndexSetting.
        IndexSetting[] indexValues = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(indexValues);
    }
}
