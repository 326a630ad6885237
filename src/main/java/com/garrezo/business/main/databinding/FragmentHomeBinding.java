/*
 * Binds the fragment_home layout, whose ConstraintLayout root is exposed both by getRoot() and by
 * the clRoot field. Eight child views are bound as well, among them a SafeArea header, a
 * DefaultRefreshLayout and a FrameLayout container. Either inflate overload passes the inflated
 * root to bind, which casts the root first and then looks up each child id in a fixed order. If
 * any id is absent, bind throws a NullPointerException naming the first absent id. Because one
 * child uses the id rootView, the root is stored in rootLayout and the public field rootView holds
 * that child.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Named rootLayout because the public name rootView is taken by a child view; getRoot() returns
   * this field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Same object as rootLayout, since bind assigns it from the root by cast and does not look it
   * up.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SafeArea header;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final AppCompatImageView noPermission;

  @NonNull
  public final ConstraintLayout noPermissionContainer;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * The child FrameLayout with id rootView, not the layout root; use getRoot() or clRoot for the
   * root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat tabLL;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout container, @NonNull SafeArea header,
      @NonNull AppCompatImageView lock, @NonNull AppCompatImageView noPermission,
      @NonNull ConstraintLayout noPermissionContainer,
      @NonNull DefaultRefreshLayout refreshLayout, @NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat tabLL) {
    this.rootLayout = rootLayout;
    this.clRoot = clRoot;
    this.container = container;
    this.header = header;
    this.lock = lock;
    this.noPermission = noPermission;
    this.noPermissionContainer = noPermissionContainer;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.tabLL = tabLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the root's layout params; attaching happens below, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are also missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      SafeArea header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.noPermission;
      AppCompatImageView noPermission = ViewBindings.findChildViewById(rootView, id);
      if (noPermission == null) {
        break missingId;
      }

      id = R.id.noPermissionContainer;
      ConstraintLayout noPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The underscore avoids a clash with the parameter rootView; the constructor receives
      // rootView_ for the child field and the parameter for the root.
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tabLL;
      LinearLayoutCompat tabLL = ViewBindings.findChildViewById(rootView, id);
      if (tabLL == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, clRoot, container, header, lock,
          noPermission, noPermissionContainer, refreshLayout, rootView_, tabLL);
    }
    // The resource name has the form package:id/entry; for example, a missing tabLL gives a
    // message ending in "id/tabLL".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
