/*
 * Holds typed references to the views of the course screen layout, so callers reach them through
 * fields instead of repeated lookups. Callers get an instance from inflate, which inflates the
 * layout and passes its root to bind, or by calling bind directly on a view that is already
 * inflated. bind looks up each required child by id in a fixed order and builds the instance only
 * when every lookup succeeds. Otherwise it throws, naming the first missing id. Every field is
 * final and set once in the private constructor.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class ActivityCourseBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the same root view for both this field and container, so the
   * two always hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView deleteIv;

  @NonNull
  public final AppCompatTextView edit;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * Despite its name, this is not the layout root. bind fills it with the FrameLayout found under
   * the id rootView, while the actual root is kept in rootView_.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityCourseBinding(@NonNull ConstraintLayout rootView_, @NonNull ConstraintLayout container,
          @NonNull AppCompatImageView deleteIv, @NonNull AppCompatTextView edit,
          @NonNull AppCompatImageView icBack, @NonNull DefaultRefreshLayout refreshLayout,
          @NonNull FrameLayout rootView, @NonNull RecyclerView rv, @NonNull LinearLayout searchBar,
          @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView_ = rootView_;
    this.container = container;
    this.deleteIv = deleteIv;
    this.edit = edit;
    this.icBack = icBack;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rv = rv;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, passing parent only so the root gets layout
    // params from it. Attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseBinding bind(@NonNull View rootView) {
    // The root itself serves as container. The cast throws ClassCastException if the layout root
    // is not a ConstraintLayout.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Holds the id currently being looked up. After a break it still names exactly the view that
    // was missing.
    int id;
    // A lookup that returns null breaks out of this block, skipping the constructor and falling
    // through to the throw. Lookups run in order, so only the first missing view is reported.
    missingId: {
      id = R.id.deleteIv;
      AppCompatImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.icBack;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // This local is the FrameLayout with id rootView. The constructor stores it in the public
      // rootView field, not in rootView_.
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Argument order matters here. The cast root fills rootView_, and the local FrameLayout
      // named rootView_ fills the public rootView field.
      return new ActivityCourseBinding((ConstraintLayout) rootView, container, deleteIv, edit, icBack,
          refreshLayout, rootView_, rv, searchBar, toolbar, tvToolbarTitle);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
