/*
 * Wraps the fragment_vip_upgrade_child layout, whose root is a NestedScrollView holding one
 * required LinearLayoutCompat, llUP. inflate builds the tree, and bind resolves llUP or throws a
 * NullPointerException with the id name when it is absent.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class FragmentVipUpgradeChildBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat llUP;

  /**
   * Private; instances come only from bind, after llUP has been found.
   */
  private FragmentVipUpgradeChildBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat llUP) {
    this.rootView = rootView;
    this.llUP = llUP;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipUpgradeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipUpgradeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so a
    // true value needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip_upgrade_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipUpgradeChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llUP;
      LinearLayoutCompat llUP = ViewBindings.findChildViewById(rootView, id);
      if (llUP == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type fails with
      // ClassCastException.
      return new FragmentVipUpgradeChildBinding((NestedScrollView) rootView, llUP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
