/*
 * Binds the activity_guide layout: a FrameLayout root holding a FacegooIndicator and a ViewPager.
 * Both inflate overloads end in bind, which looks up each required child by id and builds the
 * binding only when all are found, so every public field is non-null for the binding's life.
 */
package com.garrezo.insurance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garrezo.insuarce.ui.FacegooIndicator;
import com.garrezo.insurance.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FacegooIndicator guideIndicator;

  @NonNull
  public final ViewPager guidePager;

  private ActivityGuideBinding(@NonNull FrameLayout rootView,
      @NonNull FacegooIndicator guideIndicator, @NonNull ViewPager guidePager) {
    this.rootView = rootView;
    this.guideIndicator = guideIndicator;
    this.guidePager = guidePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout params apply to the root; attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideIndicator;
      // Lookup order decides which id is reported: with both views absent, the exception names
      // guideIndicator.
      FacegooIndicator guideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guideIndicator == null) {
        break missingId;
      }

      id = R.id.guidePager;
      ViewPager guidePager = ViewBindings.findChildViewById(rootView, id);
      if (guidePager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityGuideBinding((FrameLayout) rootView, guideIndicator, guidePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
