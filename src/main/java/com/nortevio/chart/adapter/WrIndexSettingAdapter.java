/*
 * Provides the settings panel for the single-parameter WR index: one text field with minus and
 * plus buttons, kept between 2 and 100. init() binds the views, attaches the input watcher and
 * button handlers, registers a confirm observer, and fills the field from the stored config. On
 * confirm, the field is saved as a one-element IndexSetting array in IndexFactory's config for
 * indexName, and any change listener is notified. Reset shows the config defaults but stores
 * nothing.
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

public class WrIndexSettingAdapter extends IndexSettingBaseAdapter {

    /**
     * These bounds are narrower than in the volume panel; the upper bound here is 100.
     */
    private final int MinValue = 2;
    private final int MaxValue = 100;

    private AppCompatImageView ivMinus0;
    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivPlus0;

    public WrIndexSettingAdapter(Context context) {
        super(context, "WR");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_wr;
    }

    @Override
    protected void init() {
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);

        // The maximum comes before the minimum in the watcher's arguments.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        initIndexSetters();

        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String indexValueString = mEtIndexValue0.getText().toString();
                // A blank field is saved as MinValue and written back to the field, since parsing
                // an empty string would throw. For example, blank input becomes 2 in both the
                // config and the view.
                if (TextUtils.isEmpty(indexValueString)) {
                    indexValueString = String.valueOf(MinValue);
                    mEtIndexValue0.setText(indexValueString);
                }
                
                
                // Stores exactly one value, and updateIndexSettingView reads only index 0 back.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{new IndexSetting(Integer.parseInt(indexValueString))});

                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }

            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {
            }
        });

        // Called after the watcher is attached, so the loaded value passes through the same
        // watcher as typed input.
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        ViewUtils.setOnClickListener(ivMinus0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 1 to fixInvalidData for the minus button and 2 for the plus button.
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
    }

    @Override
    protected void resetIndexSetting() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * The settings array must not be empty, or reading index 0 throws.
     */
    private void updateIndexSettingView(IndexSetting[] settings) {
        mEtIndexValue0.setText(String.valueOf(settings[0].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        IndexSetting[] settings = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(settings);
    }
}
