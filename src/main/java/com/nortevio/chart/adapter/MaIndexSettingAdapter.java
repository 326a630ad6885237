/*
 * Binds rows of minus button, value field and plus button to one index's integer parameters. init
 * looks up count rows in indexSettingView by position in the id tables. It gives each field a text
 * watcher and step buttons bounded by MinValue and MaxValue, and registers a confirm observer. On
 * confirm, the field values become IndexSetting entries in row order and are saved into the
 * index's config from IndexFactory, and then the change listener gets the index name.
 * updateIndexValuesFromConfig and resetIndexSetting write saved or default values back into the
 * fields.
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

/**
 * Edits the five MA periods, each kept within 1..999; MACD and OBV edit theirs through the same
 * rows with their own count, bounds and layout.
 */
public class MaIndexSettingAdapter extends IndexSettingBaseAdapter {

    /**
     * Row i uses entry i of each table, so count must not exceed five, and the layout given must
     * hold the first count ids of each table.
     */
    private static final int[] MINUS_IDS = {R.id.iv_minus0, R.id.iv_minus1, R.id.iv_minus2, R.id.iv_minus3, R.id.iv_minus4};
    private static final int[] PLUS_IDS = {R.id.iv_plus0, R.id.iv_plus1, R.id.iv_plus2, R.id.iv_plus3, R.id.iv_plus4};
    private static final int[] VALUE_IDS = {R.id.et_index_value_0, R.id.et_index_value_1, R.id.et_index_value_2, R.id.et_index_value_3, R.id.et_index_value_4};

    private final int count;
    private final int MinValue;
    private final int MaxValue;
    private final int layoutRes;
    private AppCompatEditText[] mEtIndexValues;

    public MaIndexSettingAdapter(Context context) {
        this(context, "MA", 5, 1, 999, R.layout.widget_index_setting_ma);
    }

    protected MaIndexSettingAdapter(Context context, String indexName, int count, int minValue, int maxValue, int layoutRes) {
        super(context, indexName);
        this.count = count;
        this.MinValue = minValue;
        this.MaxValue = maxValue;
        this.layoutRes = layoutRes;
    }

    @Override
    protected void init() {
        // Field order is the order of the saved IndexSetting array, so row 0 maps to the first
        // saved value.
        mEtIndexValues = new AppCompatEditText[count];
        for (int i = 0; i < count; i++) {
            final AppCompatEditText editText = indexSettingView.findViewById(VALUE_IDS[i]);
            mEtIndexValues[i] = editText;
            editText.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, editText));
            AppCompatImageView minus = indexSettingView.findViewById(MINUS_IDS[i]);
            AppCompatImageView plus = indexSettingView.findViewById(PLUS_IDS[i]);
            // editText is captured per row, so each button steps only its own field.
            ViewUtils.setOnClickListener(minus, v -> {
                fixInvalidData(editText, MinValue, MaxValue, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            ViewUtils.setOnClickListener(plus, v -> {
                fixInvalidData(editText, MinValue, MaxValue, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter base) {
                // An empty field is stored as the least value and written back into the field.
                IndexSetting[] settings = new IndexSetting[count];
                for (int i = 0; i < count; i++) {
                    String text = mEtIndexValues[i].getText().toString();
                    // Example with the MACD bounds 2..200: a field holding "1" is saved as 2 and
                    // shows "2" afterwards. Only the lower bound is checked here.
                    if (TextUtils.isEmpty(text) || Integer.parseInt(text) < MinValue) {
                        text = String.valueOf(MinValue);
                        mEtIndexValues[i].setText(text);
                    }
                    settings[i] = new IndexSetting(Integer.parseInt(text));
                }
                // The config is saved before the listener runs, so a listener that reads it sees
                // the new values.
                IndexFactory.getIndexConfig(indexName).setIndexValues(settings);
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter base) {
            }
        });

        // The watchers are already attached, so they also run when these saved values are filled
        // in.
        updateIndexValuesFromConfig();
    }

    @Override
    protected int getLayoutRes() {
        return layoutRes;
    }

    @Override
    protected void resetIndexSetting() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }

    /**
     * settings must have at least count entries; any extra entries are ignored.
     */
    private void updateIndexSettingView(IndexSetting[] settings) {
        for (int i = 0; i < count; i++) {
            mEtIndexValues[i].setText(String.valueOf(settings[i].value));
        }
    }
}
