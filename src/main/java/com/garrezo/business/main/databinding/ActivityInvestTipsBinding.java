/*
 * Binds the views of the activity_invest_tips layout to typed final fields. inflate builds the
 * tree, bind resolves the seven children by id and passes them to the private constructor, and
 * getRoot returns the top ConstraintLayout. The layout has a child whose id is rootView, so the
 * public rootView field holds that FrameLayout child and the real root sits in rootView_. Inside
 * bind the names swap: the parameter rootView is the root and the local rootView_ is the child.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garrezo.business.main.R;

public final class ActivityInvestTipsBinding implements ViewBinding {
  /**
   * The real top view returned by getRoot. The trailing underscore avoids a clash with the public
   * field generated for the child whose id is rootView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView icBack;

  /**
   * A FrameLayout found by id inside the root, not the root itself; use getRoot for the top view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ViewPager viewpager;

  private ActivityInvestTipsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView icBack, @NonNull FrameLayout rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout tabContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle, @NonNull ViewPager viewpager) {
    this.rootView_ = rootView_;
    this.icBack = icBack;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tabContainer = tabContainer;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityInvestTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the root afterwards, so parent only supplies layout
   * params. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityInvestTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invest_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvestTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icBack;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      // The local rootView_ here is the child, while the parameter rootView stays the root that
      // every lookup searches and that is cast below. Renaming either one changes which view ends
      // up in which field.
      id = R.id.rootView;
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Argument order matters here. The cast root goes to the constructor's rootView_ and the
      // child FrameLayout goes to its rootView, matching the field meanings.
      return new ActivityInvestTipsBinding((ConstraintLayout) rootView, icBack, rootView_,
          scrollView, tabContainer, toolbar, tvToolbarTitle, viewpager);
    }
    // id still holds the value set just before the failed lookup. For example, if only the tab
    // container is absent, id is R.id.tabContainer and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
