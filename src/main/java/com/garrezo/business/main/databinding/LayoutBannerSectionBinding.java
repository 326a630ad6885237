/*
 * Binds the layout_banner_section layout, whose ConstraintLayout root contains a bannerVp pager of
 * type AutoScrollViewPager and a bannerIndicator of type FacegooIndicator. inflate builds the tree
 * and delegates to bind, which finds both children and also exposes the root itself as
 * bannerSection. No link between indicator and pager is made here; the holder only keeps
 * references.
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
import com.garrezo.insuarce.ui.AutoScrollViewPager;
import com.garrezo.insuarce.ui.FacegooIndicator;

public final class LayoutBannerSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FacegooIndicator bannerIndicator;

  /**
   * Same object as rootView, not a separate child, so changes to it apply to the whole section.
   */
  @NonNull
  public final ConstraintLayout bannerSection;

  @NonNull
  public final AutoScrollViewPager bannerVp;

  private LayoutBannerSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FacegooIndicator bannerIndicator, @NonNull ConstraintLayout bannerSection,
      @NonNull AutoScrollViewPager bannerVp) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerSection = bannerSection;
    this.bannerVp = bannerVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerIndicator;
      FacegooIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up among its children. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before bannerVp is checked.
      ConstraintLayout bannerSection = (ConstraintLayout) rootView;

      id = R.id.bannerVp;
      AutoScrollViewPager bannerVp = ViewBindings.findChildViewById(rootView, id);
      if (bannerVp == null) {
        break missingId;
      }

      return new LayoutBannerSectionBinding((ConstraintLayout) rootView, bannerIndicator,
          bannerSection, bannerVp);
    }
    // Reached only from a failed lookup, so id is either bannerIndicator's or bannerVp's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
