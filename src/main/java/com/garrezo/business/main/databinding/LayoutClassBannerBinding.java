/*
 * Gives typed access to the layout_class_banner layout: an AutoScrollViewPager1 named banner, a
 * DefaultHorizontalFrameLayout named dflBanner and a VPRoundRectIndicator named indicator, all
 * found below a ConstraintLayout root. inflate creates the tree and calls bind. bind resolves the
 * three children in that order and builds the holder only when all are present. The holder only
 * stores the references and sets up nothing between the views.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.AutoScrollViewPager1;
import com.garrezo.insuarce.ui.VPRoundRectIndicator;
import com.garrezo.insuarce.ui.view.DefaultHorizontalFrameLayout;

public final class LayoutClassBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoScrollViewPager1 banner;

  @NonNull
  public final DefaultHorizontalFrameLayout dflBanner;

  @NonNull
  public final VPRoundRectIndicator indicator;

  /**
   * Private, so instances come only from bind, which guarantees that none of the arguments is
   * null.
   */
  private LayoutClassBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoScrollViewPager1 banner, @NonNull DefaultHorizontalFrameLayout dflBanner,
      @NonNull VPRoundRectIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.dflBanner = dflBanner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then optionally added to parent, which must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_class_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner;
      AutoScrollViewPager1 banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.dflBanner;
      DefaultHorizontalFrameLayout dflBanner = ViewBindings.findChildViewById(rootView, id);
      if (dflBanner == null) {
        break missingId;
      }

      id = R.id.indicator;
      VPRoundRectIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new LayoutClassBannerBinding((ConstraintLayout) rootView, banner, dflBanner,
          indicator);
    }
    // Converts the numeric id to its resource name so the message names the view. For example, it
    // ends in id/dflBanner when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
