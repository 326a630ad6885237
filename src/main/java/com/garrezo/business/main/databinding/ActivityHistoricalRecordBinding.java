/*
 * Binds the views of the activity_historical_record layout to typed final fields, so callers reach
 * each view without their own id lookups. Control runs from inflate, which builds the view tree,
 * into bind. bind resolves each child by id and hands the results to the private constructor.
 * getRoot then exposes the top ConstraintLayout. bind either returns an object whose thirteen
 * child references are all non-null or throws, and no field changes after construction.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class ActivityHistoricalRecordBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts the view it receives to ConstraintLayout
   * before it is stored here, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout coll;

  @NonNull
  public final TextView dynamicTeachAllUP;

  @NonNull
  public final TextView dynamicTeachDayUP;

  @NonNull
  public final LinearLayoutCompat dynamicTeachStockTitle;

  @NonNull
  public final AppBarLayout hisAppBar;

  @NonNull
  public final DefaultRefreshLayout hisRefresh;

  @NonNull
  public final RecyclerView hisRv;

  @NonNull
  public final AppCompatTextView hisTitle;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final SafeArea safe;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private ActivityHistoricalRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsingToolbarLayout coll, @NonNull TextView dynamicTeachAllUP,
      @NonNull TextView dynamicTeachDayUP, @NonNull LinearLayoutCompat dynamicTeachStockTitle,
      @NonNull AppBarLayout hisAppBar, @NonNull DefaultRefreshLayout hisRefresh,
      @NonNull RecyclerView hisRv, @NonNull AppCompatTextView hisTitle,
      @NonNull AppCompatImageView icBack, @NonNull SafeArea safe, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.coll = coll;
    this.dynamicTeachAllUP = dynamicTeachAllUP;
    this.dynamicTeachDayUP = dynamicTeachDayUP;
    this.dynamicTeachStockTitle = dynamicTeachStockTitle;
    this.hisAppBar = hisAppBar;
    this.hisRefresh = hisRefresh;
    this.hisRv = hisRv;
    this.hisTitle = hisTitle;
    this.icBack = icBack;
    this.safe = safe;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Narrows the interface's return type to ConstraintLayout, so callers can use layout-specific
   * methods on the whole tree without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root's layout_
   * attributes have no container to build layout params from.
   */
  @NonNull
  public static ActivityHistoricalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when attaching was asked for, so parent only supplies
   * the root's layout params and the root is added afterwards by addView. If attachToParent is
   * true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityHistoricalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_historical_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and writes each id into id before its lookup, so a break
   * always carries the id that failed. Example: if hisRv is absent, the six earlier lookups
   * succeed, id holds R.id.hisRv at the break, and the message ends with its resource name in
   * package:id/hisRv form.
   */
  @NonNull
  public static ActivityHistoricalRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.coll;
      // The generic result takes its type from the variable it is assigned to. A child of another
      // class under this id therefore raises ClassCastException here rather than the missing-view
      // error.
      CollapsingToolbarLayout coll = ViewBindings.findChildViewById(rootView, id);
      if (coll == null) {
        break missingId;
      }

      id = R.id.dynamicTeachAllUP;
      TextView dynamicTeachAllUP = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTeachAllUP == null) {
        break missingId;
      }

      id = R.id.dynamicTeachDayUP;
      TextView dynamicTeachDayUP = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTeachDayUP == null) {
        break missingId;
      }

      id = R.id.dynamicTeachStockTitle;
      LinearLayoutCompat dynamicTeachStockTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTeachStockTitle == null) {
        break missingId;
      }

      id = R.id.hisAppBar;
      AppBarLayout hisAppBar = ViewBindings.findChildViewById(rootView, id);
      if (hisAppBar == null) {
        break missingId;
      }

      id = R.id.hisRefresh;
      DefaultRefreshLayout hisRefresh = ViewBindings.findChildViewById(rootView, id);
      if (hisRefresh == null) {
        break missingId;
      }

      id = R.id.hisRv;
      RecyclerView hisRv = ViewBindings.findChildViewById(rootView, id);
      if (hisRv == null) {
        break missingId;
      }

      id = R.id.hisTitle;
      AppCompatTextView hisTitle = ViewBindings.findChildViewById(rootView, id);
      if (hisTitle == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast throws
      // ClassCastException if the view passed in is not a ConstraintLayout.
      return new ActivityHistoricalRecordBinding((ConstraintLayout) rootView, coll,
          dynamicTeachAllUP, dynamicTeachDayUP, dynamicTeachStockTitle, hisAppBar, hisRefresh, hisRv,
          hisTitle, icBack, safe, toolbar, tvTitle, tvToolbarTitle);
    }
    // Turns the numeric id into its resource name so the message can name the view.
    // getResourceName itself throws if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's non-null return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
