/*
 * Binds the fragment_invest_tips_list layout, a FrameLayout root holding a DefaultRefreshLayout
 * and a RecyclerView. inflate builds the tree and calls bind, which resolves both children or
 * throws a NullPointerException naming the first ID that was not found. The root itself is exposed
 * twice: privately through getRoot and publicly as the rootView field.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class FragmentInvestTipsListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, and the trailing
   * underscore keeps the two names apart.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentInvestTipsListBinding(@NonNull FrameLayout rootView_,
      @NonNull DefaultRefreshLayout refreshLayout, @NonNull FrameLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView_ = rootView_;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentInvestTipsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvestTipsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invest_tips_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvestTipsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root. A root that is not a FrameLayout throws ClassCastException here, before rv is
      // checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentInvestTipsListBinding((FrameLayout) rootView, refreshLayout, rootLayout,
          rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
