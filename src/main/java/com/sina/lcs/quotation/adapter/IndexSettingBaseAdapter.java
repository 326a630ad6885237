/*
 * Base class for an indicator settings panel. Subclasses supply the layout, init, reset and reload
 * from config. initView inflates the layout once, wires the confirm, cancel and reset buttons plus
 * the optional toolbar back and right-text views, and runs init. It then applies the theme colours
 * and rounded backgrounds. Confirm, cancel and back are passed to every registered
 * IndexSettingObserver with this adapter as the argument; reset and the right text only call
 * resetIndexSetting. getView returns null until initView has run.
 */
package com.sina.lcs.quotation.adapter;

import android.content.Context;
import android.database.Observable;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.SystemUtils;
import com.nortevio.chart.model.LineType;
import com.sina.lcs.stock_chart.theme.ThemeConfig;

public abstract class IndexSettingBaseAdapter {
    protected Context context;
    protected View indexSettingView;
    /**
     * Makes initView run once; later calls return at once and keep the first view and listeners.
     */
    private boolean initialed;
    protected int background;

    /**
     * Holds the registered observers that confirm and cancel clicks are dispatched to.
     */
    private final IndexSettingObservable observable = new IndexSettingObservable();

    //子类调用
    protected OnIndexSettingChangedListener onIndexSettingChangedListener;

    public void setOnIndexSettingChangedListener(OnIndexSettingChangedListener onIndexSettingChangedListener) {
        this.onIndexSettingChangedListener = onIndexSettingChangedListener;
    }

    //业务使用
    public final View getView() {
        return indexSettingView;
    }

    protected String indexName;
    protected String categoryID;
    protected LineType lineType;

    public IndexSettingBaseAdapter(Context context, String indexName, String categoryID, LineType lineType) {
        this.context = context;
        this.indexName = indexName;
        this.categoryID = categoryID;
        this.lineType = lineType;
    }

    public void initView() {
        if (initialed) return;
        initialed = true;
        // Inflated without a parent, so layout params on the layout's root element are not applied
        // here.
        indexSettingView = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        // btn_confirm, btn_cancel and btn_reset must exist in the layout, since they are used
        // without a null check; the back arrow and right text are optional.
        Button confirm = (Button) indexSettingView.findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(v -> {
            notifyConfirmClicked();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        Button cancel = (Button) indexSettingView.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> {
            notifyCancelClicked();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        Button fitButton = (Button) indexSettingView.findViewById(R.id.btn_reset);
        fitButton.setOnClickListener(v -> {
            resetIndexSetting();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ImageView backView = indexSettingView.findViewById(R.id.popup_toobar_back);
        if (backView != null) {
            backView.setOnClickListener(v -> {
                // The toolbar back arrow counts as confirm, not cancel.
                notifyConfirmClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        TextView rightText = indexSettingView.findViewById(R.id.popup_toolbar_right_text);
        if (rightText != null) {
            rightText.setOnClickListener(v -> {
                resetIndexSetting();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // init runs after the listeners are set and before theming, so the theme colours below
        // overwrite any colours a subclass sets on these views or the root background.
        init();

        ThemeConfig.IndexSetting indexSetting = ThemeConfig.themeConfig.indexSetting;
        indexSettingView.setBackgroundColor(indexSetting.background);
        ((TextView) indexSettingView.findViewById(R.id.tv_index_name)).setTextColor(indexSetting.index_name_color);
        // One 5dp corner radius is shared by all three button backgrounds.
        float radius = SystemUtils.dp2px(context, 5);
        PaintDrawable resetBtnDrawable = new PaintDrawable(indexSetting.reset_btn_background);
        resetBtnDrawable.setCornerRadius(radius);
        fitButton.setBackgroundDrawable(resetBtnDrawable);
        fitButton.setTextColor(indexSetting.reset_btn_color);

        PaintDrawable confirmBtnDrawable = new PaintDrawable(indexSetting.confirm_btn_background);
        confirmBtnDrawable.setCornerRadius(radius);
        confirm.setBackgroundDrawable(confirmBtnDrawable);
        confirm.setTextColor(indexSetting.confirm_btn_color);

        PaintDrawable cancelBtnDrawable = new PaintDrawable(indexSetting.cancel_btn_background);
        cancelBtnDrawable.setCornerRadius(radius);
        cancel.setBackgroundDrawable(cancelBtnDrawable);
        cancel.setTextColor(indexSetting.cancel_btn_color);
    }

    public void setBackground(int background) {
        this.background = background;
    }

    protected abstract int getLayoutRes();

    protected abstract void resetIndexSetting();

    public abstract void updateIndexValuesFromConfig();

    protected abstract void init();

    public void registerObserver(IndexSettingObserver observer) {
        // Android's Observable throws if the observer is null or already registered, so each
        // observer can be registered once at a time.
        observable.registerObserver(observer);
    }

    public void unregisterObserver(IndexSettingObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Notify observers
     */
    public void notifyConfirmClicked() {
        observable.onConfirmClicked();
    }

    /**
     * Notify observers
     */
    public void notifyCancelClicked() {
        observable.onCancelClicked();
    }

    //定义监听接口
    public interface IndexSettingObserver {
        void onConfirmClicked(IndexSettingBaseAdapter indexSettingBaseAdapter);

        void onCancelClicked(IndexSettingBaseAdapter indexSettingBaseAdapter);
    }

    public interface OnIndexSettingChangedListener {
        void onIndexSettingChanged(String indexName);
    }

    /**
     * Calls observers in registration order, passing the enclosing adapter so one observer can
     * serve several panels.
     */
    public final class IndexSettingObservable extends Observable<IndexSettingObserver> {
        public void onConfirmClicked() {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onConfirmClicked(getInstance());
            }
        }

        public void onCancelClicked() {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onCancelClicked(getInstance());
            }
        }
    }

    /**
     * Lets the inner observable reach the enclosing adapter instance it reports to observers.
     */
    private IndexSettingBaseAdapter getInstance() {
        return IndexSettingBaseAdapter.this;
    }

}
