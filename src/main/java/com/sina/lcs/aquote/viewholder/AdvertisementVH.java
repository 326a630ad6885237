/*
 * Binds one banner advert row in a RecyclerView. A null bean or null route collapses the row.
 * Otherwise the image is loaded asynchronously through Glide into a target held by the holder, and
 * a click handler navigates using the bean's route, reports the click and records it for
 * analytics.
 */
package com.sina.lcs.aquote.viewholder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.FloatAdvBean;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.licaishi.commonuilib.view.AutoScaleRoundImageView;

public class AdvertisementVH extends RecyclerView.ViewHolder {
    private AutoScaleRoundImageView autoScaleRoundImageView;
    /**
     * One target per holder, so each load delivers its drawable to this holder's image view once
     * ready.
     */
    private final SimpleTarget<Drawable> bannerTarget = new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            autoScaleRoundImageView.setImageDrawable(resource);
        }
    };

    public AdvertisementVH(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotation_advertisement_banner, parent, false));
    }

    public AdvertisementVH(View itemView) {
        super(itemView);
        autoScaleRoundImageView = itemView.findViewById(R.id.iv_banner);
    }

    public void onBind(final FloatAdvBean bean) {
        // Setting GONE alone is not enough here; the layout params are also zeroed so the
        // RecyclerView gives the hidden row no space. Both are restored on the next valid bind.
        if (bean == null || bean.getRoute() == null) {
            itemView.setVisibility(View.GONE);
            setItemViewVisible(false);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
            setItemViewVisible(true);
        }

        Glide.with(itemView.getContext())
                .load(bean.getImg())
                .into(bannerTarget);


        // The listener is replaced on every bind, so a click always uses the bean from the latest
        // bind.
        autoScaleRoundImageView.setOnClickListener(view ->
        {
            // Any failure in navigation or reporting is swallowed, so the analytics call after it
            // still runs.
            try {
                QuotationHelper.getInstance().getNavigator().setBannerClickListener(itemView.getContext(), autoScaleRoundImageView, bean.getRoute().toJSONString());
                LcsReporter.report(new LcsEventClick()
                        .eventName("广告位点击")
                        .messageTitle(bean.getTitle())
                        .messageId("syl_banner_priceAshare")
                        .customParams("行情沪深banner")
                );
            } catch (Exception e) {

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void setItemViewVisible(boolean visible) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Params are null before the holder is attached, and in that case the size is left
        // untouched.
        if (params == null)
            return;
        if (visible) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = 0;
            params.height = 0;
        }

        itemView.setLayoutParams(params);
    }
}
