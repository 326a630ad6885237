/*
 * Builds the settings panel for the RSI indicator's two integer parameters, each shown as a label,
 * a range seek bar and a numeric edit field kept in step. init finds the views and wires them
 * together. It registers an observer: confirm parses the two labels into the indicator's config
 * from IndexFactory and notifies the listener, while cancel reloads the saved values. Values come
 * from preferences stored per category, line type and "RSI", with the config defaults used when
 * nothing is saved. Theme colours are applied last.
 */
package com.sina.lcs.quotation.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelredex.LcsEventRoll;
import com.pelredex.LcsReporter;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.widget.MyTextWatcher;
import com.sina.lcs.quotation.widget.RangeSeekBar;
import com.sina.lcs.stock_chart.index.IndexFactory;
import com.nortevio.chart.model.LineType;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.sina.lcs.stock_chart.util.PreferencesUtil;

public class RsiIndexSettingAdapter extends IndexSettingBaseAdapter {

    /**
     * These labels are the values read back on confirm, so every path that changes a parameter
     * must also update them.
     */
    TextView indexValue0;
    TextView indexValue1;

    RangeSeekBar<Integer> indexSetter0;
    RangeSeekBar<Integer> indexSetter1;
    private TextView mPopupToolbarTitle;
    private EditText mEtIndexValue0;
    private EditText mEtIndexValue1;

    public RsiIndexSettingAdapter(Context context, String categoryID, LineType lineType) {
        super(context, "RSI", categoryID, lineType);
    }

    @Override
    protected void init() {
        indexValue0 = indexSettingView.findViewById(R.id.tv_index_value_0);
        indexValue1 = indexSettingView.findViewById(R.id.tv_index_value_1);
        indexSetter0 = indexSettingView.findViewById(R.id.sb_setter_0);
        indexSetter1 = indexSettingView.findViewById(R.id.sb_setter_1);

        // Returning false leaves the event unconsumed, so the seek bar still handles the drag;
        // reporting only on ACTION_DOWN sends one event per gesture.
        indexSetter0.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                LcsReporter.report(new LcsEventRoll().eventName("个股详情页_竖屏_k线主图设置_指标滑动参数修改").customParams("RSI"));
            }
            return false;
        });

        indexSetter1.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                LcsReporter.report(new LcsEventRoll().eventName("个股详情页_竖屏_k线主图设置_指标滑动参数修改").customParams("RSI"));
            }
            return false;
        });

        mPopupToolbarTitle = indexSettingView.findViewById(R.id.popup_toolbar_title);
        mPopupToolbarTitle.setText(indexName);

        mEtIndexValue0 = indexSettingView.findViewById(R.id.et_index_value_0);
        mEtIndexValue1 = indexSettingView.findViewById(R.id.et_index_value_1);

        mEtIndexValue0.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtIndexValue1.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Each watcher ties an edit field to the matching seek bar and label; the two watchers
        // differ only in their first argument, 60 for the first parameter and 30 for the second.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(60, 2, indexSetter0, mEtIndexValue0, indexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(30, 2, indexSetter1, mEtIndexValue1, indexValue1));

        initIndexSetters();
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter indexSettingAdapter) {
                // Integer.parseInt throws NumberFormatException if a label holds text that is not
                // an integer, and the confirm handler does not catch it.
                IndexFactory.getIndexLine(categoryID, indexName).getIndexConfig().setIndexValues(new int[]{
                        Integer.parseInt(indexValue0.getText().toString()),
                        Integer.parseInt(indexValue1.getText().toString())});
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter indexSettingAdapter) {
                // Cancel throws away unconfirmed edits by reloading the saved values, or the
                // defaults when none are saved.
                updateIndexValuesFromConfig();
            }
        });

        // The initial values are loaded only after the seek-bar listeners and the observer are in
        // place.
        updateIndexValuesFromConfig();
        setupStyle();
    }

    private void setupStyle() {
        ThemeConfig.IndexSetting config = ThemeConfig.themeConfig.indexSetting;

        indexValue0.setTextColor(config.setting_value_color);
        indexValue1.setTextColor(config.setting_value_color);

        TextView indexLabel0 = indexSettingView.findViewById(R.id.index_label_0);
        TextView indexLabel1 = indexSettingView.findViewById(R.id.index_label_1);

        indexLabel0.setTextColor(config.setting_name_color);
        indexLabel1.setTextColor(config.setting_name_color);

        indexSetter0.setSeekBarLineColor(config.seek_bar_line_color);
        indexSetter1.setSeekBarLineColor(config.seek_bar_line_color);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.lcs_quotation_widget_index_setting_rsi;
    }

    /**
     * Notifying while dragging updates the label and edit field on every move, not only on
     * release. Only maxValue is used, so the bar's upper thumb carries the parameter.
     */
    private void initIndexSetters() {
        indexSetter0.setNotifyWhileDragging(true);
        indexSetter0.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) -> {
            indexValue0.setText(String.valueOf(maxValue));
            mEtIndexValue0.setText(String.valueOf(maxValue));
        });

        indexSetter1.setNotifyWhileDragging(true);
        indexSetter1.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) -> {
            indexValue1.setText(String.valueOf(maxValue));
            mEtIndexValue1.setText(String.valueOf(maxValue));
        });

    }

    @Override
    protected void resetIndexSetting() {
        // Reset takes the indicator's built-in defaults, not the saved preferences, so it can
        // differ from what cancel restores.
        int[] values = IndexFactory.getIndexLine(categoryID, indexName).getIndexConfig().getDefaultIndexValues();
        updateIndexSettingView(values);
    }

    /**
     * values must hold at least two elements; index 0 feeds the first parameter and index 1 the
     * second.
     */
    private void updateIndexSettingView(int[] values) {
        indexValue0.setText(String.valueOf(values[0]));
        indexValue1.setText(String.valueOf(values[1]));

        // Double.valueOf(...).intValue() gives back the same int, so 14 becomes 14.0 and then 14
        // again.
        indexSetter0.setSelectedMaxValue(Double.valueOf(values[0]).intValue());
        indexSetter1.setSelectedMaxValue(Double.valueOf(values[1]).intValue());

        mEtIndexValue0.setText(String.valueOf(values[0]));
        mEtIndexValue1.setText(String.valueOf(values[1]));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        int[] values = PreferencesUtil.getIndexSetting(context, categoryID, lineType, "RSI");
        // A null result means nothing is saved for this category and line type, so the defaults
        // are shown instead.
        if (values == null) {
            resetIndexSetting();
        } else {
            updateIndexSettingView(values);
        }
    }
}
