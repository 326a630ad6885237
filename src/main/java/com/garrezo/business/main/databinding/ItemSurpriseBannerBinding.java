/*
 * Binds the item_surprise_banner layout, giving typed access to the banner pager, the dflBanner
 * frame and the indicator under a ConstraintLayout root. The three fields match those of
 * ItemShareBannerBinding, but this class inflates and reads its own layout resource. The inflate
 * overloads produce the tree, then bind resolves each child once and the constructor stores them.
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
import com.garrezo.insuarce.ui.FacegooIndicator;
import com.garrezo.insuarce.ui.view.DefaultHorizontalFrameLayout;

public final class ItemSurpriseBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoScrollViewPager1 banner;

  @NonNull
  public final DefaultHorizontalFrameLayout dflBanner;

  @NonNull
  public final FacegooIndicator indicator;

  private ItemSurpriseBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoScrollViewPager1 banner, @NonNull DefaultHorizontalFrameLayout dflBanner,
      @NonNull FacegooIndicator indicator) {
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
  public static ItemSurpriseBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params until a caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurpriseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_surprise_banner, parent, false);
    if (attachToParent) {
      // Runs only when the flag is true, and then parent must not be null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurpriseBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup share one throw. id keeps the last ID tried, so
    // a layout without indicator reports indicator.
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
      FacegooIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new ItemSurpriseBannerBinding((ConstraintLayout) rootView, banner, dflBanner,
          indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
