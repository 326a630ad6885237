/*
 * Binds the views of the activity_live_zone layout to typed final fields. inflate builds the tree,
 * bind resolves seven children by id in a fixed order, and the private constructor stores them;
 * getRoot returns the top ConstraintLayout. A child with id rootView gives the public rootView
 * field, a FrameLayout, while the true root lives in rootView_. Inside bind the parameter rootView
 * is the root and the local rootView_ is the child.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class ActivityLiveZoneBinding implements ViewBinding {
  /**
   * The true layout root returned by getRoot. The underscore keeps it apart from the public field
   * made for the child whose id is rootView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Typed only as View, so callers get plain View methods unless they cast.
   */
  @NonNull
  public final View Vbg;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * A FrameLayout child located by id inside the root, not the root itself.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SafeArea safe;

  @NonNull
  public final AppCompatTextView title;

  private ActivityLiveZoneBinding(@NonNull ConstraintLayout rootView_, @NonNull View Vbg,
      @NonNull AppCompatImageView ivBack, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull FrameLayout rootView, @NonNull RecyclerView rvContent, @NonNull SafeArea safe,
      @NonNull AppCompatTextView title) {
    this.rootView_ = rootView_;
    this.Vbg = Vbg;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.safe = safe;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityLiveZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then attaches with addView only if asked. When
   * attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityLiveZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveZoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups start with Vbg. If it is missing, id is R.id.Vbg at the break and none of the
      // later views are searched.
      id = R.id.Vbg;
      View Vbg = ViewBindings.findChildViewById(rootView, id);
      if (Vbg == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The local rootView_ is the child FrameLayout. The parameter rootView, searched by every
      // lookup, remains the root.
      id = R.id.rootView;
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.safe;
      SafeArea safe = ViewBindings.findChildViewById(rootView, id);
      if (safe == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast root fills the constructor's rootView_ and the child fills rootView. The cast
      // fails with ClassCastException if the given view is not a ConstraintLayout.
      return new ActivityLiveZoneBinding((ConstraintLayout) rootView, Vbg, ivBack, refreshLayout,
          rootView_, rvContent, safe, title);
    }
    // Looks up the resource name of the id left by the break, so the exception names the first
    // missing view in lookup order rather than all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
