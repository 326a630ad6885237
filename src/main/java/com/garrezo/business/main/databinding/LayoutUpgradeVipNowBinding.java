/*
 * Wraps the layout_upgrade_vip_now layout, whose ConstraintLayout root has no child views exposed
 * as fields. inflate creates the layout and calls bind, which only checks that the root is
 * non-null and casts it.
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

public final class LayoutUpgradeVipNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds nothing but the root, so getRoot is the only access this binding gives to the layout.
   */
  private LayoutUpgradeVipNowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpgradeVipNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpgradeVipNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_upgrade_vip_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpgradeVipNowBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation, and it reports the failure
    // with the parameter name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new LayoutUpgradeVipNowBinding((ConstraintLayout) rootView);
  }
}
