/*
 * A banner container that, on each index change, shows an upsell banner for the gold BS point
 * index only when that index is selected and the user lacks its permission, and otherwise hides
 * itself. When shown, it inflates a new banner layout that replaces any previous child and routes
 * the banner's taps to IIndexListener. The arrow methods change the dropdown icon in the most
 * recently inflated banner.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class IndexBannerView extends RelativeLayout {

    private AppCompatImageView ivMainKlineIndex;
    /**
     * Attached to the dialog icon only during banner inflation, so it must be set before
     * setOnIndexChanged to take effect.
     */
    private View.OnClickListener clickListener;
    private String market;
    private String contractCode;
    private String lineType;
    private String mainKlineIndex;
    private IIndexListener indexListener = IIndexListener.DEFAULT;
    private final Context context;

    public IndexBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setClickable(true);
    }

    public void setIndexListener(IIndexListener indexListener) {
        if(indexListener != null) {
            this.indexListener = indexListener;
        }
    }

    public void setComplianceDialogListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnIndexChanged(String market, String contractCode, String lineType, String mainKlineIndex) {
        // If any argument is empty the view is hidden and the previously stored values are kept.
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode) || TextUtils.isEmpty(lineType)
                || TextUtils.isEmpty(mainKlineIndex)) {
            setVisibility(View.GONE);
            return;
        }
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.mainKlineIndex = mainKlineIndex;

        // 选中黄金BS点且无权限时显示开通横幅
        if ("黄金BS点".equals(mainKlineIndex) && !UserPermissionHelper.hasPermission(context, "HZFW.hjbs")) {
            initGoldBsBanner();
            final int index = R.id.index_hjbs;
            indexListener.onSwitchIndexBannerVisibility(index, true);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    private void initGoldBsBanner() {
        final int index = R.id.index_hjbs;
        // Inflated without a root and then added after removeAllViews, so the container never
        // holds more than one banner.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_banner_gold_bs, null);
        ivMainKlineIndex = view.findViewById(R.id.iv_main_kline_index);
        ViewUtils.setOnClickListener(view.findViewById(R.id.iv_gold_bs_banner), v -> {
            indexListener.onApplyPermission(index, lineType, mainKlineIndex);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(view.findViewById(R.id.ll_main_kline_index), v -> {
            indexListener.onShowMainKlineIndexList();
            // The arrow flips up when the index list opens; showArrowDown and hideArrow change it
            // later.
            ViewUtils.setImageResource(ivMainKlineIndex, R.drawable.ic_arrow_up);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(view.findViewById(R.id.tv_free_activate), v -> {
            indexListener.onApplyPermission(index, lineType, mainKlineIndex);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (clickListener != null) {
            ViewUtils.setOnClickListener(view.findViewById(R.id.iv_dialog), clickListener);
        }
        removeAllViews();
        addView(view);
    }

    public void showArrowDown() {
        // Acts on the arrow of the most recently inflated banner; ivMainKlineIndex stays null
        // until one has been inflated.
        ViewUtils.setImageResource(ivMainKlineIndex, R.drawable.ic_arrow_down);
    }

    public void hideArrow() {
        // Passes resource id 0 instead of an arrow drawable.
        ViewUtils.setImageResource(ivMainKlineIndex, 0);
    }

}
