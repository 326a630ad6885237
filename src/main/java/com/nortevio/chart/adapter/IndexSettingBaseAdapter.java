/*
 * Base for index-setting panels. initView inflates the subclass layout once, wires the back button
 * to cancel, the right toolbar button to reset and a confirm button, sets the title from
 * IndexFactory and calls the subclass init(). Subclasses register IndexSettingObserver instances
 * that copy their view state into the IndexFactory config on confirm. After those observers run,
 * the confirm handler persists that config through PreferencesUtil. Observers are held in an
 * android.database.Observable and notified in registration order with the outer adapter, and
 * fixInvalidData gives subclasses a shared bounded step for plus and minus buttons.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.database.Observable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.interfaces.IIndexSettingChangedListener;
import com.nortevio.chart.util.PreferencesUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public abstract class IndexSettingBaseAdapter {

    /**
     * Click actions for fixInvalidData. Only TYPE_MINUS is tested, so any other value steps up.
     */
    protected final int TYPE_MINUS = 1;
    protected final int TYPE_PLUS = 2;
    protected final String TAG = getClass().getSimpleName();

    protected Context context;
    protected String indexName;
    protected View indexSettingView;
    protected int background;
    protected IIndexSettingChangedListener onIndexSettingChangedListener;
    private final IndexSettingObservable observable = new IndexSettingObservable();
    /**
     * Guards initView so the layout is inflated and the listeners are wired only once per adapter.
     */
    private boolean initialed;

    public IndexSettingBaseAdapter(Context context, String indexName) {
        this.context = context;
        this.indexName = indexName;
    }

    public void setOnIndexSettingChangedListener(IIndexSettingChangedListener onIndexSettingChangedListener) {
        this.onIndexSettingChangedListener = onIndexSettingChangedListener;
    }

    /**
     * Null until initView has run.
     */
    public final View getView() {
        return indexSettingView;
    }

    public void initView() {
        if (initialed) {
            //避免重复调用
            return;
        }
        initialed = true;
        // Inflated without a parent, so the caller has to attach the returned view.
        indexSettingView = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        ViewUtils.setOnClickListener(indexSettingView.findViewById(R.id.iv_popup_toolbar_back), view -> {
            notifyCancelClicked();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewUtils.setOnClickListener(indexSettingView.findViewById(R.id.tv_popup_toolbar_right), (View.OnClickListener) view -> {
            resetIndexSetting();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        DataHelper.setText((TextView) indexSettingView.findViewById(R.id.tv_popup_toolbar_title), IndexFactory.getIndexAlias(indexName));
        // Subclass init runs after inflation, so its findViewById calls find the layout's views;
        // subclass views are not bound before initView.
        init();
        ViewUtils.setOnClickListener(indexSettingView.findViewById(R.id.iv_index_confirm), view -> {
            // Observers must run before the save below because they write the edited values into
            // the config; in the reverse order, the previous values would be persisted.
            notifyConfirmClicked();
            PreferencesUtil.saveKlineIndexSetting(context, indexName, IndexFactory.getIndexConfig(indexName).getIndexValues());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewUtils.setBackgroundColor(indexSettingView, ThemeConfig.themeConfig.indexSetting.background);
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void registerObserver(IndexSettingObserver observer) {
        // android.database.Observable throws on a null observer and on one that is already
        // registered.
        observable.registerObserver(observer);
    }

    public void unregisterObserver(IndexSettingObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyConfirmClicked() {
        observable.onConfirmClicked();
    }

    private void notifyCancelClicked() {
        observable.onCancelClicked();
    }

    public final class IndexSettingObservable extends Observable<IndexSettingObserver> {

        public void onConfirmClicked() {
            for (int i = 0; i < mObservers.size(); i++) {
                // getInstance passes the outer adapter, since this inside the inner class would be
                // the observable.
                mObservers.get(i).onConfirmClicked(getInstance());
            }
        }

        public void onCancelClicked() {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onCancelClicked(getInstance());
            }
        }
    }

    public interface IndexSettingObserver {

        void onConfirmClicked(IndexSettingBaseAdapter indexSettingAdapter);

        void onCancelClicked(IndexSettingBaseAdapter indexSettingAdapter);
    }

    protected abstract int getLayoutRes();

    protected abstract void init();

    protected abstract void resetIndexSetting();

    public abstract void updateIndexValuesFromConfig();

    /**
     * Steps the number in textView by one within MinValue and MaxValue and writes it back; a step
     * that would leave the range is dropped, so 120 with a maximum of 120 stays 120. Null views
     * and empty text are left as they are, and non-empty text must parse as an int.
     */
    public void fixInvalidData(TextView textView, int MinValue, int MaxValue, int clickAction) {
        if (textView == null) {
            return;
        }
        String indexValue = textView.getText().toString();
        if (TextUtils.isEmpty(indexValue)) {
            return;
        }
        int value = Integer.parseInt(indexValue);
        if (clickAction == TYPE_MINUS) {
            // A value already outside the range still moves toward it: 1000 with a maximum of 999
            // becomes 999 on minus.
            if (value - 1 >= MinValue) {
                value = value - 1;
            }
        } else {
            if (value + 1 <= MaxValue) {
                value = value + 1;
            }
        }
        DataHelper.setText(textView, value);
    }

    private IndexSettingBaseAdapter getInstance() {
        return this;
    }
}
