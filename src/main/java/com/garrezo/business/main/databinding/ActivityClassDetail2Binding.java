/*
 * Binds a larger layout: a ConstraintLayout root with eighteen required child views, among them an
 * AppBarLayout, a CoordinatorLayout, a RecyclerView and a SafeArea. inflate creates the view tree
 * and always routes its root through bind. bind looks up each child by id in declaration order,
 * stops at the first one missing, and throws with that id's name. A successful bind hands all
 * eighteen views to the private constructor, so no field of a built binding is null. Layout edits
 * that remove or retype any of these ids make bind fail at runtime, not at compile time.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;

/**
 * getRoot returns the ConstraintLayout that bind received, so the binding and its views share one
 * lifetime.
 */
public final class ActivityClassDetail2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed ShapeableImageView, so the layout's view with this id must be that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView avatarIv;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final TextView dspTv;

  /**
   * Declared as a plain View, so any view class with this id is accepted; only its presence is
   * checked.
   */
  @NonNull
  public final View gap;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final AppCompatImageView popularizIv;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout priceCL;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SafeArea safe;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Nineteen parameters, the root followed by eighteen children. Many share the type TextView,
   * LinearLayout or AppCompatImageView, so a reordered argument compiles and binds the wrong view.
   */
  private ActivityClassDetail2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ShapeableImageView avatarIv,
      @NonNull LinearLayout bottomBar, @NonNull TextView buyTv, @NonNull CoordinatorLayout content,
      @NonNull TextView dspTv, @NonNull View gap, @NonNull AppCompatImageView icBack,
      @NonNull TextView name, @NonNull TextView originalPriceTv,
      @NonNull AppCompatImageView popularizIv, @NonNull ConstraintLayout priceCL,
      @NonNull TextView priceTv, @NonNull RecyclerView rv, @NonNull SafeArea safe,
      @NonNull LinearLayout tabContainer, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.avatarIv = avatarIv;
    this.bottomBar = bottomBar;
    this.buyTv = buyTv;
    this.content = content;
    this.dspTv = dspTv;
    this.gap = gap;
    this.icBack = icBack;
    this.name = name;
    this.originalPriceTv = originalPriceTv;
    this.popularizIv = popularizIv;
    this.priceCL = priceCL;
    this.priceTv = priceTv;
    this.rv = rv;
    this.safe = safe;
    this.tabContainer = tabContainer;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the layout root that bind casts.
    // Attaching follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_class_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassDetail2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // There are eighteen lookups, in the order appbar through tvToolbarTitle. If both buyTv and rv
    // were absent, the block exits at buyTv, the fourth check, so the exception names only buyTv
    // and rv is never looked up.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.avatarIv;
      // Each generic lookup casts to the variable's type; a view with the right id but the wrong
      // class throws ClassCastException here, before the null check.
      ShapeableImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.buyTv;
      TextView buyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.content;
      CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dspTv;
      TextView dspTv = ViewBindings.findChildViewById(rootView, id);
      if (dspTv == null) {
        break missingId;
      }

      id = R.id.gap;
      // As a plain View this lookup cannot fail on type, only on absence.
      View gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.icBack;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.originalPriceTv;
      TextView originalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.popularizIv;
      AppCompatImageView popularizIv = ViewBindings.findChildViewById(rootView, id);
      if (popularizIv == null) {
        break missingId;
      }

      id = R.id.priceCL;
      // The ConstraintLayout type here is checked against the child with this id, not against the
      // root.
      ConstraintLayout priceCL = ViewBindings.findChildViewById(rootView, id);
      if (priceCL == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.safe;
      SafeArea safe = ViewBindings.findChildViewById(rootView, id);
      if (safe == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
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

      // Reached only when every lookup returned non-null. The root itself must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityClassDetail2Binding((ConstraintLayout) rootView, appbar, avatarIv,
          bottomBar, buyTv, content, dspTv, gap, icBack, name, originalPriceTv, popularizIv,
          priceCL, priceTv, rv, safe, tabContainer, toolbar, tvToolbarTitle);
    }
    // Converts the last id tried, which is the first missing one, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
