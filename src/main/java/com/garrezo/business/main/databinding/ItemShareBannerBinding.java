/*
 * Wraps the item_share_banner layout so callers reach its banner pager, dflBanner frame and
 * indicator through typed fields. Both inflate overloads end in bind, which looks up each child by
 * ID and builds the instance through the private constructor. Callers holding an already inflated
 * root can call bind directly. After that the object only holds the references.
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

public final class ItemShareBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoScrollViewPager1 banner;

  @NonNull
  public final DefaultHorizontalFrameLayout dflBanner;

  @NonNull
  public final FacegooIndicator indicator;

  private ItemShareBannerBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemShareBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a given parent still supplies layout
    // params for the root. Attaching is then done by hand below, and a true flag with a null
    // parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_share_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID being checked, so a failed lookup breaks out with it naming the first
    // missing child: if banner is found but dflBanner is not, the message names dflBanner.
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

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemShareBannerBinding((ConstraintLayout) rootView, banner, dflBanner, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
