/*
 * Holds the views of the VIP share fragment layout: a ConstraintLayout root containing a refresh
 * layout, a FrameLayout and a RecyclerView. inflate and bind work as a pair, with inflate creating
 * the tree and bind looking up the three children. bind returns the holder only when every one of
 * them is present.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class FragmentVipShareBinding implements ViewBinding {
  /**
   * Root returned by getRoot, taken by casting the view given to bind rather than by an id lookup.
   */
  private final ConstraintLayout rootView_;

  public final DefaultRefreshLayout refreshLayout;

  /**
   * A FrameLayout child with the id rootView; it is a different view from the root in rootView_.
   */
  public final FrameLayout rootView;

  public final RecyclerView rvVipShare;

  private FragmentVipShareBinding(ConstraintLayout rootView_, DefaultRefreshLayout refreshLayout,
      FrameLayout rootView, RecyclerView rvVipShare) {
    this.rootView_ = rootView_;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvVipShare = rvVipShare;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  public static FragmentVipShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVipShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so that the returned view is this layout's root; with attach true,
    // inflate would return parent and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.fragment_vip_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVipShareBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run refreshLayout, rootView, rvVipShare, and the first null one ends the block.
    missingId: {
      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView1 because rootView is already the parameter holding the layout root.
      FrameLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.rvVipShare;
      RecyclerView rvVipShare = ViewBindings.findChildViewById(rootView, id);
      if (rvVipShare == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new FragmentVipShareBinding((ConstraintLayout) rootView, refreshLayout, rootView1,
          rvVipShare);
    }
    // If refreshLayout is found but rootView is missing, the message names the rootView id, even
    // when rvVipShare is missing too, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
