/*
 * Binds the fragment_dynamic layout to its one required child, the RecyclerView dynamicSortRv,
 * under a ConstraintLayout root. inflate builds the view tree and hands the root to bind, which
 * either wraps both views in a new binding or throws a NullPointerException naming dynamicSortRv.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dynamicSortRv;

  private FragmentDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dynamicSortRv) {
    this.rootView = rootView;
    this.dynamicSortRv = dynamicSortRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and calling addView afterwards means a true attachToParent
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With a single lookup, the only id that can reach the error below is R.id.dynamicSortRv.
    missingId: {
      id = R.id.dynamicSortRv;
      RecyclerView dynamicSortRv = ViewBindings.findChildViewById(rootView, id);
      if (dynamicSortRv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new FragmentDynamicBinding((ConstraintLayout) rootView, dynamicSortRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
