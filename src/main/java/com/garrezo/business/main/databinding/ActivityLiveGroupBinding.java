/*
 * Binds the views of the activity_live_group layout to typed final fields. inflate builds the
 * tree, bind resolves six children by id and passes them to the private constructor, and getRoot
 * returns the top ConstraintLayout. One child has the id rootView, so the public rootView field is
 * that FrameLayout child and the true root is kept in rootView_. Inside bind the roles swap: the
 * parameter rootView is the root and the local rootView_ is the child.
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

public final class ActivityLiveGroupBinding implements ViewBinding {
  /**
   * The true top view, returned by getRoot. It is named with an underscore because a child view's
   * id already produced the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * A FrameLayout child found by id, not the layout root; code that needs the whole tree must use
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final SafeArea safe;

  private ActivityLiveGroupBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatTextView atvTitle, @NonNull AppCompatImageView ivBack,
      @NonNull DefaultRefreshLayout refreshLayout, @NonNull FrameLayout rootView,
      @NonNull RecyclerView rvSearchResult, @NonNull SafeArea safe) {
    this.rootView_ = rootView_;
    this.atvTitle = atvTitle;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvSearchResult = rvSearchResult;
    this.safe = safe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityLiveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView only when attachToParent is true, so a null
   * parent is accepted only when attachToParent is false.
   */
  @NonNull
  public static ActivityLiveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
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

      // This local is the child FrameLayout, not the parameter rootView. Every lookup keeps
      // searching the parameter, which is the root.
      id = R.id.rootView;
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.safe;
      SafeArea safe = ViewBindings.findChildViewById(rootView, id);
      if (safe == null) {
        break missingId;
      }

      // The parameter, cast to ConstraintLayout, becomes the stored root, and the child rootView_
      // becomes the public rootView field. Swapping these two arguments would swap the meanings of
      // getRoot and rootView.
      return new ActivityLiveGroupBinding((ConstraintLayout) rootView, atvTitle, ivBack,
          refreshLayout, rootView_, rvSearchResult, safe);
    }
    // id holds the last value assigned before the break. If refreshLayout is absent, atvTitle and
    // ivBack were found, id is R.id.refreshLayout, and the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
