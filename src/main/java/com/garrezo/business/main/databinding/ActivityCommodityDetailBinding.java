/*
 * Gives typed access to the views of the activity_commodity_detail_ layout, whose root must be a
 * FrameLayout. inflate creates the tree, optionally attaches it to a parent, and passes the root
 * to bind. bind finds each required child by ID in a fixed order and throws with the first missing
 * one's resource name. The included toolbar is exposed as its own WidgetToolbarBinding rather than
 * a raw view. bind creates that nested binding from the view it finds under the titleBar ID,
 * before the remaining lookups. All fields are final and set once in the private constructor.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;
import com.garrezo.insurance.common.databinding.WidgetToolbarBinding;

public final class ActivityCommodityDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final AppCompatTextView atvBrief;

  @NonNull
  public final AppCompatTextView atvCommodityLimit;

  @NonNull
  public final AppCompatTextView atvDetail;

  @NonNull
  public final AppCompatTextView atvExchange;

  @NonNull
  public final AppCompatTextView atvPrice;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final AppCompatTextView atvTitleLabel;

  @NonNull
  public final AppCompatTextView atvVipPointName;

  @NonNull
  public final ConstraintLayout ctCommodityDec;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * This view is found below the root by the ID rootView, so it is a different view from
   * getRoot().
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvCommodityImage;

  /**
   * This holds a nested binding, not a view. Its own fields give access to the toolbar's children.
   */
  @NonNull
  public final WidgetToolbarBinding titleBar;

  @NonNull
  public final View vLine;

  @NonNull
  public final AppCompatImageView vpCommodityBanner;

  /**
   * The constructor is private, so instances come only from bind once every lookup has returned
   * non-null.
   */
  private ActivityCommodityDetailBinding(@NonNull FrameLayout rootView_,
      @NonNull AppCompatTextView atvBrief, @NonNull AppCompatTextView atvCommodityLimit,
      @NonNull AppCompatTextView atvDetail, @NonNull AppCompatTextView atvExchange,
      @NonNull AppCompatTextView atvPrice, @NonNull AppCompatTextView atvTitle,
      @NonNull AppCompatTextView atvTitleLabel, @NonNull AppCompatTextView atvVipPointName,
      @NonNull ConstraintLayout ctCommodityDec, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull FrameLayout rootView, @NonNull RecyclerView rvCommodityImage,
      @NonNull WidgetToolbarBinding titleBar, @NonNull View vLine,
      @NonNull AppCompatImageView vpCommodityBanner) {
    this.rootView_ = rootView_;
    this.atvBrief = atvBrief;
    this.atvCommodityLimit = atvCommodityLimit;
    this.atvDetail = atvDetail;
    this.atvExchange = atvExchange;
    this.atvPrice = atvPrice;
    this.atvTitle = atvTitle;
    this.atvTitleLabel = atvTitleLabel;
    this.atvVipPointName = atvVipPointName;
    this.ctCommodityDec = ctCommodityDec;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvCommodityImage = rvCommodityImage;
    this.titleBar = titleBar;
    this.vLine = vLine;
    this.vpCommodityBanner = vpCommodityBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false so the inflated root, not parent, is returned
    // and bound. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_commodity_detail_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCommodityDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is updated before each lookup. For example, if the eight text views and ctCommodityDec
    // are found but refreshLayout is not, the thrown message names R.id.refreshLayout.
    missingId: {
      id = R.id.atvBrief;
      AppCompatTextView atvBrief = ViewBindings.findChildViewById(rootView, id);
      if (atvBrief == null) {
        break missingId;
      }

      id = R.id.atvCommodityLimit;
      AppCompatTextView atvCommodityLimit = ViewBindings.findChildViewById(rootView, id);
      if (atvCommodityLimit == null) {
        break missingId;
      }

      id = R.id.atvDetail;
      AppCompatTextView atvDetail = ViewBindings.findChildViewById(rootView, id);
      if (atvDetail == null) {
        break missingId;
      }

      id = R.id.atvExchange;
      AppCompatTextView atvExchange = ViewBindings.findChildViewById(rootView, id);
      if (atvExchange == null) {
        break missingId;
      }

      id = R.id.atvPrice;
      AppCompatTextView atvPrice = ViewBindings.findChildViewById(rootView, id);
      if (atvPrice == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.atvTitleLabel;
      AppCompatTextView atvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (atvTitleLabel == null) {
        break missingId;
      }

      id = R.id.atvVipPointName;
      AppCompatTextView atvVipPointName = ViewBindings.findChildViewById(rootView, id);
      if (atvVipPointName == null) {
        break missingId;
      }

      id = R.id.ctCommodityDec;
      ConstraintLayout ctCommodityDec = ViewBindings.findChildViewById(rootView, id);
      if (ctCommodityDec == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      FrameLayout rootViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootViewFrame == null) {
        break missingId;
      }

      id = R.id.rvCommodityImage;
      RecyclerView rvCommodityImage = ViewBindings.findChildViewById(rootView, id);
      if (rvCommodityImage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The included layout is found as a plain View and checked for null like the others.
      // WidgetToolbarBinding.bind then binds it before vLine is looked up.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind happens before vLine and vpCommodityBanner are checked. Anything that call
      // throws therefore surfaces before those two lookups run.
      WidgetToolbarBinding binding_titleBar = WidgetToolbarBinding.bind(titleBar);

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vpCommodityBanner;
      AppCompatImageView vpCommodityBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpCommodityBanner == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup succeeded. A root of another
      // type raises ClassCastException instead of the missing-view error.
      return new ActivityCommodityDetailBinding((FrameLayout) rootView, atvBrief,
          atvCommodityLimit, atvDetail, atvExchange, atvPrice, atvTitle, atvTitleLabel,
          atvVipPointName, ctCommodityDec, refreshLayout, rootViewFrame, rvCommodityImage,
          binding_titleBar, vLine, vpCommodityBanner);
    }
    // This line is reached only through a break. getResourceName turns the failing id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
