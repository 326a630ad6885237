/*
 * Wraps the activity_mine_club layout, whose ConstraintLayout root is the only view it exposes; no
 * child views are looked up, so bind succeeds for any ConstraintLayout root.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrezo.business.main.R;

public final class ActivityMineClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMineClubBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches by hand if
    // asked; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineClubBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the per-id lookups other bindings use, so a null
    // root fails here with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMineClubBinding((ConstraintLayout) rootView);
  }
}
