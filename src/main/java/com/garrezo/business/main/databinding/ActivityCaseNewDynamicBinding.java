/*
 * Binds a layout whose root is a ConstraintLayout and exposes six of its child views as final
 * fields, including a DefaultRefreshLayout, a RecyclerView and a SafeArea. inflate turns the
 * layout resource into views and passes the root to bind, the only path to the private
 * constructor. bind requires every listed child to exist and to have the declared type. It throws
 * on the first child that is missing, so a binding that exists always has every field set.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garrezo.insuarce.ui.SafeArea;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

/**
 * Instances are immutable: each field is assigned once in the constructor and keeps the view found
 * at bind time.
 */
public final class ActivityCaseNewDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultRefreshLayout caseRefresh;

  @NonNull
  public final RecyclerView caseRv;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final SafeArea safe;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityCaseNewDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultRefreshLayout caseRefresh, @NonNull RecyclerView caseRv,
      @NonNull AppCompatImageView icBack, @NonNull SafeArea safe, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.caseRefresh = caseRefresh;
    this.caseRv = caseRv;
    this.icBack = icBack;
    this.safe = safe;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaseNewDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaseNewDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view equal to the layout root, which bind expects.
    // Attaching is done afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_case_new_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaseNewDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Six lookups run in field order, caseRefresh first and tvToolbarTitle last. For example, a
    // layout without safe exits with id set to R.id.safe after the first three lookups pass.
    missingId: {
      id = R.id.caseRefresh;
      // The generic lookup casts to the declared type, so a view with this id but another class
      // throws ClassCastException rather than reaching the null check.
      DefaultRefreshLayout caseRefresh = ViewBindings.findChildViewById(rootView, id);
      if (caseRefresh == null) {
        break missingId;
      }

      id = R.id.caseRv;
      RecyclerView caseRv = ViewBindings.findChildViewById(rootView, id);
      if (caseRv == null) {
        break missingId;
      }

      id = R.id.icBack;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.safe;
      SafeArea safe = ViewBindings.findChildViewById(rootView, id);
      if (safe == null) {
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

      // The constructor argument order must match its parameter list exactly. Several fields share
      // a type, so a swap would still compile and wire the wrong views.
      return new ActivityCaseNewDynamicBinding((ConstraintLayout) rootView, caseRefresh, caseRv,
          icBack, safe, toolbar, tvToolbarTitle);
    }
    // Turns the failing numeric id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
