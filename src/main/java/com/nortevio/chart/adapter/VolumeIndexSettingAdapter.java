/*
 * Provides the settings panel for a three-parameter volume index, where each value has its own
 * text field with minus and plus buttons, kept between 2 and 999. init() binds the views, attaches
 * the input watchers and button handlers, registers a confirm observer, and finally fills the
 * fields from the stored index config. On confirm, the three field values are written back to
 * IndexFactory's config for indexName, and any registered change listener is notified. Reset loads
 * the config's default values into the fields without saving them; only confirm stores anything.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.util.MyTextWatcher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VolumeIndexSettingAdapter extends IndexSettingBaseAdapter {

    /**
     * Lower and upper bounds shared by the text watchers, the button handlers and the empty-field
     * fallback on confirm.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    private AppCompatImageView ivMinus0;
    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivPlus0;

    private AppCompatImageView ivMinus1;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatImageView ivPlus1;

    private AppCompatImageView ivMinus2;
    private AppCompatEditText mEtIndexValue2;
    private AppCompatImageView ivPlus2;


    public VolumeIndexSettingAdapter(Context context) {
        super(context, "成交量");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_volume;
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

        // MyTextWatcher takes the maximum first and the minimum second, which is the reverse of
        // fixInvalidData's order below.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));
        // The views must be bound before this point, because the click handlers and the observer
        // capture the fields directly.
        initIndexSetters();

        registerObserver(new IndexSettingBaseAdapter.IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                // Reads all three fields before checking any of them, so each value is taken as
                // the user left it.
                String indexValueString0 = mEtIndexValue0.getText().toString();
                String indexValueString1 = mEtIndexValue1.getText().toString();
                String indexValueString2 = mEtIndexValue2.getText().toString();

                // An empty field would make Integer.parseInt throw, so it falls back to MinValue.
                // The field is rewritten with that value so the panel shows what gets saved; for
                // example, a blank first field is saved and shown as 2.
                if (TextUtils.isEmpty(indexValueString0)) {
                    indexValueString0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(indexValueString0);
                }

                if (TextUtils.isEmpty(indexValueString1)) {
                    indexValueString1 = String.valueOf(MinValue);
                    mEtIndexValue1.setText(indexValueString1);
                }

                if (TextUtils.isEmpty(indexValueString2)) {
                    indexValueString2 = String.valueOf(MinValue);
                    mEtIndexValue2.setText(indexValueString2);
                }

                // Saves the values in field order, so index 0, 1 and 2 of the stored array match
                // fields 0, 1 and 2. updateIndexSettingView reads them back in the same order.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{
                        new IndexSetting(Integer.parseInt(indexValueString0)),
                        new IndexSetting(Integer.parseInt(indexValueString1)),
                        new IndexSetting(Integer.parseInt(indexValueString2))
                });


                // Listeners are told only which index changed; they have to read the new values
                // from the config themselves.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {
            }
        });

        // This runs last, after the watchers are attached, so the initial setText calls go through
        // the same watchers as user input.
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        ViewUtils.setOnClickListener(ivMinus0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final argument tells fixInvalidData which button was pressed: 1 for each
                // minus button and 2 for each plus button.
                fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ViewUtils.setOnClickListener(ivPlus0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ViewUtils.setOnClickListener(ivMinus1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ViewUtils.setOnClickListener(ivPlus1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ViewUtils.setOnClickListener(ivMinus2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ViewUtils.setOnClickListener(ivPlus2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    protected void resetIndexSetting() {
        // Only the fields are changed; the config keeps its current values until confirm saves the
        // fields.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    @Override
    public void updateIndexValuesFromConfig() {
        IndexSetting[] settings = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(settings);
    }

    /**
     * The settings array needs at least three entries, because a shorter array throws
     * ArrayIndexOutOfBoundsException here.
     */
    private void updateIndexSettingView(IndexSetting[] settings) {
        mEtIndexValue0.setText(String.valueOf(settings[0].value));
        mEtIndexValue1.setText(String.valueOf(settings[1].value));
        mEtIndexValue2.setText(String.valueOf(settings[2].value));
    }

}
