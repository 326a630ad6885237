/*
 * Binds the layout_middle_banner layout, a ConstraintLayout root holding three views of custom
 * classes imported from the com.garrezo.insuarce.ui packages. inflate creates the hierarchy and
 * passes its root to bind. bind looks up banner, dflBanner and indicator in that order and builds
 * the holder only when all three are found. The first one missing stops the lookups and is named
 * in a thrown NullPointerException.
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

public final class LayoutMiddleBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom class, so the layout must declare this id with that class or a subclass of
   * it for the field to hold it.
   */
  @NonNull
  public final AutoScrollViewPager1 banner;

  @NonNull
  public final DefaultHorizontalFrameLayout dflBanner;

  @NonNull
  public final VPRoundRectIndicator indicator;

  private LayoutMiddleBannerBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutMiddleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiddleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root; attaching happens by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_middle_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiddleBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Each id is recorded before its lookup, so after a break id is the view that failed; when
    // dflBanner and indicator are both absent, only dflBanner is reported.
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

      // Reached only when all three lookups returned non-null views; the root must also be a
      // ConstraintLayout for the cast.
      return new LayoutMiddleBannerBinding((ConstraintLayout) rootView, banner, dflBanner,
          indicator);
    }
    // getResourceName converts the stored id to its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
