/*
 * Wraps the fragment_invest_tips2 layout, a ConstraintLayout root with no child views bound, so
 * the binding holds only the root. inflate builds the tree, optionally attaches it to parent, then
 * passes the root to bind.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrezo.business.main.R;

public final class FragmentInvestTips2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentInvestTips2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvestTips2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvestTips2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invest_tips2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvestTips2Binding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException tagged "rootView". The cast
    // below throws ClassCastException if the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentInvestTips2Binding((ConstraintLayout) rootView);
  }
}
