/*
 * Inflates fragment_learn_noob_info, or wraps a view that is already inflated, and exposes its one
 * required child, a LinearLayout found under R.id.rootView, while getRoot returns the
 * ConstraintLayout root.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class FragmentLearnNoobInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Distinct from rootView_: this is a descendant LinearLayout, whereas getRoot hands back the
   * enclosing ConstraintLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  private FragmentLearnNoobInfoBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentLearnNoobInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnNoobInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root even when a parent is
    // given; a parent passed with attachToParent true receives the view afterwards.
    View root = inflater.inflate(R.layout.fragment_learn_noob_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnNoobInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rootView;
      // rootView1 avoids a clash with the parameter rootView. If this lookup fails, id still
      // equals R.id.rootView and the exception below names it.
      LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      return new FragmentLearnNoobInfoBinding((ConstraintLayout) rootView, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
