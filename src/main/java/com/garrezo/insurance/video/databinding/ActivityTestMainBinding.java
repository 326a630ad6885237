/*
 * Binds the activity_test_main layout, whose root is a LinearLayout, to a DefaultRefreshLayout and
 * a Button. inflate builds the tree and passes its root to bind. bind looks up both IDs in order
 * and throws a NullPointerException naming the first one missing; otherwise it builds the
 * instance.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;
import com.garrezo.insurance.video.R;

public final class ActivityTestMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's DefaultRefreshLayout, so the view under this ID must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final DefaultRefreshLayout mRefreshLayout;

  @NonNull
  public final Button toTestActivity;

  private ActivityTestMainBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultRefreshLayout mRefreshLayout, @NonNull Button toTestActivity) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.toTestActivity = toTestActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.activity_test_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mRefreshLayout;
      DefaultRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // Reached only when mRefreshLayout was found; if this lookup fails, the exception names
      // toTestActivity.
      id = R.id.toTestActivity;
      Button toTestActivity = ViewBindings.findChildViewById(rootView, id);
      if (toTestActivity == null) {
        break missingId;
      }

      return new ActivityTestMainBinding((LinearLayout) rootView, mRefreshLayout, toTestActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
