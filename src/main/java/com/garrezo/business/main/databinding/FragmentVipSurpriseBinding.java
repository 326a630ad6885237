/*
 * Gives typed access to the refresh layout, recycler view and inner frame of the
 * fragment_vip_surprise layout. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up the three children by id in a fixed order and builds the binding only when all of
 * them are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class FragmentVipSurpriseBinding implements ViewBinding {
  /**
   * Returned by getRoot; the underscore separates it from the public rootView field, which is a
   * FrameLayout child whose id happens to be rootView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvVipSurprise;

  private FragmentVipSurpriseBinding(@NonNull ConstraintLayout rootView_,
      @NonNull DefaultRefreshLayout refreshLayout, @NonNull FrameLayout rootView,
      @NonNull RecyclerView rvVipSurprise) {
    this.rootView_ = rootView_;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvVipSurprise = rvVipSurprise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentVipSurpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipSurpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent only supplies layout params; attaching happens
    // below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vip_surprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipSurpriseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Here rootView_ is the FrameLayout child, while the parameter rootView is the whole tree
      // that is cast to the root type below.
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rvVipSurprise;
      RecyclerView rvVipSurprise = ViewBindings.findChildViewById(rootView, id);
      if (rvVipSurprise == null) {
        break missingId;
      }

      return new FragmentVipSurpriseBinding((ConstraintLayout) rootView, refreshLayout, rootView_,
          rvVipSurprise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
