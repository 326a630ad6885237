/*
 * Inflates the fragment_learn_high_custom layout, or takes a view that is already inflated, and
 * finds nine child views by id to fill public final fields. The scroll view root stays private
 * behind getRoot. Both inflate overloads lead into bind, which does every lookup. The constructor
 * runs only after all nine views are found, so a built binding never holds a null field. A missing
 * view stops binding with a NullPointerException that names the resource.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.DefaultHorizontalRecyclerView;

public final class FragmentLearnHighCustomBinding implements ViewBinding {
  /**
   * Root of the layout, given out only by getRoot. bind casts the incoming view to
   * NestedScrollView, so a root of any other type throws ClassCastException instead of the
   * missing-id error.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView atvCustom;

  @NonNull
  public final AppCompatTextView atvDefenseTitle;

  @NonNull
  public final AppCompatTextView atvPickTitle;

  @NonNull
  public final AppCompatTextView atvPickTitle1;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final LinearLayout llHighCustom;

  /**
   * Typed as the project's DefaultHorizontalRecyclerView, so the view under this id must be that
   * class or a subclass; a view of another class makes bind throw ClassCastException rather than
   * report it as missing.
   */
  @NonNull
  public final DefaultHorizontalRecyclerView rvDefenseService;

  @NonNull
  public final TextView tvNoMore;

  private FragmentLearnHighCustomBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView atvCustom, @NonNull AppCompatTextView atvDefenseTitle,
      @NonNull AppCompatTextView atvPickTitle, @NonNull AppCompatTextView atvPickTitle1,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull LinearLayout llHighCustom, @NonNull DefaultHorizontalRecyclerView rvDefenseService,
      @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.atvCustom = atvCustom;
    this.atvDefenseTitle = atvDefenseTitle;
    this.atvPickTitle = atvPickTitle;
    this.atvPickTitle1 = atvPickTitle1;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.llHighCustom = llHighCustom;
    this.rvDefenseService = rvDefenseService;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnHighCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnHighCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root and not the parent,
    // and bind receives the right view. The parent still supplies layout params, and attaching, if
    // asked for, is done by hand just after.
    View root = inflater.inflate(R.layout.fragment_learn_high_custom, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnHighCustomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first miss breaks out of this block. For example,
    // if atvCustom is found but atvDefenseTitle is not, id equals R.id.atvDefenseTitle at the
    // break, the seven later ids are never checked, and the message names atvDefenseTitle.
    missingId: {
      id = R.id.atvCustom;
      AppCompatTextView atvCustom = ViewBindings.findChildViewById(rootView, id);
      if (atvCustom == null) {
        break missingId;
      }

      id = R.id.atvDefenseTitle;
      AppCompatTextView atvDefenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvDefenseTitle == null) {
        break missingId;
      }

      id = R.id.atvPickTitle;
      AppCompatTextView atvPickTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvPickTitle == null) {
        break missingId;
      }

      id = R.id.atvPickTitle1;
      AppCompatTextView atvPickTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (atvPickTitle1 == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.llHighCustom;
      LinearLayout llHighCustom = ViewBindings.findChildViewById(rootView, id);
      if (llHighCustom == null) {
        break missingId;
      }

      id = R.id.rvDefenseService;
      DefaultHorizontalRecyclerView rvDefenseService = ViewBindings.findChildViewById(rootView, id);
      if (rvDefenseService == null) {
        break missingId;
      }

      id = R.id.tvNoMore;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      return new FragmentLearnHighCustomBinding((NestedScrollView) rootView, atvCustom,
          atvDefenseTitle, atvPickTitle, atvPickTitle1, cl1, cl2, llHighCustom, rvDefenseService,
          tvNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
