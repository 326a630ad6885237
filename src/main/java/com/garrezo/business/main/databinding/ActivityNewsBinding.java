/*
 * Binds the activity_news layout: a ConstraintLayout root holding a back icon, a toolbar with a
 * title TextView, a refresh layout, a FrameLayout with id rootView and a RecyclerView. inflate
 * builds the tree without attaching it, adds it to a parent if asked, and then calls bind. bind
 * finds the six views in declaration order and stops at the first missing id with a
 * NullPointerException naming it. Fields are final and each refers to a view in the same tree.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class ActivityNewsBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the supplied view to ConstraintLayout, so a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * A descendant whose id is rootView, not the root; getRoot is the way to reach the top view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar at this id would
   * fail the cast.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityNewsBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView icBack, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull FrameLayout rootView, @NonNull RecyclerView rv, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarTitle) {
    this.root = root;
    this.icBack = icBack;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root bind
    // expects; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    // Callers passing true must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Six lookups run in the order icBack, refreshLayout, rootView, rv, toolbar, tvToolbarTitle,
    // and the first null one sets the reported id; for example, a missing toolbar ends the block
    // with id equal to R.id.toolbar even if tvToolbarTitle is also missing.
    missingId: {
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
      // Named with an underscore because the parameter rootView is the view being searched.
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      return new ActivityNewsBinding((ConstraintLayout) rootView, icBack, refreshLayout, rootView_,
          rv, toolbar, tvToolbarTitle);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
