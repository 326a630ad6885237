/*
 * Builds the settings panel for the "ENE" index: three numeric fields, each with minus and plus
 * buttons, bounded to 2–999, 2–120 and 2–120. The base class inflates the layout and then calls
 * init(). init() binds the views, attaches range watchers and step buttons, registers a confirm
 * observer and fills the fields from the shared IndexFactory config. On confirm, the observer
 * fills any empty field with its minimum, writes the three values into the config and tells the
 * listener; the base class then persists the config. Reset only rewrites the fields with defaults,
 * and cancel leaves the config untouched.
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

public class EneIndexSettingAdapter extends IndexSettingBaseAdapter {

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
     * Bounds for fields 0..2, matching the three edit texts. The same pairs drive both the text
     * watchers and the step buttons, so changing a range here changes both.
     */
    private final int MinValue0 = 2;
    private final int MaxValue0 = 999;
    private final int MinValue1 = 2;
    private final int MaxValue1 = 120;
    private final int MinValue2 = 2;
    private final int MaxValue2 = 120;

    public EneIndexSettingAdapter(Context context) {
        super(context, "ENE");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_ene;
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

        // MyTextWatcher takes the maximum before the minimum, while fixInvalidData takes the
        // minimum first.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue0, MinValue0, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue1, MinValue1, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue2, MinValue2, mEtIndexValue2));

        // Needs the button and field members already bound, since they are passed in here.
        initIndexSetters();

        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter indexSettingAdapter) {
                // Empty fields become that field's minimum and are written back so the panel shows
                // what gets saved; for example, a cleared first field is saved as 2.
                // Integer.parseInt expects each field to hold only an integer.
                String ene1Str = mEtIndexValue0.getText().toString();
                String ene2Str = mEtIndexValue1.getText().toString();
                String ene3Str = mEtIndexValue2.getText().toString();
                if (TextUtils.isEmpty(ene1Str)) {
                    ene1Str = String.valueOf(MinValue0);
                    mEtIndexValue0.setText(ene1Str);
                }
                if (TextUtils.isEmpty(ene2Str)) {
                    ene2Str = String.valueOf(MinValue1);
                    mEtIndexValue1.setText(ene2Str);
                }
                if (TextUtils.isEmpty(ene3Str)) {
                    ene3Str = String.valueOf(MinValue2);
                    mEtIndexValue2.setText(ene3Str);
                }
                // Values go into the config in field order 0, 1, 2, and updateIndexSettingView
                // reads them back by the same positions.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{new IndexSetting(Integer.parseInt(ene1Str)),
                        new IndexSetting(Integer.parseInt(ene2Str)),new IndexSetting(Integer.parseInt(ene3Str))});
                // The listener is optional; the config is updated whether or not one is set.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            // Cancel keeps the config as it was, and edits typed into the fields are not applied.
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter indexSettingAdapter) {

            }
        });

        // Runs last, so the initial setText calls already pass through the attached watchers.
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        // Each step stays inside the field's range. With the first field at 999, plus leaves it at
        // 999; at 3, minus gives 2, and a further minus keeps it at 2.
        ViewUtils.setOnClickListener(ivMinus0, view -> {
            fixInvalidData(mEtIndexValue0, MinValue0, MaxValue0, TYPE_MINUS);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewUtils.setOnClickListener(ivPlus0, view -> {
            fixInvalidData(mEtIndexValue0, MinValue0, MaxValue0, TYPE_PLUS);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewUtils.setOnClickListener(ivMinus1, view -> {
            fixInvalidData(mEtIndexValue1, MinValue1, MaxValue1, TYPE_MINUS);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewUtils.setOnClickListener(ivPlus1, view -> {
            fixInvalidData(mEtIndexValue1, MinValue1, MaxValue1, TYPE_PLUS);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewUtils.setOnClickListener(ivMinus2, view -> {
            fixInvalidData(mEtIndexValue2, MinValue2, MaxValue2, TYPE_MINUS);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewUtils.setOnClickListener(ivPlus2, view -> {
            fixInvalidData(mEtIndexValue2, MinValue2, MaxValue2, TYPE_PLUS);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    protected void resetIndexSetting() {
        // Only the fields change here; the defaults reach the config when confirm is pressed.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        // Expects at least three settings, read by position; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
        mEtIndexValue1.setText(String.valueOf(indexSettings[1].value));
        mEtIndexValue2.setText(String.valueOf(indexSettings[2].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        // Runs at the end of init and can be called again to resync the fields with the config,
        // overwriting unconfirmed edits.
        IndexSetting[] currentValues = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(currentValues);
    }

}
