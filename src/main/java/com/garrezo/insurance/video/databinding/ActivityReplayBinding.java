/*
 * Binds the activity_replay layout, a LinearLayout root holding a DefaultRefreshLayout, a
 * FrameLayout and a RecyclerView. inflate builds the tree and passes it to bind, which requires
 * all three children by id before creating the binding; getRoot returns the LinearLayout.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;
import com.garrezo.insurance.video.R;

public final class ActivityReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final DefaultRefreshLayout mRefreshLayout;

  /**
   * Unlike the bind parameter of the same name, this is a child FrameLayout found by
   * R.id.rootView, not the root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvReplayCards;

  private ActivityReplayBinding(@NonNull LinearLayout rootLayout,
      @NonNull DefaultRefreshLayout mRefreshLayout, @NonNull FrameLayout rootView,
      @NonNull RecyclerView rvReplayCards) {
    this.rootLayout = rootLayout;
    this.mRefreshLayout = mRefreshLayout;
    this.rootView = rootView;
    this.rvReplayCards = rvReplayCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches when asked and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mRefreshLayout;
      DefaultRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local differs from the parameter rootView, which is the whole layout root; this lookup
      // finds the child whose id is rootView beneath it.
      FrameLayout rootViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootViewFrame == null) {
        break missingId;
      }

      id = R.id.rvReplayCards;
      RecyclerView rvReplayCards = ViewBindings.findChildViewById(rootView, id);
      if (rvReplayCards == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivityReplayBinding((LinearLayout) rootView, mRefreshLayout, rootViewFrame,
          rvReplayCards);
    }
    // id still holds the failed lookup, for example R.id.rvReplayCards when only the RecyclerView
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
