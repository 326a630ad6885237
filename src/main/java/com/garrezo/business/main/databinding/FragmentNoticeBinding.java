/*
 * Holds typed references to the views of the notice fragment layout, whose root is a
 * DefaultRefreshLayout. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each required
 * child by id and then either builds the holder or throws, naming the first id that was not found.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class FragmentNoticeBinding implements ViewBinding {
  /**
   * Actual layout root returned by getRoot; refreshLayout points to this same object, because bind
   * uses the root for both.
   */
  private final DefaultRefreshLayout rootView_;

  public final RecyclerView mRecyclerView;

  public final DefaultRefreshLayout refreshLayout;

  /**
   * Despite its name this is a child FrameLayout found by the id rootView, not the layout root
   * held in rootView_.
   */
  public final FrameLayout rootView;

  private FragmentNoticeBinding(DefaultRefreshLayout rootView_, RecyclerView mRecyclerView,
      DefaultRefreshLayout refreshLayout, FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.mRecyclerView = mRecyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
  }

  @Override
  public DefaultRefreshLayout getRoot() {
    return rootView_;
  }

  public static FragmentNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and it returns
    // the inflated root rather than the parent, so bind always receives the layout's own root;
    // attaching is then done by hand below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNoticeBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root itself is taken as the refresh layout instead of being searched for; this cast
      // throws ClassCastException if the root is some other type, and it only runs after
      // mRecyclerView has been found.
      DefaultRefreshLayout refreshLayout = (DefaultRefreshLayout) rootView;

      id = R.id.rootView;
      FrameLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      return new FragmentNoticeBinding((DefaultRefreshLayout) rootView, mRecyclerView,
          refreshLayout, rootView1);
    }
    // Reached only through a break, so id holds the id whose lookup returned null; for example, if
    // mRecyclerView is found but the rootView child is not, the message names the rootView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
