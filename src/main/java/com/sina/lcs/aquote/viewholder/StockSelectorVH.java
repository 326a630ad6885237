/*
 * Shows a stock-picker banner with a Lottie animation and a click count. The constructor inflates
 * the layout and rescales the background and animation sizes, and the animation and count top
 * margins, by a factor from the screen width. It then wires one listener to both the animation and
 * the whole row. bind stores the model, whose URL the click opens and whose count fills tvNum,
 * while hide and show toggle the content frame.
 */
package com.sina.lcs.aquote.viewholder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.StockSelectorModel;
import com.sina.lcs.quotation.util.QuotationHelper;

public class StockSelectorVH extends RecyclerView.ViewHolder {

    private FrameLayout fl_content;
    private TextView tvNum;

    private StockSelectorModel model;

    private View.OnClickListener onClickStockSelectorBtnListener;

    public void setOnClickStockSelectorBtnListener(View.OnClickListener onClickStockSelectorBtnListener) {
        this.onClickStockSelectorBtnListener = onClickStockSelectorBtnListener;
    }

    public StockSelectorVH(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_selector, parent, false));
        ImageView iv_bg = itemView.findViewById(R.id.iv_bg);
        LottieAnimationView lottie = itemView.findViewById(R.id.lottie);
        tvNum = itemView.findViewById(R.id.tv_num);
        RelativeLayout rlNum = itemView.findViewById(R.id.rl_num);
        fl_content = itemView.findViewById(R.id.fl_content);

        // dp单位转换成px
        float pxUpValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, parent.getResources().getDisplayMetrics());
        // The factor is 368dp in pixels divided by the screen width; at density 2 and 1080px wide
        // it is 736/1080 ≈ 0.68, so dividing sizes by it enlarges them about 47%.
        float targetValue = 368f * pxUpValue / parent.getResources().getDisplayMetrics().widthPixels;

        scaleSize(iv_bg, targetValue);
        scaleSize(lottie, targetValue);
        scaleMargin(lottie, targetValue, 1);
        scaleMargin(rlNum, targetValue, 1);
        int[] location = new int[2];
        lottie.getLocationInWindow(location);
        lottie.setX(location[0]);
        lottie.setY(location[1]);


        View.OnClickListener onClickListener = view -> {
            // With no model or an empty URL, the click is only tracked, with no report, no
            // navigation and no call to the outside listener.
            if (model == null || TextUtils.isEmpty(model.getUrl())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            LcsReporter.report(new LcsEventClick().eventName("行情页_指标选股").isFirst());
            QuotationHelper.getInstance().getNavigator().turnToLinkDetailActivity(view.getContext(), model.getUrl(), true);

            // The outside listener runs after navigation has been started.
            if (onClickStockSelectorBtnListener != null) {
                onClickStockSelectorBtnListener.onClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        };
        lottie.setOnClickListener(onClickListener);
        itemView.setOnClickListener(onClickListener);
    }

    public void hide() {
        fl_content.setVisibility(View.GONE);
    }

    public void show() {
        fl_content.setVisibility(View.VISIBLE);
    }

    private void scaleSize(View iv_bg, float targetValue) {
        ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
        // The compound division converts back to int and truncates, just as the explicit cast does
        // for height.
        layoutParams.width /= targetValue;
        layoutParams.height = (int) (layoutParams.height / targetValue);
        iv_bg.setLayoutParams(layoutParams);
    }

    /**
     * Each value in order picks a margin to scale (0 left, 1 top, 2 right, 3 bottom) and other
     * values are ignored; params that are not FrameLayout params are left untouched.
     */
    private void scaleMargin(View view, float targetValue, int... order) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
            for (int i : order) {
                switch (i) {
                    case 0:
                        frameParams.leftMargin /= targetValue;
                        break;
                    case 1:
                        frameParams.topMargin /= targetValue;
                        break;
                    case 2:
                        frameParams.rightMargin /= targetValue;
                        break;
                    case 3:
                        frameParams.bottomMargin /= targetValue;
                        break;
                }
            }
            view.setLayoutParams(frameParams);
        }
    }

    public void bind(StockSelectorModel model) {
        this.model = model;
        // A null model clears the stored model, so clicks do nothing, but the old count text stays
        // on screen.
        if (model == null) {
            return;
        }
        // The count is converted to a string because setText with an int would treat it as a
        // resource id.
        tvNum.setText(Integer.toString(model.getClick_num()));
    }

}
