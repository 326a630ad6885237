/*
 * Binds layout_learn_big_cast, a ConstraintLayout root holding a background View, two text views,
 * a RecyclerView and a project indicator view. Callers get an instance either through inflate,
 * which creates the tree unattached and optionally adds it to a parent, or through bind on an
 * existing root. bind checks the five ids in order and throws for the first one missing; otherwise
 * it builds the binding. The binding only stores references and sets no adapter, listener or link
 * between the indicator and the list.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.RecycleViewRoundRectIndicator;

public final class LayoutLearnBigCastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for Vbg.
   */
  @NonNull
  public final View Vbg;

  @NonNull
  public final AppCompatTextView atvBrief;

  @NonNull
  public final AppCompatTextView atvPickTitle;

  /**
   * Must be a RecycleViewRoundRectIndicator or a subclass, otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecycleViewRoundRectIndicator indicator;

  /**
   * Only the reference is kept. bind sets no adapter, so the caller must supply one before the
   * list shows items.
   */
  @NonNull
  public final RecyclerView rvCast;

  private LayoutLearnBigCastBinding(@NonNull ConstraintLayout rootView, @NonNull View Vbg,
      @NonNull AppCompatTextView atvBrief, @NonNull AppCompatTextView atvPickTitle,
      @NonNull RecycleViewRoundRectIndicator indicator, @NonNull RecyclerView rvCast) {
    this.rootView = rootView;
    this.Vbg = Vbg;
    this.atvBrief = atvBrief;
    this.atvPickTitle = atvPickTitle;
    this.indicator = indicator;
    this.rvCast = rvCast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearnBigCastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnBigCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own top view. The later addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_learn_big_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnBigCastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is Vbg, atvBrief, atvPickTitle, indicator, rvCast. id always holds the id currently
    // being searched, so the error always matches the lookup that failed.
    missingId: {
      id = R.id.Vbg;
      View Vbg = ViewBindings.findChildViewById(rootView, id);
      if (Vbg == null) {
        break missingId;
      }

      id = R.id.atvBrief;
      AppCompatTextView atvBrief = ViewBindings.findChildViewById(rootView, id);
      if (atvBrief == null) {
        break missingId;
      }

      id = R.id.atvPickTitle;
      AppCompatTextView atvPickTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvPickTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      RecycleViewRoundRectIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rvCast;
      RecyclerView rvCast = ViewBindings.findChildViewById(rootView, id);
      if (rvCast == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new LayoutLearnBigCastBinding((ConstraintLayout) rootView, Vbg, atvBrief, atvPickTitle,
          indicator, rvCast);
    }
    // Runs only after a break out of the block, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
