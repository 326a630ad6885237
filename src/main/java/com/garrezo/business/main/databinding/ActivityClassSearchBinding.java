/*
 * Gives typed access to the views of the activity_class_search layout, built only through inflate
 * or bind. inflate creates the tree detached, attaches it to the parent if asked, and passes the
 * root to bind. bind looks up six required children by ID in a fixed order. It builds the instance
 * if all are present and otherwise throws with the resource name of the first one missing. The
 * root must be a ConstraintLayout and is cast only when the instance is built.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class ActivityClassSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatEditText aetClassSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivRightDelete;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * Unlike the root, this FrameLayout is found by searching below the root for the ID rootView, so
   * it is not the object getRoot() returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSearchResult;

  private ActivityClassSearchBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatEditText aetClassSearch, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivRightDelete, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull FrameLayout rootView, @NonNull RecyclerView rvSearchResult) {
    this.rootView_ = rootView_;
    this.aetClassSearch = aetClassSearch;
    this.ivBack = ivBack;
    this.ivRightDelete = ivRightDelete;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvSearchResult = rvSearchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityClassSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the binding's root is always the layout's own
    // root. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_class_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassSearchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id always holds the ID being tried. For example, if aetClassSearch and ivBack are found but
    // ivRightDelete is not, the message names R.id.ivRightDelete.
    missingId: {
      id = R.id.aetClassSearch;
      AppCompatEditText aetClassSearch = ViewBindings.findChildViewById(rootView, id);
      if (aetClassSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRightDelete;
      ImageView ivRightDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRightDelete == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // This lookup is named rootViewFrame so it does not shadow the rootView parameter that every
      // lookup searches under.
      FrameLayout rootViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootViewFrame == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root of another type therefore raises
      // ClassCastException, not the missing-view NullPointerException.
      return new ActivityClassSearchBinding((ConstraintLayout) rootView, aetClassSearch, ivBack,
          ivRightDelete, refreshLayout, rootViewFrame, rvSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
