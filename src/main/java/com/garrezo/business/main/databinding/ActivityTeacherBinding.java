/*
 * Binds the activity_teacher layout, whose ConstraintLayout root contains eight id'd views: a
 * Toolbar, a title text, an image view, a DefaultRefreshLayout, a HorizontalScrollView, a
 * LinearLayout, a FrameLayout and a ViewPager. inflate feeds the tree to bind, which finds each
 * view by id, throws with the first one absent, and builds the instance. Two names collide: the
 * root returned by getRoot() is kept in rootView_, while the public rootView field is a
 * FrameLayout descendant found by the id rootView.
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
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class ActivityTeacherBinding implements ViewBinding {
  /**
   * Backing field for getRoot(); the trailing underscore keeps it apart from the public rootView
   * field, which holds a different view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * Not the layout root: a FrameLayout descendant whose id is R.id.rootView, so getRoot() and this
   * field are distinct objects.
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

  /**
   * Parameter names are shifted: rootView goes to rootView_ and rootView2 goes to the public
   * rootView field. Their types differ, so swapping them would not compile.
   */
  private ActivityTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icBack, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull FrameLayout rootView2, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout tabContainer, @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle,
      @NonNull ViewPager viewpager) {
    this.rootView_ = rootView;
    this.icBack = icBack;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView2;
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
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // This id belongs to a descendant, so it is searched for like any other view; the local is
      // named rootView2 because the method parameter already uses rootView.
      id = R.id.rootView;
      FrameLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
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

      // The method parameter is cast to ConstraintLayout for getRoot(), while rootView2 fills the
      // public rootView field.
      return new ActivityTeacherBinding((ConstraintLayout) rootView, icBack, refreshLayout,
          rootView2, scrollView, tabContainer, toolbar, tvToolbarTitle, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
