/*
 * Binds the layout_learn_banner layout: a ConstraintLayout root with three required children, each
 * typed as a project view class. inflate creates the tree without attaching it, optionally adds it
 * to a parent, and delegates to bind. bind looks up each id in order, reports the first missing
 * one by resource name, and otherwise hands the found views to the private constructor, which only
 * stores them in final fields.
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

public final class LayoutLearnBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The element with id banner must be an AutoScrollViewPager1 or a subclass; otherwise the typed
   * assignment in bind throws ClassCastException. The same holds for dflBanner and indicator with
   * their declared classes.
   */
  @NonNull
  public final AutoScrollViewPager1 banner;

  @NonNull
  public final DefaultHorizontalFrameLayout dflBanner;

  @NonNull
  public final VPRoundRectIndicator indicator;

  private LayoutLearnBannerBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutLearnBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. If attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.layout_learn_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is banner, dflBanner, indicator. If several are missing, the exception names
    // the earliest in that order.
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

      // Reached only after all three lookups succeed. The cast needs the root to be a
      // ConstraintLayout.
      return new LayoutLearnBannerBinding((ConstraintLayout) rootView, banner, dflBanner, indicator);
    }
    // Builds a readable package:type/entry name from the id left in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
