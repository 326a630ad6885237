/*
 * Shows one market-comment card with the planner's avatar, name, tag, summary and comment text,
 * plus two click actions. onBind hides the item for a null bean; otherwise it shows the item,
 * fills the views and installs new listeners that capture the current bean. The live button
 * reports a click and navigates through the QuotationHelper navigator, but only when the bean's
 * router has both a type and a relation id. The comment text and the "more" label share one
 * listener that reports a click and opens MarketCommentDialog in the fragment manager given to the
 * second constructor.
 */
package com.sina.lcs.aquote.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.LcsEventClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.fragment.MarketCommentDialog;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NHSStockModel;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.licaishi.commonuilib.imageloader.LcsImageLoader;
import com.sina.licaishi.commonuilib.view.LiveLottieImageViewGroup;

/**
 * 市场点评Item
 */
public class MarketCommentVH extends RecyclerView.ViewHolder {

    private RelativeLayout rv_content;
    private LiveLottieImageViewGroup iv_avatar;
    private TextView tv_lcs_name;
    private TextView tv_lcs_tag;
    private TextView tv_lcs_brief;
    private TextView tv_comment;
    private TextView tv_more;
    private TextView tv_lcs_live;

    /**
     * Only the Context constructor sets this; a holder built with the View constructor has no
     * manager for the dialog.
     */
    FragmentManager mFragmentManager;

    /**
     * Expects a view that already contains the item_market_comment ids.
     */
    public MarketCommentVH(View parent) {
        super(parent);
        rv_content = parent.findViewById(R.id.rv_content);
        iv_avatar = parent.findViewById(R.id.iv_avatar);
        tv_lcs_name = parent.findViewById(R.id.tv_lcs_name);
        tv_lcs_tag = parent.findViewById(R.id.tv_lcs_tag);
        tv_lcs_brief = parent.findViewById(R.id.tv_lcs_brief);
        tv_lcs_live = parent.findViewById(R.id.tv_lcs_live);
        tv_comment = parent.findViewById(R.id.tv_comment);
        tv_more = parent.findViewById(R.id.tv_more);
    }

    public MarketCommentVH(final Context context, FragmentManager childFragmentManager) {
        // Inflated without a parent, so the XML root's layout params are not applied.
        this(LayoutInflater.from(context).inflate(R.layout.item_market_comment,null));
        mFragmentManager = childFragmentManager;
    }

    public void hide() {
        itemView.setVisibility(View.GONE);
    }

    public void show() {
        itemView.setVisibility(View.VISIBLE);
    }

    public void onBind(NHSStockModel.MarketCommentBean bean) {
        if (bean == null) {
            hide();
            return;
        }
        show();
        // Empty-string defaults keep the name view and the event reports free of null when planner
        // info or its fields are missing.
        String lcsId = "";
        String lcsName = "";
        if(bean.getPlanner_info() != null){
            if(!TextUtils.isEmpty(bean.getPlanner_info().getPlanner_id())){
                lcsId = bean.getPlanner_info().getPlanner_id();
            }
            if(!TextUtils.isEmpty(bean.getPlanner_info().getName())){
                lcsName = bean.getPlanner_info().getName();
            }
        }

        if (bean.getPlanner_info() != null) {
            LcsImageLoader.loadCircleImage(iv_avatar.getImageView(), bean.getPlanner_info().getImage());
        }
        tv_lcs_name.setText(lcsName);
        tv_lcs_tag.setText(bean.getTag());
        tv_lcs_brief.setText(bean.getPlanner_info() != null ? bean.getPlanner_info().getShort_summary() : "");
        tv_comment.setText(bean.getContent());

        // Effectively final copies so the lambdas below can capture them.
        String finalLcsId = lcsId;
        String finalLcsName = lcsName;
        tv_lcs_live.setOnClickListener(v -> {
            new LcsEventClick().eventName("行情_市场点评_看直播").lcsId(finalLcsId).lcsName(finalLcsName).report();
            NHSStockModel.RouterBean routerBean = bean.getRouter();
            // Both type and relation_id are required; if either is missing, only the
            // instrumentation call runs and no navigation happens.
            if(routerBean == null || TextUtils.isEmpty(routerBean.getType()) || TextUtils.isEmpty(routerBean.getRelation_id())){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("type", routerBean.getType());
            bundle.putString("relation_id", routerBean.getRelation_id());
            QuotationHelper.getInstance().getNavigator().turnToBannerClick(itemView.getContext(),bundle, 0, "");

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // One listener instance is shared by the comment text and the "more" label, so either tap
        // reports the same event and opens the same dialog.
        View.OnClickListener listener = v -> {
            new LcsEventClick().eventName("行情_市场点评_更多").lcsId(finalLcsId).lcsName(finalLcsName).report();

            if (bean == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            MarketCommentDialog dialog = MarketCommentDialog.Companion.build(bean);
            // The dialog tag is this holder's simple class name.
            dialog.show(mFragmentManager, getClass().getSimpleName());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        tv_comment.setOnClickListener(listener);
        tv_more.setOnClickListener(listener);
    }
}
