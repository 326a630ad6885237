/*
 * Binds the fragment_learn_annuity_info layout, whose root is a DefaultVerticalFrameLayout holding
 * one required RecyclerView, rvUp. inflate builds the tree and passes its root to bind, which
 * finds rvUp and builds the holder.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.DefaultVerticalFrameLayout;

public final class FragmentLearnAnnuityInfoBinding implements ViewBinding {
  /**
   * Typed as DefaultVerticalFrameLayout so that getRoot can return that type rather than a plain
   * View.
   */
  @NonNull
  private final DefaultVerticalFrameLayout rootView;

  @NonNull
  public final RecyclerView rvUp;

  private FragmentLearnAnnuityInfoBinding(@NonNull DefaultVerticalFrameLayout rootView,
      @NonNull RecyclerView rvUp) {
    this.rootView = rootView;
    this.rvUp = rvUp;
  }

  @Override
  @NonNull
  public DefaultVerticalFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnAnnuityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnAnnuityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_learn_annuity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnAnnuityInfoBinding bind(@NonNull View rootView) {
    // findChildViewById looks only below the root, so rvUp must be a descendant. If it is absent,
    // the NullPointerException names its resource ID.
    int id = R.id.rvUp;
    RecyclerView rvUp = ViewBindings.findChildViewById(rootView, id);
    if (rvUp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of another type throws ClassCastException here, after rvUp has been found.
    return new FragmentLearnAnnuityInfoBinding((DefaultVerticalFrameLayout) rootView, rvUp);
  }
}
