/*
 * Binds the activity_my_attended layout. It pairs a FrameLayout root with a refresh layout, a
 * RecyclerView, a SafeArea, a nested FrameLayout with id rootView and an included empty-state
 * layout wrapped in its own binding. bind looks these up in a fixed order and throws naming the
 * first absent id. The included layout is handed to ViewAttendedEmptyBinding.bind as soon as it is
 * found. inflate only creates the tree and attaches it to a parent if asked before delegating to
 * bind.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class ActivityMyAttendedBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; distinct from the public rootView field, which is a
   * descendant found by id.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Binding object for an included layout rather than a raw view; the included layout's child
   * views are reached through it.
   */
  @NonNull
  public final ViewAttendedEmptyBinding inViewEmpty;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * A FrameLayout inside the tree whose id is rootView; since findChildViewById skips the root
   * itself, it is never the same object as root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvAttendedActivity;

  @NonNull
  public final SafeArea safe;

  private ActivityMyAttendedBinding(@NonNull FrameLayout root,
      @NonNull ViewAttendedEmptyBinding inViewEmpty, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull FrameLayout rootView, @NonNull RecyclerView rvAttendedActivity,
      @NonNull SafeArea safe) {
    this.root = root;
    this.inViewEmpty = inViewEmpty;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvAttendedActivity = rvAttendedActivity;
    this.safe = safe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMyAttendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAttendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_attended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAttendedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.inViewEmpty;
      View inViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (inViewEmpty == null) {
        break missingId;
      }
      // The included view is bound before the remaining lookups, so any exception
      // ViewAttendedEmptyBinding.bind throws propagates before the later ids are checked.
      ViewAttendedEmptyBinding binding_inViewEmpty = ViewAttendedEmptyBinding.bind(inViewEmpty);

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The trailing underscore keeps the found view apart from the rootView parameter that is
      // being searched.
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rvAttendedActivity;
      RecyclerView rvAttendedActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendedActivity == null) {
        break missingId;
      }

      id = R.id.safe;
      SafeArea safe = ViewBindings.findChildViewById(rootView, id);
      if (safe == null) {
        break missingId;
      }

      // The parameter rootView becomes the private root, and rootView_ becomes the public rootView
      // field.
      return new ActivityMyAttendedBinding((FrameLayout) rootView, binding_inViewEmpty,
          refreshLayout, rootView_, rvAttendedActivity, safe);
    }
    // Reachable only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
